package com.talvavan.lingjidashi.base.lib.view.result;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the results an activity receives to the listeners registered here (for example a helper
 * that started the request without owning the activity). Activities forward their
 * onActivityResult through handleResult.
 */
public class ActivityResultHandler {
    private static final List<OnResultListener> LISTENERS = new ArrayList<>();

    private ActivityResultHandler() {
    }

    public interface OnResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    public static void register(OnResultListener listener) {
        synchronized (LISTENERS) {
            if (!LISTENERS.contains(listener)) {
                LISTENERS.add(listener);
            }
        }
    }

    public static void unregister(OnResultListener listener) {
        synchronized (LISTENERS) {
            LISTENERS.remove(listener);
        }
    }

    public static void handleResult(int requestCode, int resultCode, Intent data) {
        List<OnResultListener> copy;
        synchronized (LISTENERS) {
            copy = new ArrayList<>(LISTENERS);
        }
        for (OnResultListener listener : copy) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }
}
