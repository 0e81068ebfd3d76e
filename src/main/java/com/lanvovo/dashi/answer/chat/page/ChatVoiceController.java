/*
 * Ties a press-to-record button to the chat page. Its callbacks drive a shared recorder and a
 * record dialog, finished recordings are uploaded, and each voice message's playing flag in the
 * list is kept in step with a shared voice player. The constructor must run before any callback:
 * it reads the current live session, builds the upload client and the loading view, and then
 * subscribes to the player's play list and to the recorder's events. Recorder and player events
 * pause and resume the live audio module around recording and playback. Every subscription is
 * bound to the activity's lifecycle.
 */
package com.lanvovo.dashi.answer.chat.page;

import android.Manifest;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.VoiceRecordDialog;
import com.lanvovo.dashi.answer.chat.enums.MsgTypeEnum;
import com.lanvovo.dashi.answer.chat.model.response.MsgListModel;
import com.lanvovo.dashi.answer.chat.model.response.msg.VoiceMsg;
import com.lanvovo.dashi.answer.widget.VoiceRecordButton;
import com.lanvovo.dashi.mediaplayer.AudioItem;
import com.lanvovo.dashi.mediaplayer.AudioRecordObserver;
import com.lanvovo.dashi.mediaplayer.AudioRecorder;
import com.lanvovo.dashi.mediaplayer.AudioRecorderManager;
import com.lanvovo.dashi.mediaplayer.RecordConfig;
import com.lanvovo.dashi.mediaplayer.VoicePlayObserver;
import com.lanvovo.dashi.mediaplayer.VoicePlayer;
import com.lanvovo.dashi.mediaplayer.VoicePlayerHelper;
import com.lanvovo.dashi.mediaplayer.VoicePlayerManager;
import com.lanvovo.dashi.service.IndexedItem;
import com.lanvovo.dashi.service.UploadClient;
import com.lanvovo.dashi.service.answer.enums.AudioSourceTypeEnum;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.home.LiveCurrentModel;
import com.lanvovo.dashi.service.live.LiveService;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.LoadingUtil;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.WaitLoadingController;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.Items;
import oms.mmc.permissionsutil.PermissionsCallback;
import oms.mmc.permissionsutil.PermissionsModel;
import oms.mmc.permissionsutil.PermissionsUtil;
import oms.mmc.util.DebugConfig;

/**
 * <p>
 * Description: 聊天页语音录制、发送与播放处理
 * </p>
 */
public class ChatVoiceController implements VoiceRecordButton.VoiceRecordListener {

    /**
     * Callback for the page; playVoice calls onPlayComplete for every recording that is not full,
     * before the upload starts, so it fires even when the send later fails.
     */
    public interface VoiceListener {
        void onPlayComplete();
    }

    /**
     * Stays null until setVoiceListener is called; playVoice checks for null before notifying.
     */
    private VoiceListener voiceListener;

    private FragmentActivity activity;

    /**
     * Created lazily by ensureVoiceDialog, so every callback after the first one reuses the same
     * dialog.
     */
    private VoiceRecordDialog voiceDialog;
    private LiveService liveService;
    private RAdapter adapter;
    private Items items;
    private String roomId;
    /**
     * Holds the recorder from AudioRecorderManager; it is assigned in initAudioModule and then
     * used by the button callbacks and by isPlayingVoice.
     */
    private AudioRecorder audioPlayer;
    private VoicePlayerHelper playerWrapper;
    /**
     * Fixed at construction; it decides which AudioSourceTypeEnum playVoice passes to checkSend.
     */
    private boolean freeRoom;
    /**
     * Non-null means the user is currently in a live room, and onRecordPermissionCheck then
     * refuses to record.
     */
    private LiveCurrentModel currentLive;
    private UploadClient uploadClient;
    private WaitLoadingController loadingController;

    public ChatVoiceController(FragmentActivity activity, LiveService liveService, RAdapter adapter, Items items, String roomId, boolean freeRoom) {
        this.activity = activity;
        this.liveService = liveService;
        this.adapter = adapter;
        this.items = items;
        this.roomId = roomId;
        this.freeRoom = freeRoom;
        // The home service is looked up through the router by path. If the lookup returns null,
        // currentLive stays null and the live-room check never blocks recording.
        HomeService homeService = (HomeService) RouterHelper.navigation("/homes/main");
        if (homeService != null) {
            this.currentLive = homeService.getCurrentLive();
        }
        this.uploadClient = new UploadClient(activity);
        loadingController = new WaitLoadingController(activity, activity);
        // initAudioModule assigns audioPlayer, which every record callback dereferences, so the
        // callbacks depend on construction having finished.
        initAudioPlayer();
        initAudioModule();
    }

    @Override
    public void onRecordStart() {
        ensureVoiceDialog();
        voiceDialog.showRecordStart();
    }

    @Override
    public void onRecordEnd() {
        ensureVoiceDialog();
        voiceDialog.showRecordEnd();
    }

    @Override
    public void onRecordCancel() {
        // The dialog switches to its cancel state as soon as the subscription is made, without
        // waiting for the recorder's cancel to finish.
        audioPlayer.cancel()
                .doOnSubscribe(disposable -> {
                    ensureVoiceDialog();
                    voiceDialog.showRecordCancel();
                })
                .compose(RxLifecycle.bindLifecycle(activity))
                .subscribe(RxViews.emptyConsumer());
    }

    @Override
    public void onRecordSuccess() {
        ensureVoiceDialog();
        voiceDialog.showRecordSuccess();
    }

    @Override
    public void onFinish() {
        // The dialog's finishRecord runs at subscription time, and the recorder's finish result
        // reaches the empty consumer 400 ms later.
        audioPlayer.finish()
                .delay(400, TimeUnit.MILLISECONDS)
                .doOnSubscribe(disposable -> {
                    ensureVoiceDialog();
                    voiceDialog.finishRecord();
                })
                .compose(RxLifecycle.bindLifecycle(activity))
                .subscribe(RxViews.emptyConsumer());
    }

    /**
     * A true result tells the button not to record. It returns true while in a live room, and also
     * when RECORD_AUDIO is not yet granted, in which case a request is started. It returns false
     * only when there is no live room and the permission is already held.
     */
    @Override
    public boolean onRecordPermissionCheck() {
        // 直播间内不能录音，先提示退出房间
        if (currentLive != null) {
            ToastUtils.show(activity, R.string.answer_ask_exit_room_first);
            return true;
        }
        // 录音前检测麦克风权限
        PermissionsModel.PermissionsItem[] permissionsItems = new PermissionsModel.PermissionsItem[]{
                new PermissionsModel.PermissionsItem(activity, R.string.base_permission_record_audio_tip, R.string.base_permission_record_audio_denied_tip)
        };
        // The permission request is asynchronous and this method does not wait for it, so after a
        // first denied check the user must press again once the permission is granted.
        boolean check = PermissionsUtil.check(activity, Manifest.permission.RECORD_AUDIO);
        if (!check) {
            PermissionsUtil.request(activity, new PermissionsCallback.PermissionsResultAction(activity, permissionsItems) {
                @Override
                public void onGranted() {
                }

                @Override
                public void onDenied(List<String> permission) {
                    ToastUtils.show(ChatVoiceController.this.activity, R.string.base_permission_record_audio_denied_tip);
                }
            }, new String[]{Manifest.permission.RECORD_AUDIO});
        }
        return !check;
    }

    @Override
    public void onStart() {
        // The dialog work is posted with runOnUiThread so that it touches views on the main
        // thread, whatever thread the subscription runs on.
        audioPlayer.start()
                .doOnSubscribe(disposable -> activity.runOnUiThread(() -> {
                    LoadingUtil.dismissLoading();
                    ensureVoiceDialog();
                    voiceDialog.startRecord();
                }))
                .compose(SchedulerUtils.applySchedulers())
                .compose(RxLifecycle.bindLifecycle(activity))
                .subscribe(RxViews.emptyConsumer());
    }

    @Override
    public void onCancel() {
        // Same flow as onRecordCancel, but the dialog is told cancelRecord instead of
        // showRecordCancel.
        audioPlayer.cancel()
                .doOnSubscribe(disposable -> {
                    String threadInfo = "TouchCallback 当前线程名：" + Thread.currentThread().getName();
                    ensureVoiceDialog();
                    voiceDialog.cancelRecord();
                })
                .compose(RxLifecycle.bindLifecycle(activity))
                .subscribe(RxViews.emptyConsumer());
    }

    /**
     * 初始化语音播放，同步消息列表中语音的播放状态
     */
    private void initAudioPlayer() {
        VoicePlayer voicePlayer = VoicePlayerManager.getInstance(activity);
        // playerWrapper gives access to the play controller; sendText plays through it, and the
        // observer below maps audio items back to URLs with it.
        playerWrapper = new VoicePlayerHelper(voicePlayer);
        voicePlayer.getPlayList()
                .compose(SchedulerUtils.applySchedulers())
                .compose(RxLifecycle.bindLifecycle(activity))
                .subscribe(new VoicePlayObserver() {

                    // Turns the audio item into its URL, finds the voice message with that URL,
                    // sets its playing flag and refreshes only that row. If no message has the
                    // URL, the list is left unchanged.
                    private void playVoice(AudioItem audioItem, boolean isResume) {
                        String voiceUrl = playerWrapper.getPlayController().getUrl(audioItem);
                        IndexedItem<MsgListModel.MsgItem> indexedValue = findVoiceItem(voiceUrl);
                        if (indexedValue != null) {
                            int index = indexedValue.getIndex();
                            indexedValue.getValue().setPlayingVoice(isResume);
                            adapter.notifyItemChanged(index);
                        }
                    }

                    // Start passes true to setPlayingVoice, while pause, stop, complete and
                    // release pass false. They also pause or resume the live audio module
                    // respectively, when liveService is present.
                    @Override
                    public void onStart(AudioItem audioItem) {
                        super.onStart(audioItem);
                        if (liveService != null) {
                            liveService.pauseAudioModule();
                        }
                        playVoice(audioItem, true);
                    }

                    @Override
                    public void onPause(AudioItem audioItem) {
                        super.onPause(audioItem);
                        if (liveService != null) {
                            liveService.resumeAudioModule();
                        }
                        playVoice(audioItem, false);
                    }

                    @Override
                    public void onStop(AudioItem audioItem) {
                        super.onStop(audioItem);
                        if (liveService != null) {
                            liveService.resumeAudioModule();
                        }
                        playVoice(audioItem, false);
                    }

                    @Override
                    public void onComplete(AudioItem audioItem) {
                        super.onComplete(audioItem);
                        if (liveService != null) {
                            liveService.resumeAudioModule();
                        }
                        playVoice(audioItem, false);
                    }

                    @Override
                    public void onRelease(AudioItem audioItem) {
                        super.onRelease(audioItem);
                        if (liveService != null) {
                            liveService.resumeAudioModule();
                        }
                        playVoice(audioItem, false);
                    }
                });
    }

    /**
     * 初始化录音模块
     */
    private void initAudioModule() {
        // Recordings are capped by a timeout of 60 * 1000 ms, that is 60 seconds, and the source
        // flag follows DebugConfig.DEBUG.
        audioPlayer = AudioRecorderManager.getInstance(activity);
        audioPlayer.play(new RecordConfig.Builder()
                .setTimeout(60 * 1000L)
                .setSource(DebugConfig.DEBUG)
                .build());
        audioPlayer.observeRecord()
                .compose(RxLifecycle.bindLifecycle(activity))
                .subscribe(new AudioRecordObserver() {
                    @Override
                    public void onPrepare() {
                        // Any playing voice is stopped and the live audio module is paused before
                        // recording starts. The paths that resume it are onError, onStopRecord, a
                        // dropped recording and the send result in playVoice.
                        VoicePlayer voicePlayer = VoicePlayerManager.getInstance(activity);
                        if (voicePlayer.isPlaying()) {
                            voicePlayer.stop();
                        }
                        if (liveService != null) {
                            liveService.pauseAudioModule();
                        }
                    }

                    @Override
                    public void onProgress(String url, String mediaSrc, int duration, boolean isFull) {
                        // A recording result closes the dialog's record state if the dialog is
                        // still showing, then hands the file to playVoice for upload.
                        if (voiceDialog != null && voiceDialog.isShowing()) {
                            voiceDialog.finishRecord();
                        }
                        playVoice(mediaSrc, duration, isFull);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's onError runs first, then the dialog shows the error,
                        // which makes sure a dialog exists even if no button callback created one.
                        super.onError(e);
                        ensureVoiceDialog();
                        voiceDialog.recordError();
                        if (liveService != null) {
                            liveService.resumeAudioModule();
                        }
                    }

                    @Override
                    public void onStopRecord() {
                        if (liveService != null) {
                            liveService.resumeAudioModule();
                        }
                    }
                });
    }

    /**
     * 确保语音对话框存在
     */
    private void ensureVoiceDialog() {
        // Creates the dialog only once; later calls return at once and keep the existing instance.
        if (voiceDialog == null) {
            voiceDialog = new VoiceRecordDialog(activity);
        }
    }

    /**
     * 根据语音 URL 路径查找语音消息item
     *
     * @param mediaSrc 语音 URL 路径
     * @return 语音消息item
     */
    private IndexedItem<MsgListModel.MsgItem> findVoiceItem(String mediaSrc) {

        // Linear scan that returns the first voice message whose URL matches; entries that are not
        // MsgItem, or whose type is not VOICE, are skipped. For example, with items [header, text
        // message, voice message "a"] and mediaSrc "a", it returns the voice message with index 2.
        for (int index = 0; index < items.size(); index++) {
            Object item = items.get(index);
            if (item instanceof MsgListModel.MsgItem) {
                MsgListModel.MsgItem msgItem = (MsgListModel.MsgItem) item;
                if (msgItem.getMsgType() == MsgTypeEnum.VOICE.getCode()) {
                    VoiceMsg media = msgItem.getMedia();
                    String voiceUrl;
                    // A voice message's URL comes from its media object when present, otherwise
                    // from the item's own mediaSrc; an empty URL never matches.
                    if (media == null) {
                        voiceUrl = msgItem.getMediaSrc();
                    } else {
                        voiceUrl = media.getMediaSrc();
                    }
                    if (!TextUtils.isEmpty(voiceUrl) && voiceUrl.equals(mediaSrc)) {
                        return new IndexedItem<>(msgItem, index);
                    }
                }
            }
        }
        // No match, for example when the playing URL belongs to a message no longer in the list;
        // callers then skip the row update.
        return null;
    }


    /**
     * 播放指定地址的语音
     *
     * @param audioFile 语音地址
     */
    void sendText(String audioFile) {
        // Starts playback of the given file; the resulting start and stop events come back through
        // the play-list observer, which updates the message's row.
        playerWrapper.getPlayController()
                .play(activity, audioFile)
                .compose(RxLifecycle.bindLifecycle(activity))
                .subscribe(RxViews.emptyConsumer());
    }

    /**
     * Returns false while the recorder has not been assigned; otherwise it asks the recorder about
     * the given URL.
     */
    private boolean isPlayingVoice(String url) {
        if (audioPlayer == null) {
            return false;
        }
        return audioPlayer.isPlaying(url);
    }

    public void setVoiceListener(VoiceListener voiceListener) {
        this.voiceListener = voiceListener;
    }

    /**
     * 录音结束后上传并发送语音
     */
    private void playVoice(String mediaSrc, int duration, boolean isFull) {
        // When isFull is true, nothing is uploaded, voiceListener is not notified and no loading
        // view is shown; only the live audio paused in onPrepare is resumed.
        if (isFull) {
            if (liveService != null) {
                liveService.resumeAudioModule();
            }
            return;
        }
        // Runs before the upload chain is built, so the listener hears about every non-full
        // recording whatever the send result.
        if (voiceListener != null) {
            voiceListener.onPlayComplete();
        }
        // The upload runs on the io scheduler, and the success and error handlers below run on
        // the main thread. freeRoom true maps to FREE_CHAT_ROOM and false to PAY_CHAT_ROOM.
        io.reactivex.Observable.just(freeRoom)
                .doOnSubscribe(disposable -> loadingController.show())
                .map((Function<Boolean, AudioSourceTypeEnum>) aBoolean -> aBoolean ? AudioSourceTypeEnum.FREE_CHAT_ROOM : AudioSourceTypeEnum.PAY_CHAT_ROOM)
                .flatMap(new Function<AudioSourceTypeEnum, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(AudioSourceTypeEnum aste) throws Exception {
                        // The upload gets roomId, the recorded duration in the units the recorder
                        // reported, the source type and the local media path.
                        return uploadClient.checkSend(getClass().getSimpleName(), roomId, duration, aste, mediaSrc)
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
                    }
                })
                .flatMap((Function<Boolean, ObservableSource<Boolean>>) aBoolean -> {
                    // When checkSend returns false, false is passed on unchanged. When it returns
                    // true, DEBUG builds always emit true and other builds emit
                    // isPlayingVoice(mediaSrc). A false value shows the send-failure toast, as an
                    // error from the chain does.
                    if (aBoolean) {
                        if (DebugConfig.DEBUG) {
                            return io.reactivex.Observable.just(true);
                        } else {
                            return io.reactivex.Observable.just(isPlayingVoice(mediaSrc));
                        }
                    } else {
                        return io.reactivex.Observable.just(aBoolean);
                    }
                })
                .compose(SchedulerUtils.mainThread())
                .compose(RxLifecycle.bindLifecycle(activity))
                .subscribe(aBoolean -> {
                            // The loading view is hidden before the result is checked, and the
                            // live audio module is resumed in both outcomes, undoing the pause
                            // from onPrepare.
                            loadingController.hide();
                            hideLoading();
                            if (!aBoolean) {
                                ToastUtils.show(activity, R.string.answer_ask_teacher_chat_room_send_fail_tip);
                            }
                            if (liveService != null) {
                                liveService.resumeAudioModule();
                            }
                        },
                        throwable -> {
                            // An error anywhere in the chain hides the loading view, shows the
                            // same failure toast as a false result and resumes the live audio.
                            loadingController.hide();
                            ToastUtils.show(activity, R.string.answer_ask_teacher_chat_room_send_fail_tip);
                            if (liveService != null) {
                                liveService.resumeAudioModule();
                            }
                        });
    }

    private void hideLoading() {
    }
}
