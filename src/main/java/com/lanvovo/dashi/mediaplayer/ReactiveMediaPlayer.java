/*
 * Wraps either an ijk or an Android media player behind PlayerController and exposes its actions
 * as RxJava Observables. The underlying player is built lazily by getPlayer(), which also installs
 * error and status listeners; those listeners fan each status change out to playStatusSubject, the
 * optional status listener and every emitter registered through subscribeEvents. init must run
 * before anything touches the player, because it supplies the context, the Wi-Fi lock and the
 * audio-focus helper, and a config must be applied (setConfig or prepareAndStart) before start.
 * Starting requests audio focus and takes the Wi-Fi lock, while pause, stop and release give them
 * up. From construction on, a main-thread Handler polls progress every progressInterval
 * milliseconds.
 */
package com.lanvovo.dashi.mediaplayer;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Objects;

import tv.danmaku.ijk.media.player.AbstractMediaPlayer;
import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.ICommonMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class ReactiveMediaPlayer implements PlayerController, AudioManager.OnAudioFocusChangeListener {

    public static final String IJK_PLAYER_TYPE = "ijk_media_player";
    public static final String ANDROID_PLAYER_TYPE = "android_media_player";
    private static final String TAG = ReactiveMediaPlayer.class.getName();
    private PlayConfig mediaOption;
    private String playerType;
    private AbstractMediaPlayer mediaPlayer;
    private Context appContext;
    /**
     * Emitters added by subscribeEvents; each receives the RecordEvents produced in
     * setupListeners, and the whole list is cleared when a shared event stream is disposed.
     */
    private ArrayList<ObservableEmitter<RecordEvent>> subscribers = new ArrayList<>();
    /**
     * Created once in init and not reference counted, so a single release() drops it however many
     * acquire() calls came before.
     */
    private WifiManager.WifiLock wifiLock;
    /**
     * Last clamped volume, the larger of the two channels; 0 means none is stored, and callers
     * then fall back to the config's per-channel volumes.
     */
    private float volume;
    private Handler mainHandler;
    private ICommonMediaPlayer.OnProgressUpdateListener progressListener;
    private ICommonMediaPlayer.OnPlayStatusUpdateListener playStatusListener;
    /**
     * Delay in milliseconds between progress polls; a new value is picked up at the next
     * reschedule.
     */
    private int progressInterval = 300;
    private AudioFocusHelper audioFocusHelper;
    /**
     * A PublishSubject keeps no history, so subscribers see only statuses emitted after they
     * subscribe; prepare() relies on replay to cover that gap.
     */
    private final PublishSubject<PlayStatus> playStatusSubject = PublishSubject.create();
    private int minBuffer;
    private int maxBuffer;

    // Periodically reports playback progress while playing, then reschedules itself.
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // A released player is skipped, so isPlaying() does not build a new one through
            // getPlayer().
            if (currentPlayer() != null && isPlaying() && progressListener != null) {
                // Reports twice, first as a whole-number percent of the config, then as raw
                // position and duration in milliseconds.
                progressListener.onProgressUpdate(getMediaOption(), getProgressPercent());
                progressListener.onProgressUpdate(getPlayer().getCurrentPosition(),getPlayer().getDuration());

            }
            // Rescheduled whatever the player state, so once the constructor posts it, polling
            // continues on the main looper.
            mainHandler.postDelayed(progressRunnable, progressInterval);
        }
    };

    /**
     * Any type string other than IJK_PLAYER_TYPE yields an AndroidMediaPlayer when getPlayer()
     * first builds the player.
     */
    public ReactiveMediaPlayer(String mediaPlayerType) {

        playerType = mediaPlayerType;
        mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.postDelayed(progressRunnable, progressInterval);
    }

    /**
     * Float division then truncation: position 30000 ms of duration 120000 ms gives 0.25 * 100 =
     * 25. With duration 0 the division yields NaN or infinity, which the int cast turns into 0 or
     * Integer.MAX_VALUE.
     */
    private int getProgressPercent() {
        return (int) ((getPlayer().getCurrentPosition() * 1.0f / getPlayer().getDuration()) * 100f);
    }

    private void resetPlayer() {
        AbstractMediaPlayer player = getPlayer();
        if (player.isPlaying()) {
            player.reset();
        }
    }

    /**
     * Returns the field as is, so unlike getPlayer() it can be null and never creates a player.
     */
    private AbstractMediaPlayer currentPlayer() {

        return this.mediaPlayer;
    }

    /**
     * Acts only while playing: audio focus is abandoned before the stop, and the Wi-Fi lock is
     * released if held. Returns true in every case.
     */
    private boolean stopPlayback() {
        AbstractMediaPlayer player = getPlayer();
        if (player.isPlaying()) {
            audioFocusHelper.abandon(ReactiveMediaPlayer.this);
            player.stop();
            if (wifiLock.isHeld()) {
                wifiLock.release();
            }
        }
        return true;
    }

    /**
     * Nulling the field makes the next getPlayer() build a fresh player with new listeners; the
     * Wi-Fi lock access requires init to have run.
     */
    private boolean releasePlayer() {
        ICommonMediaPlayer player = currentPlayer();
        if (player != null) {
            player.release();
            mediaPlayer = null;
            if (wifiLock.isHeld()) {
                wifiLock.release();
            }
        }
        return true;
    }

    private void setupListeners() {
        // Resets the player, then sends an error event to every live subscriber; returning true
        // tells the player the error has been handled.
        getPlayer().setOnErrorListener(new ICommonMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(ICommonMediaPlayer mp, int what, int extra) {
                getPlayer().reset();
                for (ObservableEmitter<RecordEvent> emitter : subscribers) {
                    if (!emitter.isDisposed()) {
                        emitter.onNext(RecordEvent.error(getMediaOption()));
                    }
                }
                return true;
            }
        });
        // Order per change: the status subject first, then the external listener, then the
        // subscribers.
        getPlayer().setOnPlayStatusUpdateListener(new ICommonMediaPlayer.OnPlayStatusUpdateListener() {
            @Override
            public void onPlayInfoUpdate(PlayerStatusEnum prePlayStatus, PlayerStatusEnum playStatus) {
                playStatusSubject.onNext(new PlayStatus(prePlayStatus, playStatus, getMediaOption()));
                if (playStatusListener != null) {
                    playStatusListener.onPlayInfoUpdate(prePlayStatus, playStatus);
                }
                for (ObservableEmitter<RecordEvent> emitter : subscribers) {
                    if (!emitter.isDisposed()) {
                        // Only these five statuses are turned into RecordEvents; any other status
                        // reaches the subject and the listener but no subscriber.
                        if (PlayerStatusEnum.PREPARED == playStatus) {
                            emitter.onNext(RecordEvent.prepared(getMediaOption()));
                        } else if (PlayerStatusEnum.STARTED == playStatus) {
                            emitter.onNext(RecordEvent.started(getMediaOption()));
                        } else if (PlayerStatusEnum.PAUSED == playStatus) {
                            emitter.onNext(RecordEvent.paused(getMediaOption()));
                        } else if (PlayerStatusEnum.STOPPED == playStatus) {
                            emitter.onNext(RecordEvent.stopped(getMediaOption()));
                        } else if (PlayerStatusEnum.COMPLETED == playStatus) {
                            emitter.onNext(RecordEvent.completed(getMediaOption()));
                        }
                    }
                }
            }
        });

    }

    /**
     * getPlayer() runs when this is called, but the map body runs only on subscription. If focus
     * is refused, emits false and leaves the player untouched. With rest set and the player
     * playing, it is reset and its source, looping and volume are set again, since reset clears
     * them; then a paused player starts directly, and any other player is prepared asynchronously
     * and started in its prepared callback, which also takes the Wi-Fi lock.
     */
    private Observable<Boolean> startPlayerProbe(final boolean rest) {
        return Observable.just(getPlayer()).map(new Function<AbstractMediaPlayer, Boolean>() {

            @Override
            public Boolean apply(final AbstractMediaPlayer player) throws Exception {
                final boolean audioFocus = audioFocusHelper.requestFocus(ReactiveMediaPlayer.this);
                if (audioFocus) {
                    if (rest && player.isPlaying()) {
                        player.reset();
                        new PlayerDataSourceSetter(appContext).setDataSource(player, mediaOption.getMediaSource().getRealSource(), mediaOption.getOffset(), mediaOption.getLength());
                        player.setLooping(mediaOption.isLoop());
                        setVolume(volume, volume);
                    }
                    if (player.isPaused()) {
                        player.start();
                        wifiLock.acquire();
                    } else {
                        player.prepareAsync();
                        player.setOnPreparedListener(new ICommonMediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(ICommonMediaPlayer mp) {
                                player.start();
                                wifiLock.acquire();
                            }
                        });
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Needs appContext from init before the first call. The partial wake lock keeps the CPU
     * running during playback with the screen off.
     */
    private AbstractMediaPlayer getPlayer() {

        if (mediaPlayer == null) {
            if (IJK_PLAYER_TYPE.equals(playerType)) {
                mediaPlayer = new IjkMediaPlayer();
            } else {
                mediaPlayer = new AndroidMediaPlayer();
            }
            setupListeners();
            mediaPlayer.setWakeMode(appContext, PowerManager.PARTIAL_WAKE_LOCK);
        }
        return mediaPlayer;
    }

    /**
     * Stops first so focus and the Wi-Fi lock are given up, then releases and drops the player.
     */
    private void releasePlayerAll() {

        stopPlayback();
        releasePlayer();
    }

    /**
     * Each call builds a separate shared stream; its one upstream subscription registers an
     * emitter. When the last downstream observer disposes, the player is released and every
     * emitter is cleared, including those from other subscribeEvents calls.
     */
    public Observable<RecordEvent> subscribeEvents() {
        return Observable.create(new ObservableOnSubscribe<RecordEvent>() {
            @Override
            public void subscribe(ObservableEmitter<RecordEvent> emitter) throws Exception {
                subscribers.add(emitter);
            }
        }).doOnDispose(new Action() {
            @Override
            public void run() throws Exception {
                releasePlayerAll();
                subscribers.clear();
            }
        }).share();
    }

    public void setProgressInterval(int time) {
        progressInterval = time;
    }

    @Override
    public void seekToProgress(int progress) {
        // Percent to milliseconds: duration 200000 and progress 25 give 200000 * 25 / 100f = 50000
        // ms.
        getPlayer().seekTo((int) (getPlayer().getDuration() * progress / 100f));
    }

    /**
     * A paused player is restarted through startPlayerProbe(false), which requests focus but does
     * not reset; in any other state emits true and does nothing.
     */
    public Observable<Boolean> resume() {
        return Observable.just(getPlayer()).flatMap(new Function<AbstractMediaPlayer, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(AbstractMediaPlayer player) throws Exception {
                if (player.isPaused()) {
                    return startPlayerProbe(false);
                } else {
                    return Observable.just(true);
                }
            }
        });

    }

    public boolean isRecording() {
        // Reports the player's paused state.
        return getPlayer().isPaused();
    }


    @Override
    public void setOnPlayStatusUpdateListener(ICommonMediaPlayer.OnPlayStatusUpdateListener onPlayStatusUpdateListener) {

        this.playStatusListener = onPlayStatusUpdateListener;
    }

    @Override
    public void setOnProgressUpdateListener(ICommonMediaPlayer.OnProgressUpdateListener listener) {

        this.progressListener = listener;
    }

    /**
     * Sets the source, volume and looping on the player; it neither prepares nor starts it.
     * Returns early only when a config exists, the player is prepared and both sources are Uris
     * with equal strings; other source kinds are always applied again.
     */
    public void prepareAndStart(PlayConfig mediaOption) {

        // Skip re-preparing when the same Uri is already prepared
        if (null != this.mediaOption && getPlayer().isPrepared()) {
            final Object existingSourceUri = this.mediaOption.getMediaSource().getRealSource().getSource();
            final Object newSourceUri = mediaOption.getMediaSource().getRealSource().getSource();
            if (existingSourceUri instanceof Uri && newSourceUri instanceof Uri) {
                if (existingSourceUri.toString().equals(newSourceUri.toString())) {
                    return;
                }
            }
        }
        // The config is stored before the null check, and requireNonNull throws outside the try,
        // so that exception reaches the caller.
        this.mediaOption = mediaOption;
        final MediaSource source = mediaOption.getMediaSource();
        Objects.requireNonNull(source.getRealSource(), "MediaDataSource source must be not null");
        final MediaSource.RealSource<?> dataSourceSetter = source.getRealSource();
        try {

            final AbstractMediaPlayer player = getPlayer();
            player.reset();
            new PlayerDataSourceSetter(appContext).setDataSource(player, dataSourceSetter, mediaOption.getOffset(), mediaOption.getLength());
            // A stored volume wins: with 0.6 stored, both channels get 0.6; with 0, the config's
            // left and right volumes are used.
            if (this.volume > 0.0f) {
                this.setVolume(this.volume, this.volume);
            } else {

                setVolume(mediaOption.getLeftVolume(), mediaOption.getRightVolume());
            }
            player.setLooping(mediaOption.isLoop());


        } catch (Exception ex) {
            ex.printStackTrace();
            this.releasePlayerAll();
        }
    }

    public PlayConfig getMediaOption() {
        return this.mediaOption;
    }

    @Override
    public void init(Context context) {
        this.appContext = context.getApplicationContext();
        // The lock is created only on the first init, while the focus helper is replaced on every
        // call.
        if (this.wifiLock == null) {
            this.wifiLock = ((WifiManager)this.appContext.getSystemService(Context.WIFI_SERVICE)).createWifiLock(WifiManager.WIFI_MODE_FULL, TAG);
            this.wifiLock.setReferenceCounted(false);
        }
        audioFocusHelper = new AudioFocusHelper(context);
    }

    @Override
    public boolean isCompleted() {
        return getPlayer().isCompleted();
    }

    @Override
    public Observable<Boolean> complete() {
        return Observable.just(getPlayer()).map(new Function<AbstractMediaPlayer, Boolean>() {
            @Override
            public Boolean apply(AbstractMediaPlayer mediaPlayer) throws Exception {
                mediaPlayer.complete();
                return true;
            }
        });
    }

    @Override
    public float getSpeed() {
        return getPlayer().getSpeed();
    }

    @Override
    public boolean isPlaying() {
        return getPlayer().isPlaying();
    }

    @Override
    public boolean isPrepared() {
        return getPlayer().isPrepared();
    }

    @Override
    public boolean isStarted() {
        return getPlayer().isStarted();
    }

    /**
     * Gain resumes a paused player and restores the stored or configured volume, which also undoes
     * ducking. Full loss abandons focus and pauses, and transient loss pauses. pause() itself also
     * abandons focus when the player is playing.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {

        final AbstractMediaPlayer player = getPlayer();
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                if (player.isPaused()) {
                    // Subscribed without handlers, only to run resume's work.
                    resume().subscribe();
                }
                if (this.volume > 0.0f) {
                    this.setVolume(this.volume, this.volume);
                } else {

                    setVolume(mediaOption.getLeftVolume(), mediaOption.getRightVolume());
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                if (player.isPlaying() || player.isLoading()) {
                    audioFocusHelper.abandon(ReactiveMediaPlayer.this);
                    pause().subscribe();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (player.isPlaying() || player.isLoading()) {
                    pause().subscribe();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if ((player.isPlaying() || player.isLoading()) && mediaPlayer.isPlaying()) {
                    // Ducking lowers both channels to 0.1 and keeps the stored volume for the gain.
                    player.setVolume(0.1f, 0.1f);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public Observable<Boolean> pause() {
        // Focus and the Wi-Fi lock are given up only if the player was actually playing; emits
        // true either way.
        return Observable.just(getPlayer()).map(new Function<AbstractMediaPlayer, Boolean>() {
            @Override
            public Boolean apply(AbstractMediaPlayer player) throws Exception {
                if (player.isPlaying()) {
                    player.pause();
                    audioFocusHelper.abandon(ReactiveMediaPlayer.this);
                    if (wifiLock.isHeld()) {
                        wifiLock.release();
                    }
                }
                return true;
            }
        });
    }

    @Override
    public Observable<Boolean> release() {
        // Observable.just takes an already computed value, so the release happens when this method
        // is called, not on subscription.
        return Observable.just(releasePlayer());
    }

    @Override
    public Observable<Boolean> reset() {
        // The mapped player is ignored and fetched again; the reset happens only while playing.
        return Observable.just(getPlayer()).map(new Function<AbstractMediaPlayer, Boolean>() {
            @Override
            public Boolean apply(AbstractMediaPlayer defaultMediaPlayer) throws Exception {
                AbstractMediaPlayer player = getPlayer();
                if (player.isPlaying()) {
                    player.reset();
                }
                return true;
            }
        });
    }

    @Override
    public void setOnBufferingUpdateListener(ICommonMediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener) {
        getPlayer().setOnBufferingUpdateListener(onBufferingUpdateListener);
    }

    @Override
    public void setOnSeekCompleteListener(ICommonMediaPlayer.OnSeekCompleteListener onSeekCompleteListener) {
        getPlayer().setOnSeekCompleteListener(onSeekCompleteListener);
    }

    @Override
    public void setSpeed(float speed) {
        getPlayer().setSpeed(speed);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {

        ICommonMediaPlayer player = getPlayer();
        // Each channel is clamped to [0, 1]: (1.4, -0.2) becomes (1.0, 0.0) and stores 1.0.
        // Because only the maximum is stored, later restores apply it to both channels: (0.2, 0.8)
        // stores 0.8 and a restore sets (0.8, 0.8).
        leftVolume = leftVolume > 1.0f ? 1.0f : (leftVolume < 0.0f ? 0.0f : leftVolume);
        rightVolume = rightVolume > 1.0f ? 1.0f : (rightVolume < 0.0f ? 0.0f : rightVolume);
        this.volume = Math.max(leftVolume, rightVolume);

        player.setVolume(leftVolume, rightVolume);
    }

    @Override
    public Observable<Boolean> start() {
        // Without an applied config this throws NullPointerException.
        Objects.requireNonNull(mediaOption, "确保调用start方法前，先调用applyMediaOption方法初始化必要的参数");

        final ICommonMediaPlayer player = getPlayer();
        if (volume > 0.0f) {
            setVolume(volume, volume);
        } else {
            setVolume(mediaOption.getLeftVolume(), mediaOption.getRightVolume());
        }
        player.setLooping(mediaOption.isLoop());
        // rest is true, so a playing player is reset and its source applied again before it
        // starts.
        return startPlayerProbe(true);
    }

    @Override
    public Observable<Boolean> stop() {
        // Like release(), stopping happens at call time, because the value is computed before
        // Observable.just wraps it.
        return Observable.just(stopPlayback());
    }

    @Override
    public Observable<PlayStatus> getPlayStatus() {
        // The subject itself is returned, so each subscriber sees only later statuses.
        return playStatusSubject;
    }

    @Override
    public void seekTo(int msec) {
        getPlayer().seekTo(msec);
    }

    @Override
    public boolean isAudioFocused() {
        // False before init, when no helper exists yet.
        return audioFocusHelper != null && audioFocusHelper.isFocused();
    }

    @Override
    public void setMinBuffer(int minBuffer) {
        // Kept for players that buffer ahead; the Android player has no such setting.
        this.minBuffer = minBuffer;
    }

    @Override
    public void setMaxBuffer(int maxCacheMb) {
        this.maxBuffer = maxCacheMb;
    }

    @Override
    public boolean isBuffering() {
        // Buffering is reported as the player's loading state.
        return getPlayer().isLoading();
    }

    /**
     * Applies the config at once: the player is given its source (see prepareAndStart).
     */
    @Override
    public void setConfig(PlayConfig config) {
        prepareAndStart(config);
    }

    @Override
    public PlayConfig getConfig() {
        return getMediaOption();
    }

    /**
     * Gives the player the source of the current config again; false without a config or when
     * setting it failed (the player was then released).
     */
    @Override
    public Observable<Boolean> prepareSource() {
        // fromCallable defers the work until subscription; a same-Uri source that is already
        // prepared returns early inside prepareAndStart and still yields true.
        return Observable.fromCallable(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                if (mediaOption == null) {
                    return false;
                }
                prepareAndStart(mediaOption);
                return currentPlayer() != null;
            }
        });
    }

    /**
     * Sets the source and prepares the player; emits once, with the duration when prepared or the
     * failure when the player reports an error.
     */
    @Override
    public Observable<PrepareResult> prepare() {
        return prepareSource().flatMap(new Function<Boolean, ObservableSource<PrepareResult>>() {
            @Override
            public ObservableSource<PrepareResult> apply(Boolean ok) throws Exception {
                if (!ok) {
                    return Observable.just(PrepareResult.failure(new IllegalStateException("no playable source")));
                }
                AbstractMediaPlayer player = getPlayer();
                if (player.isPrepared()) {
                    return Observable.just(PrepareResult.success(player.getDuration()));
                }
                // replay().autoConnect(0) subscribes to the subject at once, so a PREPARED status
                // emitted before the caller subscribes is kept; take(1) ends the stream after the
                // first prepared or error status.
                Observable<PrepareResult> result = playStatusSubject
                        .filter(new io.reactivex.functions.Predicate<PlayStatus>() {
                            @Override
                            public boolean test(PlayStatus status) {
                                return status.isPrepared() || status.isError();
                            }
                        })
                        .take(1)
                        .map(new Function<PlayStatus, PrepareResult>() {
                            @Override
                            public PrepareResult apply(PlayStatus status) {
                                return status.isPrepared() ? PrepareResult.success(getPlayer().getDuration())
                                        : PrepareResult.failure(new IllegalStateException("prepare failed"));
                            }
                        })
                        .replay()
                        .autoConnect(0);
                // Called only after the subject is being watched, so the prepared status cannot be
                // missed.
                player.prepareAsync();
                return result;
            }
        });
    }
}
