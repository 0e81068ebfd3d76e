package com.lanvovo.dashi.live.room.widget.animation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvavan.lingjidashi.base.lib.utils.animation.SVGAAnimationPlayer;

/**
 * The room's full-screen animation blocks (the chart, the stars, the entry animations): each
 * block builds its own views on the effect layer and plays its animation there.
 */
public final class AnimationManager {

    private AnimationManager() {
    }

    /**
     * Where blocks put themselves: the effect layer inflates each registered block's views.
     */
    public interface BlockRegistry {
        void register(AnimationBlock block);
    }

    /**
     * One animation of the room. A block registers with the layer when it is made; the layer then
     * asks it for its views and hands it the animation player.
     */
    public abstract static class AnimationBlock {

        protected AnimationBlock(BlockRegistry registry) {
            registry.register(this);
        }

        public abstract View createView(LayoutInflater inflater, ViewGroup parent);

        public abstract void bindView(View rootView);

        public abstract void setPlayer(SVGAAnimationPlayer player);

        /** Plays the block's own animation. */
        public void play() {
        }

        /** Queues an animation by its key (a url) to play after the ones before it. */
        public void enqueue(String animKey) {
        }

        protected void showView(View... views) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }

        protected void hide(View... views) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }
}
