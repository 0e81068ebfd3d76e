/*
 * Plays an SVGA clip over a dim mask with a tip text. createView inflates the layout, bindView
 * looks up the mask, player view and tip, and setMapper supplies the SvgaPlayer. play reads all of
 * these fields, so bindView and setMapper must run before it. The player's callbacks show the
 * three views on start and hide them again on completion or error.
 */
package com.lanvovo.dashi.live.room.widget.animation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.widget.animation.AnimationHost.BaseAnimation;
import com.lanvovo.dashi.live.room.widget.animation.AnimationHost.Mapper;
import com.talvavan.lingjidashi.base.lib.utils.svga.SvgaPlayer;
import com.opensource.svgaplayer.SVGAImageView;

public class PaiPanBlockAnimation extends BaseAnimation {
    private static final String PAI_PAN_FILE = "";
    private SVGAImageView animationView;
    private View dimMark;
    private TextView tip;
    /**
     * Set only through setMapper, not the constructor; if it was never set, play throws a
     * NullPointerException.
     */
    private SvgaPlayer mapper;

    public PaiPanBlockAnimation(Mapper mapper) {
        super(mapper);
    }

    @Override
    public void play() {
        mapper.play(PAI_PAN_FILE, animationView, new SvgaPlayer.PlayCallback() {
            @Override
            public void onError() {
                // Error and completion end the same way, so the mask, player and tip are hidden
                // whether or not playback finished.
                hideAnimation(dimMark, animationView, tip);
            }

            @Override
            public void onComplete() {
                hideAnimation(dimMark, animationView, tip);
            }

            @Override
            public void onStart() {
                startAnimation(dimMark, animationView, tip);
            }
        });
    }

    @Override
    public void setMapper(SvgaPlayer mapper) {
        this.mapper = mapper;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.live_room_animation_pai_pan_block, parent, false);
    }

    @Override
    public void bindView(View view) {
        dimMark = view.findViewById(R.id.dim_mark);
        animationView = view.findViewById(R.id.animation_view);
        tip = view.findViewById(R.id.tip);
        // The loop count is set once at bind time on the view the player drives, so each later
        // play of this view uses three loops.
        animationView.setLoops(3);
        // consume clicks on the dim mask
        dimMark.setOnClickListener(v -> {

        });
    }
}
