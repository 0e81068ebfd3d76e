/*
 * A TextureView that plays video through its own MediaPlayer and scales each frame so it fills the
 * view, cropping the overflow evenly on both sides. The view listens to its own SurfaceTexture:
 * when the texture appears it is wrapped in a Surface and given to the player, and when it is
 * destroyed that Surface is released. Every setDataSource variant goes through initPlayer, which
 * creates or resets the player and attaches the current Surface. Video size reports from the
 * player drive the transform matrix. A data source must be set before the prepare methods and the
 * unguarded getters and setters are called; detaching from the window stops and releases the
 * player.
 */
package com.lanvovo.dashi.login.gm;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

/**
 * description：自定义播放视频控件
 */
public class ScaleVideoView extends TextureView implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnVideoSizeChangedListener {

    /**
     * Created lazily by initPlayer and set back to null by release, so the guarded methods do
     * nothing when no source has been set.
     */
    protected MediaPlayer mediaPlayer;

    /**
     * Null until the texture becomes available and again after it is destroyed.
     */
    private Surface surface = null;


    public ScaleVideoView(Context context) {
        this(context, null);
    }

    public ScaleVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view is its own listener, so the surface callbacks below are what connect the player
        // to the screen.
        setSurfaceTextureListener(this);
    }

    public boolean isPlaying() {
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        }
        return false;
    }

    /**
     * 初始化Player
     */
    private void initPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            // Reusing the player requires returning it to the idle state, because MediaPlayer
            // rejects a new data source in any other state.
            mediaPlayer.reset();
        }
        mediaPlayer.setOnVideoSizeChangedListener(this);
        // This can pass null if the texture is not yet available; onSurfaceTextureAvailable
        // attaches the Surface later.
        mediaPlayer.setSurface(surface);
    }

    /**
     * 按比例缩放视频以铺满控件（居中裁剪）
     */
    private void adjustAspectRatio(int videoWidth, int videoHeight) {
        // A zero size would divide by zero below, so the current transform is left unchanged.
        if (videoWidth == 0 || videoHeight == 0) {
            return;
        }

        // TextureView stretches the video to the view's size by default, so the matrix corrects
        // that stretch. Example: a 1080x1920 view and a 1920x1080 video give ratios 0.5625 and
        // about 1.778. The scale is the larger value, 1.778, so widthRatio is about 3.16 and
        // heightRatio is 1. The stretched 1080-wide image grows to about 3413 pixels, which
        // restores 16:9 at the full 1920 height.
        float viewRatioWidth = (float) getWidth() / (float) videoWidth;
        float viewRatioHeight = (float) getHeight() / (float) videoHeight;
        float scaleRatio = Math.max(viewRatioWidth, viewRatioHeight);

        float widthRatio = scaleRatio / viewRatioWidth;
        float heightRatio = scaleRatio / viewRatioHeight;

        Matrix matrix = new Matrix();
        // Scaling about the view's centre makes the cropped margins equal on each side.
        matrix.setScale(widthRatio, heightRatio, getWidth() / 2.0F, getHeight() / 2.0F);
        setTransform(matrix);
    }


    public void setDataSource(@NonNull String path) throws IOException {
        initPlayer();
        mediaPlayer.setDataSource(path);

    }


    public void setDataSource(@NonNull FileDescriptor fd) throws IOException {
        initPlayer();
        mediaPlayer.setDataSource(fd);
    }

    public void setDataSource(@NonNull Context context, @NonNull Uri uri, @Nullable Map<String, String> headers) throws IOException {
        initPlayer();
        mediaPlayer.setDataSource(context, uri, headers);

    }

    public void setDataSource(@NonNull Context context, @NonNull Uri uri) throws IOException {
        initPlayer();
        mediaPlayer.setDataSource(context, uri);
    }

    /**
     * The offset and length pick out the resource's section inside the file the descriptor points
     * to, and the descriptor is closed once the player has taken it.
     */
    private void setDataSource(@NonNull AssetFileDescriptor descriptor) throws IOException {
        setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
        descriptor.close();
    }


    public void setDataSource(@NonNull FileDescriptor fd, long offset, long length) throws IOException {
        initPlayer();
        mediaPlayer.setDataSource(fd, offset, length);
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public void reset() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            // The player is reset before release so it returns to the idle state first.
            reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    /**
     * These use the player without a null check, so a setDataSource call must come first.
     */
    public void prepareAsync(@Nullable final MediaPlayer.OnPreparedListener listener) throws IllegalStateException {
        mediaPlayer.setOnPreparedListener(listener);
        mediaPlayer.prepareAsync();
    }

    public void prepareAsync() throws IllegalStateException {
        prepareAsync(null);
    }

    public void prepare(@Nullable final MediaPlayer.OnPreparedListener listener) throws IOException, IllegalStateException {
        mediaPlayer.setOnPreparedListener(listener);
        mediaPlayer.prepare();
    }

    public void prepare() throws IOException, IllegalStateException {
        prepare(null);
    }

    public int getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    public int getDuration() {
        return mediaPlayer.getDuration();
    }

    public int getVideoHeight() {
        return mediaPlayer.getVideoHeight();
    }

    public int getVideoWidth() {
        return mediaPlayer.getVideoWidth();
    }

    public boolean isLooping() {
        return mediaPlayer.isLooping();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mediaPlayer == null) {
            return;
        }
        // stop is only called while playing; release follows in both cases and clears the player
        // field.
        if (isPlaying()) {
            stop();
        }
        release();
    }

    public void seekTo(int msec) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(msec);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The parameter shadows the field, so the field is written through this.
        this.surface = new Surface(surface);
        if (mediaPlayer != null) {
            // This covers a player that was created before the texture existed.
            mediaPlayer.setSurface(this.surface);
        }

    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        // Returning true lets the SurfaceTexture itself be released once this callback returns.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // This runs whenever the player reports a new frame size, including the first one after
        // preparing.
        adjustAspectRatio(width, height);
    }

    public void setVolume(float leftVolume, float rightVolume) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    public void setRawData(@RawRes int rawId) throws IOException {
        // The raw resource and the asset below both open as an AssetFileDescriptor and go through
        // the private overload.
        setDataSource(getResources().openRawResourceFd(rawId));
    }

    public void setAssetData(@NonNull String assetName) throws IOException {
        setDataSource(getContext().getAssets().openFd(assetName));
    }

    public void setOnInfoListener(@Nullable final MediaPlayer.OnInfoListener listener) {
        mediaPlayer.setOnInfoListener(listener);
    }

    public void setOnErrorListener(@Nullable final MediaPlayer.OnErrorListener listener) {
        mediaPlayer.setOnErrorListener(listener);
    }

    public void setLooping(boolean looping) {
        mediaPlayer.setLooping(looping);
    }

    public void setOnCompletionListener(@Nullable MediaPlayer.OnCompletionListener listener) {
        mediaPlayer.setOnCompletionListener(listener);
    }

}
