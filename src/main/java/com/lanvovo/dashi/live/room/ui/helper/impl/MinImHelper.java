package com.lanvovo.dashi.live.room.ui.helper.impl;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Made by the home screen when a live room is minimized; the home page only creates it, and it follows that
 * page's lifecycle.
 */
public class MinImHelper implements DefaultLifecycleObserver {

    public MinImHelper(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(this);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
    }
}
