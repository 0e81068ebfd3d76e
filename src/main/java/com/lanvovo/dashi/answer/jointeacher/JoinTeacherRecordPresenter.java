/*
 * Runs voice recording and record playback for the join-teacher screen as the record button's
 * listener. The constructor looks up the live and home services. initRecordList then wraps a
 * RecordApi in a RecordPlayer and watches playback, and startHeartbeat obtains the AudioPlayer
 * that records and reports recording events. Starting playback or recording pauses the live
 * service's audio module, while ending playback or a recording error resumes it. Results reach the
 * screen through the optional RecordCallback, which gets new recordings and playing-state changes
 * by position in the shared recordItems list.
 */
package com.lanvovo.dashi.answer.jointeacher;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.jointeacher.model.RecordItemModel;
import com.lanvovo.dashi.answer.widget.ApplyVoiceRecordButton;
import com.lanvovo.dashi.mediaplayer.AudioPlayer;
import com.lanvovo.dashi.mediaplayer.AudioPlayerProvider;
import com.lanvovo.dashi.mediaplayer.HeartbeatRequest;
import com.lanvovo.dashi.mediaplayer.PlaybackObserver;
import com.lanvovo.dashi.mediaplayer.RecordApi;
import com.lanvovo.dashi.mediaplayer.RecordApiProvider;
import com.lanvovo.dashi.mediaplayer.RecordObserver;
import com.lanvovo.dashi.mediaplayer.RecordPlayer;
import com.lanvovo.dashi.mediaplayer.VoiceSource;
import com.lanvovo.dashi.service.IndexedValue;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.home.LiveCurrentModel;
import com.lanvovo.dashi.service.live.LiveService;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

import java.io.File;
import java.io.FileDescriptor;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import oms.mmc.fileutil.Logger;
import oms.mmc.permissionsutil.PermissionCallbacks;
import oms.mmc.permissionsutil.PermissionHelper;
import oms.mmc.permissionsutil.PermissionTips;

/**
 * Implements the ApplyVoiceRecordButton listener: checkPermission gates recording, onStart and
 * onFinish drive the AudioPlayer, and onRecordStart and onProgress are forwarded to the
 * RecordCallback.
 */
public class JoinTeacherRecordPresenter implements                                                ApplyVoiceRecordButton.RecordListener {

    /**
     * Host activity, used for provider lookups, lifecycle binding of each subscription, toasts and
     * permission requests.
     */
    private FragmentActivity activity;

    /**
     * Held by reference as passed in, not copied, so the positions sent to onRecordItemChanged are
     * positions in the caller's own list.
     */
    private List<RecordItemModel> recordItems;


    /**
     * Resolved by router path and may be null, so each pause or resume of its audio module checks
     * it first.
     */
    private LiveService liveService;

    /**
     * Created in initRecordList around the RecordApi; updatePlayingState and uploadVoice
     * dereference it.
     */
    private RecordPlayer recordPlayer;

    public JoinTeacherRecordPresenter(FragmentActivity activity, List<RecordItemModel> recordItems) {
        this.activity = activity;
        this.recordItems = recordItems;
        this.liveService = (LiveService) RouterHelper.navigation("/lives/main");
        HomeService homeService = (HomeService) RouterHelper.navigation("/homes/main");
        // Without a home service currentLive stays null, which lets checkPermission go on to the
        // permission check.
        if (homeService != null) {
            currentLive = homeService.getCurrentLive();
        }
        // initRecordList creates recordPlayer and startHeartbeat creates audioModule, so both must
        // run here before any button event or uploadVoice call uses them.
        initRecordList();
        startHeartbeat();
    }

    /**
     * Non-null means a live room is current, and checkPermission then refuses recording with a
     * toast.
     */
    private LiveCurrentModel currentLive;

    private void initRecordList() {
        RecordApi api = RecordApiProvider.get(getActivity());
        recordPlayer = new RecordPlayer(api);
        // The record list is fetched on the IO scheduler and disposed with the activity; the
        // observer below reacts to playback events of record items.
        api.fetchRecordList()
                .compose(SchedulerUtils.io())
                .compose(RxLifecycle.bind(getActivity()))
                .subscribe(new PlaybackObserver() {

                    // Finds the item belonging to the voice source and updates its playing flag.
                    private void updatePlayingState(VoiceSource voiceSource, boolean playing) {
                        // Linear search for the first item whose voice id equals the source's. For
                        // example, with item ids a, b, c and a source id b, the loop breaks at i =
                        // 1 and the callback receives that item with position 1. When no item
                        // matches, no flag is changed and nothing is reported.
                        String voiceId = recordPlayer.getApi().getVoiceId(voiceSource).getId();
                        IndexedValue<RecordItemModel> pendingItemModel = null;
                        int i = 0;
                        while (i < recordItems.size()) {
                            RecordItemModel recordItemModel = recordItems.get(i);
                            if (voiceId.equals(recordItemModel.getVoiceId())) {
                                pendingItemModel = new IndexedValue<>(recordItemModel, i);
                                break;
                            }
                            i++;
                        }
                        if (pendingItemModel != null) {
                            RecordItemModel recordItemModel = pendingItemModel.getValue();
                            recordItemModel.setPlayingVoice(playing);
                            if (recordCallback != null) {
                                recordCallback.onRecordItemChanged(recordItemModel, pendingItemModel.getIndex());
                            }
                        }
                    }

                    // Starting playback pauses the live audio module before the item is marked as
                    // playing.
                    @Override
                    public void onStart(VoiceSource voiceSource) {
                        super.onStart(voiceSource);
                        if (liveService != null) {
                            liveService.pauseAudioModule();
                        }
                        updatePlayingState(voiceSource, true);
                    }

                    // Pause, stop, completion and error all end playback in the same way: the live
                    // audio module is resumed and the item's playing flag is cleared.
                    @Override
                    public void onPause(VoiceSource voiceSource) {
                        super.onPause(voiceSource);
                        if (liveService != null) {
                            liveService.resumeAudioModule();
                        }
                        updatePlayingState(voiceSource, false);
                    }

                    @Override
                    public void onStop(VoiceSource voiceSource) {
                        super.onStop(voiceSource);
                        if (liveService != null) {
                            liveService.resumeAudioModule();
                        }
                        updatePlayingState(voiceSource, false);
                    }

                    @Override
                    public void onComplete(VoiceSource voiceSource) {
                        super.onComplete(voiceSource);
                        if (liveService != null) {
                            liveService.resumeAudioModule();
                        }
                        updatePlayingState(voiceSource, false);
                    }

                    @Override
                    public void onError(VoiceSource voiceSource) {
                        super.onError(voiceSource);
                        if (liveService != null) {
                            liveService.resumeAudioModule();
                        }
                        updatePlayingState(voiceSource, false);
                    }


                });

    }

    /**
     * Stops recording when the button finishes. The stream's result is held back by 400 ms before
     * it reaches the empty subscriber, and the subscription ends with the activity.
     */
    @Override
    public void onFinish() {
        audioModule.stopRecord()
                .delay(400L, TimeUnit.MILLISECONDS)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).compose(RxLifecycle.bind(getActivity()))
                .subscribe(RxViews.empty());
    }

    /**
     * Starts recording through audioModule on the IO scheduler. This stream's results are ignored,
     * and recorded items arrive through the RecordObserver registered in startHeartbeat.
     */
    @Override
    public void onStart() {
        audioModule.startRecord()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    }
                }).compose(SchedulerUtils.io())
                .compose(RxLifecycle.bind(getActivity()))
                .subscribe(RxViews.empty());
    }


    /**
     * Assigned in startHeartbeat during construction; onStart and onFinish depend on it.
     */
    private AudioPlayer audioModule;

    private void startHeartbeat() {
        audioModule = AudioPlayerProvider.get(getActivity());
        // The heartbeat interval is 60000 ms, one minute, tagged with the live log type.
        audioModule.heartbeat(new HeartbeatRequest.Builder().interval(60000L).type(Logger.TYPE_LIVE).build());
        // Recording events from the audio player control the live audio module and turn finished
        // recordings into record items.
        audioModule.getApi()
                .compose(RxLifecycle.bind(getActivity()))
                .subscribe(new RecordObserver() {

                    @Override
                    public void onStart() {
                        // A new recording first stops any record playback that is still running,
                        // then pauses the live audio module.
                        RecordApi recordApi = RecordApiProvider.get(getActivity());
                        if (recordApi.isPlaying()) {
                            recordApi.stop();
                        }
                        if (liveService != null) {
                            liveService.pauseAudioModule();
                        }
                    }

                    @Override
                    public void onRecordAdded(String voiceId, String filePath, int duration, boolean fromUpload) {
                        // Upload-originated recordings are filtered out in addRecordItem.
                        addRecordItem(voiceId, filePath, duration, fromUpload);

                    }

                    @Override
                    public void onError(Throwable th) {
                        // A recording error gives the audio back to the live service by resuming
                        // its module.
                        super.onError(th);
                        if (liveService != null) {
                            liveService.resumeAudioModule();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }


                });
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    /**
     * Forwarded only when a callback has been set.
     */
    @Override
    public void onRecordStart() {
        if (recordCallback != null) {
            recordCallback.onRecordStart();
        }

    }

    @Override
    public void onCancel() {

    }

    /**
     * Optional. Every use checks for null, so events that happen before setRecordCallback are
     * dropped.
     */
    private RecordCallback recordCallback;

    public void setRecordCallback(RecordCallback recordCallback) {
        this.recordCallback = recordCallback;
    }

    /**
     * Receiver for recording and playback state. onRecordProgress carries the duration from the
     * button, onRecordAdded carries a new recording, and onRecordItemChanged carries a
     * playing-state change with the item's position in recordItems.
     */
    public interface RecordCallback {
        void onRecordStart();

        void onRecordProgress(int duration);

        void onRecordAdded(RecordItemModel recordItemModel);

        void onRecordItemChanged(RecordItemModel recordItemModel, int position);
    }

    /**
     * Recordings flagged as coming from an upload produce no item. Others become a RecordItemModel
     * that is passed to the callback but not added to recordItems here, so updatePlayingState
     * finds it only if the receiver puts it into that list.
     */
    private void addRecordItem(String voiceId, String filePath, int duration, boolean fromUpload) {
        if (fromUpload) {
            return;
        }
        RecordItemModel itemModel = new RecordItemModel(voiceId, duration, filePath);
        if (recordCallback != null) {
            recordCallback.onRecordAdded(itemModel);
        }
    }

    /**
     * Opens the item's recorded file through recordPlayer and uploads it under the item's voice
     * id; the upload result goes to an empty subscriber bound to the activity.
     */
    public void uploadVoice(RecordItemModel itemModel) {
        try {
            File file = new File(itemModel.getRecordFilePath());
            FileDescriptor fileDescriptor = recordPlayer.openFileDescriptor(file);
            RecordPlayer.Params params = new RecordPlayer.Params(itemModel.getVoiceId(), fileDescriptor);
            recordPlayer.getApi().uploadVoice(activity, params)
                    .compose(RxLifecycle.bind(getActivity()))
                    .subscribe(RxViews.empty());
        } catch (Exception e) {

        }
    }

    /**
     * Returns true when a live room is current, or when RECORD_AUDIO was not yet held and a
     * request has just been started. Returns false when no live room is current and the permission
     * is held.
     */
    @Override
    public boolean checkPermission() {
        if (currentLive != null) {
            ToastUtils.show(activity, R.string.answer_ask_exit_room_first);
            return true;
        }
        // A single tip entry describes the record-audio permission for the request, with its
        // rationale and denied texts.
        final PermissionTips.PermissionItem[] items = new PermissionTips.PermissionItem[]{
                new PermissionTips.PermissionItem(activity, R.string.base_permission_record_audio_tip, R.string.base_permission_record_audio_denied_tip)
        };
        boolean havePermission = PermissionHelper.hasPermission(activity, "android.permission.RECORD_AUDIO");
        if (!havePermission) {
            PermissionHelper.request(activity, new PermissionCallbacks.PermissionCallback(activity, items) {
                @Override
                public void onGranted() {

                }

                @Override
                public void onDenied(List<String> permissions) {
                    ToastUtils.show(JoinTeacherRecordPresenter.this.activity, R.string.base_permission_record_audio_denied_tip);
                }
            }, new String[]{"android.permission.RECORD_AUDIO"});
        }
        return !havePermission;
    }

    /**
     * Passes the recording duration from the button straight to the callback.
     */
    @Override
    public void onProgress(int duration) {
        if (recordCallback != null) {
            recordCallback.onRecordProgress(duration);
        }

    }
}
