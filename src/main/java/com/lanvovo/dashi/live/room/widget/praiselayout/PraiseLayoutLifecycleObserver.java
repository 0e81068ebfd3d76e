/*
 * Ties a PraiseLayout's animation to a lifecycle owner, starting it on ON_RESUME and stopping it
 * on ON_STOP.
 */
package com.lanvovo.dashi.live.room.widget.praiselayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * 点赞布局生命周期观察者
 *
 */
public class PraiseLayoutLifecycleObserver implements LifecycleObserver {
    private PraiseLayout praiseLayout;

    private PraiseLayoutLifecycleObserver(LifecycleOwner lifecycleOwner, PraiseLayout praiseLayout) {
        // The layout is stored before addObserver because registering brings the observer up to
        // the owner's current state, so an owner that is already resumed calls onLifecycleResume
        // during create.
        this.praiseLayout = praiseLayout;
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    public static PraiseLayoutLifecycleObserver create(LifecycleOwner lifecycleOwner,
            PraiseLayout praiseLayout) {
        return new PraiseLayoutLifecycleObserver(lifecycleOwner, praiseLayout);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    protected void onLifecycleResume() {
        praiseLayout.start();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    protected void onLifecycleStop() {
        praiseLayout.stop();
    }
}
