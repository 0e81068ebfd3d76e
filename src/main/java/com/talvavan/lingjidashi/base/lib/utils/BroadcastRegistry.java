/*
 * Ties broadcast receivers to a lifecycle. The constructor subscribes to the owner, register
 * records each receiver and registers it through BroadcastHelper, and onDestroy unregisters every
 * recorded receiver.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import android.content.BroadcastReceiver;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.Map;

/**
 * 广播注册管理(广播生命周期管理)
 */
public class BroadcastRegistry implements DefaultLifecycleObserver {

    /**
     * The map is keyed by receiver, so registering the same receiver again replaces its stored
     * action array.
     */
    private HashMap<BroadcastReceiver, String[]> receiverActions = new HashMap<>(5);

    public BroadcastRegistry(LifecycleOwner lifecycleOwner) {
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    public void register(BroadcastReceiver receiver, String... actions) {
        receiverActions.put(receiver, actions);
        BroadcastHelper.registerReceiver(receiver, actions);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        for (Map.Entry<BroadcastReceiver, String[]> entry : receiverActions.entrySet()) {
            // Only the receiver is needed to unregister, so the stored actions go unused here.
            BroadcastHelper.unregisterReceiver(entry.getKey());
        }
    }
}
