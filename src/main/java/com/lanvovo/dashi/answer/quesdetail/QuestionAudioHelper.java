/*
 * Keeps the audio rows of a question list in step with a shared media player. The constructor
 * looks up the live service, then adds a progress listener and a play-state subscription that runs
 * on the main thread and is tied to the activity lifecycle. Each player event carries a
 * PlayConfig, which is turned into a URL. That URL is matched against each row's answer URL, the
 * matching model's progress, loading and playing flags are set, and the adapter is told that
 * position changed. playAudio starts playback and release stops and frees the audio module.
 */
package com.lanvovo.dashi.answer.quesdetail;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.answer.quesdetail.model.AskInfoModel;
import com.lanvovo.dashi.answer.quesdetail.model.AskInfoModelWraper;
import com.lanvovo.dashi.answer.quesdetail.model.AskPressInfoModel;
import com.lanvovo.dashi.mediaplayer.AudioModule;
import com.lanvovo.dashi.mediaplayer.AudioPlayerManager;
import com.lanvovo.dashi.mediaplayer.PlayConfig;
import com.lanvovo.dashi.mediaplayer.PlayObserver;
import com.lanvovo.dashi.mediaplayer.MediaPlayHelper;
import com.lanvovo.dashi.mediaplayer.PlayerController;
import com.lanvovo.dashi.service.IndexedItem;
import com.lanvovo.dashi.service.live.LiveService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.base.KeyValueStore;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.view.dialog.MarketEvaluateDialog;

import me.drakeet.multitype.Items;

public class QuestionAudioHelper {

    private RAdapter adapter;
    /**
     * Rows shown by adapter; a row's index here is passed to the adapter as its position, so both
     * must hold the same order.
     */
    private Items items;
    /**
     * Fetched from the router at construction and may be null, so every use below is guarded.
     */
    private LiveService liveService;
    /**
     * Set inside bindAudioEvents, which the constructor calls, so getPlayUrl and the play methods
     * can rely on it after construction.
     */
    private AudioModule audioModule;
    private FragmentActivity activity;

    public QuestionAudioHelper(FragmentActivity activity, RAdapter adapter, Items items) {
        this.activity = activity;
        this.adapter = adapter;
        this.items = items;
        this.liveService = (LiveService) ServiceRouter.getService("/lives/main");
        bindAudioEvents();
    }

    /**
     * Reached through dispatchProgress on each progress tick. For example, progress 0 marks the
     * row loading and not playing, while 37 marks it playing and not loading; the value itself is
     * stored either way.
     */
    private void updateItemProgress(PlayConfig playConfig, int progress) {
        // progress below 1 means the audio is still loading
        boolean isPlay = progress >= 1;
        boolean isLoading = !isPlay;

        String url = getPlayUrl(playConfig);
        IndexedItem itemByUrl = findItemByUrl(url);
        // No matching row means nothing is changed or refreshed.
        if (itemByUrl == null) {
            return;
        }
        int i = itemByUrl.getIndex();
        Object data = itemByUrl.getData();
        // Wrapper rows arrive here as their inner AskInfoModel, because findItemByUrl returns that
        // model.
        if (data instanceof AskPressInfoModel) {
            AskPressInfoModel askInfoModel = (AskPressInfoModel) data;
            askInfoModel.setProgress(progress);
            askInfoModel.setLoading(isLoading);
            askInfoModel.setPlayingVoice(isPlay);
        } else if (data instanceof AskInfoModel) {
            AskInfoModel askInfoModel = (AskInfoModel) data;
            askInfoModel.setProgress(progress);
            askInfoModel.setLoading(isLoading);
            askInfoModel.setPlayingVoice(isPlay);
        }
        adapter.notifyItemChanged(i);
    }

    /**
     * Sets the loading and playing flags for the row matching url without touching progress. Every
     * caller in this class passes false for isPlay, so the playing flag is turned on only by
     * updateItemProgress once progress reaches 1.
     */
    private void updatePlayState(String url, boolean isLoading, boolean isPlay) {
        IndexedItem itemByUrl = findItemByUrl(url);
        if (itemByUrl == null) {
            return;
        }
        int i = itemByUrl.getIndex();
        Object data = itemByUrl.getData();
        // The AskPressInfoModel test comes first, so an object of both types takes that branch.
        if (data instanceof AskPressInfoModel) {
            AskPressInfoModel askInfoModel = (AskPressInfoModel) data;
            askInfoModel.setLoading(isLoading);
            askInfoModel.setPlayingVoice(isPlay);
        } else if (data instanceof AskInfoModel) {
            AskInfoModel askInfoModel = (AskInfoModel) data;
            askInfoModel.setLoading(isLoading);
            askInfoModel.setPlayingVoice(isPlay);
        } else if (data instanceof AskInfoModelWraper) {
            AskInfoModelWraper ansAudioModel = (AskInfoModelWraper) data;
            AskInfoModel askInfoModel = ansAudioModel.getQuesInfoModel().getAsk();
            askInfoModel.setLoading(isLoading);
            askInfoModel.setPlayingVoice(isPlay);
        }
        adapter.notifyItemChanged(i);
    }

    /**
     * Called once from the constructor; each call would add another progress listener and another
     * subscription. Callbacks run on the main thread, where the adapter is updated, and the
     * subscription ends with the activity lifecycle.
     */
    private void bindAudioEvents() {
        MediaPlayHelper playerController = PlayerController.getHelper(activity);
        playerController.addProgressListener(new AudioProgressListener(this));
        audioModule = new AudioModule(playerController);
        playerController.getPlayStateObservable()
                .observeOn(SchedulerUtils.mainThread())
                .as(AutoDisposeUtils.bindLifecycle(activity))
                .subscribe(new PlayObserver() {
                    @Override
                    public void onStart(PlayConfig applyMediaOption) {
                        super.onStart(applyMediaOption);
                        // Start and resume pause the live service audio. Pause, stop and complete
                        // resume it.
                        if (liveService != null) {
                            liveService.pauseAudioModule();
                        }
                        String playUrl = getPlayUrl(applyMediaOption);
                        // Start clears loading; the playing flag follows once progress updates
                        // arrive.
                        updatePlayState(playUrl, false, false);
                    }

                    @Override
                    public void onPause(PlayConfig applyMediaOption) {
                        super.onPause(applyMediaOption);
                        if (liveService != null) {
                            liveService.resumeAudioModule();
                        }
                        String playUrl = getPlayUrl(applyMediaOption);
                        // The row stays marked loading and not playing until a later start, resume
                        // or progress update changes it.
                        updatePlayState(playUrl, true, false);
                    }

                    @Override
                    public void onStop(PlayConfig applyMediaOption) {
                        super.onStop(applyMediaOption);
                        if (liveService != null) {
                            liveService.resumeAudioModule();
                        }
                        String playUrl = getPlayUrl(applyMediaOption);
                        updatePlayState(playUrl, true, false);
                    }

                    @Override
                    public void onResume(PlayConfig applyMediaOption) {
                        super.onResume(applyMediaOption);
                        if (liveService != null) {
                            liveService.pauseAudioModule();
                        }
                        String playUrl = getPlayUrl(applyMediaOption);
                        updatePlayState(playUrl, false, false);
                    }

                    @Override
                    public void onComplete(PlayConfig applyMediaOption) {
                        super.onComplete(applyMediaOption);
                        if (liveService != null) {
                            liveService.resumeAudioModule();
                        }
                        String playUrl = getPlayUrl(applyMediaOption);
                        updatePlayState(playUrl, false, false);
                        showMobileTipDialog();
                    }
                });
    }

    private void showMobileTipDialog() {
        // The dialog appears only while the stored isMobileAllowed flag is true, and it is shown
        // again on every completion while that holds.
        if (KeyValueStore.isMobileAllowed()) {
            new MarketEvaluateDialog(activity, activity).show();
        }
    }

    /**
     * Asks the player which URL a config refers to; rows are matched against this value.
     */
    private String getPlayUrl(PlayConfig applyMediaOption) {
        return audioModule.getPlayer().getPlayUrl(applyMediaOption);
    }


    /**
     * Returns null when no row matches, which both update methods treat as nothing to do.
     */
    @Nullable
    private IndexedItem findItemByUrl(String url) {
        // Linear scan in list order; the first row whose non-empty answer equals url wins, so a
        // duplicate URL updates only its first row. For items [header, AskInfoModel answering
        // "a.mp3", wrapper whose ask answers "b.mp3"], url "b.mp3" yields the inner ask at index
        // 2.
        for (int i = 0; i < items.size(); i++) {
            Object o = items.get(i);
            if (o instanceof AskPressInfoModel) {
                AskPressInfoModel askInfoModel = (AskPressInfoModel) o;
                String voiceUrl = askInfoModel.getAnswer();
                if (!TextUtils.isEmpty(voiceUrl) && voiceUrl.equals(url)) {
                    return new IndexedItem(askInfoModel, i);
                }
            } else if (o instanceof AskInfoModel) {
                AskInfoModel askInfoModel = (AskInfoModel) o;
                String voiceUrl = askInfoModel.getAnswer();
                if (!TextUtils.isEmpty(voiceUrl) && voiceUrl.equals(url)) {
                    return new IndexedItem(askInfoModel, i);
                }
            } else if (o instanceof AskInfoModelWraper) {
                AskInfoModelWraper ansAudioModel = (AskInfoModelWraper) o;
                AskInfoModel askInfoModel = ansAudioModel.getQuesInfoModel().getAsk();
                String voiceUrl = askInfoModel.getAnswer();
                if (!TextUtils.isEmpty(voiceUrl) && voiceUrl.equals(url)) {
                    return new IndexedItem(askInfoModel, i);
                }
            }
        }
        return null;
    }

    /**
     * Forwards url and progress to the player along with the activity; nothing in the list is
     * changed here.
     */
    void updateProgress(String url, int progress) {
        audioModule.getPlayer().updateProgress(activity, url, progress);
    }

    void playAudio(final String url) {
        // Marks the row loading before playback starts, so the list shows it at once. The play
        // stream is tied to the activity lifecycle and its result is ignored.
        updatePlayState(url, true, false);
        audioModule.getPlayer()
                .play(activity, url)
                .as(AutoDisposeUtils.bindLifecycle(activity))
                .subscribe(RxViews.emptyObserver());
    }

    public void release() {
        // Stop is subscribed before release, and the empty observer drops both results.
        if (audioModule != null) {
            audioModule.stop()
                    .observeOn(SchedulerUtils.mainThread())
                    .subscribe(RxViews.emptyObserver());
            audioModule.release()
                    .observeOn(SchedulerUtils.mainThread())
                    .subscribe(RxViews.emptyObserver());

        }
    }

    /**
     * Static entry point used by AudioProgressListener to reach the private updateItemProgress;
     * helper must be non-null, since it is dereferenced directly.
     */
    public static void dispatchProgress(QuestionAudioHelper helper, PlayConfig playConfig, int progress) {
        helper.updateItemProgress(playConfig, progress);
    }
}
