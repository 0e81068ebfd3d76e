/*
 * Controls playback for the FM player page on the player returned by FMLivePlayerManager. play
 * picks one of three paths: unlock on the server, fetch the detail for a playable address, or
 * start at once. Player status changes, posted to the main thread, drive the loading spinner, the
 * play button, the spinning cover and the listener events, while a self-posting task refreshes the
 * progress bar and time labels during playback. currentAudio is the shared guard: every async
 * reply checks that it is still the same object before acting, and release clears it so later
 * status changes are ignored.
 */
package com.lanvovo.dashi.fm.live;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.fm.FMUnlockState;
import com.lanvovo.dashi.fm.FmApi;
import com.lanvovo.dashi.fm.FmPlayTracker;
import com.lanvovo.dashi.fm.FmPreferences;
import com.lanvovo.dashi.fm.R;
import com.lanvovo.dashi.fm.live.manager.FMLivePlayerManager;
import com.lanvovo.dashi.fm.live.model.AudioUnlockModel;
import com.lanvovo.dashi.mediaplayer.MediaOptionEvent;
import com.lanvovo.dashi.mediaplayer.MediaPlayHelper;
import com.lanvovo.dashi.mediaplayer.PlayerStatusEnum;
import com.lanvovo.dashi.service.fm.model.AudioListItemModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import tv.danmaku.ijk.media.player.ICommonMediaPlayer;

/**
 * Plays the audios of the FM player page through the shared FM player: shows progress, time,
 * speed and volume, turns the play button and the cover, seeks, and unlocks a locked audio before
 * playing it. What happens to the playback is told to the AudioProgressListener.
 */
public class FmLivePlayerController {
    private static final String TAG = "FmLivePlayerController";
    /**
     * Milliseconds between progress refreshes.
     */
    private static final int PROGRESS_INTERVAL = 500;
    /**
     * Playback speeds cycled by the rate label; index 2, 1.0x, is the fallback when the stored
     * index is out of range.
     */
    private static final float[] RATES = {0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f};

    public interface AudioProgressListener {
        void onProgressUpdate(long curr, long total);

        void onSeekProgress(int currentPosition);

        void onAudioChanged(AudioListItemModel audio);

        void onPlayReset();

        void onMediaStateChanged(MediaPlayHelper playHelper, AudioListItemModel audio);

        void onMediaInfoChanged(MediaOptionEvent infoModel);

        void onAudioUnlocked(AudioListItemModel audio);
    }

    private final FragmentActivity activity;
    private final String sourceType;
    private final String sourceId;
    private final MediaPlayHelper playHelper;
    /**
     * Main-looper handler: player status callbacks are posted through it so views are touched on
     * the main thread, and it also runs the progress task.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AudioProgressListener listener;
    private AppCompatSeekBar progressSeekBar, voiceSeekBar;
    private TextView currentTimeText, totalTimeText, rateText;
    private ImageView pauseButton, coverImage;
    private ProgressBar progressBar;
    private RotateAnimation coverAnimation;
    private AudioListItemModel currentAudio;
    /**
     * The position in milliseconds to seek to on the next STARTED status; it is then reset to 0,
     * so it applies to one start only.
     */
    private long startPosition;
    /**
     * True while the user drags the progress bar, so updates don't move the thumb under their
     * finger.
     */
    private boolean seeking;
    /**
     * Set by release. It stops the progress task from reposting and makes status changes ignored
     * until play runs again.
     */
    private boolean released;
    /**
     * False after onMinimize, so progress updates skip the views; play sets it back to true.
     */
    private boolean attached = true;
    private int rateIndex;

    /**
     * Reposts itself every PROGRESS_INTERVAL until released; updateProgress decides whether
     * anything is drawn.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (!released) {
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public FmLivePlayerController(FragmentActivity activity, String sourceType, String sourceId) {
        this.activity = activity;
        this.sourceType = sourceType;
        this.sourceId = sourceId;
        this.playHelper = FMLivePlayerManager.getPlayer(activity);
        playHelper.addPlayStatusListener(new ICommonMediaPlayer.OnPlayStatusUpdateListener() {
            @Override
            public void onPlayInfoUpdate(PlayerStatusEnum prePlayStatus, PlayerStatusEnum playStatus) {
                handler.post(() -> onStatusChanged(playStatus));
            }
        });
    }

    public void setAudioProgressListener(AudioProgressListener listener) {
        this.listener = listener;
    }

    /**
     * progress is the position, in milliseconds, the first audio starts from; empty starts at 0.
     */
    public void setupViews(AppCompatSeekBar progressSeekBar, TextView currentTimeText, TextView totalTimeText,
            TextView rateText, ImageView pauseButton, ImageView coverImage, ProgressBar progressBar,
            AppCompatSeekBar voiceSeekBar, String progress) {
        this.progressSeekBar = progressSeekBar;
        this.currentTimeText = currentTimeText;
        this.totalTimeText = totalTimeText;
        this.rateText = rateText;
        this.pauseButton = pauseButton;
        this.coverImage = coverImage;
        this.progressBar = progressBar;
        this.voiceSeekBar = voiceSeekBar;
        // An empty progress leaves startPosition as it is, and a value that is not a number, such
        // as "1:30", becomes 0.
        if (!TextUtils.isEmpty(progress)) {
            try {
                startPosition = Long.parseLong(progress);
            } catch (NumberFormatException e) {
                startPosition = 0;
            }
        }
        pauseButton.setOnClickListener(v -> togglePause());
        // The seek bar works in percent, from 0 to 100 of the duration.
        progressSeekBar.setMax(100);
        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seeking = false;
                // The seek happens once, when the finger lifts, not on every change.
                seekToPercent(seekBar.getProgress());
            }
        });
        final AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // The bar uses the music stream's own volume steps, so its position maps straight to a
            // volume level.
            voiceSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            voiceSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            voiceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only user drags write the volume, so setting the bar from code doesn't loop
                    // back; flags 0 shows no system volume panel.
                    if (fromUser) {
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
        rateIndex = FmPreferences.getRateIndex();
        if (rateIndex < 0 || rateIndex >= RATES.length) {
            rateIndex = 2;
        }
        showRate();
        rateText.setOnClickListener(v -> {
            // The rate wraps around: from 2.0x at index 5, the next tap goes to index 0, 0.5x. The
            // choice is stored and applied at once.
            rateIndex = (rateIndex + 1) % RATES.length;
            FmPreferences.setRateIndex(rateIndex);
            applyRate();
            showRate();
        });
        // Starts the progress loop; play restarts it later.
        handler.postDelayed(progressTask, PROGRESS_INTERVAL);
    }

    /**
     * Plays the audio. A locked audio is unlocked on the server first and played only once the
     * server says it is open; its detail is then fetched again, since the locked copy carries no
     * playable address.
     */
    public void play(AudioListItemModel audio) {
        if (audio == null) {
            return;
        }
        // A controller reused after release or onMinimize becomes live again for this audio.
        released = false;
        attached = true;
        // The loop is restarted only when setupViews has given it views to draw; removing it first
        // keeps a single loop running.
        if (progressSeekBar != null) {
            handler.removeCallbacks(progressTask);
            handler.postDelayed(progressTask, PROGRESS_INTERVAL);
        }
        // Set before any request, so replies for an audio the user has since moved past fail the
        // identity check and are dropped.
        currentAudio = audio;
        if (audio.isLock()) {
            showLoading(true);
            FmApi.unlockAudio(activity, TAG, audio.getId())
                    .compose(SchedulerUtils.ioToMain())
                    .as(AutoDisposeUtils.bindLifecycle(activity))
                    .subscribe(result -> onUnlockResult(audio, result), e -> {
                        // A failed unlock request shows the locked message only if this audio is
                        // still the current one.
                        if (audio == currentAudio) {
                            showLoading(false);
                            ToastUtils.show(activity, R.string.fm_audio_locked);
                        }
                    });
            return;
        }
        if (TextUtils.isEmpty(audio.getUrl())) {
            loadDetailAndPlay(audio);
            return;
        }
        startPlay(audio);
    }

    private void onUnlockResult(AudioListItemModel audio, HttpModel<AudioUnlockModel> result) {
        if (audio != currentAudio) {
            return;
        }
        AudioUnlockModel unlock = result.getData();
        // The audio counts as open only when the call succeeded, returned data, and that data says
        // the audio is no longer locked.
        if (result.success() && unlock != null && !unlock.isLock()) {
            FMUnlockState.setUnlocked(true);
            // the unlock took ingots: the home reloads the stored balance, as after an ingot payment
            BroadcastHelper.send("action_update_ingot");
            loadDetailAndPlay(audio);
        } else {
            showLoading(false);
            // The server's message is shown when present; otherwise the generic locked message is
            // shown.
            ToastUtils.show(activity, TextUtils.isEmpty(result.getMsg())
                    ? activity.getString(R.string.fm_audio_locked) : result.getMsg());
        }
    }

    private void loadDetailAndPlay(AudioListItemModel audio) {
        showLoading(true);
        FmApi.getAudioDetail(activity, TAG, audio.getId())
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(activity))
                .subscribe(result -> {
                    // Drops the reply if another audio was picked in the meantime.
                    if (audio != currentAudio) {
                        return;
                    }
                    AudioListItemModel detail = result.getData();
                    // The detail must be unlocked and carry a URL; otherwise the audio is treated
                    // as locked.
                    if (result.success() && detail != null && !detail.isLock()
                            && !TextUtils.isEmpty(detail.getUrl())) {
                        // currentAudio now holds the detail object, so later identity checks and
                        // status handling use it.
                        currentAudio = detail;
                        if (listener != null) {
                            listener.onAudioChanged(detail);
                        }
                        startPlay(detail);
                    } else {
                        showLoading(false);
                        ToastUtils.show(activity, R.string.fm_audio_locked);
                    }
                }, RxViews.logError());
    }

    private void startPlay(AudioListItemModel audio) {
        showLoading(true);
        // Resets both time labels to zero while the new audio loads.
        updateTime(0, 0);
        playHelper.play(activity, audio.getUrl())
                .observeOn(SchedulerUtils.mainThread())
                .subscribe(started -> {
                    // A start that fails hides the spinner here; a successful start hides it when
                    // STARTED arrives.
                    if (!started) {
                        showLoading(false);
                    }
                }, RxViews.logError());
    }

    private void onStatusChanged(PlayerStatusEnum status) {
        // After release, or with no current audio, status changes are ignored.
        if (released || currentAudio == null) {
            return;
        }
        AudioListItemModel audio = currentAudio;
        if (PlayerStatusEnum.STARTED == status) {
            showLoading(false);
            // Example: a progress of "90000" seeks the first started audio to 1:30; later audios
            // start from the beginning.
            if (startPosition > 0) {
                playHelper.getPlayer().seekTo(startPosition);
                startPosition = 0;
            }
            // The speed is set on every start, so each new audio plays at the chosen rate.
            applyRate();
            showPlaying(true);
            FmPlayTracker.getInstance().play(activity, audio);
            if (listener != null) {
                listener.onMediaStateChanged(playHelper, audio);
                listener.onMediaInfoChanged(MediaOptionEvent.playing(null));
            }
        } else if (PlayerStatusEnum.PAUSED == status) {
            showPlaying(false);
            if (listener != null) {
                listener.onMediaInfoChanged(MediaOptionEvent.pause(null));
            }
        } else if (PlayerStatusEnum.STOPPED == status || PlayerStatusEnum.ERROR == status) {
            showLoading(false);
            showPlaying(false);
            if (listener != null) {
                listener.onMediaInfoChanged(MediaOptionEvent.stop(null));
            }
        } else if (PlayerStatusEnum.COMPLETED == status) {
            showPlaying(false);
            if (listener != null) {
                // The finished audio is reported first, then the page moves on to the next one.
                listener.onAudioUnlocked(audio);
                listener.onMediaInfoChanged(MediaOptionEvent.complete(null));
            }
        }
    }

    private void togglePause() {
        if (currentAudio == null) {
            return;
        }
        // Playing pauses and paused resumes; any other state, such as stopped, completed, error or
        // not started, goes through play again, including the unlock and detail steps.
        if (playHelper.isPlaying()) {
            playHelper.pause().observeOn(SchedulerUtils.mainThread()).subscribe(RxViews.emptyObserver());
        } else if (playHelper.isPaused()) {
            playHelper.resume().observeOn(SchedulerUtils.mainThread()).subscribe(RxViews.emptyObserver());
        } else {
            play(currentAudio);
        }
    }

    private void seekToPercent(int percent) {
        ICommonMediaPlayer player = playHelper.getPlayer();
        long duration = player.getDuration();
        // With no known duration, the seek is ignored.
        if (duration <= 0) {
            return;
        }
        // Multiplying before dividing keeps precision: 25% of 200000 ms is 50000 ms.
        long position = duration * percent / 100;
        player.seekTo(position);
        if (listener != null) {
            listener.onSeekProgress((int) position);
        }
    }

    private void updateProgress() {
        // Nothing is drawn while minimized, with no audio, or when not playing, so a pause keeps
        // the last values on screen.
        if (!attached || currentAudio == null || !playHelper.isPlaying()) {
            return;
        }
        ICommonMediaPlayer player = playHelper.getPlayer();
        long current = player.getCurrentPosition();
        long total = player.getDuration();
        if (!seeking && total > 0) {
            // Example: 30000 ms of 120000 ms sets the bar to 25.
            progressSeekBar.setProgress((int) (current * 100 / total));
        }
        updateTime(current, total);
        if (listener != null) {
            listener.onProgressUpdate(current, total);
        }
    }

    private void updateTime(long current, long total) {
        // Milliseconds become whole seconds first: 65432 ms is 65 s.
        currentTimeText.setText(TimeFormatUtils.formatMinutesSeconds(current / 1000));
        totalTimeText.setText(TimeFormatUtils.formatMinutesSeconds(total / 1000));
    }

    private void applyRate() {
        // rateIndex stays in range through the check in setupViews and the modulo on each tap.
        playHelper.getPlayer().setSpeed(RATES[rateIndex]);
    }

    private void showRate() {
        rateText.setText(activity.getString(R.string.fm_live_rate, String.valueOf(RATES[rateIndex])));
    }

    private void showLoading(boolean loading) {
        if (progressBar != null) {
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    private void showPlaying(boolean playing) {
        if (pauseButton != null) {
            pauseButton.setImageResource(playing ? R.drawable.fm_live_pause_icon : R.drawable.fm_live_play_icon);
        }
        if (coverImage == null) {
            return;
        }
        if (playing) {
            if (coverAnimation == null) {
                coverAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                coverAnimation.setDuration(20000);
                coverAnimation.setRepeatCount(Animation.INFINITE);
                coverAnimation.setInterpolator(new LinearInterpolator());
            }
            coverImage.startAnimation(coverAnimation);
        } else {
            coverImage.clearAnimation();
        }
    }

    public void stop() {
        // Stop is sent only while playing or paused.
        if (playHelper.isPlaying() || playHelper.isPaused()) {
            playHelper.stop().observeOn(SchedulerUtils.mainThread()).subscribe(RxViews.emptyObserver());
        }
    }

    /**
     * Stops the playback and the progress updates for good.
     */
    public void release() {
        stop();
        // Marked released before callbacks are dropped; removeCallbacksAndMessages(null) also
        // drops status changes that were posted but not yet handled.
        released = true;
        // With no current audio, isActive is false and togglePause does nothing.
        currentAudio = null;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The page goes away while the audio plays on: the views are no longer updated.
     */
    public void onMinimize() {
        attached = false;
        // Playback continues; only the progress loop stops.
        handler.removeCallbacks(progressTask);
    }

    public boolean isPlaying() {
        return playHelper.isPlaying();
    }

    /**
     * True while an audio of this page is playing or paused.
     */
    public boolean isActive() {
        // A paused audio counts as active, while a stopped or released one does not.
        return currentAudio != null && (playHelper.isPlaying() || playHelper.isPaused());
    }
}
