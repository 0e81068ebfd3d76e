/*
 * Reacts to instant-messaging events in an audio live room with toasts and dialogs, and turns the
 * user's answers into room actions. Room data comes from the live room view model in the
 * view-model holder, and every dialog and toast uses whatever activity is on top of the activity
 * stack at call time. The kick-out and forced-offline flows share one chain: a non-cancelable
 * dialog, then isImGroupJoined, which queries the group status and then runs leaveRoomRequest and
 * leaveLiveRoom, before the room activity is closed. A seat invitation goes through
 * InviteSitDialog and then either a seat-up request or a refusal request.
 */
package com.lanvovo.dashi.live.room.ui.helper.impl;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.live.LiveEventTracker;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.LiveRoomViewModel;
import com.lanvovo.dashi.live.room.listener.action.RoomImEventListener;
import com.lanvovo.dashi.live.room.dialog.popup.InviteSitDialog;
import com.lanvovo.dashi.live.room.LiveRoomViewModels;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.ui.activity.AudioLiveRoomActivity;
import com.lanvovo.dashi.live.room.ui.dialog.base.SingleConfirmDialog;
import com.lanvovo.dashi.livestream.AudioRoomEvent;
import com.lanvovo.dashi.livestream.model.IMAlertMsgModel;
import com.lanvovo.dashi.livestream.model.IMApplySeatWrapperModel;
import com.lanvovo.dashi.livestream.model.IMBidEventModel;
import com.lanvovo.dashi.livestream.model.IMInviteSitModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.config.LiveConfig;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lanvovo.dashi.service.live.LiveService;
import com.lanvovo.dashi.service.mine.MineService;
import com.talvavan.lingjidashi.base.lib.account.LoginManager;
import com.talvavan.lingjidashi.base.lib.listener.callback.OnActionCallback;
import com.talvavan.lingjidashi.base.lib.activity.ActivityStack;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.http.rx.HttpObserver;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import oms.mmc.fileutil.AppShareHelper;

/**
 * Each Rx subscription made here is bound to the stored lifecycle owner through RxLifecycle, so it
 * is tied to that owner's lifecycle rather than to the activity that getContext returns.
 */
public class LiveRoomUiHelper implements RoomImEventListener {

    /**
     * Sent as the first argument of seatUp and takeUserKickOutSeatQueue; it holds the fully
     * qualified class name.
     */
    private static final String TAG = "com.lanvovo.dashi.live.room.ui.helper.impl.LiveRoomUiHelper";

    private LiveRoomViewModels viewModelHolder;

    private LifecycleOwner lifecycleOwner;

    /**
     * Resolved once in the constructor from the "/lives/main" route and may be null, which is why
     * leaveRoomRequest checks it before use.
     */
    private LiveService liveService;

    public LiveRoomUiHelper(LifecycleOwner lifecycleOwner, LiveRoomViewModels viewModelHolder) {
        this.lifecycleOwner = lifecycleOwner;
        this.viewModelHolder = viewModelHolder;
        liveService = (LiveService) RouterHelper.getService("/lives/main");
    }

    private LiveRoomViewModels getViewModelHolder() {
        return viewModelHolder;
    }

    @Override
    public void onBidEvent(IMBidEventModel model) {

    }


    @Override
    public void onBidEventDummy() {
        // Only the side effect matters here: subscribing runs the group-status query and the leave
        // sequence, the emitted Boolean is ignored, and errors go to the RxViews error consumer.
        isImGroupJoined()
                .compose(RxLifecycle.bindLifecycle(getLifecycleOwner()))
                .subscribe(isJoined -> {

                }, RxViews.getErrorConsumer());
    }

    @Override
    public void kickOut() {
        showLeaveTip()
                .flatMap(result -> isImGroupJoined().map(ignored -> result))
                .compose(RxLifecycle.bindLifecycle(getLifecycleOwner()))
                .subscribe(result -> {
                    if (result.isConfirmed()) {
                        // The room activity is finished only when it is the top activity; if
                        // another screen is on top, the stack is left as it is.
                        if (ActivityStack.getInstance().getTopActivity() instanceof AudioLiveRoomActivity) {
                            ActivityStack.getInstance().finishActivity(AudioLiveRoomActivity.class);
                        }
                        if (LoginManager.getInstance().isLogin()) {
                            BroadcastHelper.send("action_live_show_kickout");
                        }
                    }

                });
    }

    @Override
    public void showForbidSpeakTip() {
        ToastUtils.show(getContext(), R.string.live_room_forbid_speak_tip);
    }

    @Override
    public void forceOffline() {
        // When AppShareHelper reports the top activity unusable, no dialog is built, so nothing in
        // the leave chain runs either.
        if (AppShareHelper.isActivityUnusable(getContext())) {
            return;
        }
        SingleConfirmDialog dialog = new SingleConfirmDialog(getContext(), getLifecycleOwner());
        // Back presses and outside taps cannot dismiss the dialog, so the confirm button is the
        // only way into the leave chain below.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        String title = getString(R.string.base_tip_title);
        String content = getString(R.string.live_room_force_offline_tip_content);
        String button = getString(R.string.base_my_know_the);
        dialog.setMessageWithButton(title, content, button)
                .observeConfirm()
                .flatMap(result -> isImGroupJoined().map(ignored -> result))
                .compose(RxLifecycle.bindLifecycle(getLifecycleOwner()))
                .subscribe(new Consumer<SingleConfirmDialog.ConfirmResult>() {
                    @Override
                    public void accept(SingleConfirmDialog.ConfirmResult result) throws Exception {
                        if (result.isConfirmed()) {
                            if (ActivityStack.getInstance().getTopActivity() instanceof AudioLiveRoomActivity) {
                                ActivityStack.getInstance().finishActivity(AudioLiveRoomActivity.class);
                            }
                            if (LoginManager.getInstance().isLogin()) {
                                // getClass() here belongs to the anonymous Consumer, so the name
                                // passed to forceLogout is that inner class's name and not
                                // LiveRoomUiHelper's.
                                if (ARouter.getInstance().navigation(MineService.class) != null) {
                                    ARouter.getInstance().navigation(MineService.class)
                                            .forceLogout(getContext(), getLifecycleOwner(), getClass().getName());
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void showFreezeTip() {
        ToastUtils.show(getContext(), R.string.live_room_freeze);
    }

    @Override
    public void showLoginTipDialog(IMAlertMsgModel model) {
        SingleConfirmDialog dialog = new SingleConfirmDialog(getContext(), getLifecycleOwner());
        String title = getString(R.string.live_room_login_tip_title);
        // The message text comes straight from the IM alert model, and the confirm result is
        // subscribed to but not acted on.
        dialog.setMessage(getContext(), title, model.getMsg());
        dialog.observeConfirm()
                .compose(RxLifecycle.bindLifecycle(getLifecycleOwner()))
                .subscribe(result -> {

                });
    }

    /**
     * Resources are resolved against the current top activity, not a stored context.
     */
    private String getString(int p) {
        return getContext().getString(p);
    }

    @Override
    public void onSeatInviteAccept(IMInviteSitModel imInviteSitModel, OnActionCallback callback) {
        // Room info is dereferenced without the null checks that isImGroupJoined makes, so this
        // path needs room information to be loaded already.
        RoomInformationModel roomInformationModel = getViewModelHolder().getLiveRoomViewModel().getRoomInformationLiveData();
        IMRoomInfoModel roomInfo = roomInformationModel.getRoomInfo();
        InviteSitDialog dialog = new InviteSitDialog(getContext(), getLifecycleOwner());
        dialog.setData(roomInfo.getHostInfo(), imInviteSitModel)
                .showForResult()
                .compose(RxLifecycle.bindLifecycle(getLifecycleOwner()))
                .subscribe(result -> {
                    // Each answer is tracked with the room id before its request is sent: a
                    // confirmation leads to a seat-up request, and anything else leads to the
                    // refusal request.
                    if (result.isConfirmed()) {
                        LiveEventTracker.trackAcceptInvite(getContext(), roomInfo.getId());
                        acceptSeatInvite(imInviteSitModel, callback);
                    } else {
                        LiveEventTracker.trackRefuseInvite(getContext(), roomInfo.getId());
                        refuseSeatInvite(imInviteSitModel);
                    }
                });
    }

    private void acceptSeatInvite(IMInviteSitModel imInviteSitModel, OnActionCallback callback) {
        // This local lookup shadows the field of the same name, so routing uses a freshly resolved
        // service.
        final LiveService liveService = (LiveService) RouterHelper.getService("/lives/main");
        replySeatInvite(imInviteSitModel)
                .compose(SchedulerUtils.io())
                .compose(RxLifecycle.bindLifecycle(getLifecycleOwner()))
                .subscribe(new HttpObserver<HttpModel<IMApplySeatWrapperModel>>() {
                    @Override
                    public void onNext(HttpModel<IMApplySeatWrapperModel> applySeatWrapperModelHttpModel) {
                        // Only a successful response shows the server message and notifies the
                        // callback, and the callback runs before any navigation to the room.
                        if (BaseClient.isSuccess(applySeatWrapperModelHttpModel)) {
                            ToastUtils.show(getContext(), applySeatWrapperModelHttpModel.getMsg());
                            if (callback != null) {
                                callback.onAction();
                            }
                            // Open the live room only when it is not already on top and the stream state is 1002
                            if (!(ActivityStack.getInstance().getTopActivity() instanceof AudioLiveRoomActivity) && LiveConfig.getInstance().getState() == 1002) {
                                // The route target is built from the apply info in the response,
                                // taking its lid as the id and its liveId as the live id.
                                LiveInfoModel liveInfoModel = new LiveInfoModel();
                                IMApplySeatWrapperModel wrapperModel = applySeatWrapperModelHttpModel.getData();
                                liveInfoModel.setId(wrapperModel.getApplyInfo().getLid());
                                liveInfoModel.setLiveId(wrapperModel.getApplyInfo().getLiveId());
                                liveService.routerLiveRoom(liveInfoModel);
                            }
                        }
                    }
                });
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /**
     * The top activity can change between calls, so two calls in the same flow may return
     * different activities.
     */
    public Context getContext() {
        return ActivityStack.getInstance().getTopActivity();
    }

    @Override
    public Observable<Boolean> isImGroupJoined() {
        RoomInformationModel roomInformationModel = getViewModelHolder().getLiveRoomViewModel().getRoomInformationLiveData();
        // With no room information loaded, true is emitted at once, and neither the status query
        // nor the leave sequence runs.
        if (roomInformationModel == null || roomInformationModel.getRoomInfo() == null) {
            return Observable.just(true);
        }
        return queryImGroupStatus(roomInformationModel.getRoomInfo().getImGroupId());
    }

    public Observable<Boolean> queryImGroupStatus(String groupId) {
        // The emitted status value is never read: a result, an error or a 3-second timeout (mapped
        // to true) all continue into leaveRoomRequest. For example, a query that fails after one
        // second becomes true and still triggers the leave.
        return AudioRoomEvent.getInstance().getRoomImService()
                .queryGroupStatus(groupId)
                .timeout(3, TimeUnit.SECONDS)
                .onErrorReturnItem(true)
                .flatMap(status -> leaveRoomRequest());
    }

    public Observable<Boolean> leaveRoomRequest() {
        // The notification is cancelled when this method is called to build the Observable, before
        // anyone subscribes.
        if (liveService != null) {
            liveService.cancelLiveNotification();
        }
        // leaveLiveRoom runs only on subscription; an exception thrown inside it goes to onError,
        // and onErrorReturnItem replaces that error with true.
        return Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            leaveLiveRoom();
            emitter.onNext(true);
        }).onErrorReturnItem(true);
    }

    private void leaveLiveRoom() {
        // The home live is stopped only when the "/homes/main" service can be resolved; the browse
        // event and the audio room state leave happen either way.
        HomeService homeService = (HomeService) RouterHelper.getService("/homes/main");
        if (homeService != null) {
            homeService.stopLive();
        }
        // Room info is read without checks here; the isImGroupJoined path reaches this point only
        // after confirming that room information is present.
        RoomInformationModel roomInformationModel = getViewModelHolder().getLiveRoomViewModel().getRoomInformationLiveData();
        IMRoomInfoModel roomInfo = roomInformationModel.getRoomInfo();
        String lid = roomInfo.getId();
        String hostId = roomInfo.getUid();
        LiveEventTracker.trackBrowseLive(getContext(), lid, hostId);
        AudioRoomEvent.getInstance().getState().leave();
    }

    /**
     * Builds a non-dismissable kick-out notice and returns its confirm stream without subscribing,
     * so nothing happens until the caller subscribes.
     */
    public Observable<SingleConfirmDialog.ConfirmResult> showLeaveTip() {
        SingleConfirmDialog dialog = new SingleConfirmDialog(getContext(), getLifecycleOwner());
        String title = getString(R.string.base_tip_title);
        String content = getString(R.string.live_room_kick_out_tip_content);
        String button = getString(R.string.base_my_know_the);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog.setMessageWithButton(title, content, button).observeConfirm();
    }

    /**
     * The seat-up request carries the room's id and live id together with the inviter's user id
     * from the invite message.
     */
    public Observable<HttpModel<IMApplySeatWrapperModel>> replySeatInvite(IMInviteSitModel imInviteSitModel) {
        LiveRoomViewModel liveViewModel = getViewModelHolder().getLiveRoomViewModel();
        RoomInformationModel roomInformationModel = liveViewModel.getRoomInformationLiveData();
        IMRoomInfoModel roomInfo = roomInformationModel.getRoomInfo();
        String lid = roomInfo.getId();
        String liveId = roomInfo.getLiveId();
        return liveViewModel.seatUp(TAG, lid, liveId, imInviteSitModel.getInviteUserId());
    }

    /**
     * Only a successful response shows a toast with the server message; anything else produces no
     * toast here and is left to HttpObserver.
     */
    private void refuseSeatInvite(IMInviteSitModel imInviteSitModel) {
        acceptInviteRequest(imInviteSitModel.getApplyId(), true)
                .compose(SchedulerUtils.io())
                .compose(RxLifecycle.bindLifecycle(getLifecycleOwner()))
                .subscribe(new HttpObserver<HttpModel>() {
                    @Override
                    public void onNext(HttpModel model) {
                        if (BaseClient.isSuccess(model)) {
                            ToastUtils.show(getContext(), model.getMsg());
                        }
                    }
                });
    }

    /**
     * Reads the current room's id and live id and forwards them to takeUserKickOutSeatQueue,
     * together with the apply id, the flag and TAG.
     */
    public Observable<HttpModel> acceptInviteRequest(String applyId, boolean isAccept) {
        RoomInformationModel roomInformationModel = getViewModelHolder().getLiveRoomViewModel().getRoomInformationLiveData();
        IMRoomInfoModel roomInfo = roomInformationModel.getRoomInfo();
        String lid = roomInfo.getId();
        String liveId = roomInfo.getLiveId();
        return getViewModelHolder().getLiveRoomViewModel().takeUserKickOutSeatQueue(TAG, lid, liveId, applyId, isAccept);
    }
}
