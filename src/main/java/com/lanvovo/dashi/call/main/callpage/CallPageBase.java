/*
 * Base controller for a voice call screen: it finds the call views in a root view, wires the mic,
 * speaker and feedback buttons to a CallController, and changes what the screen shows as call
 * events arrive. bindViews must run first, because it sets every view field that later events
 * touch, and only at its end does it install a ZegoExpressEngine event handler. That handler turns
 * room, stream and remote-mic updates into status icons, stream playback and error reports. A
 * connected call goes from onVocConnected to opening the mic, turning the speaker off and, for a
 * teacher, fetching a stream id before the voice room starts. The last remote mic state is kept in
 * a static field shared by all instances, and callId and the stored wait instruction feed error
 * reports and click routing.
 */
package com.lanvovo.dashi.call.main.callpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.call.CallApi;
import com.lanvovo.dashi.call.CallReportApi;
import com.lanvovo.dashi.call.CallRouter2;
import com.lanvovo.dashi.call.R;
import com.lanvovo.dashi.call.dialog.CallingQuestionDialog;
import com.lanvovo.dashi.call.main.page.service.CallController;
import com.lanvovo.dashi.call.state.callstate.CallRoleEnum;
import com.lanvovo.dashi.call.state.callstate.CallStateEnum;
import com.lanvovo.dashi.livestream.ZegoEngineManager;
import com.lanvovo.dashi.livestream.model.callinstruct.IMCallCreateInstuctModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUpVocInstruct;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUserVocCallInstructModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMVocConnectedModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.listener.FeedbackCallback;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.DeviceFeedbackUtils;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoStream;

import java.util.ArrayList;

import mmc.image.ImageLoader2;

import org.json.JSONObject;

/**
 * 通话相关界面控制基类
 */
public abstract class CallPageBase implements CallEventListener {
    protected TextView coinTipText;
    protected ImageView minimumImage;
    protected TextView goRechargeText;
    protected TextView callWaitTipText;
    protected TextView nameText;
    protected ImageView avatarImage;
    protected TextView callTimeText;
    protected TextView callTipText;
    protected LinearLayout teacherTipLayout;
    protected ConstraintLayout relaxGuideLayout;
    protected ImageView micIcon;
    protected ImageView callCancelButton;
    protected ImageView callConnectButton;
    protected ImageView speakerButton;
    /**
     * The private status views here are used only by the engine handler and updateMicIcon, which
     * both run after bindViews has found them.
     */
    private ImageView callStatusIcon;
    private TextView callingStatusText;
    private TextView callingQuestionText;
    /**
     * Shared ImageLoader2 instance taken at construction for subclasses to use.
     */
    protected ImageLoader2 callSession;
    /**
     * Id of the current call as text, set by onUserCallWait or onVocConnected and sent with every
     * error report, so reports made before either event carry null.
     */
    private String callId;
    /**
     * Last wait instruction from onUserCallWait; while it is null, the click handlers skip
     * CallRouter2 reporting and updateCallTime skips its timeout hang-up.
     */
    protected IMUserVocCallInstructModel userCallInstruct;
    /**
     * Set from outside through setCallController; each use in this class checks it for null, so
     * events that arrive before it is set do nothing to the call.
     */
    private CallController callController;
    /**
     * Stays null if getEngine returned null, and then no event handler is installed.
     */
    private ZegoExpressEngine zegoEngine;
    private static final String TAG = "CallPageBase";
    private LifecycleOwner lifecycleOwner;
    private CallApi callApi;
    private BaseLingJiActivity activity;
    /**
     * Static, so the last remote mic state outlives a page and the next bindViews applies it
     * again; it starts as MUTE.
     */
    private static ZegoRemoteDeviceState remoteMicState = ZegoRemoteDeviceState.MUTE;
    private StringBuffer statusLog;
    private StringBuffer eventLog;


    /**
     * Creates the CallApi that releaseCall and cancelCallApi act on; no views are bound yet, so
     * bindViews must be called before any UI event.
     */
    public CallPageBase(BaseLingJiActivity activity, LifecycleOwner lifecycleOwner) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        callApi = new CallApi(activity);
        callSession = ImageLoader2.getInstance();
        statusLog = new StringBuffer();
        eventLog = new StringBuffer();
    }

    /**
     * Hook for subclasses, called by bindViews after the shared views are found and their
     * listeners set, and before the engine handler is installed.
     */
    protected abstract void onViewBound(View view);

    /**
     * destroy is true only from onDestroy; onVocConnected passes false once the call connects.
     */
    public void releaseCall(boolean destroy) {
        callApi.release(destroy);
    }

    /**
     * Called by onUserCallWait while the call is still INIT or WAIT.
     */
    public void cancelCallApi() {
        callApi.cancel();
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public CallController getCallController() {
        return callController;
    }

    public BaseLingJiActivity getActivity() {
        return activity;
    }

    /**
     * 上报异常情况
     *
     * @param errorId      错误id
     * @param errorContent 错误内容
     */
    private void reportError(Integer errorId, String errorContent) {
        // Only these four error ids also upload the engine's logs; other ids, such as the -1 used
        // for user feedback, are only reported.
        if (errorId == 1002099 || errorId == 1003099 || errorId == 1004099 || errorId == 1006099) {
            zegoEngine.uploadLog();
        }
        // Fire-and-forget report: it runs on the schedulers from SchedulerUtils, is disposed with
        // the lifecycle owner, and its result is dropped.
        CallReportApi.reportCallError(activity, TAG, callId, errorId, errorContent)
                .compose(SchedulerUtils.applySchedulers())
                .as(AutoDisposeUtils.bindLifecycle(this.getLifecycleOwner()))
                .subscribe(RxViews.emptyConsumer());
    }

    /**
     * 初始化即构引擎
     */
    private void initZegoEngine() {
        // getEngine returns an engine created elsewhere; if there is none, no handler is set and
        // this screen gets no room or stream updates.
        zegoEngine = ZegoExpressEngine.getEngine();
        if (zegoEngine == null) {
            return;
        }
        // Clearing the handler first lets the new one replace any handler set earlier, for example
        // by a previous page.
        zegoEngine.setEventHandler(null);
        zegoEngine.setEventHandler(new IZegoEventHandler() {
            @Override
            public void onPlayerStateUpdate(String streamID, ZegoPlayerState state, int errorCode, JSONObject extendedData) {
                // Any non-zero code from playing a stream is reported with a fixed description;
                // state changes alone are ignored.
                if (errorCode != 0) {
                    reportError(errorCode, activity.getResources().getString(R.string.call_play_stream_callback));
                }
            }

            @Override
            public void onPublisherStateUpdate(String streamID, ZegoPublisherState state, int errorCode, JSONObject extendedData) {
                if (errorCode != 0) {
                    reportError(errorCode, activity.getResources().getString(R.string.call_publish_stream_callback));
                }
            }

            @Override
            public void onRemoteMicStateUpdate(String streamID, ZegoRemoteDeviceState state) {
                String message = "onRemoteMicStateUpdate state = " + state;
                // Kept in the static field so that a later bindViews shows the same state.
                remoteMicState = state;
                updateMicIcon(state);
            }

            @Override
            public void onRoomStateUpdate(String roomID, ZegoRoomState state, int errorCode, JSONObject extendedData) {
                String message = "onRoomStateUpdate state = " + state.value() + " errorCode = " + errorCode;
                if (errorCode != 0) {
                    reportError(errorCode, activity.getResources().getString(R.string.call_login_voc_room_callback));
                }
                // Every room state update, disconnects included, resets the stored remote mic
                // state to OPEN, but only CONNECTED also sets the open-mic image here.
                remoteMicState = ZegoRemoteDeviceState.OPEN;
                // CONNECTED hides the status banner and shows the feedback entry; CONNECTING and
                // DISCONNECTED show the banner, each with its own text and background; other
                // states change nothing.
                if (state == ZegoRoomState.CONNECTED) {
                    callStatusIcon.setImageResource(R.drawable.call_calling_icon);
                    callStatusIcon.setVisibility(View.VISIBLE);
                    callingStatusText.setVisibility(View.GONE);
                    callingQuestionText.setVisibility(View.VISIBLE);
                } else if (state == ZegoRoomState.CONNECTING) {
                    callingStatusText.setVisibility(View.VISIBLE);
                    callingStatusText.setText(activity.getResources().getString(R.string.call_calling_reconnect_txt));
                    callingStatusText.setBackgroundResource(R.drawable.base_bg_11corner_ffae0b);
                } else if (state == ZegoRoomState.DISCONNECTED) {
                    callingStatusText.setVisibility(View.VISIBLE);
                    callingStatusText.setText(activity.getResources().getString(R.string.call_calling_break_txt));
                    callingStatusText.setBackgroundResource(R.drawable.base_bg_11corner_eb4646);
                }
            }

            @Override
            public void onRoomStreamExtraInfoUpdate(String roomID, ArrayList<ZegoStream> streamList) {
                super.onRoomStreamExtraInfoUpdate(roomID, streamList);
                for (ZegoStream stream : streamList) {
                    String message = "onRoomStreamExtraInfoUpdate roomID = " + stream.user.userName + " extraInfo = " + stream.extraInfo;
                }
            }

            @Override
            public void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList, JSONObject extendedData) {
                // Removed streams are stopped. Every added stream is played and recorded as
                // the play stream id, so with several streams the last one wins. The canvas has no
                // view attached.
                for (ZegoStream stream : streamList) {
                    String message = "onRoomStreamUpdate streamID = " + stream.streamID + " isTeacherClient = " + AppConfig.getInstance().isTeacherClient();
                    if (updateType != ZegoUpdateType.ADD) {
                        zegoEngine.stopPlayingStream(stream.streamID);
                        continue;
                    }
                    ZegoEngineManager.getInstance().setPlayStreamId(stream.streamID);
                    ZegoCanvas playCanvas = new ZegoCanvas(null);
                    zegoEngine.startPlayingStream(stream.streamID, playCanvas);
                }
            }
        });
    }

    /**
     * The icon is always made visible; OPEN and MUTE each pick an image, and any other state keeps
     * the image it already had.
     */
    private void updateMicIcon(ZegoRemoteDeviceState state) {
        callStatusIcon.setVisibility(View.VISIBLE);
        if (state == ZegoRemoteDeviceState.OPEN) {
            callStatusIcon.setImageResource(R.drawable.call_calling_icon);
        } else if (state == ZegoRemoteDeviceState.MUTE) {
            callStatusIcon.setImageResource(R.drawable.call_mute_enable_mic_icon);
        }
    }

    /**
     * Starting the controller marks the call ready; with no controller set, nothing happens.
     */
    @Override
    public void onControllerStart() {
        CallController callController = this.getCallController();

        if (callController != null) {
            callController.onCallReady();
        }
    }

    /**
     * Pausing cancels the call through the controller, if one is set.
     */
    @Override
    public void onControllerPause() {
        CallController callController = this.getCallController();

        if (callController != null) {
            callController.onCallCancel();
        }
    }

    @Override
    public void onCallCreated(IMCallCreateInstuctModel callCreateInstuctModel) {
    }

    @Override
    public void onVocConnected(final IMVocConnectedModel connected) {
        // The id is stored as text for later error reports, and the call API is then released
        // without destroying it.
        callId = connected.getId() + "";
        releaseCall(false);
        micIcon.setVisibility(View.VISIBLE);
        speakerButton.setVisibility(View.VISIBLE);
        callWaitTipText.setVisibility(View.GONE);

        final CallController controller = getCallController();

        if (controller == null) {
            return;
        }

        // Returns here if the call is already ING, so a repeated connected event does not vibrate
        // or restart the voice flow; the views above are still shown.
        if (controller.getCallState() == CallStateEnum.ING) {
            return;
        }
        DeviceFeedbackUtils.vibrate(200L);

        // The mic is opened first, and everything after it waits for feedback 1; any other result
        // leaves the speaker as it is and the voice room not started.
        controller.startVocWithMic(getActivity(), getLifecycleOwner(), true, new FeedbackCallback() {
            @Override
            public void onFeedback(int callback) {
                if (1 == callback) {
                    setMicOpen(true);
                    // The speaker-off request is not awaited: the voice room start below is issued
                    // straight after it, and the button changes only if this request also reports
                    // 1.
                    controller.setSpeakerOpen(getActivity(), getLifecycleOwner(), false, new FeedbackCallback() {
                        @Override
                        public void onFeedback(int callback) {
                            if (1 == callback) {
                                setSpeakerState(false);
                            }
                        }
                    });
                    // A teacher first asks the server for a stream; only a successful response
                    // with data stores its stream id as the room id and starts the voice room, so
                    // any other response leaves the room not started.
                    if (UserLoginStore.isTeacher()) {
                        String message = "CallPageImpl id = " + connected.getId();
                        CallApi.requestZegoStream(getActivity(), TAG, connected.getId() + "", "voc")
                                .compose(SchedulerUtils.applySchedulers())
                                .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                                .subscribe(model -> {
                                    if (model != null && model.success() && model.getData() != null) {
                                        ZegoEngineManager.getInstance().setRoomId(model.getData().getStreamId());
                                        startVocWithCallback(controller, connected.getVocRoomid());
                                    }
                                });
                    } else {
                        startVocWithCallback(controller, connected.getVocRoomid());
                    }

                }
            }
        });
    }

    /**
     * 开启语音聊天
     *
     * @param callController call (controller)
     * @param vocRoomId      vocRoomId
     */
    private void startVocWithCallback(CallController callController, String vocRoomId) {
        // Joins the voice room through the controller; feedback 1 shows a toast, and other results
        // show nothing.
        callController.startVocWithCallback(getActivity(), getLifecycleOwner(), vocRoomId, new FeedbackCallback() {
            @Override
            public void onFeedback(int callback) {
                if (1 == callback) {
                    ToastUtils.showToast(getActivity(), R.string.call_already_connect);
                }
            }
        });
    }

    @Override
    public void setSpeakerState(boolean open) {
        // The selected state doubles as the speaker-on flag that the speaker click handler reads
        // back.
        speakerButton.setSelected(open);
    }

    @Override
    public void updateCallTime(int time) {
        // A teacher client shows a fixed tip instead of the timer; time is in seconds and becomes
        // milliseconds for formatting, so 75 shows as 01:15.
        if (AppConfig.getInstance().isTeacherClient()) {
            teacherTipLayout.setVisibility(View.VISIBLE);
        } else {
            callTimeText.setVisibility(View.VISIBLE);
            callTimeText.setText(TimeFormatUtils.format("mm:ss", time * 1000));
        }
        if (userCallInstruct != null) {
            // A time update for a user's own call that is still being created (not connected)
            // means it timed out there, and hangs it up. With no stored instruction this is
            // skipped.
            boolean timeoutInCreate = !userCallInstruct.fromTeacher() && !UserLoginStore.isTeacher();
            if (timeoutInCreate) {
                CallController callController = getCallController();
                if (callController != null && callController.getCallState() != CallStateEnum.ING) {
                    callController.hangUp(getActivity(), getLifecycleOwner());
                }
            }
        }
    }

    @Override
    public void setCallController(CallController controller) {
        this.callController = controller;
    }

    @Override
    public void setCoinEnough(boolean enough) {
        // Only a user who placed the call sees the coin tip; for other roles, or with no
        // controller, the tip keeps its current visibility.
        if (callController != null && callController.getCallRole() == CallRoleEnum.ROLE_USER_CALLER) {
            if (enough) {
                coinTipText.setVisibility(View.GONE);
            } else {
                coinTipText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onUserCallWait(IMUserVocCallInstructModel callWaitModel) {
        // callId is replaced by the wait model's id; the pending call API request is cancelled
        // only while the call is still INIT or WAIT.
        callId = callWaitModel.getId();
        CallController callController = getCallController();
        if (callController != null) {
            CallStateEnum callState = callController.getCallState();
            if (callState == CallStateEnum.INIT || callState == CallStateEnum.WAIT) {
                cancelCallApi();
            }
        }
        // Stored even when no controller is set; this instruction drives click routing and the
        // timeout check in updateCallTime.
        this.userCallInstruct = callWaitModel;
    }

    @Override
    public void onUpVocInstruct(IMUpVocInstruct model) {
    }

    @Override
    public void onCallDismissed() {
    }

    @Override
    public void bindViews(View root) {
        // A null root leaves all views unset and the engine handler not installed.
        if (root == null) {
            return;
        }

        minimumImage = root.findViewById(R.id.minimum);
        coinTipText = root.findViewById(R.id.tv_coin_tip);
        goRechargeText = root.findViewById(R.id.go_recharge);
        avatarImage = root.findViewById(R.id.avatar);
        callTimeText = root.findViewById(R.id.call_time);
        nameText = root.findViewById(R.id.name);
        callWaitTipText = root.findViewById(R.id.call_wait_tip);
        callTipText = root.findViewById(R.id.call_tip);
        teacherTipLayout = root.findViewById(R.id.teacher_tip);
        relaxGuideLayout = root.findViewById(R.id.call_relax_guide);
        micIcon = root.findViewById(R.id.mic);
        callCancelButton = root.findViewById(R.id.callstate_cancel);
        callConnectButton = root.findViewById(R.id.callstate_connect);
        speakerButton = root.findViewById(R.id.speaker);
        callStatusIcon = root.findViewById(R.id.ivCallStatusIcon);
        callingStatusText = root.findViewById(R.id.tvCallingStatus);
        callingQuestionText = root.findViewById(R.id.tvCallingQuestion);


        // Selected means the mic is open, so the mic starts out shown as open.
        micIcon.setSelected(true);
        micIcon.setOnClickListener(new LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                // Click reporting needs the wait instruction: a teacher passes the user and
                // teacher ids, a user only the teacher id.
                if (CallPageBase.this.userCallInstruct != null) {
                    if (UserLoginStore.isTeacher()) {
                        CallRouter2.clickMicForTeacher(CallPageBase.this.userCallInstruct.getUid(), CallPageBase.this.userCallInstruct.getTeacherId());
                    } else {
                        CallRouter2.clickMicForUser(CallPageBase.this.userCallInstruct.getTeacherId());
                    }
                }
                // The target is the opposite of the current selection, and the icon flips only
                // when the controller reports 1, so a failed toggle leaves the icon as it was.
                final boolean openMic = !micIcon.isSelected();
                CallController callController = getCallController();
                if (callController != null) {
                    callController.startVocWithMic(CallPageBase.this.getActivity(), CallPageBase.this.getLifecycleOwner(), openMic, new FeedbackCallback() {
                        @Override
                        public void onFeedback(int callback) {
                            if (1 == callback) {
                                CallPageBase.this.setMicOpen(openMic);
                            }
                        }
                    });
                }
            }
        });
        speakerButton.setOnClickListener(new LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                if (CallPageBase.this.userCallInstruct != null) {
                    if (UserLoginStore.isTeacher()) {
                        CallRouter2.clickSpeakerForTeacher(CallPageBase.this.userCallInstruct.getUid(), CallPageBase.this.userCallInstruct.getTeacherId());
                    } else {
                        CallRouter2.clickSpeakerForUser(CallPageBase.this.userCallInstruct.getTeacherId());
                    }
                }
                //切换扬声器
                final boolean openSpeaker = !speakerButton.isSelected();
                CallController callController = getCallController();
                if (callController != null) {
                    // Same pattern as the mic: the button flips only on feedback 1, so a failed
                    // switch keeps the old state.
                    callController.setSpeakerOpen(CallPageBase.this.getActivity(), CallPageBase.this.getLifecycleOwner(), openSpeaker, new FeedbackCallback() {
                        @Override
                        public void onFeedback(int callback) {
                            if (1 == callback) {
                                CallPageBase.this.setSpeakerState(openSpeaker);
                            }
                        }
                    });
                }
            }
        });

        //通话问题反馈
        callingQuestionText.setOnClickListener(new LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                // Reasons from the dialog are reported with id -1, which never triggers a log
                // upload.
                new CallingQuestionDialog(activity, reason -> reportError(-1, reason)).show();
            }
        });

        // Applies the remote mic state stored in the static field, which is MUTE if no engine
        // update has set it yet.
        updateMicIcon(remoteMicState);

        // The engine handler is installed only after this hook, so its callbacks find every view
        // already bound.
        onViewBound(root);

        //初始化即构
        initZegoEngine();
    }

    @Override
    public void setMicOpen(boolean open) {
        // Selected means the mic is open; the mic click handler reads this back to choose the next
        // state.
        micIcon.setSelected(open);
    }

    @Override
    public void onDestroy() {
        // Full release with destroy set, unlike the release done when the call connects.
        releaseCall(true);
    }
}
