/*
 * Links a hold-to-record button to a shared recorder and player so voice clips can be recorded for
 * a chat list, and keeps the list's voice items in step with playback. Recorder callbacks move one
 * lazily built VoiceRecordDialog through its states, and a finished clip becomes an IMVoiceModel
 * handed to the listener. Player events are mapped back by uuid to a row in the shared items list,
 * whose playing flag is set before that adapter row is refreshed. The live audio module is paused
 * when recording or playback starts and resumed when they end. Recording is refused while a
 * current live room exists.
 */
package com.lanvovo.dashi.answer.chat.tim;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.VoiceRecordDialog;
import com.lanvovo.dashi.answer.widget.VoiceRecordButton;
import com.lanvovo.dashi.livestream.model.IMVoiceModel;
import com.lanvovo.dashi.mediaplayer.AudioPlayer;
import com.lanvovo.dashi.mediaplayer.AudioPlayerManager;
import com.lanvovo.dashi.mediaplayer.AudioRecorder;
import com.lanvovo.dashi.mediaplayer.PlayerEvent;
import com.lanvovo.dashi.mediaplayer.RecordConfig;
import com.lanvovo.dashi.mediaplayer.SimpleSubscriber;
import com.lanvovo.dashi.mediaplayer.VoiceRecorder;
import com.lanvovo.dashi.mediaplayer.VoiceSession;
import com.lanvovo.dashi.mediaplayer.VoiceSubscriber;
import com.lanvovo.dashi.service.IndexedValue;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.home.LiveCurrentModel;
import com.lanvovo.dashi.service.live.LiveService;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.DialogUtil;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;

import java.io.File;
import java.io.FileDescriptor;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import me.drakeet.multitype.Items;

import oms.mmc.permissionsutil.PermissionHelper;
import oms.mmc.permissionsutil.bean.PermissionItem;
import oms.mmc.permissionsutil.PermissionCallbacks.PermissionCallback;
import oms.mmc.recorder.RecordFormat;

/**
 * 描述：语音录制功能类
 */
public class VoiceRecordPresenter implements VoiceRecordButton.RecordCallback {

    private FragmentActivity activity;
    private RAdapter adapter;
    private Items items;
    /**
     * Null until the first callback that calls initChatModule; after that the same dialog is
     * reused for every state change.
     */
    private VoiceRecordDialog chatModule;
    /**
     * Read once in the constructor; a non-null value makes onRecordStart refuse to record, and
     * later changes to the live state are not seen.
     */
    private LiveCurrentModel currentLive;
    private VoiceSendListener listener;
    private VoiceSession voiceSession;
    /**
     * Null when the router has no service at that path, so every use below is guarded by a null
     * check.
     */
    private LiveService liveService;
    private AudioRecorder audioRecorder;

    public VoiceRecordPresenter(FragmentActivity activity, RAdapter adapter, Items items) {
        this.activity = activity;
        this.adapter = adapter;
        this.items = items;

        // Both services are looked up before the subscriptions are made, so the subscribers find
        // liveService and currentLive already set when events arrive.
        liveService = (LiveService) RouterHelper.getService("/lives/main");

        HomeService homeService = (HomeService) RouterHelper.getService("/homes/main");
        if (homeService != null) {
            currentLive = homeService.getCurrentLive();
        }
        initVoiceSubscription();
        initRecorder();
    }

    /**
     * 初始化语音播放
     */
    private void initVoiceSubscription() {
        AudioPlayer audioPlayer = AudioPlayerManager.getInstance(activity);
        voiceSession = new VoiceSession(audioPlayer);
        // Events are delivered on the main thread and the subscription ends with the activity, so
        // the adapter is only touched from the UI thread while the screen exists.
        audioPlayer.getPlayerObservable()
                .compose(SchedulerUtils.mainThread())
                .compose(RxLifecycle.bindLifecycle(activity))
                .subscribe(new VoiceSubscriber() {

                    // Asks the session's current item for the request behind the event, finds the
                    // list row with that request's uuid, sets its playing flag and refreshes only
                    // that row; when no row matches, nothing changes.
                    private void updatePlayingState(PlayerEvent playerEvent, boolean b) {
                        VoiceSession.UploadRequest playingItem = voiceSession.getCurrentItem().getPlayingItem(playerEvent);
                        IndexedValue<IMVoiceModel> indexedValue = findVoiceModel(playingItem.getUuid());
                        if (indexedValue != null) {
                            int index = indexedValue.getIndex();
                            IMVoiceModel voiceModel = indexedValue.getValue();
                            voiceModel.setPlayingVoice(b);
                            adapter.notifyItemChanged(index);
                        }
                    }

                    @Override
                    public void onPlayStart(PlayerEvent playerEvent) {
                        super.onPlayStart(playerEvent);
                        if (liveService != null) {
                            // Chat playback and the live room's audio would otherwise sound
                            // together.
                            liveService.pauseAudioModule();
                        }
                        updatePlayingState(playerEvent, true);
                    }

                    @Override
                    public void onPlayPause(PlayerEvent playerEvent) {
                        super.onPlayPause(playerEvent);
                        if (liveService != null) {
                            liveService.pauseAudioModule();
                        }
                        updatePlayingState(playerEvent, true);
                    }

                    @Override
                    public void onPlayError(PlayerEvent playerEvent) {
                        super.onPlayError(playerEvent);
                        if (liveService != null) {
                            // Once a clip stops with an error the live audio is let back in.
                            liveService.resumeAudioModule();
                        }
                        updatePlayingState(playerEvent, true);
                    }

                    @Override
                    public void onPlayComplete(PlayerEvent playerEvent) {
                        super.onPlayComplete(playerEvent);
                        if (liveService != null) {
                            liveService.resumeAudioModule();
                        }
                        updatePlayingState(playerEvent, false);
                    }

                    @Override
                    public void onPlayStop(PlayerEvent playerEvent) {
                        super.onPlayStop(playerEvent);
                        if (liveService != null) {
                            liveService.resumeAudioModule();
                        }
                        updatePlayingState(playerEvent, false);
                    }
                });
    }

    private void initRecorder() {
        audioRecorder = VoiceRecorder.create(activity);
        // The recording length is capped at 60000 ms, which is 60 seconds.
        audioRecorder.setConfig(new RecordConfig.Builder()
                .setMaxDuration(60000L)
                .setFormat(RecordFormat.DEFAULT)
                .build());
        audioRecorder.getRecordObservable()
                .compose(RxLifecycle.bindLifecycle(activity))
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void accept() {
                        // Runs as recording begins: a clip still playing is stopped and the live
                        // audio paused, so neither is heard during the recording.
                        AudioPlayer audioPlayer = AudioPlayerManager.getInstance(activity);
                        if (audioPlayer.isPlaying()) {
                            audioPlayer.stop();
                        }
                        if (liveService != null) {
                            liveService.pauseAudioModule();
                        }
                    }

                    @Override
                    public void onSend(String nativePath, String uuid, int second, boolean isPlaying) {
                        // The dialog is only dismissed if it has already been built and is on
                        // screen.
                        if (chatModule != null && chatModule.isShowing()) {
                            chatModule.dismissRecord();
                        }
                        // The recording is over, sent or dropped: the live audio paused in accept
                        // comes back.
                        if (liveService != null) {
                            liveService.resumeAudioModule();
                        }
                        // The message is built only when isPlaying is false; see sendVoiceMessage.
                        sendVoiceMessage(uuid, second, isPlaying);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An error can arrive before any other callback has built the dialog, so
                        // it is created here before use.
                        initChatModule();
                        chatModule.showRecordError();
                        if (liveService != null) {
                            liveService.resumeAudioModule();
                        }
                    }

                    @Override
                    public void complete() {
                        if (liveService != null) {
                            liveService.resumeAudioModule();
                        }
                    }
                });
    }

    @Override
    public void onCancel() {
        // The dialog switches to its cancelled state at subscription time, before the recorder
        // emits anything.
        audioRecorder.getCancelObservable()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        String tag = "TouchCallback 当前线程名：" + Thread.currentThread().getName();

                        initChatModule();
                        chatModule.cancelRecord();
                    }
                })
                .compose(RxLifecycle.bindLifecycle(activity))
                .subscribe(RxViews.consumer());
    }

    @Override
    public void onFinish() {
        // The 400 ms delay applies to the emitted items only; the doOnSubscribe step below still
        // dismisses the dialog at once.
        audioRecorder.getFinishObservable()
                .delay(400, TimeUnit.MILLISECONDS)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        initChatModule();
                        chatModule.dismissRecord();
                    }
                })
                .compose(RxLifecycle.bindLifecycle(activity))
                .subscribe(RxViews.consumer());
    }

    @Override
    public void onStart() {
        audioRecorder.getStartObservable()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The dialog work is posted to the UI thread, so it runs there whatever
                        // thread the subscription is made on.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Other open dialogs are closed first, so the recording dialog is
                                // the only one shown.
                                DialogUtil.dismissAll();

                                initChatModule();
                                chatModule.showRecording();

                            }
                        });
                    }
                })
                .compose(SchedulerUtils.mainThread())
                .compose(RxLifecycle.bindLifecycle(activity))
                .subscribe(RxViews.consumer());
    }

    /**
     * Creates the dialog on first use only; every show or dismiss call in this class goes through
     * here first.
     */
    private void initChatModule() {
        if (chatModule == null) {
            chatModule = new VoiceRecordDialog(activity);
        }
    }

    /**
     * 在列表中按 uuid 查找语音消息
     *
     * @param uuid
     * @return 返回一个二元组，第一个是对象，第二个是索引；找不到时返回 null
     */
    private IndexedValue<IMVoiceModel> findVoiceModel(String uuid) {
        // Scans in list order and skips items that are not voice models; with duplicate uuids the
        // first match wins. Example: for items [text, voice "a", voice "b"] and uuid "b", the
        // result holds the "b" model and index 2.
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof IMVoiceModel) {
                IMVoiceModel model = (IMVoiceModel) item;
                if (model.getUuid().equals(uuid)) {
                    return new IndexedValue<IMVoiceModel>(model, i);
                }
            }
        }
        return null;
    }

    @Override
    public void onRecordEnd() {
        initChatModule();
        chatModule.showRecordEnd();
    }

    @Override
    public void onRecordCancel() {
        initChatModule();
        chatModule.showRecordCancel();
    }

    @Override
    public void onRecordResume() {
        initChatModule();
        chatModule.showRecordResume();
    }

    @Override
    public boolean onRecordStart() {
        // Returns true for both refusals (a live room exists, or the permission is missing) and
        // false only when no room exists and the record permission is already held.
        if (currentLive != null) {
            ToastUtils.show(activity, R.string.answer_ask_exit_room_first);
            return true;
        }
        PermissionItem[] permissionItems = new PermissionItem[]{
                new PermissionItem(activity, R.string.base_permission_record_audio_tip, R.string.base_permission_record_audio_denied_tip)
        };
        // When the permission is missing it is requested, but the grant callback does nothing, so
        // recording does not start from this press.
        boolean hasPermission = PermissionHelper.hasPermissions(activity, "android.permission.RECORD_AUDIO");
        if (!hasPermission) {
            PermissionHelper.requestPermissions(activity, new PermissionCallback(activity, permissionItems) {
                @Override
                public void onGranted() {

                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                    ToastUtils.show(activity, R.string.base_permission_record_audio_denied_tip);
                }
            }, new String[]{"android.permission.RECORD_AUDIO"});
        }
        return !hasPermission;
    }

    /**
     * Answers false before a recorder exists; otherwise the recorder decides for the given uuid.
     */
    private boolean isPlayingVoice(String uuid) {
        if (audioRecorder == null) {
            return false;
        } else {
            return audioRecorder.isPlaying(uuid);
        }
    }

    /**
     * Gets each finished recording as a new IMVoiceModel holding its uuid and length in seconds.
     */
    public interface VoiceSendListener {
        void onVoiceSend(IMVoiceModel model);
    }

    public void setListener(VoiceSendListener listener) {
        this.listener = listener;
    }

    private void sendVoiceMessage(String uuid, int second, boolean isPlaying) {

        // When isPlaying is true, no model is built and the listener is not called.
        if (isPlaying) {
            return;
        }

        IMVoiceModel voiceModel = new IMVoiceModel(uuid, second);

        // With no listener set, the recording is dropped without a message.
        if (listener != null) {
            listener.onVoiceSend(voiceModel);
        }
    }

    @Override
    public void onRecordDone() {
        // The dialog switches to its done state as soon as the subscription is made.
        audioRecorder.getCancelObservable()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        initChatModule();
                        chatModule.showRecordDone();
                    }
                })
                .compose(RxLifecycle.bindLifecycle(activity))
                .subscribe(RxViews.consumer());

    }

    /**
     * Opens a descriptor for the model's local file and pairs it with the model's uuid, the same
     * kind of request that updatePlayingState maps back to a list row. The upload runs through the
     * session's current item and ends with the activity.
     */
    void uploadVoice(IMVoiceModel voiceModel) {
        try {
            File voiceFile = new File(voiceModel.getLocalPath());
            FileDescriptor fileDescriptor = voiceSession.getFileDescriptor(voiceFile);
            VoiceSession.UploadRequest uploadRequest = new VoiceSession.UploadRequest(voiceModel.getUuid(), fileDescriptor);

            voiceSession.getCurrentItem()
                    .uploadVoice(activity, uploadRequest)
                    .compose(RxLifecycle.bindLifecycle(activity))
                    .subscribe(RxViews.consumer());
        } catch (Exception e) {
        }
    }
}
