/*
 * Shows an SVGA asset animation together with a dimming overlay and a tip text. createView
 * inflates the layout, bindView caches the three views and sets the loop count, and play hands the
 * asset to the injected player. The start callback shows all three views, and both the error and
 * completion callbacks hide the same three. setPlayer and bindView must run before play.
 */
package com.lanvovo.dashi.live.room.widget.animation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.widget.animation.AnimationManager.AnimationBlock;
import com.lanvovo.dashi.live.room.widget.animation.AnimationManager.BlockRegistry;
import com.talvavan.lingjidashi.base.lib.utils.animation.SVGAAnimationPlayer;
import com.opensource.svgaplayer.SVGAImageView;

public class PaiPanBlock extends AnimationBlock {

    private static final String ASSET_PATH = "";

    private View dimMark;
    private SVGAImageView svgaView;
    private TextView tip;

    private SVGAAnimationPlayer animationPlayer;

    public PaiPanBlock(BlockRegistry registry) {
        super(registry);
    }

    @Override
    public void bindView(View rootView) {
        dimMark = rootView.findViewById(R.id.dim_mark);
        svgaView = rootView.findViewById(R.id.animation_view);
        tip = rootView.findViewById(R.id.tip);

        // The animation view is set to three loops here, so one play call runs the animation three
        // times before the completion callback hides the views.
        svgaView.setLoops(3);

        // Attaching any listener makes the overlay clickable, so touches on it stop there instead
        // of reaching the room views beneath.
        dimMark.setOnClickListener(v -> {
            //吃掉事件
        });
    }

    @Override
    public void setPlayer(SVGAAnimationPlayer player) {
        this.animationPlayer = player;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.live_room_animation_pai_pan_block, parent, false);
    }

    @Override
    public void play() {
        // No queue or playing flag is kept, so each call goes straight to the player.
        animationPlayer.playAsset(ASSET_PATH, svgaView, new SVGAAnimationPlayer.PlayCallback() {
            @Override
            public void onStart() {
                showView(dimMark, svgaView, tip);
            }

            @Override
            public void onError() {
                hide(dimMark, svgaView, tip);
            }

            @Override
            public void onComplete() {
                hide(dimMark, svgaView, tip);
            }
        });
    }
}
