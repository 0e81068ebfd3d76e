/*
 * Shows a voice call page backed by a started and bound CallingService. initData first ends any
 * current live or FM session, then starts and binds the service once. When the binder connects it
 * is cast to CallController, the fragment's listener is registered, and handleArguments picks a
 * CallNotifier view controller. If a call is already in progress, the role stored in the service
 * picks it and the saved call state is replayed. Otherwise the arguments and the logged-in user
 * type pick it, and dialing or waiting begins. Service events then reach the notifier through
 * callListener, and every exit path finishes the activity after 500 ms.
 */
package com.lanvovo.dashi.call.main;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;

import com.lanvovo.dashi.call.R;
import com.lanvovo.dashi.call.main.CallNotifier;
import com.lanvovo.dashi.call.main.controller.CallTeaCallerController;
import com.lanvovo.dashi.call.main.CallTeaController;
import com.lanvovo.dashi.call.main.CallUserController;
import com.lanvovo.dashi.call.main.CallUserReceiverController;
import com.lanvovo.dashi.call.main.page.service.CallingService;
import com.lanvovo.dashi.call.main.page.service.CallEventListener;
import com.lanvovo.dashi.call.main.page.service.CallController;
import com.lanvovo.dashi.call.state.callstate.CallRoleEnum;
import com.lanvovo.dashi.call.state.callstate.CallStateEnum;
import com.lanvovo.dashi.livestream.model.callinstruct.IMCallCreateInstuctModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMCallInstructModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUpVocInstruct;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUserVocCallInstructModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMVocConnectedModel;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.fm.FMService;
import com.lanvovo.dashi.service.home.FMLiveCurrentModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.home.LiveCurrentModel;
import com.lanvovo.dashi.service.live.LiveService;
import com.talvavan.lingjidashi.base.lib.SafeHandler;
import com.talvavan.lingjidashi.base.lib.login.LoginUserHelper;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.RouterHelper;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.utils.StatusBarUtils;

import oms.mmc.util.ActivityUtil;

public class CallFragment extends BaseLingJiFragment {
    /**
     * Assigned only from the binder in onServiceConnected, so it is null before the connection and
     * after a disconnect; handleArguments exits the page while it is null.
     */
    public CallController callController;
    /**
     * Created lazily and kept, so a later handleArguments call reuses the first notifier even if
     * the service role has changed since.
     */
    private CallNotifier callNotifier;
    private AnswerService answerService;

    public static CallFragment newInstance(Bundle bundle){
        CallFragment fragment = new CallFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Ensures the service is started and bound at most once per fragment instance, even if
     * initData runs again.
     */
    private boolean autoCallStarted = false;

    @Override
    public boolean isSwipeEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.call_fragment;
    }

    /**
     * The service was started with startService, so unbinding alone would leave it running;
     * stopService is needed to end it. Failures such as unbinding a connection that is not bound
     * are caught and printed.
     */
    private void unbindAndStopService(){
        Context context = getContext();
        if (context != null) {
            try {
                Intent intent = new Intent(context, CallingService.class);
                context.unbindService(serviceConnection);
                context.stopService(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only drops this page's binding; the started service keeps running and the call state inside
     * it survives the page closing.
     */
    private void unbindCallService(){
        Context context = getContext();
        if (context != null) {
            try {
                context.unbindService(serviceConnection);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * startService comes first so the service outlives this binding. bindService uses flags 0,
     * without auto-create, so the connection relies on the service created by the preceding start
     * call.
     */
    private void startAndBindService() {
        Context context = getContext();
        if (context != null) {
            try {
                Intent intent = new Intent(context, CallingService.class);
                context.startService(intent);
                context.bindService(intent, serviceConnection, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The cast succeeds only if CallingService returns a CallController as its binder.
            callController = (CallController) iBinder;
            bindCallController();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            callController = null;
        }
    };

    /**
     * The listener is registered before handleArguments, so events fired while dialing or waiting
     * already reach this fragment; this runs on every reconnect.
     */
    private void bindCallController() {
        callController.setCallListener(callListener);
        // 不管Service重不重启 都要去执行
        handleArguments(getArguments());
    }

    /**
     * For a call marked as a voc package, the call is cancelled by its id and the service is only
     * unbound; any other call unbinds and stops the service. With no controller nothing is
     * unbound, but the page still closes.
     */
    public void exitCall(BaseLingJiActivity act) {
        if (ActivityUtil.isDestroyed(act)) {
            return;
        }
        if (callController != null) {
            IMUserVocCallInstructModel model = callController.getUserCallInstruct();
            if (model != null && model.isVocPkg()) {
                // 畅聊卡：取消通话后只解绑，不停止服务
                callController.cancelCall(act, getLifecycleOwner(), model.getId());
                unbindCallService();
            } else {
                unbindAndStopService();
            }
        }

        // The page closes 500 ms later through a handler tied to the activity rather than
        // immediately.
        new SafeHandler(act).postDelayed(act::finishPage, 500);
    }

    /**
     * Used after a cancel event: keeps the service alive and only unbinds, then closes the page
     * with the same 500 ms delay.
     */
    private void finishWithDelay(BaseLingJiActivity act) {
        if (ActivityUtil.isDestroyed(act)) {
            return;
        }
        unbindCallService();
        new SafeHandler(act).postDelayed(act::finishPage, 500);
    }

    public void handleArguments(Bundle intent) {
        if (callController == null) {
            exitCall((BaseLingJiActivity) getActivity());
            return;
        }
        // A call already in progress means the page is being reopened, so the role stored in the
        // service picks the notifier instead of the arguments.
        if (callController.getCallState() == CallStateEnum.ING) {
            CallRoleEnum role = callController.getCallRole();
            if (role == null) {
                exitCall((BaseLingJiActivity) getActivity());
                return;
            }
            if (role == CallRoleEnum.ROLE_USER_CALLER) {
                if (callNotifier == null) {
                    callNotifier = new CallUserController((BaseLingJiActivity) getActivity(), getLifecycleOwner());
                }
            } else if (role == CallRoleEnum.ROLE_TEA_RECEIVER) {
                if (callNotifier == null) {
                    callNotifier = new CallTeaController((BaseLingJiActivity) getActivity(), getLifecycleOwner());
                }
            } else if (role == CallRoleEnum.ROLE_TEA_CALLER) {
                if (callNotifier == null) {
                    callNotifier = new CallTeaCallerController((BaseLingJiActivity) getActivity(), getLifecycleOwner());
                }
            } else if (role == CallRoleEnum.ROLE_USER_RECEIVER) {
                if (callNotifier == null) {
                    callNotifier = new CallUserReceiverController((BaseLingJiActivity) getActivity(), getLifecycleOwner());
                }
            }

            // If the role matches none of the four cases and no notifier exists yet, nothing is
            // bound and the method returns without exiting.
            if (callNotifier != null) {
                callNotifier.bindViews(getView());
                callNotifier.setCallController(callController);
                // 绑定数据
                IMUserVocCallInstructModel userCallInstruct = callController.getUserCallInstruct();
                // Replays the saved state in call order, waiting and then connected; if either
                // model is missing the page exits instead of showing a partial call.
                if (userCallInstruct == null) {
                    exitCall((BaseLingJiActivity) getActivity());
                    return;
                }
                callNotifier.onUserCallWait(userCallInstruct);
                IMVocConnectedModel connectedModel = callController.getVocConnectedModel();
                if (connectedModel == null) {
                    exitCall((BaseLingJiActivity) getActivity());
                    return;
                }
                callNotifier.onVocConnected(connectedModel);
                // Restores the up-voc rejected flag and the speaker state from the service so the
                // reopened views match the running call.
                callNotifier.setUpVocRejected(callController.isUpVocRejected());
                callNotifier.setSpeakerState(callController.isConnecting());
            }

        } else {
            // A fresh call needs arguments; without them there is nothing to dial or answer, so
            // the page exits.
            if (intent == null) {
                exitCall((BaseLingJiActivity) getActivity());
                return;
            }
            String toUid = intent.getString("extra_im_call_to_uid");
            // 是否是畅聊卡
            boolean isVocPakg = intent.getBoolean("extra_im_call_from_vocpkg");
            IMCallInstructModel im = (IMCallInstructModel) intent.getSerializable("extra_im_call_model");
            // A non-empty target uid wins. If both a uid and a call model are present, the call is
            // treated as outgoing and the model is ignored. The user type then sets the role in
            // the service: a teacher dialing gets ROLE_TEA_CALLER, a teacher receiving gets
            // ROLE_TEA_RECEIVER.
            if (!TextUtils.isEmpty(toUid)) {
                if (callNotifier == null) {
                    if (LoginUserHelper.isTeacher()) {
                        callController.setCallRole(CallRoleEnum.ROLE_TEA_CALLER);
                        callNotifier = new CallTeaCallerController((BaseLingJiActivity) getActivity(), getLifecycleOwner());
                    } else {
                        callController.setCallRole(CallRoleEnum.ROLE_USER_CALLER);
                        callNotifier = new CallUserController((BaseLingJiActivity) getActivity(), getLifecycleOwner());
                    }
                }
            } else if (im != null) {
                if (callNotifier == null) {
                    if (LoginUserHelper.isTeacher()) {
                        callController.setCallRole(CallRoleEnum.ROLE_TEA_RECEIVER);
                        callNotifier = new CallTeaController((BaseLingJiActivity) getActivity(), getLifecycleOwner());
                    } else {
                        callController.setCallRole(CallRoleEnum.ROLE_USER_RECEIVER);
                        callNotifier = new CallUserReceiverController((BaseLingJiActivity) getActivity(), getLifecycleOwner());
                    }
                }
            } else {
                exitCall((BaseLingJiActivity) getActivity());
                return ;
            }
            // The notifier is bound to the views before the call starts so the first events from
            // the controller can update them.
            callNotifier.bindViews(getView());
            callNotifier.setCallController(callController);

            // 说明是拨出来电
            if (!TextUtils.isEmpty(toUid)) {
                // Outgoing call: dials the target uid and passes the voc package flag read from
                // the arguments.
                callController.callUserForced(getActivity(), getLifecycleOwner(), toUid, isVocPakg,false);
            } else {
                // 这是拨入来电
                if (im != null) {
                    // Incoming call: hands the received call model to the service, which moves to
                    // the waiting state.
                    callController.onUserCallWait(im);
                }
            }
        }
    }

    @Override
    public void initData() {
        // Services are looked up by route path and may be null, so each use below is null-checked.
        answerService = (AnswerService) RouterHelper.getService("/answers/main");
        HomeService homeService = (HomeService) RouterHelper.getService("/homes/main");
        LiveService liveService = (LiveService) RouterHelper.getService("/lives/main");
        FMService fmService = (FMService) RouterHelper.getService("/fms/main");
        if (homeService != null) {
            LiveCurrentModel data = homeService.getCurrentLive();
            if (data != null) {
                // An FM live session is exited through FMService; any other current live only has
                // its notification closed.
                if (data instanceof FMLiveCurrentModel) {
                    if (fmService != null) {
                        // 结束直播
                        fmService.exitFMLive(getContext());
                    }
                } else {
                    if (liveService != null) {
                        liveService.closelLiveNotification();
                    }
                }
            }
        }
        // 关闭 直播页面
        AppConfig.getInstance().sendEvent("action_close_live_room", "");
        if (!autoCallStarted) {
            autoCallStarted = true;
            startAndBindService();
        }
    }

    @Override
    public void onBindView(View view) {
        // Pads the container view by the status bar height.
        StatusBarUtils.applyStatusBarPadding(getActivity(), view.findViewById(R.id.container));
    }

    /**
     * Removing the listener stops service callbacks from touching destroyed views; the service
     * itself is not unbound here, so the call continues.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (callController != null) {
            callController.removeCallListener(callListener);
        }
        if (callNotifier != null) {
            callNotifier.onDestroy();
        }
    }

    private CallEventListener callListener = new CallEventListener() {
        @Override
        public void onCallReady() {
            // A ready event closes the page through exitCall, which may also stop the service.
            exitCall((BaseLingJiActivity) getActivity());
        }

        // On cancel, the other party is routed to a free consulting chat. A teacher receiver
        // creates a room for the calling user, or in visitor mode stores an IM signature for the
        // own uid and that user. A user caller creates a room with the teacher. The page then
        // closes while the service keeps running.
        @Override
        public void onCallCancel() {
            if (callController != null) {
                CallRoleEnum role = callController.getCallRole();
                if (role == CallRoleEnum.ROLE_TEA_RECEIVER) {
                    IMUserVocCallInstructModel im = callController.getUserCallInstruct();
                    if (im != null) {
                        String userId = im.getUser().getId();
                        if (UserLoginStore.isVisitorMode()) {
                            UserLoginStore.setTouristImUserSig(UserLoginStore.getUid(), userId);
                        } else if (answerService != null) {
                            answerService.routerFreeConsultingRoomAutoCreateFromTea(getLifecycleOwner(), userId, null);
                        }
                    }
                } else if (role == CallRoleEnum.ROLE_USER_CALLER) {
                    IMUserVocCallInstructModel im = callController.getUserCallInstruct();
                    if (im != null) {
                        String teaId = im.getTeacher().getId();
                        if (answerService != null) {
                            answerService.routerMinFreeConsultingRoomAutoCreate(getLifecycleOwner(), teaId, null);
                        }
                    }
                }
            }
            finishWithDelay((BaseLingJiActivity) getActivity());
        }

        @Override
        public void onVocConnected(IMVocConnectedModel im) {
            if (callNotifier != null) {
                callNotifier.onVocConnected(im);
            }
        }

        @Override
        public void onCounterTime(int time) {
            if (callNotifier != null) {
                callNotifier.updateCallTime(time);
            }
        }

        @Override
        public void onCallCreated(IMCallCreateInstuctModel confirm) {
            if (callController != null) {
                callController.startVoc(getActivity(), getLifecycleOwner(), confirm.getVocRoomid());
            }
        }

        @Override
        public void onBalanceEnoughChanged(boolean isEnough) {
            if (callController != null && callNotifier != null) {
                callNotifier.setCoinEnough(isEnough);
            }
        }

        @Override
        public void onUpVocInstruct(IMUpVocInstruct im) {
            if (callController != null) {
                callController.startCallStreams(getActivity(), getLifecycleOwner(), (result) -> {
                    handleUpVocReject(result);
                }, (result) -> {
                    handleUpVocCancel(result);
                }, (result) -> {
                    handleUpVocConfirm(im, result);
                });
            }
        }

        // Confirm shows the up-voc prompt for the captured instruct; the result value is not used.
        private void handleUpVocConfirm(IMUpVocInstruct im, int result) {
            callNotifier.showUpVocConfirm(im);
        }

        private void handleUpVocCancel(int result) {
            // Only a result of 1 changes state, turning the speaker off; any other value is
            // ignored.
            if (result == 1) {
                // 如果返回true 传入false
                callNotifier.setSpeakerState(false);
            }
        }

        private void handleUpVocReject(int result) {
            // Only a result of 1 resets the up-voc rejected flag to false; other values leave it
            // unchanged.
            if (result == 1) {
                // 如果返回true  传入false
                callNotifier.setUpVocRejected(false);
            }
        }

        @Override
        public void onUserCallWait(IMUserVocCallInstructModel im) {
            if (callNotifier != null) {
                callNotifier.onUserCallWait(im);
            }
        }

        @Override
        public void onCallFinished() {
            if (callController != null) {
                callController.finishCall(getActivity(), getLifecycleOwner());
            }
        }
    };
}
