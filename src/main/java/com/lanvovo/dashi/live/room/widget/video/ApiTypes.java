package com.lanvovo.dashi.live.room.widget.video;

import android.view.View;

import androidx.annotation.NonNull;

import tv.danmaku.ijk.media.player.ICommonMediaPlayer;

/**
 * The view a video is drawn on (AnimVideoView's render view): it reports its surface through
 * RenderCallback and hands the player a RenderHolder to draw into.
 */
public interface ApiTypes {

    View getView();

    void setAspectRatio(int aspectRatio);

    /**
     * True while the view still waits for a resize before playback may start (the player
     * starts only when this is false).
     */
    boolean hasSurface();

    void addRenderCallback(@NonNull RenderCallback callback);

    void removeRenderCallback(@NonNull RenderCallback callback);

    interface RenderHolder {
        /** The render view this surface belongs to. */
        @NonNull
        ApiTypes getRenderView();

        /** Points the player's output at this surface. */
        void bindToMediaPlayer(ICommonMediaPlayer mp);
    }

    interface RenderCallback {
        void onSurfaceCreated(@NonNull RenderHolder holder, int width, int height);

        void onSurfaceChanged(@NonNull RenderHolder holder, int format, int width, int height);

        void onSurfaceDestroyed(@NonNull RenderHolder holder);
    }
}
