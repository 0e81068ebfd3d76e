/*
 * Plays one video in a FrameLayout through a TextureMediaPlayer wrapping an AndroidMediaPlayer,
 * drawn on a texture render view, with http URLs routed through a caching proxy that all instances
 * share. setVideoUri stores the URI and calls openVideo, which only builds a player once
 * renderCallback has supplied a surface holder; onSurfaceCreated calls openVideo again when no
 * player exists yet. Preparation is asynchronous, and the prepared listener starts playback, which
 * detaches the poster image 200 ms later. Errors attach the poster and notify both listeners, and
 * a destroyed surface releases the player. playState and targetState are shared by the public
 * methods and every player and surface callback.
 */
package com.lanvovo.dashi.live.room.widget.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.danikula.videocache.HttpProxyCacheServer;

import com.talvavan.lingjidashi.base.lib.ViewClickUtil;

import java.io.IOException;
import java.util.Map;

import oms.mmc.util.LogUtil;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.ICommonMediaPlayer;
import tv.danmaku.ijk.media.player.TextureMediaPlayer;

public class AnimVideoView extends FrameLayout {

    /**
     * playState tracks what the player has actually reached, while targetState records what was
     * requested, so a request made during preparation can be honoured once the player is ready.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_COMPLETED = 5;

    private Context appContext;

    private ApiTypes      renderView;
    private ApiTypes.RenderHolder surfaceHolder = null;
    private ICommonMediaPlayer mediaPlayer;

    private int playState = STATE_IDLE;
    private int targetState = STATE_IDLE;

    /**
     * Never reassigned in this class, so init and setRenderView always pass this initial value to
     * the render view.
     */
    private int aspectRatio = 0;

    private HttpProxyCacheServer proxyServer;

    /**
     * Created once by the first instance's init and reused by every later instance. It is built
     * from the application context, so this static reference does not hold on to an Activity.
     */
    private static HttpProxyCacheServer sharedProxyServer;

    private Uri videoUri;
    private Map<String, String> videoHeaders;


    private ImageView posterView;

    private VideoStateListener stateListener;

    private ViewClickUtil.VideoCallbacks.VideoCallBack videoCallBack;

    public AnimVideoView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public AnimVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AnimVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AnimVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Headers are always null on this public path.
     */
    public void setVideoUri(Uri uri, ViewClickUtil.VideoCallbacks.VideoCallBack callBack) {
        setVideoUri(uri, callBack, null);
    }

    private void setVideoUri(Uri uri, ViewClickUtil.VideoCallbacks.VideoCallBack callBack, Map<String, String> headers) {
        videoUri = uri;
        videoCallBack = callBack;
        videoHeaders = headers;
        // If no surface exists yet, openVideo returns at once, and onSurfaceCreated opens the
        // stored URI later.
        openVideo();
        requestLayout();
        invalidate();
    }

    private void openVideo() {
        // Both a URI and a surface holder are required, because the player must be bound to a
        // display before prepareAsync.
        if (videoUri == null || surfaceHolder == null) {
            return;
        }

        // Passing false tears down any earlier player but keeps targetState, so a playing request
        // made earlier survives the reopen.
        releasePlayer(false);

        try {
            mediaPlayer = createMediaPlayer();
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnInfoListener(infoListener);
            mediaPlayer.setOnErrorListener(errorListener);

            String scheme = videoUri.toString();
            Uri proxyUri = videoUri;
            // Only http(s) URIs get a proxy URL; any other scheme is played from videoUri directly.
            if (!TextUtils.isEmpty(scheme) && (scheme.startsWith("http") || scheme.startsWith("https"))) {
                // 链接代理服务器，通过缓存获取
                final String proxyUrl = proxyServer.getProxyUrl(scheme);
                // The player reads from the proxy's local URL, which serves cached data or fetches
                // and caches it from the origin.
                proxyUri = Uri.parse(proxyUrl);
            }
            mediaPlayer.setDataSource(appContext, proxyUri, videoHeaders);
            bindDisplay(mediaPlayer, surfaceHolder);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);
            // Returns immediately, and preparedListener continues the flow once the player is
            // ready.
            mediaPlayer.prepareAsync();
            // STATE_PREPARING
            playState = STATE_PREPARING;
        } catch (IOException | IllegalArgumentException ex) {
            playState = STATE_ERROR;
            targetState = STATE_ERROR;
            if (stateListener != null) {
                stateListener.onError();
            }
            // The parent check stops the poster from being added twice, since adding a view that
            // already has a parent throws IllegalStateException.
            if (posterView.getParent() == null) {
                addView(posterView);
            }
            if (videoCallBack != null) {
                videoCallBack.onVideoEvent();
            }
        }

    }

    ICommonMediaPlayer.OnPreparedListener preparedListener = new ICommonMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(ICommonMediaPlayer mp) {
            if (stateListener != null) {
                stateListener.onStart();
            }
            playState = STATE_PREPARED;

            // The target is forced to playing, so every successful preparation starts playback
            // whether or not startPlayback was called earlier.
            targetState = STATE_PLAYING;
            if (targetState == STATE_PLAYING) {
                startPlayback();
            }
        }
    };

    private ICommonMediaPlayer.OnErrorListener errorListener = new ICommonMediaPlayer.OnErrorListener() {
        // Reached from asynchronous player errors, while openVideo's catch block covers setup
        // errors with the same poster and callback handling.
        public boolean onError(ICommonMediaPlayer mp, int framework_err, int impl_err) {
            LogUtil.log("RelaxBkgVideoView", "Error: " + framework_err + "," + impl_err);
            if (stateListener != null) {
                stateListener.onError();
            }
            playState = STATE_ERROR;
            targetState = STATE_ERROR;

            // 处理视频不能播放的时候，需要展示一张静态数据
            if (posterView.getParent() == null) {
                addView(posterView);
            }
            if (videoCallBack != null){
                videoCallBack.onVideoEvent();
            }
            // Returning true reports the error as handled to the player.
            return true;
        }
    };

    private ICommonMediaPlayer.OnInfoListener infoListener = new ICommonMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(ICommonMediaPlayer mp, int what, int extra) {
            // 3: video rendering started
            if (what == 3){
                // The listener also receives onStart from onPrepared, so it can be told twice for
                // one video, first when preparation ends and again when rendering begins.
                if (videoCallBack != null){
                    videoCallBack.onVideoEvent();
                }
                if (stateListener != null) {
                    stateListener.onStart();
                }
            }
            return true;
        }
    };

    private ICommonMediaPlayer.OnCompletionListener completionListener = new ICommonMediaPlayer.OnCompletionListener() {
        public void onCompletion(ICommonMediaPlayer mp) {
            if (stateListener != null) {
                stateListener.onCompletion2();
            }
            // Both states become completed, so a later surface change will not restart playback.
            playState = STATE_COMPLETED;
            targetState = STATE_COMPLETED;
        }
    };

    /**
     * True for the prepared, playing, paused and completed states, meaning the player has finished
     * preparing and has not failed.
     */
    private boolean isInPlaybackState() {
        return (mediaPlayer != null &&
                playState != STATE_ERROR &&
                playState != STATE_IDLE &&
                playState != STATE_PREPARING);
    }

    private void init(Context context) {

        appContext = context.getApplicationContext();

        // Lazily built on first use; 1024 * 1024 * 1024 bytes gives a 1 GiB cache limit, with at
        // most 20 cached files.
        if (sharedProxyServer == null) {
            sharedProxyServer = new HttpProxyCacheServer.Builder(appContext)
                    .maxCacheSize(1024 * 1024 * 1024)
                    .maxCacheFilesCount(20)
                    .build();
        }
        proxyServer = sharedProxyServer;

        // The poster is not attached here; it is added only when an error occurs, and
        // startPlayback removes it if present.
        posterView = new ImageView(context);
        posterView.setAdjustViewBounds(true);
        posterView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        posterView.setBackgroundColor(0);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        posterView.setLayoutParams(params);
        TextureRenderView renderView = new TextureRenderView(getContext());
        if (mediaPlayer != null) {
            renderView.getSurfaceHolder().bindToMediaPlayer(mediaPlayer);
            renderView.setVideoSize(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
            renderView.setVideoSampleAspectRatio(mediaPlayer.getVideoSarNum(), mediaPlayer.getVideoSarDen());
            renderView.setAspectRatio(aspectRatio);
        }
        // Attaching the render view registers renderCallback, whose onSurfaceCreated supplies the
        // holder that openVideo waits for.
        setRenderView(renderView);

    }

    /**
     * Bind mediaPlayer to renderholder, or clear the display when there is no holder.
     */
    private void bindDisplay(ICommonMediaPlayer mp, ApiTypes.RenderHolder holder) {
        if (mp == null) {
            return;
        }

        // With no holder, the player's display is cleared so it stops drawing to an old surface.
        if (holder == null) {
            mp.setDisplay(null);
            return;
        }

        holder.bindToMediaPlayer(mp);
    }

    /**
     * Calls the player directly and leaves playState and targetState unchanged.
     */
    public void pause() {

        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }


    /**
     * Restarts the player whatever playState holds, without going through isInPlaybackState.
     */
    public void resume() {

        if (mediaPlayer!=null){
            mediaPlayer.start();
        }

    }

    public void startPlayback() {
        // Before preparation finishes, only targetState is set, and onPrepared or onSurfaceChanged
        // starts the player later.
        if (isInPlaybackState()) {
            mediaPlayer.start();
            // Removal of the poster is posted 200 ms after start; removeView does nothing if the
            // poster was never attached.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (posterView != null){
                        AnimVideoView.this.removeView(posterView);
                    }
                }
            },200);
            playState = STATE_PLAYING;
        }

        targetState = STATE_PLAYING;
    }

    public void pausePlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    public void clearDisplay() {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }

    /**
     * true also clears the playing request, as onSurfaceDestroyed does; false keeps it for an
     * immediate reopen.
     */
    public void releasePlayer(boolean resetTarget) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            playState = STATE_IDLE;
            if (resetTarget) {
                targetState = STATE_IDLE;
            }
        }
    }

    /**
     * Public, so a subclass can supply a different player, which openVideo then wires with the
     * same listeners.
     */
    public ICommonMediaPlayer createMediaPlayer() {
        AndroidMediaPlayer ambp = new AndroidMediaPlayer();
        return new TextureMediaPlayer(ambp);
    }

    public void setRenderView(ApiTypes renderView) {
        // The old view is detached first, and the player's display is cleared so it does not keep
        // drawing to a surface being removed.
        if (this.renderView != null) {
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(null);
            }

            View renderUIView = this.renderView.getView();
            this.renderView.removeRenderCallback(renderCallback);
            this.renderView = null;
            removeView(renderUIView);
        }

        // Passing null only removes the current render view and leaves none attached.
        if (renderView == null) {
            return;
        }

        this.renderView = renderView;
        renderView.setAspectRatio(aspectRatio);

        View renderUIView = this.renderView.getView();
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        renderUIView.setLayoutParams(params);
        addView(renderUIView);
        this.renderView.addRenderCallback(renderCallback);
    }


    ApiTypes.RenderCallback renderCallback = new ApiTypes.RenderCallback() {
        @Override
        public void onSurfaceChanged(@NonNull ApiTypes.RenderHolder holder, int format, int w, int h) {
            // Callbacks from a render view that has since been replaced are ignored.
            if (holder.getRenderView() != renderView) {
                return;
            }

            boolean isValidState = (targetState == STATE_PLAYING);
            boolean hasValidSize = !renderView.hasSurface();
            // Playback starts here only when a player exists, the target is playing and
            // renderView.hasSurface() returns false.
            if (mediaPlayer != null && isValidState && hasValidSize) {
                startPlayback();
            }
        }

        @Override
        public void onSurfaceCreated(@NonNull ApiTypes.RenderHolder holder, int width, int height) {
            if (holder.getRenderView() != renderView) {
                return;
            }

            // Stored before openVideo runs, because openVideo returns early without a holder.
            surfaceHolder = holder;
            if (mediaPlayer != null) {
                bindDisplay(mediaPlayer, holder);
            } else {
                openVideo();
            }
        }

        @Override
        public void onSurfaceDestroyed(@NonNull ApiTypes.RenderHolder holder) {
            if (holder.getRenderView() != renderView) {
                return;
            }

            surfaceHolder = null;
            // 清理数据
            releasePlayer(true);

        }
    };


    public void setStateListener(VideoStateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * Receives playback events; onStart may arrive twice per video, and errors from both setup and
     * playback reach onError.
     */
    public interface VideoStateListener {
        void onStart();

        void onCompletion2();

        void onError();
    }
}
