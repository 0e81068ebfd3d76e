/*
 * Drives voice recording and voice playback for a chat room's message list. A VoiceRecordButton
 * sends touch callbacks that start, finish or cancel the shared recorder and update a lazily
 * created volume popup. The recorder's result stream uploads each finished clip and reports the
 * server id through VoiceListener. Player status events update the loading and playing flags of
 * the matching list item and pause or resume the live audio module. Sequential playback walks a
 * list one item at a time: the shared emitter field is the step signal, and the player's
 * onComplete pushes it forward.
 */
package com.lanvovo.dashi.answer.chat.page;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.ChatSession;
import com.lanvovo.dashi.answer.widget.VoiceRecordButton;
import com.lanvovo.dashi.mediaplayer.VoicePlayer;
import com.lanvovo.dashi.mediaplayer.VoiceRecorder;
import com.lanvovo.dashi.mediaplayer.VoiceRecorderHolder;
import com.lanvovo.dashi.mediaplayer.VoicePlayerManager;
import com.lanvovo.dashi.mediaplayer.RecorderConfig;
import com.lanvovo.dashi.mediaplayer.RecordEventObserver;
import com.lanvovo.dashi.mediaplayer.PlayEventObserver;
import com.lanvovo.dashi.mediaplayer.PlayConfig;
import com.lanvovo.dashi.service.IndexedItem;
import com.lanvovo.dashi.service.UploadClient;
import com.lanvovo.dashi.service.answer.enums.AudioSourceTypeEnum;
import com.lanvovo.dashi.service.base.UploadVoiceResult;
import com.lanvovo.dashi.service.home.FMLiveCurrentModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.home.LiveCurrentModel;
import com.lanvovo.dashi.service.live.LiveService;
import com.lanvovo.dashi.answer.chat.model.response.MsgListModel;
import com.lanvovo.dashi.answer.chat.model.response.msg.VoiceMsg;
import com.lanvovo.dashi.websocket.type.MsgType;
import com.talvavan.lingjidashi.base.lib.config.ConfigHolder;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.ThreadUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.WaitLoadingController;
import com.talvavan.lingjidashi.base.lib.view.record.RecordVolumePopup;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.Items;
import oms.mmc.permissionsutil.PermissionHelper;
import oms.mmc.permissionsutil.PermissionCallbacks.PermissionCallback;
import oms.mmc.permissionsutil.model.PermissionItem;

/**
 * 录音控制
 */
public class VoiceRecordPresenter implements VoiceRecordButton.ButtonTouchCallback {
    /**
     * Taken from VoiceRecorderHolder in subscribeRecordEvents, so it is null until the constructor
     * finishes. Every recorder call here passes roomId to pick the session.
     */
    private VoiceRecorder voiceRecorder;
    /**
     * Read once in the constructor. When it is non-null, checkRecordPermission refuses to record
     * with a toast.
     */
    private LiveCurrentModel liveCurrentModel;
    private String roomId;
    private FragmentActivity activity;
    private VoicePlayer playerController;
    private RecordVolumePopup recordVolumePopup;
    private WaitLoadingController loadingController;
    private RAdapter adapter;
    private UploadClient uploadClient;
    private LiveService liveService;
    private Items items;
    /**
     * Supplied through setUnReadVoiceList and may stay null. processVoiceItem removes each item it
     * reaches.
     */
    private LinkedList<MsgListModel.MsgItem> unReadVoiceList;
    private boolean freeChat;
    /**
     * URL of the item named in the latest player event. It starts empty, so stopIfPlaying does
     * nothing until the player has reported once.
     */
    private String currentUrl = "";
    /**
     * Step signal for sequential playback. processVoiceItem or setEmitter replaces it, and
     * onComplete emits true on whichever emitter is stored last.
     */
    private ObservableEmitter<Boolean> emitter;

    public VoiceRecordPresenter(FragmentActivity activity, LiveService liveService, RAdapter adapter, Items items, String roomId, boolean freeChat) {
        this.activity = activity;
        this.liveService = liveService;
        this.adapter = adapter;
        this.items = items;
        this.roomId = roomId;
        this.freeChat = freeChat;
        // The router lookup may return null. In that case liveCurrentModel stays null and the
        // live-room check in checkRecordPermission never fires.
        HomeService current = (HomeService) ServiceRouter.navigation("/homes/main");
        if (null != current) {
            liveCurrentModel = current.getCurrentLive();
        }
        uploadClient = new UploadClient(activity);
        loadingController = new WaitLoadingController(activity, activity);
        // Both subscriptions are bound to the activity lifecycle, so events stop arriving once the
        // activity is gone.
        subscribePlayEvents();
        subscribeRecordEvents();
    }

    private void subscribePlayEvents() {
        VoicePlayer voicePlayer = VoicePlayerManager.getInstance(activity);
        playerController = voicePlayer;
        // Status events are moved to the main thread before they touch the adapter. Loading and
        // playing pause the live audio module; stop, pause and complete resume it.
        voicePlayer.observeStatus().compose(SchedulerUtils.mainThread())
                .as(RxLifecycle.bind(activity))
                .subscribe(new PlayEventObserver() {
                    // Records the player's current URL, then looks for the first voice item with
                    // that URL. It sets that item's flags and refreshes only its row; if no item
                    // matches, it changes nothing else.
                    private void notifyPlayState(PlayConfig option, boolean loading, boolean isPlay) {
                        currentUrl = playerController.getVoiceLoader().getCurrentUrl(option);
                        IndexedItem<MsgListModel.MsgItem> indexedItem = findVoiceItemByUrl(currentUrl);
                        if (null != indexedItem) {
                            int index = indexedItem.getIndex();
                            MsgListModel.MsgItem data = indexedItem.getData();
                            data.setLoading(loading);
                            data.setPlayingVoice(isPlay);
                            adapter.notifyItemChanged(index);
                        }
                    }

                    @Override
                    public void onStop(PlayConfig applyMediaOption) {
                        super.onStop(applyMediaOption);
                        if (liveService != null) {
                            liveService.resumeAudioModule();
                        }
                        notifyPlayState(applyMediaOption, false, false);
                    }

                    @Override
                    public void onLoading(PlayConfig applyMediaOption) {
                        super.onLoading(applyMediaOption);
                        if (liveService != null) {
                            liveService.pauseAudioModule();
                        }
                        notifyPlayState(applyMediaOption, true, false);
                    }

                    @Override
                    public void onPlaying(PlayConfig applyMediaOption) {
                        super.onPlaying(applyMediaOption);
                        if (liveService != null) {
                            liveService.pauseAudioModule();
                        }
                        notifyPlayState(applyMediaOption, false, true);
                    }

                    @Override
                    public void onPause(PlayConfig applyMediaOption) {
                        super.onPause(applyMediaOption);
                        if (liveService != null) {
                            liveService.resumeAudioModule();
                        }
                        notifyPlayState(applyMediaOption, false, false);
                    }

                    @Override
                    public void onComplete(PlayConfig applyMediaOption) {
                        super.onComplete(applyMediaOption);
                        if (liveService != null) {
                            liveService.resumeAudioModule();
                        }
                        notifyPlayState(applyMediaOption, false, false);

                        // Advances sequential playback. The consumer in processVoiceRange receives
                        // this true and moves to the next index.
                        if (emitter != null) {
                            emitter.onNext(true);
                        }
                    }

                });
    }

    private void subscribeRecordEvents() {
        voiceRecorder = VoiceRecorderHolder.getInstance(activity);
        // 60000 ms caps each recording at 60 seconds. The debug flag comes from the global config.
        voiceRecorder.setRecorderConfig(new RecorderConfig.Builder()
                .setMaxDuration(60000L)
                .setDebug(ConfigHolder.getInstance().isDebug())
                .build());
        // Only results for this room's recording session reach the observer below.
        voiceRecorder.subscribeResult(roomId)
                .as(RxLifecycle.bind(activity))
                .subscribe(new RecordEventObserver() {
                    @Override
                    public void onRecordStart() {
                        VoicePlayer voicePlayer = VoicePlayerManager.getInstance(activity);
                        // Stops any voice that is playing so the recording does not pick it up,
                        // then pauses live audio for the same reason.
                        if (voicePlayer.isPlaying()) {
                            voicePlayer.stop().subscribe(RxViews.emptyConsumer(), RxViews.errorHandler());
                        }
                        if (liveService != null) {
                            liveService.pauseAudioModule();
                        }
                    }

                    @Override
                    public void onRecordFinish(String voiceId, String audioFilePath, int audioDuration, boolean isCancel) {
                        if (recordVolumePopup != null && recordVolumePopup.isShowing()) {
                            recordVolumePopup.dismiss();
                        }
                        // Hides the volume popup before handing the clip to sendRecordedVoice,
                        // which also handles cancelled clips.
                        sendRecordedVoice(audioFilePath, audioDuration, isCancel);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // An error can arrive before any touch callback has created the popup, so
                        // the popup is created here first.
                        ensureVoiceRecorder();
                        recordVolumePopup.showError();

                        if (liveService != null) {
                            liveService.resumeAudioModule();
                        }
                    }

                    @Override
                    public void onRecordCancel() {
                        if (liveService != null) {
                            liveService.resumeAudioModule();
                        }
                    }
                });
    }

    /**
     * Called only after an upload succeeds with a non-empty server id. Does nothing when no
     * listener is set.
     */
    private void notifyListener(String voiceId) {
        if (null != voiceListener) {
            voiceListener.onVoiceSent(voiceId);
        }
    }

    /**
     * Plays items from current to end one at a time. Example with three items: 0..2 runs item 0,
     * and when its emitter fires, it recurses to 1..2 and then 2..2. After that, 3..2 clears the
     * list.
     */
    @SuppressLint("CheckResult")
    private void processVoiceRange(Context context, int current, int end, final List<MsgListModel.MsgItem> allVoiceMsg, final ChatSession.ChatListener msgParser) {
        String message = "当前位置 " + current + " 集合末尾位置 " + end;
        // The recursion stops past the last index. An empty list gives range 0..-1 and is cleared
        // at once.
        if (current > end) {
            allVoiceMsg.clear();
            return;
        }

        // The next index is subscribed only inside this consumer, so item n+1 waits until item n's
        // emitter emits.
        Observable.<Boolean>create(emitter -> processVoiceItem(allVoiceMsg, current, msgParser, emitter)).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                processVoiceRange(context, current + 1, end, allVoiceMsg, msgParser);
            }
        });
    }

    /**
     * Handles one item. If it has a non-empty source, the item is preloaded, its row is reset, it
     * leaves the unread list, and it is marked read; the emitter then waits for the player's
     * onComplete. Otherwise the item is skipped at once.
     */
    private void processVoiceItem(final List dataSource, final int position, final ChatSession.ChatListener msgParser, ObservableEmitter<Boolean> emitter) throws Exception {
        MsgListModel.MsgItem item = (MsgListModel.MsgItem) dataSource.get(position);
        VoiceMsg media = item.getMedia();
        if (null != media) {
            final String mediaSrc = media.getMediaSrc();
            if (!TextUtils.isEmpty(mediaSrc)) {
                String message = "url " + mediaSrc;
                // The emitter is stored before preloading so that the onComplete for this URL
                // advances this chain.
                this.emitter = emitter;
                preloadVoice(mediaSrc, item, msgParser);
                IndexedItem<MsgListModel.MsgItem> indexedItem = findVoiceItemByUrl(mediaSrc);
                if (indexedItem != null) {
                    int index = indexedItem.getIndex();
                    MsgListModel.MsgItem data = indexedItem.getData();
                    data.setPlayingVoice(false);
                    adapter.notifyItemChanged(index);
                    Object obj = items.get(index);
                    if (obj instanceof MsgListModel.MsgItem) {
                        // indexOf compares with equals, and only the first matching entry is
                        // removed.
                        if (unReadVoiceList != null && unReadVoiceList.size() > 0) {
                            int i = unReadVoiceList.indexOf(obj);
                            if (i >= 0) {
                                unReadVoiceList.remove(i);
                            }
                        }
                    }
                }
                // Reports the item as read on the server. Errors go to the shared handler and do
                // not stop the chain.
                msgParser.getVoiceReadApi().markVoiceRead("voice_read", item.getId())
                        .compose(SchedulerUtils.mainThread())
                        .as(RxLifecycle.bind(activity))
                        .subscribe(RxViews.emptyConsumer(), RxViews.errorHandler());
            } else {
                // Without a media URL there is nothing to wait for, so the range moves straight to
                // the next item.
                emitter.onNext(true);
            }
        } else {
            emitter.onNext(true);
        }
    }

    /**
     * A cancelled recording returns before onVoiceRecorded, before any upload and before the
     * loading dialog, resuming only the live audio paused for it.
     */
    private void sendRecordedVoice(String audioFilePath, int audioDuration, boolean isCancel) {
        if (isCancel) {
            if (liveService != null) {
                liveService.resumeAudioModule();
            }
            return;
        }
        if (null != voiceListener) {
            voiceListener.onVoiceRecorded();
        }
        // The room kind is chosen from freeChat: true uploads as FREE_CHAT_ROOM, false as
        // PAY_CHAT_ROOM.
        Observable.just(freeChat)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs when the chain is subscribed, so the loading dialog appears before
                        // the upload starts. Both consumers below dismiss it.
                        loadingController.showLoading();
                    }
                }).map(new Function<Boolean, AudioSourceTypeEnum>() {
            @Override
            public AudioSourceTypeEnum apply(Boolean freechat) throws Exception {
                return freechat ? AudioSourceTypeEnum.FREE_CHAT_ROOM : AudioSourceTypeEnum.PAY_CHAT_ROOM;
            }
        }).flatMap(new Function<AudioSourceTypeEnum, ObservableSource<UploadVoiceResult>>() {

            @Override
            public ObservableSource<UploadVoiceResult> apply(AudioSourceTypeEnum audioSourceTypeEnum) throws Exception {
                // The upload runs on the io scheduler. Its response is unwrapped by checkResult on
                // that same thread.
                return uploadClient.uploadVoice(getClass().getSimpleName(), roomId, audioDuration,
                        audioSourceTypeEnum, audioFilePath).subscribeOn(Schedulers.io()).map(model -> checkResult(model));
            }

            // Shows the server message when the call fails with a non-empty message, but still
            // returns the data. Data that is null makes RxJava 2 raise an error, which lands in
            // the error consumer.
            private UploadVoiceResult checkResult(HttpModel model) throws Exception {
                if (!model.success() && !TextUtils.isEmpty(model.getMsg())) {
                    ToastUtils.show(activity, model.getMsg());
                }
                return (UploadVoiceResult) model.getData();
            }
        }).flatMap(new Function<UploadVoiceResult, ObservableSource<UploadVoiceResult>>() {
            @Override
            public ObservableSource<UploadVoiceResult> apply(UploadVoiceResult uploadVoiceResult) throws Exception {
                // Each branch emits the same result unchanged, so the value reaching the
                // subscriber depends only on the upload.
                if (TextUtils.isEmpty(uploadVoiceResult.getId())) {
                    return Observable.just(uploadVoiceResult);
                } else {
                    if (ConfigHolder.getInstance().isDebug()) {
                        return Observable.just(uploadVoiceResult);
                    }
                    isVoicePlaying(audioFilePath);
                    return Observable.just(uploadVoiceResult);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).as(RxLifecycle.bind(activity))
                .subscribe(new Consumer<UploadVoiceResult>() {
                               @Override
                               public void accept(UploadVoiceResult uploadVoiceResult) throws Exception {
                                   loadingController.dismissLoading();
                                   // An empty id counts as not sent: the dialog closes and live
                                   // audio resumes, but no listener is called.
                                   if (!TextUtils.isEmpty(uploadVoiceResult.getId())) {
                                       notifyListener(uploadVoiceResult.getId());
                                   }
                                   if (liveService != null) {
                                       liveService.resumeAudioModule();
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Upload or network failure shows a generic failure toast. Live
                                // audio is resumed in every outcome.
                                loadingController.dismissLoading();
                                ToastUtils.show(activity, R.string.answer_ask_teacher_chat_room_send_fail_tip);
                                if (liveService != null) {
                                    liveService.resumeAudioModule();
                                }
                            }
                        });
    }

    /**
     * Creates the volume popup on first use. Every popup call in this class goes through here
     * first, except onRecordFinish of the result observer, which checks for null itself.
     */
    private void ensureVoiceRecorder() {
        if (null == recordVolumePopup) {
            recordVolumePopup = new RecordVolumePopup(activity);
        }
    }

    /**
     * Scans the whole list in order and returns the first voice message whose URL equals the
     * argument, with its position. Returns null if nothing matches; items with an empty URL never
     * match.
     */
    private IndexedItem<MsgListModel.MsgItem> findVoiceItemByUrl(String currentUrl) {
        for (int i = 0; i < items.size(); i++) {
            Object o = items.get(i);
            if (o instanceof MsgListModel.MsgItem) {
                MsgListModel.MsgItem item = (MsgListModel.MsgItem) o;
                if (item.getMsgType() == MsgType.VOICE.getCode()) {
                    VoiceMsg media = item.getMedia();
                    // A voice item without a media object falls back to its own mediaSrc field.
                    String url = null == media ? item.getMediaSrc() : media.getMediaSrc();
                    if (!TextUtils.isEmpty(url) && url.equals(currentUrl)) {
                        // 返回item和item索引
                        return new IndexedItem<>(item, i);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns whether the recorder reports a local file at the given path. Returns false when
     * there is no recorder.
     */
    private boolean isVoicePlaying(String targetVoiceFile) {
        if (null == voiceRecorder) {
            return false;
        }

        return voiceRecorder.isLocalVoiceExists(targetVoiceFile);
    }

    /**
     * Stops the player only when the given URL matches the last URL the player reported. A null
     * url throws once currentUrl is non-empty.
     */
    void stopIfPlaying(String url) {
        if (playerController != null && !TextUtils.isEmpty(currentUrl)) {
            if (url.equals(currentUrl)) {
                playerController.stop().subscribe(RxViews.emptyConsumer(), RxViews.errorHandler());
            }
        }
    }

    public void setUnReadVoiceList(LinkedList<MsgListModel.MsgItem> mUnReadVoiceList) {
        this.unReadVoiceList = mUnReadVoiceList;
    }

    /**
     * Lets outside code install the step signal that the next onComplete will fire.
     */
    public void setEmitter(ObservableEmitter<Boolean> mEmitter) {
        this.emitter = mEmitter;
    }

    public void setVoiceListener(VoiceListener recordEvent) {
        this.voiceListener = recordEvent;
    }

    /**
     * Starts sequential playback from the first index through the last one.
     */
    void playVoiceList(final List<MsgListModel.MsgItem> allVoiceMsg, final ChatSession.ChatListener msgParser) {
        // 按照item位置顺序播放语音
        int size = allVoiceMsg.size();
        processVoiceRange(activity, 0, size - 1, allVoiceMsg, msgParser);
    }

    /**
     * Starts downloading the voice file in the background and ignores the result. The item is
     * marked read here only when it still shows a red dot.
     */
    void preloadVoice(String url, MsgListModel.MsgItem rMsgItem, ChatSession.ChatListener msgParser) {
        playerController.getVoiceLoader()
                .downloadVoice(activity, url)
                .as(RxLifecycle.bind(activity))
                .subscribe(RxViews.emptyConsumer(), RxViews.errorHandler());
        if (rMsgItem.isShowRedDot()) {
            msgParser.getVoiceReadApi().markVoiceRead("voice_read", rMsgItem.getId())
                    .compose(SchedulerUtils.mainThread())
                    .as(RxLifecycle.bind(activity))
                    .subscribe(RxViews.emptyConsumer(), RxViews.errorHandler());
        }
    }

    /**
     * Optional. Each call to it is guarded with a null check.
     */
    private VoiceListener voiceListener;

    /**
     * onVoiceRecorded fires before the upload starts, and only for recordings that were not
     * cancelled. onVoiceSent receives the server id of the uploaded voice.
     */
    public interface VoiceListener {
        void onVoiceSent(String voicePath);

        void onVoiceRecorded();
    }

    public LinkedList<MsgListModel.MsgItem> getUnReadVoiceList() {
        return unReadVoiceList;
    }

    public ObservableEmitter<Boolean> getEmitter() {
        return emitter;
    }

    /**
     * This and the next two callbacks only switch the popup between its start, stop and cancel
     * views; the recorder is untouched.
     */
    @Override
    public void onRecordStart() {
        ensureVoiceRecorder();
        recordVolumePopup.showStart();
    }

    @Override
    public void onRecordStop() {
        ensureVoiceRecorder();
        recordVolumePopup.showStop();
    }

    @Override
    public void onRecordCancel() {
        ensureVoiceRecorder();
        recordVolumePopup.showRecordCancel();
    }

    /**
     * Returns true after showing an exit-room toast when a live or FM live model exists. Otherwise
     * it returns true when the audio permission is missing and has just been requested, and false
     * only when the permission is already granted.
     */
    @Override
    public boolean checkRecordPermission() {
        if (liveCurrentModel != null) {
            // An FM live model gets the FM-specific message; any other live model gets the generic
            // room message.
            int exit_room = liveCurrentModel instanceof FMLiveCurrentModel ? R.string.base_exit_fm_live_first : R.string.base_exit_room_first;
            ToastUtils.show(activity, exit_room);
            return true;
        }
        PermissionItem[] items = new PermissionItem[]{new PermissionItem(activity,
                R.string.base_permission_record_audio_tip, R.string.base_permission_record_audio_denied_tip)};
        // The permission request is asynchronous. The return value reflects the state before the
        // request, and onGranted does nothing, so the user must press again once access is given.
        boolean audioGranted = PermissionHelper.hasPermission(activity, Manifest.permission.RECORD_AUDIO);
        if (!audioGranted) {
            PermissionHelper.requestPermission(activity, new PermissionCallback(activity, items) {
                @Override
                public void onGranted() {
                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                    ToastUtils.show(activity,
                            R.string.base_permission_record_audio_denied_tip);
                }
            }, new String[]{Manifest.permission.RECORD_AUDIO});
        }
        return !audioGranted;
    }

    /**
     * Calls cancelRecording on the recorder and shows the finish view once subscribed.
     */
    @Override
    public void onRecordFinish() {
        voiceRecorder
                .cancelRecording(roomId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        ensureVoiceRecorder();
                        recordVolumePopup.showFinish();
                    }
                })
                .as(RxLifecycle.bind(activity))
                .subscribe(RxViews.emptyConsumer(), RxViews.errorHandler());
    }

    /**
     * Cancels the recording for this room and shows the cancel view when the call is subscribed.
     */
    @Override
    public void onCancel() {
        voiceRecorder
                .cancelRecording(roomId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        String message = "TouchCallback 当前线程名：" + Thread.currentThread().getName();
                        ensureVoiceRecorder();
                        recordVolumePopup.showCancel();
                    }
                })
                .as(RxLifecycle.bind(activity))
                .subscribe(RxViews.emptyConsumer(), RxViews.errorHandler());
    }

    /**
     * doOnSubscribe runs at subscription time, so the popup closes right away. The 400 ms delay
     * only holds back the duration probe's result.
     */
    @Override
    public void onFinish() {
        voiceRecorder
                .probeDurationAsync(roomId)
                .delay(400L, TimeUnit.MILLISECONDS)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        ensureVoiceRecorder();
                        recordVolumePopup.dismiss();
                    }
                })
                .as(RxLifecycle.bind(activity))
                .subscribe(RxViews.emptyConsumer(), RxViews.errorHandler());
    }

    /**
     * Starts recording for this room. The popup is posted to the UI thread, which sleeps 20 ms
     * before showing it.
     */
    @Override
    public void onStart() {
        voiceRecorder
                .startRecording(roomId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 等待20ms后再显示录音弹窗
                                ThreadUtils.sleep(20L);
                                ensureVoiceRecorder();
                                recordVolumePopup.show();
                            }
                        });
                    }
                })
                .compose(SchedulerUtils.mainThread())
                .as(RxLifecycle.bind(activity))
                .subscribe(RxViews.emptyConsumer(), RxViews.errorHandler());
    }
}
