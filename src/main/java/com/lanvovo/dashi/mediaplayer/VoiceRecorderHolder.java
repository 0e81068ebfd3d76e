/*
 * Lazily builds a single VoiceRecorder with double-checked locking and hands that same recorder to
 * every later caller.
 */
package com.lanvovo.dashi.mediaplayer;

import android.content.Context;

/**
 * Holds the one VoiceRecorder the consult chat shares, built on first use.
 */
public final class VoiceRecorderHolder {

    private static volatile VoiceRecorder recorder;

    private VoiceRecorderHolder() {
    }

    public static VoiceRecorder getInstance(Context context) {
        if (recorder == null) {
            synchronized (VoiceRecorderHolder.class) {
                if (recorder == null) {
                    // The context is set before the recorder is published to the volatile field,
                    // so no thread sees it without one. Later calls ignore their context.
                    VoiceRecorder newRecorder = new VoiceRecorder();
                    newRecorder.setContext(context);
                    recorder = newRecorder;
                }
            }
        }
        return recorder;
    }
}
