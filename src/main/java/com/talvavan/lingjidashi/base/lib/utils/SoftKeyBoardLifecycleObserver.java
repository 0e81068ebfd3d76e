/*
 * Ties a soft-keyboard listener to a LifecycleOwner. observe registers this object with the
 * owner's lifecycle, which adds the listener to the layout's keyboard observable on ON_CREATE and
 * removes it on ON_DESTROY.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.talvavan.lingjidashi.base.lib.view.SoftKeyBoardObserveLayout;

/**
 * 软键盘生命周期管理
 */
public class SoftKeyBoardLifecycleObserver implements LifecycleObserver {

    private SoftKeyBoardLifecycleObserver(LifecycleOwner owner, SoftKeyBoardObserveLayout layout, SoftKeyBoardObserveLayout.SoftKeyBoardObserver listener) {
        this.layout = layout;
        this.listener = listener;
        // Because registration happens here, an owner already past CREATED still delivers
        // ON_CREATE to this observer as it catches up, so the listener is attached either way.
        owner.getLifecycle().addObserver(this);
    }

    public static SoftKeyBoardLifecycleObserver observe(LifecycleOwner lifecycleOwner, SoftKeyBoardObserveLayout layout,
                                                        SoftKeyBoardObserveLayout.SoftKeyBoardObserver listener) {
        return new SoftKeyBoardLifecycleObserver(lifecycleOwner,layout,listener);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    protected void onLifecycleCreate() {
        layout.getSoftKeyBoardObservable().addObserver(listener);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected void onLifecycleDestroy() {
        layout.getSoftKeyBoardObservable().removeObserver(listener);
    }

    private SoftKeyBoardObserveLayout.SoftKeyBoardObserver listener;
    private SoftKeyBoardObserveLayout layout;
}
