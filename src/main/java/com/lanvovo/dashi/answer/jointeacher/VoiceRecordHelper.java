package com.lanvovo.dashi.answer.jointeacher;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.answer.jointeacher.model.RecordItemModel;
import com.lanvovo.dashi.answer.widget.ApplyVoiceRecordButton;
import com.lanvovo.dashi.mediaplayer.AudioRecorder;
import com.lanvovo.dashi.mediaplayer.AudioRecorderManager;
import com.lanvovo.dashi.mediaplayer.MediaPlayHelper;
import com.lanvovo.dashi.mediaplayer.PlayStatus;
import com.lanvovo.dashi.mediaplayer.RecordConfig;
import com.lanvovo.dashi.mediaplayer.RecordEvent;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * Records the answers of one application (apply id) with the record button: holding the button
 * records through the shared chat recorder, each finished recording is handed to the callback,
 * and tapping a record plays it (tapping the playing one stops it).
 */
public class VoiceRecordHelper implements ApplyVoiceRecordButton.TouchCallback {

    public interface RecordCallback {
        void onPlayStateChanged(RecordItemModel model, int index);

        void onRecordFinished(RecordItemModel voiceItem);

        void onRecordTooShort();

        void onProgress(int time);
    }

    /**
     * Plays one record file at a time.
     */
    public static class VoicePlayer {
        private final MediaPlayHelper helper;

        VoicePlayer(Activity activity) {
            helper = new MediaPlayHelper(activity);
        }

        public Observable<Boolean> startPlaying(Activity activity, String path) {
            return helper.play(activity, path);
        }

        public Observable<Boolean> stopPlaying() {
            return helper.stop();
        }

        public Observable<PlayStatus> observeStatus() {
            return helper.observeStatus();
        }
    }

    private static final int MAX_RECORDS = 3;

    private final Activity activity;
    private final List<RecordItemModel> records;
    private final String applyId;
    private final AudioRecorder recorder;
    private final VoicePlayer voicePlayer;
    private RecordCallback callback;
    private RecordItemModel playingItem;
    private boolean recording;
    private Disposable recordDisposable;

    public VoiceRecordHelper(FragmentActivity activity, List<RecordItemModel> records, String applyId) {
        this.activity = activity;
        this.records = records;
        this.applyId = applyId;
        this.recorder = AudioRecorderManager.getInstance(activity);
        // the recorder refuses to start without settings: the record button's own limit, 60 s
        recorder.setConfig(new RecordConfig.Builder().setMaxDuration(60000L).build());
        this.voicePlayer = new VoicePlayer(activity);
        // Both subscriptions end when the activity is destroyed: the recorder and the player are
        // shared singletons that outlive it.
        voicePlayer.observeStatus().as(AutoDisposeUtils.<PlayStatus>bindLifecycle(activity)).subscribe(status -> {
            if (playingItem == null) {
                return;
            }
            boolean playing = status.isPlaying();
            RecordItemModel item = playingItem;
            if (!playing) {
                playingItem = null;
            }
            item.setPlayingVoice(playing);
            notifyPlayState(item);
        }, RxViews.errorConsumer());
        recordDisposable = recorder.observeRecord()
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.<RecordEvent>bindLifecycle(activity))
                .subscribe(event -> onRecordEvent(event), RxViews.errorConsumer());
    }

    public String getApplyId() {
        return applyId;
    }

    public void setCallback(RecordCallback callback) {
        this.callback = callback;
    }

    public VoicePlayer getVoicePlayer() {
        return voicePlayer;
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * Plays the record, or stops it when it is the one playing.
     */
    public void playRecord(RecordItemModel model) {
        if (model == null) {
            return;
        }
        if (model == playingItem) {
            voicePlayer.stopPlaying().compose(SchedulerUtils.ioToMain()).subscribe(RxViews.emptyObserver());
            return;
        }
        if (playingItem != null) {
            RecordItemModel previous = playingItem;
            previous.setPlayingVoice(false);
            notifyPlayState(previous);
        }
        playingItem = model;
        voicePlayer.startPlaying(activity, model.getRecordFilePath())
                .compose(SchedulerUtils.ioToMain())
                .subscribe(RxViews.emptyObserver());
    }

    private void notifyPlayState(RecordItemModel item) {
        int index = records.indexOf(item);
        if (callback != null && index >= 0) {
            callback.onPlayStateChanged(item, index);
        }
    }

    private void onRecordEvent(RecordEvent event) {
        if (!event.isFinished()) {
            return;
        }
        recording = false;
        if (event.cancel()) {
            return;
        }
        RecordItemModel item = new RecordItemModel(event.getVoiceId(), event.getAudioDuration(),
                event.getAudioFilePath());
        if (callback != null) {
            callback.onRecordFinished(item);
        }
    }

    @Override
    public boolean isRecordDisabled() {
        return records.size() >= MAX_RECORDS;
    }

    @Override
    public void onStart() {
        if (playingItem != null) {
            voicePlayer.stopPlaying().compose(SchedulerUtils.ioToMain()).subscribe(RxViews.emptyObserver());
        }
        recording = true;
        recorder.start().compose(SchedulerUtils.ioToMain()).subscribe(RxViews.emptyObserver());
    }

    @Override
    public void onFinish() {
        recorder.finish().compose(SchedulerUtils.ioToMain()).subscribe(RxViews.emptyObserver());
    }

    @Override
    public void onProgress(int currentSeconds) {
        if (callback != null) {
            callback.onProgress(currentSeconds);
        }
    }

    /**
     * The button calls this after every ending, a finished recording too (after onFinish), so it
     * only ends the recording state: cancelling here would delete the file just recorded. A too
     * short one is cancelled in onRecordTooShort.
     */
    @Override
    public void onRecordCancel() {
        recording = false;
    }

    @Override
    public void onRecordTooShort() {
        recording = false;
        recorder.cancel().compose(SchedulerUtils.ioToMain()).subscribe(RxViews.emptyObserver());
        if (callback != null) {
            callback.onRecordTooShort();
        }
    }
}
