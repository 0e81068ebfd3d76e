/*
 * Counts how many seconds the current audio has played and reports that count when playback moves
 * on. play starts a one-second interval that writes the latest index into countDown and passes it
 * to the optional listener. Playing a different audio, or calling stopPlay, first reports the
 * previous audio through FmEventStat and FmApi, then starts over. The instance is a lazily created
 * singleton, so all callers share one current audio, one timer and one listener. setType supplies
 * the type and id used when an audio has no album.
 */
package com.lanvovo.dashi.fm;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.service.fm.model.AudioListItemModel;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

import java.util.concurrent.TimeUnit;

/**
 * @description:用来统计音频播放时间，上报服务器
 */
public class FmPlayTracker {

    public interface OnTimeDownListener{
        void onTimeDown(int countDown);
    }

    private String type;
    private String typeId;
    private AudioListItemModel audioListItemModel;
    private OnTimeDownListener timeDownListener;
    private io.reactivex.disposables.Disposable timerDisposable;
    private int countDown;
    private static final String TAG = "FMLiveFragment";

    private static final class InstanceHolder {
        private static final FmPlayTracker INSTANCE = new FmPlayTracker();
    }

    private FmPlayTracker() {
    }

    public static FmPlayTracker getInstance() {
        return FmPlayTracker.InstanceHolder.INSTANCE;
    }

    /**
     * Clears playback state including the listener, so callers must set the listener again after
     * stopPlay; type and typeId are kept.
     */
    private void reset() {
        disposeTimer();
        countDown = 0;
        audioListItemModel = null;
        timeDownListener = null;
    }

    /**
     * 关闭定时器
     */
    private void disposeTimer() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    private void startPlay(@NonNull Context context, @NonNull AudioListItemModel mAudioListItemModel) {
        disposeTimer();
        // Nothing is reported while countDown is still 0, that is, when the timer never got past
        // its first index or hit an error.
        if (countDown == 0) {
            return;
        }

        FmEventStat.reportPlayStart(context, audioListItemModel.getAlbum() == null ? typeId: audioListItemModel.getAlbum().getId(), mAudioListItemModel.getId(), mAudioListItemModel.getName(), mAudioListItemModel.getTeacherUid(), mAudioListItemModel.getName(), String.valueOf(countDown));

        String typeStr = mAudioListItemModel.getAlbum() == null ? type: mAudioListItemModel.getAlbum().getType();
        // The stat event above fires either way, but the server report needs both type and typeId
        // set through setType, even when the album supplies its own type.
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(typeId)) {
            return;
        }

        // 调用上报接口.
        FmApi.reportPlayDuration(context, TAG, mAudioListItemModel.getId(), typeId, String.valueOf(countDown), typeStr).compose(SchedulerUtils.mainThread()).subscribe(RxViews.emptyConsumer());
    }

    public void stopPlay(@NonNull Context context) {
        if (audioListItemModel != null) {
            startPlay(context, audioListItemModel);
        }
        reset();
    }

    public void play(@NonNull Context context, @NonNull AudioListItemModel mAudioListItemModel) {
        if (audioListItemModel != null) {
            // Playing the same id again returns early, and the running timer keeps counting.
            if (audioListItemModel.getId().equals(mAudioListItemModel.getId())) { //避免重复调用
                return;
            }
            startPlay(context, audioListItemModel);
        }

        countDown = 0;
        this.audioListItemModel = mAudioListItemModel;


        // There is no observeOn, so onTick and the listener run off the main thread.
        timerDisposable = RxViews.interval(0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(integer -> onTick(integer), e -> onTimerError(e));
    }

    /**
     * 定时任务回调，将定时器回调index转成实际播放秒数
     */
    private void onTick(Integer index) throws Exception {
        countDown = index;
        if(timeDownListener !=null){
            timeDownListener.onTimeDown(countDown);
        }
    }

    /**
     * On a timer error the count drops to 0, so the next report is skipped.
     */
    private void onTimerError(Throwable throwable) throws Exception {
        countDown = 0;
    }

    public void setTimeDownListener(OnTimeDownListener mTimeDownListener) {
        timeDownListener = mTimeDownListener;
    }


    public void setType(String type, String typeId) {
        this.type = type;
        this.typeId = typeId;
    }

    public OnTimeDownListener getTimeDownListener() {
        return timeDownListener;
    }

}
