/*
 * Plays video on a TextureView and scales it to fill the view with centre cropping. The view owns
 * one MediaPlayer, created or reset whenever a data source is set, and one Surface made from the
 * texture once it becomes available. Whichever of the two arrives second attaches the surface to
 * the player. When the player reports a video size, applyScale builds the transform. A data source
 * must be set before the looping, listener, prepare or query methods are used, since they touch
 * the player without a null check; detaching from the window stops and releases it.
 */
package com.lanvovo.dashi.login.phone_login;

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
 * 居中裁剪显示视频的控件
 */
public class ScaleVideoView extends TextureView implements TextureView.SurfaceTextureListener,MediaPlayer.OnVideoSizeChangedListener {
    protected MediaPlayer mediaPlayer;
    /**
     * Null until the texture is available and again after it is destroyed; prepareMediaPlayer
     * passes whatever value it holds to the player.
     */
    private Surface surface = null;

    public ScaleVideoView(Context context) {
        this(context, null);
    }

    public ScaleVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setSurfaceTextureListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nothing to free when no source was ever set or release has already run.
        if (mediaPlayer == null) return;
        if (isPlaying()){
            stop();
        }
        release();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // An existing player gets the new surface now; otherwise prepareMediaPlayer attaches it
        // later.
        surface = new Surface(surfaceTexture);
        if (mediaPlayer != null){
            mediaPlayer.setSurface(surface);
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
        // Returning true lets TextureView release the SurfaceTexture itself after the wrapping
        // Surface is freed.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        applyScale(width,height);
    }

    private void applyScale(int videoWidth, int videoHeight) {
        // A zero dimension means the size is not known yet; dividing by it would give infinite
        // scale factors.
        if (videoWidth == 0 || videoHeight == 0) {
            return;
        }

        // Ratio of the view size to the video size on each axis
        float scaleX = (float) getWidth() / videoWidth;
        float scaleY = (float) getHeight() / videoHeight;
        float maxScale = Math.max(scaleX, scaleY);

        // Scale around the view center so the video fills the view (center crop)
        Matrix matrix = new Matrix();
        // The factors are relative to TextureView's default stretch of the frame to the view.
        // Example: a 1080x1920 view showing 1920x1080 video gives scaleX 0.5625, scaleY 1.778 and
        // max 1.778. So x is scaled by 3.16 and y by 1, widening the stretched frame about the
        // centre until its aspect is 16:9 again and the sides are cropped.
        matrix.setScale(maxScale / scaleX, maxScale / scaleY, getWidth() / 2.0F, getHeight() / 2.0F);
        this.setTransform(matrix);
    }

    // 封装 MediaPlayer 播放
    private void prepareMediaPlayer(){
        if (mediaPlayer == null){
            mediaPlayer = new MediaPlayer();
        }else {
            // A reused player must be reset to the idle state before it accepts another
            // setDataSource call.
            reset();
        }
        // The listener and surface are set on every call because the player may be new; the
        // surface may still be null here.
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setSurface(surface);
    }

    /**
     * 设置远程url视频路径及包含请求头
     */
    public void setDataSourceWithHeaders(@NonNull Context context, @NonNull Uri uri, @Nullable Map<String, String> headers) throws IOException {
        prepareMediaPlayer();
        mediaPlayer.setDataSource(context,uri,headers);
    }

    /**
     * 设置远程url视频路径
     */
    public void setDataSourceUri(@NonNull Context context, @NonNull Uri uri) throws IOException{
        prepareMediaPlayer();
        mediaPlayer.setDataSource(context,uri);
    }

    /**
     *  设置视频路径
     */
    public void setDataSource(@NonNull String path) throws IOException{
        prepareMediaPlayer();
        mediaPlayer.setDataSource(path);
    }

    public void setDataSource(@NonNull FileDescriptor fd)throws IOException{
        prepareMediaPlayer();
        mediaPlayer.setDataSource(fd);
    }
    public void setDataSourceFd(@NonNull FileDescriptor fd,long offset,long length) throws IOException{
        prepareMediaPlayer();
        mediaPlayer.setDataSource(fd,offset,length);
    }

    public void setAssetData(@NonNull String assetName) throws IOException{
        AssetFileDescriptor afd = getContext().getAssets().openFd(assetName);
        setDataSource(afd);
    }
    public void setRawData(@RawRes int rawId) throws IOException{
        AssetFileDescriptor afd = getResources().openRawResourceFd(rawId);
        setDataSource(afd);
    }
    
    /**
     * The descriptor is closed in finally, after setDataSource has taken it, so it is closed even
     * when that call throws.
     */
    private void setDataSource(@NonNull AssetFileDescriptor afd) throws IOException {
        try {
            setDataSourceFd(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        } finally {
            afd.close();
        }
    }

    /**
     * 循环播放
     */
    public void setLooping(boolean looping){
        // This and the other unguarded methods below throw NullPointerException if no data source
        // was set or release has run.
        mediaPlayer.setLooping(looping);
    }

    public boolean isLooping(){
        return mediaPlayer.isLooping();
    }
    public void setOnCompletionListener(@Nullable MediaPlayer.OnCompletionListener listener){
        mediaPlayer.setOnCompletionListener(listener);
    }

    public void setOnErrorListener(@Nullable MediaPlayer.OnErrorListener listener){
        mediaPlayer.setOnErrorListener(listener);
    }
    public void setOnInfoListener(@Nullable MediaPlayer.OnInfoListener listener){
        mediaPlayer.setOnInfoListener(listener);
    }
    public void prepareWithListener(@Nullable MediaPlayer.OnPreparedListener listener) throws IOException,IllegalStateException {
        mediaPlayer.setOnPreparedListener(listener);
        // Synchronous: blocks the calling thread until the source is ready and throws IOException
        // if it cannot be loaded.
        mediaPlayer.prepare();
    }

    public void prepare() throws IOException,IllegalStateException {
        // Passing null also clears any prepared listener left from an earlier call.
        prepareWithListener(null);
    }
    public void prepareAsyncWithListener(@Nullable MediaPlayer.OnPreparedListener listener) throws IllegalStateException {
        mediaPlayer.setOnPreparedListener(listener);
        // Returns at once; readiness is reported through the listener, so start should wait for
        // it.
        mediaPlayer.prepareAsync();
    }

    public void prepareAsync() throws IllegalStateException {
        prepareAsyncWithListener(null);
    }

    public void start(){
        if (mediaPlayer != null) mediaPlayer.start();
    }
    
    public void pause(){
        if (mediaPlayer != null) mediaPlayer.pause();
    }

    public void stop(){
        if (mediaPlayer != null){
            mediaPlayer.stop();
        }
    }

    public void seekTo(int msec){
        if (mediaPlayer != null) mediaPlayer.seekTo(msec);
    }

    public boolean isPlaying(){
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void setVolume(float left,float right){
        if (mediaPlayer != null) mediaPlayer.setVolume(left,right);
    }

    public int getCurrentPosition(){
        return mediaPlayer.getCurrentPosition();
    }

    public int getDuration(){
        return mediaPlayer.getDuration();
    }

    public int getVideoHeight(){
        return mediaPlayer.getVideoHeight();
    }

    public int getVideoWidth(){
        return mediaPlayer.getVideoWidth();
    }

    public void reset(){
        if (mediaPlayer != null) mediaPlayer.reset();
    }

    public void release(){
        if (mediaPlayer != null) {
            // Resetting first returns the player to idle. Nulling the field makes the guarded
            // methods no-ops, and the next data source then creates a new player.
            reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
