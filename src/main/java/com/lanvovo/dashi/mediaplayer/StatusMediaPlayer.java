/*
 * Extends MediaPlayer so that it remembers the lifecycle state the player last entered, held in
 * one PlayerStatusEnum field. Every setDataSource overload calls the parent and then marks the
 * player INITIALIZED. start, pause, stop and reset record STARTED, PAUSED, STOPPED and IDLE after
 * the parent call returns, and the completion wrapper records COMPLETED before it forwards.
 * Callers ask isPaused, isInitialized and isCompleted instead of tracking the state themselves.
 */
package com.lanvovo.dashi.mediaplayer;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaDataSource;
import android.media.MediaPlayer;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.FileDescriptor;
import java.io.IOException;
import java.net.HttpCookie;
import java.util.List;
import java.util.Map;

public class StatusMediaPlayer extends MediaPlayer {

    /**
     * Starts as IDLE, the state of a newly constructed MediaPlayer; reset returns it to this
     * value.
     */
    private PlayerStatusEnum status = PlayerStatusEnum.IDLE;

    private void setInitialized() {
        status = PlayerStatusEnum.INITIALIZED;
    }

    public boolean isPaused() {
        return PlayerStatusEnum.PAUSED == status;
    }

    public boolean isInitialized() {
        return PlayerStatusEnum.INITIALIZED == status;
    }

    @Override
    public void pause() throws IllegalStateException {
        // The parent runs first, so if it throws IllegalStateException the recorded status stays
        // unchanged; every overriding method here follows the same order.
        super.pause();
        status = PlayerStatusEnum.PAUSED;
    }

    @Override
    public void reset() {
        super.reset();
        status = PlayerStatusEnum.IDLE;
    }

    @Override
    public void setDataSource(@NonNull Context context, @NonNull Uri uri) throws IOException, IllegalArgumentException, IllegalStateException, SecurityException {
        super.setDataSource(context, uri);
        setInitialized();
    }

    @Override
    public void setOnCompletionListener(final OnCompletionListener listener) {
        // A wrapper is always installed, even for a null listener, so COMPLETED is recorded on
        // every completion. The caller's listener, if any, runs after the update, so inside it
        // isCompleted() already returns true.
        super.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                status = PlayerStatusEnum.COMPLETED;
                if (listener != null) {
                    listener.onCompletion(mp);
                }
            }
        });
    }

    @Override
    public void start() throws IllegalStateException {
        super.start();
        status = PlayerStatusEnum.STARTED;
    }

    @Override
    public void stop() throws IllegalStateException {
        super.stop();
        status = PlayerStatusEnum.STOPPED;
    }

    public boolean isCompleted() {
        return PlayerStatusEnum.COMPLETED == status;
    }

    @Override
    public void setDataSource(@NonNull Context context, @NonNull Uri uri, @Nullable Map<String, String> headers) throws IOException, IllegalArgumentException, IllegalStateException, SecurityException {
        super.setDataSource(context, uri, headers);
        setInitialized();
    }

    @Override
    public void setDataSource(@NonNull Context context, @NonNull Uri uri, @Nullable Map<String, String> headers, @Nullable List<HttpCookie> cookies) throws IOException {
        super.setDataSource(context, uri, headers, cookies);
        setInitialized();
    }

    @Override
    public void setDataSource(String path) throws IOException, IllegalArgumentException, IllegalStateException, SecurityException {
        super.setDataSource(path);
        setInitialized();
    }

    @Override
    public void setDataSource(@NonNull AssetFileDescriptor afd) throws IOException, IllegalArgumentException, IllegalStateException {
        super.setDataSource(afd);
        setInitialized();
    }

    @Override
    public void setDataSource(FileDescriptor fd) throws IOException, IllegalArgumentException, IllegalStateException {
        super.setDataSource(fd);
        setInitialized();
    }

    @Override
    public void setDataSource(FileDescriptor fd, long offset, long length) throws IOException, IllegalArgumentException, IllegalStateException {
        super.setDataSource(fd, offset, length);
        setInitialized();
    }


    @Override
    public void setDataSource(MediaDataSource dataSource) throws IllegalArgumentException, IllegalStateException {
        super.setDataSource(dataSource);
        setInitialized();
    }
}
