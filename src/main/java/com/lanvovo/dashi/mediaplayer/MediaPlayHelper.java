package com.lanvovo.dashi.mediaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import tv.danmaku.ijk.media.player.AbstractMediaPlayer;
import tv.danmaku.ijk.media.player.ICommonMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Plays one audio url at a time on an ijk player: play prepares the url and starts it once
 * prepared, pause, resume, stop and complete act on the running audio. Every status change of the
 * player goes to the added status listeners and to {@link #observeStatus()}.
 */
public class MediaPlayHelper {

    private AbstractMediaPlayer player;
    private Context appContext;
    /**
     * Only set when built from a controller; its config, when it has one, gives the volume and the
     * looping of every audio played here.
     */
    private PlayerController controller;
    private PlayConfig playConfig;
    private String url;
    private final List<ICommonMediaPlayer.OnPlayStatusUpdateListener> statusListeners = new CopyOnWriteArrayList<>();
    private final PublishSubject<PlayStatus> statusSubject = PublishSubject.create();
    private final List<ICommonMediaPlayer.OnProgressUpdateListener> progressListeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private long startPosition;

    /**
     * While an audio plays, tells the progress listeners its position every PROGRESS_INTERVAL ms.
     */
    private static final int PROGRESS_INTERVAL = 300;
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (player == null || !player.isPlaying()) {
                return;
            }
            long current = player.getCurrentPosition();
            long duration = player.getDuration();
            int percent = duration > 0 ? (int) (current * 100 / duration) : 0;
            for (ICommonMediaPlayer.OnProgressUpdateListener listener : progressListeners) {
                listener.onProgressUpdate(playConfig, percent);
                listener.onProgressUpdate(current, duration);
            }
            mainHandler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public MediaPlayHelper() {
    }

    public MediaPlayHelper(Context context) {
        if (context != null) {
            this.appContext = context.getApplicationContext();
        }
    }

    public MediaPlayHelper(PlayerController controller) {
        this.controller = controller;
    }

    public MediaPlayHelper(PlayerConfig config) {
        this(config.getContext());
    }

    /**
     * The ijk player every call goes through; built on first use.
     */
    public AbstractMediaPlayer getPlayer() {
        if (player == null) {
            player = new IjkMediaPlayer();
            player.setOnPlayStatusUpdateListener(new ICommonMediaPlayer.OnPlayStatusUpdateListener() {
                @Override
                public void onPlayInfoUpdate(PlayerStatusEnum prePlayStatus, PlayerStatusEnum playStatus) {
                    dispatchStatus(prePlayStatus, playStatus);
                }
            });
            player.setOnPreparedListener(new ICommonMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(ICommonMediaPlayer mp) {
                    mp.start();
                }
            });
        }
        return player;
    }

    private void dispatchStatus(PlayerStatusEnum prePlayStatus, PlayerStatusEnum playStatus) {
        mainHandler.removeCallbacks(progressTask);
        if (PlayerStatusEnum.STARTED == playStatus) {
            if (startPosition > 0) {
                player.seekTo(startPosition);
                startPosition = 0;
            }
            mainHandler.post(progressTask);
        }
        for (ICommonMediaPlayer.OnPlayStatusUpdateListener listener : statusListeners) {
            listener.onPlayInfoUpdate(prePlayStatus, playStatus);
        }
        statusSubject.onNext(new PlayStatus(prePlayStatus, playStatus, playConfig));
    }

    public void addPlayStatusListener(ICommonMediaPlayer.OnPlayStatusUpdateListener listener) {
        if (listener != null && !statusListeners.contains(listener)) {
            statusListeners.add(listener);
        }
    }

    public void removePlayStatusListener(ICommonMediaPlayer.OnPlayStatusUpdateListener listener) {
        statusListeners.remove(listener);
    }

    public void addProgressListener(ICommonMediaPlayer.OnProgressUpdateListener listener) {
        if (listener != null && !progressListeners.contains(listener)) {
            progressListeners.add(listener);
        }
    }

    public void removeProgressListener(ICommonMediaPlayer.OnProgressUpdateListener listener) {
        progressListeners.remove(listener);
    }

    /**
     * Each status change of the player, with the config of the audio it belongs to.
     */
    public Observable<PlayStatus> observeStatus() {
        return statusSubject;
    }

    public Observable<PlayStatus> getPlayStateObservable() {
        return observeStatus();
    }

    /**
     * Plays url from the start, or goes on with it when it is the paused audio. Emits true once the
     * player took the url (it starts when prepared), false when it could not.
     */
    public Observable<Boolean> play(final Context context, final String url) {
        return Observable.fromCallable(() -> startUrl(context, url));
    }

    /**
     * Plays url from position (ms), which it seeks to once the audio started.
     */
    public Observable<Boolean> playFrom(final Context context, final String url, final long position) {
        return Observable.fromCallable(() -> {
            boolean taken = startUrl(context, url);
            if (taken) {
                if (player.isPlaying()) {
                    player.seekTo(position);
                } else {
                    startPosition = position;
                }
            }
            return taken;
        });
    }

    /**
     * Moves the audio of url, when it is the one loaded here, to progress percent of its length.
     */
    public void updateProgress(Context context, String url, int progress) {
        if (url == null || !url.equals(this.url) || player == null) {
            return;
        }
        long duration = player.getDuration();
        if (duration > 0 && (player.isPlaying() || player.isPaused() || player.isPrepared())) {
            player.seekTo(duration * progress / 100);
        }
    }

    /**
     * Plays url without waiting for the result.
     */
    public void playUrl(String url) {
        play(appContext, url).subscribe(ignored -> {
        }, Throwable::printStackTrace);
    }

    private boolean startUrl(Context context, String newUrl) {
        if (TextUtils.isEmpty(newUrl)) {
            return false;
        }
        if (context != null && appContext == null) {
            appContext = context.getApplicationContext();
        }
        AbstractMediaPlayer mediaPlayer = getPlayer();
        if (newUrl.equals(url) && mediaPlayer.isPaused()) {
            mediaPlayer.start();
            return true;
        }
        try {
            mediaPlayer.reset();
            startPosition = 0;
            url = newUrl;
            playConfig = new PlayConfig.Builder(new MediaSource(newUrl)).build();
            mediaPlayer.setDataSource(newUrl);
            applyControllerConfig(mediaPlayer);
            mediaPlayer.prepareAsync();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer.reset();
            return false;
        }
    }

    private void applyControllerConfig(AbstractMediaPlayer mediaPlayer) {
        PlayConfig config = controller == null ? null : controller.getConfig();
        if (config != null) {
            mediaPlayer.setVolume(config.getLeftVolume(), config.getRightVolume());
            mediaPlayer.setLooping(config.isLoop());
        }
    }

    public Observable<Boolean> pause() {
        return Observable.fromCallable(() -> {
            AbstractMediaPlayer mediaPlayer = getPlayer();
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                return true;
            }
            return false;
        });
    }

    public Observable<Boolean> resume() {
        return Observable.fromCallable(() -> {
            AbstractMediaPlayer mediaPlayer = getPlayer();
            if (mediaPlayer.isPaused()) {
                mediaPlayer.start();
                return true;
            }
            return false;
        });
    }

    public Observable<Boolean> stop() {
        return Observable.fromCallable(() -> {
            AbstractMediaPlayer mediaPlayer = getPlayer();
            if (mediaPlayer.isPlaying() || mediaPlayer.isPaused() || mediaPlayer.isLoading()) {
                mediaPlayer.stop();
                return true;
            }
            return false;
        });
    }

    /**
     * Ends the running audio as if it had played to its end.
     */
    public Observable<Boolean> complete() {
        return Observable.fromCallable(() -> {
            getPlayer().complete();
            return true;
        });
    }

    public Observable<Boolean> release() {
        return Observable.fromCallable(() -> {
            if (player != null) {
                player.release();
                player = null;
            }
            url = null;
            return true;
        });
    }

    public boolean isPlaying() {
        return getPlayer().isPlaying();
    }

    public boolean isPaused() {
        return getPlayer().isPaused();
    }

    public boolean isLoading() {
        return getPlayer().isLoading();
    }

    public boolean isCompleted() {
        return getPlayer().isCompleted();
    }

    /**
     * The url last given to play.
     */
    public String getUrl() {
        return url;
    }

    public PlayConfig getPlayConfig() {
        return playConfig;
    }

    /**
     * The url an event's config was built from, or null.
     */
    public static String getUrl(PlayConfig config) {
        if (config == null || config.getMediaSource() == null || config.getMediaSource().getRealSource() == null) {
            return null;
        }
        Object source = config.getMediaSource().getRealSource().getSource();
        return source == null ? null : source.toString();
    }

    /**
     * The url of the audio a status change belongs to, or null.
     */
    public String getUrl(PlayStatus status) {
        return status == null ? null : status.getUrl();
    }

    public String getPlayUrl(PlayConfig config) {
        return getUrl(config);
    }

    public boolean isPlaying(String url) {
        return url != null && url.equals(this.url) && isPlaying();
    }

    public Context getContext() {
        return appContext;
    }
}
