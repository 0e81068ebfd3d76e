/*
 * Binds an AudioRoomEngine to a lifecycle owner. The engine is attached with the stored context
 * when the owner is created and released when the owner is destroyed, and then both references are
 * dropped.
 */
package com.lanvovo.dashi.livestream;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.livestream.engine.AudioRoomEngine;

public class AudioRoomLifecycleObserver implements DefaultLifecycleObserver {

    private Context appContext;
    private AudioRoomEngine audioEngine;

    public AudioRoomLifecycleObserver(Context appContext, AudioRoomEngine audioEngine) {
        this.appContext = appContext;
        this.audioEngine = audioEngine;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        // Skipped when no engine was supplied.
        if (audioEngine != null) {
            audioEngine.attach(appContext);
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {

        if (audioEngine != null) {
            audioEngine.release();
        }
        // Runs after release because it nulls the engine; afterwards the observer no longer keeps
        // the context or engine reachable.
        clearReferences();
    }

    private void clearReferences() {
        appContext = null;
        audioEngine = null;
    }
}
