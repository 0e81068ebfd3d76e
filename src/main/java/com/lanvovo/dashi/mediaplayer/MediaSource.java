/*
 * Wraps one playable source (a Uri, a String, an AssetFileDescriptor or a FileDescriptor) in a
 * generic RealSource, and keeps a voice id for the descriptor forms. The wrapped value's runtime
 * class later decides how it is handed to the player.
 */
package com.lanvovo.dashi.mediaplayer;

import android.annotation.TargetApi;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Build;

import java.io.FileDescriptor;

/**
 * <p>媒体源
 * </P>
 */
public class MediaSource {

    private RealSource<?> realSource;
    /**
     * Stays empty for the Uri and String constructors; only the two descriptor constructors set
     * it.
     */
    private String voiceId = "";

    public String getVoiceId() {
        return voiceId;
    }

    public RealSource<?> getRealSource() {
        return realSource;
    }

    public MediaSource(Uri uri) {
        setRealSource(new RealSource<>(uri));
    }

    public MediaSource(String url) {
        setRealSource(new RealSource<>(url));
    }

    @TargetApi(Build.VERSION_CODES.N)
    public MediaSource(String voiceId, AssetFileDescriptor afd) {
        this.voiceId = voiceId;
        setRealSource(new RealSource<>(afd));
    }

    public MediaSource(String voiceId, FileDescriptor fd) {
        this.voiceId = voiceId;
        setRealSource(new RealSource<>(fd));
    }

    private <T> void setRealSource(RealSource<T> realSource) {
        this.realSource = realSource;
    }

    public static class RealSource<T> {

        private T source;

        public RealSource(T source) {
            this.source = source;
        }

        public void setSource(T source) {
            this.source = source;
        }

        public T getSource() {
            return source;
        }

    }
}
