/*
 * Plays a fixed SVGA asset over a dimming overlay. createView inflates a layout that holds the
 * animation view and the overlay, bindView caches both and makes the overlay swallow taps, and
 * play hands the asset to the player injected through setPlayer. The start callback shows both
 * views, and the error and completion callbacks hide them, so the overlay only blocks input while
 * the animation runs.
 */
package com.lanvovo.dashi.live.room.widget.animation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.widget.animation.AnimationManager.AnimationBlock;
import com.lanvovo.dashi.live.room.widget.animation.AnimationManager.BlockRegistry;
import com.talvavan.lingjidashi.base.lib.utils.animation.SVGAAnimationPlayer;
import com.opensource.svgaplayer.SVGAImageView;

public class StarsInSkyBlock extends AnimationBlock {

    private SVGAImageView svgaView;
    private SVGAAnimationPlayer animationPlayer;
    private View dimMark;
    
    /**
     * Asset name handed to playAsset on every play call.
     */
    private static final String STARS_ASSET = "live_room_stars_in_sky.svga";

    public StarsInSkyBlock(BlockRegistry registry) {
        super(registry);
    }

    @Override
    public void bindView(View rootView) {
        svgaView = rootView.findViewById(R.id.animation_view);
        dimMark = rootView.findViewById(R.id.dim_mark);
        // A listener, even an empty one, makes the overlay clickable, so taps are consumed here
        // while it is visible.
        dimMark.setOnClickListener(v -> {
            //吃掉事件
        });
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.live_room_animation_view_with_dim_mark, parent, false);
    }

    @Override
    public void setPlayer(SVGAAnimationPlayer player) {
        this.animationPlayer = player;
    }

    @Override
    public void play() {
        // Unlike the pai pan block, no loop count is set in bindView, so the view's own setting
        // applies.
        animationPlayer.playAsset(STARS_ASSET, svgaView, new SVGAAnimationPlayer.PlayCallback() {
            @Override
            public void onStart() {
                showView(dimMark, svgaView);
            }

            @Override
            public void onError() {
                hide(dimMark, svgaView);
            }

            @Override
            public void onComplete() {
                hide(dimMark, svgaView);
            }
        });
    }

}
