/*
 * Plays the stars-in-sky SVGA clip over a dim mask, with no tip view. bindView looks up the mask
 * and player view, setMapper supplies the SvgaPlayer, and play reads both, so those calls must
 * come first. The start callback shows the two views, and the completion and error callbacks hide
 * them.
 */
package com.lanvovo.dashi.live.room.widget.animation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.widget.animation.AnimationHost.BaseAnimation;
import com.lanvovo.dashi.live.room.widget.animation.AnimationHost.Mapper;
import com.talvavan.lingjidashi.base.lib.utils.svga.SvgaPlayer;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * 满天星动画
 *
 */
public class StarsInSkyAnimation extends BaseAnimation {
    private static final String STARS_IN_SKY_FILE = "live_room_stars_in_sky.svga";
    private SVGAImageView animationView;
    private View dimMark;
    /**
     * Injected by setMapper rather than taken from the constructor's Mapper; play throws a
     * NullPointerException if setMapper was skipped.
     */
    private SvgaPlayer mapper;

    public StarsInSkyAnimation(Mapper mapper) {
        super(mapper);
    }

    @Override
    public void play() {
        mapper.play(STARS_IN_SKY_FILE, animationView, new SvgaPlayer.PlayCallback() {

            @Override
            public void onError() {
                // Hiding on error as well as on completion keeps a failed clip from leaving the
                // mask covering the room.
                hideAnimation(dimMark, animationView);
            }

            @Override
            public void onComplete() {
                hideAnimation(dimMark, animationView);
            }

            @Override
            public void onStart() {
                startAnimation(dimMark, animationView);
            }
        });
    }

    @Override
    public void setMapper(SvgaPlayer mapper) {
        this.mapper = mapper;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.live_room_animation_view_with_dim_mark, parent, false);
    }

    @Override
    public void bindView(View view) {
        // Unlike the pai pan animation, this class sets no loop count, so the view keeps its own
        // loop setting.
        animationView = view.findViewById(R.id.animation_view);
        dimMark = view.findViewById(R.id.dim_mark);
        // consume clicks on the dim mask
        dimMark.setOnClickListener(v -> {

        });
    }
}
