/*
 * Handles seat invitations and forced exits for a live audio room, outside the room components
 * themselves. acceptInvite shows a link-mic dialog; confirming requests a seat and may route back
 * into the home service's current live, while any other answer withdraws the user's seat
 * application. dismissInvite, hideInviteDialog and refreshSeats all go through checkInviteEnabled,
 * which quits the room's IM group and runs exitLiveRoom through exitLiveRoomAsync. Most
 * RoomComponentListener methods forward to RoomComponentListenerDefaults with this instance as the
 * listener. Dialogs and requests are bound to the constructor's lifecycle owner, and every dialog
 * is built on whichever activity is on top of ActivityStackManager at call time.
 */
package com.lanvovo.dashi.live.room.ui.helper.impl;

import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentListenerDefaults;

import android.app.Activity;
import android.view.Gravity;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.LiveRoomStats;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.RoomModeEnum;
import com.lanvovo.dashi.live.enums.LiveRoleType;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.LiveRoomViewModel;
import com.lanvovo.dashi.live.room.seat.view.InviteSeatView;
import com.lanvovo.dashi.live.room.RoomManager;
import com.lanvovo.dashi.live.room.model.ApplyCallCursorModel;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.ui.activity.AudioLiveRoomActivity;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentHelper;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentListener;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentManager;
import com.lanvovo.dashi.live.room.ui.dialog.LinkMicDialog;
import com.lanvovo.dashi.live.room.user.LoginStateModel;
import com.lanvovo.dashi.live.room.user.RoomUserViewModel;
import com.lanvovo.dashi.livestream.ZegoEngineManager;
import com.lanvovo.dashi.livestream.im.ImGroupManager;
import com.lanvovo.dashi.livestream.manager.LiveStreamManager;
import com.lanvovo.dashi.livestream.model.IMApplySeatWrapperModel;
import com.lanvovo.dashi.livestream.model.IMControlmicModel;
import com.lanvovo.dashi.livestream.model.IMInviteSitModel;
import com.lanvovo.dashi.livestream.model.IMOverLiveModel;
import com.lanvovo.dashi.livestream.model.IMPbStateUpdateModel;
import com.lanvovo.dashi.livestream.model.IMPbTimeUpdateModel;
import com.lanvovo.dashi.livestream.model.IMRewardListModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMRoomPopularityModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.service.home.FMLiveCurrentModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.home.LiveCurrentModel;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lanvovo.dashi.service.live.LiveService;
import com.lanvovo.dashi.service.live.LiveStatusEnum;
import com.lanvovo.dashi.service.login.persistence.UserViewModel;
import com.talvavan.lingjidashi.base.lib.common.callback.ActionCallback;
import com.talvavan.lingjidashi.base.lib.app.ActivityStackManager;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.common.bus.RxBus;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.http.rx.ObserverAdapter;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmSingleDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

import oms.mmc.util.RoomStateUtils;

/**
 * 直播帮助类
 */
public class LiveRoomHelperImpl implements InviteSeatView, RoomComponentListener {

    /**
     * Supplied by the constructor; every dialog and AutoDispose binding in this class uses it, so
     * pending results are dropped once this owner is destroyed.
     */
    private LifecycleOwner lifecycleOwner;
    /**
     * Looked up once at construction and may be null if the router has no service at that path,
     * which exitLiveRoomAsync checks before use.
     */
    private LiveService liveService;

    /**
     * Fully qualified class name passed as the first argument to the view model's seat calls in
     * takeKickOutSeatQueue and requestSeatUp.
     */
    private static final String className = "com.lanvovo.dashi.live.room.ui.helper.impl.LiveRoomHelperImpl";

    public LiveRoomHelperImpl(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        liveService = (LiveService) ServiceRouter.getService("/lives/main");
    }

    @Override
    public void showMessage(String alertMsg) {
        // Built on the topmost activity at call time, with the cancel button hidden, so the only
        // action is the confirm button, which just dismisses the dialog.
        ConfirmSingleDialog dialog = new ConfirmSingleDialog(getCurrentActivity(), getLifecycleOwner());
        dialog.setContent(alertMsg);
        dialog.setGravity(Gravity.START);
        dialog.hideCancelButton();
        dialog.setOnConfirmListener(() -> dialog.dismiss());
        dialog.show();
    }

    @Override
    public void acceptInvite(IMInviteSitModel inviteSitModel, final ActionCallback close) {
        // Read once before the dialog opens and handed to handleInviteResult, so the stats logged
        // after the user answers use the room id captured here.
        IMRoomInfoModel roomInfoModel = getRoomInfo();
        LinkMicDialog dialog = new LinkMicDialog(getCurrentActivity(), getLifecycleOwner());
        // The dialog emits a ConnectResult when the user answers; because of the lifecycle
        // binding, an answer arriving after the owner is destroyed is never handled.
        dialog.bind(roomInfoModel.getHostInfo(), inviteSitModel.getMsg())
                .showAsObservable()
                .as(AutoDisposeUtils.bind(getLifecycleOwner()))
                .subscribe(
                        action -> handleInviteResult(inviteSitModel, roomInfoModel, close, action)
                );
    }

    /**
     * A confirmed result logs an accept stat and requests the seat. Any other result is a refusal:
     * it posts value 2 on the "extra_show_free_chat_tips" bus topic, withdraws the seat
     * application, and logs a refusal stat.
     */
    private void handleInviteResult(final IMInviteSitModel inviteSitModel, final IMRoomInfoModel roomInfo, final ActionCallback close, LinkMicDialog.ConnectResult action) throws Exception {
        // Apply calls and host invites log different accept stats before the same seat-up request.
        if (action.isConfirmed()) {
            if (inviteSitModel.isApplyCall()) {
                LiveRoomStats.logUpSeatPopupShow(LiveRoomStats.AGREE);
            } else {
                LiveRoomStats.logAcceptInviteClick(getCurrentActivity(), roomInfo.getId());
            }

            seatUpAndEnterLiveRoom(inviteSitModel, close);
        } else {
            RxBus.getInstance().post("extra_show_free_chat_tips", 2);

            // For a teacher seat-up the application is withdrawn only when the cancel field equals
            // "remove"; for every other invite it is always withdrawn.
            if (inviteSitModel.isTeacherSeatUp()) {
                // The constant comes first in the comparison, so a null cancel field simply counts
                // as not "remove".
                if ("remove".equals(inviteSitModel.getCancel())) {
                    // 取消上墙，并将自身踢出等待列表
                    removeSeatApply(inviteSitModel);
                }
            } else {
                removeSeatApply(inviteSitModel);
            }
            // Host invites always log a refusal. Apply calls log REFUSE when cancelled and TIMEOUT
            // when timed out; a declined apply call that is neither logs nothing.
            if (!inviteSitModel.isApplyCall()) {
                LiveRoomStats.logRefuseInvite(getCurrentActivity(), roomInfo.getId());
            } else if (action.isCancelled()) {
                LiveRoomStats.logUpSeatPopupShow(LiveRoomStats.REFUSE);
            } else if (action.isTimedOut()) {
                LiveRoomStats.logUpSeatPopupShow(LiveRoomStats.TIMEOUT);
            }
        }
    }

    /**
     * Passes refuseSit as true. On success the server's message is shown as a toast; a failed
     * response shows nothing.
     */
    private void removeSeatApply(IMInviteSitModel inviteSitModel) {
        takeKickOutSeatQueue(inviteSitModel.getApplyId(), true).compose(SchedulerUtils.mainThread())
                .as(AutoDisposeUtils.bind(getLifecycleOwner()))
                .subscribe(new ObserverAdapter<HttpModel>() {
                    @Override
                    public void onNext(HttpModel httpModel) {
                        if (BaseClient.checkSuccess(httpModel)) {
                            ToastUtils.show(getCurrentActivity(), httpModel.getMsg());
                        }
                    }
                });
    }

    /**
     * These services are fetched fresh on each call; the local liveService shadows the field of
     * the same name.
     */
    private void seatUpAndEnterLiveRoom(IMInviteSitModel inviteSitModel, final ActionCallback close) {
        final LiveService liveService = (LiveService) ServiceRouter.getService("/lives/main");
        final HomeService homeService = (HomeService) ServiceRouter.getService("/homes/main");

        // On success this shows the server message, runs the close callback if one was given, and
        // may then re-enter the live room. Unsuccessful responses are ignored.
        requestSeatUp(inviteSitModel)
                .compose(SchedulerUtils.mainThread())
                .as(AutoDisposeUtils.bind(getLifecycleOwner()))
                .subscribe(new ObserverAdapter<HttpModel<IMApplySeatWrapperModel>>() {
                    @Override
                    public void onNext(HttpModel<IMApplySeatWrapperModel> httpModel) {
                        if (BaseClient.checkSuccess(httpModel)) {
                            ToastUtils.show(getCurrentActivity(), httpModel.getMsg());

                            if (close != null) {
                                close.call();
                            }

                            // Routing happens only when the user is not already inside
                            // AudioLiveRoomActivity and LiveStreamManager's live type equals 1002;
                            // otherwise the seat is taken without navigation.
                            if (!(ActivityStackManager.getInstance()
                                    .getCurrentActivity() instanceof AudioLiveRoomActivity) && LiveStreamManager.getInstance().getLiveType() == 1002) {

                                if (homeService != null) {
                                    LiveCurrentModel liveCurrentModel = homeService.getCurrentLive();
                                    // An FMLiveCurrentModel as the current live stops here with no
                                    // routing at all.
                                    if (liveCurrentModel instanceof FMLiveCurrentModel) {
                                        return;
                                    }

                                    if (liveCurrentModel != null) {
                                        LiveInfoModel liveInfoModel = new LiveInfoModel();
                                        // getCurrentLive is called again for each field; its id
                                        // becomes the LiveInfoModel id passed to routerLiveRoom,
                                        // along with the live id and IM group id.
                                        String userId = homeService.getCurrentLive().getId();
                                        String liveId = homeService.getCurrentLive().getLiveId();
                                        String imGroupId = homeService.getCurrentLive().getImGroupId();

                                        liveInfoModel.setId(userId);
                                        liveInfoModel.setLiveId(liveId);
                                        liveInfoModel.setImGroupId(imGroupId);

                                        liveService.routerLiveRoom(liveInfoModel);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void dismissInvite() {
        // Nothing is shown when RoomStateUtils.isLoginRoom reports true for the current activity.
        if (RoomStateUtils.isLoginRoom(getCurrentActivity())) {
            return;
        }

        com.lanvovo.dashi.live.room.ui.dialog.confirm.SingleConfirmDialog dialog = new com.lanvovo.dashi.live.room.ui.dialog.confirm.SingleConfirmDialog(getCurrentActivity(), getLifecycleOwner());
        dialog.setContentGravity(Gravity.CENTER);
        // Neither the back key nor an outside touch closes this dialog, so it closes only through
        // its button.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Whatever the user answers, flatMap waits for checkInviteEnabled, which quits the room,
        // and then passes the original result on. The room is therefore exited before the
        // confirmed check below; the check only decides whether to close the audio room activity
        // and look up the login service.
        dialog.setContent(getResString(R.string.base_tip_title), getResString(R.string.live_room_force_offline_tip_content), getResString(R.string.base_my_know_the))
                .showAsync()
                .flatMap(new Function<com.lanvovo.dashi.live.room.ui.dialog.confirm.SingleConfirmDialog.ShowResult, ObservableSource<com.lanvovo.dashi.live.room.ui.dialog.confirm.SingleConfirmDialog.ShowResult>>() {
                    @Override
                    public ObservableSource<com.lanvovo.dashi.live.room.ui.dialog.confirm.SingleConfirmDialog.ShowResult> apply(final com.lanvovo.dashi.live.room.ui.dialog.confirm.SingleConfirmDialog.ShowResult result) throws Exception {
                        return checkInviteEnabled().map(new Function<Boolean, com.lanvovo.dashi.live.room.ui.dialog.confirm.SingleConfirmDialog.ShowResult>() {
                            @Override
                            public com.lanvovo.dashi.live.room.ui.dialog.confirm.SingleConfirmDialog.ShowResult apply(Boolean aBoolean) throws Exception {
                                return result;
                            }
                        });
                    }
                })
                .as(AutoDisposeUtils.bind(getLifecycleOwner()))
                .subscribe(new Consumer<com.lanvovo.dashi.live.room.ui.dialog.confirm.SingleConfirmDialog.ShowResult>() {
                    @Override
                    public void accept(com.lanvovo.dashi.live.room.ui.dialog.confirm.SingleConfirmDialog.ShowResult actionModel) throws Exception {
                        if (actionModel.isConfirmed()) {
                            //关闭音频直播间
                            if (ActivityStackManager.getInstance().getCurrentActivity() instanceof AudioLiveRoomActivity) {
                                ActivityStackManager.getInstance().finishActivity(AudioLiveRoomActivity.class);
                            }
                            ServiceRouter.getService("/login/login");
                        }
                    }
                });
    }

    /**
     * 有房间信息时退出该房间的 IM 群组
     */
    @Override
    public Observable<Boolean> checkInviteEnabled() {
        // With no room information, or with information whose room info is null, this returns a
        // single TRUE without quitting any group or calling exitLiveRoom.
        RoomInformationModel roomInformationModel = getLiveRoomViewModel().getRoomInformationLiveData();
        if (roomInformationModel != null && roomInformationModel.getRoomInfo() != null) {
            return exitLiveRoomAsync(roomInformationModel.getRoomInfo().getImGroupId());
        } else
            return Observable.just(Boolean.TRUE);
    }

    @Override
    public RoomManager getRoomConfig() {
        // From here, most interface methods forward to the matching RoomComponentListenerDefaults
        // method, passing this as the listener.
        return RoomComponentListenerDefaults.getRoomConfig(this);
    }

    @Override
    public IMRoomInfoModel getRoomInfo() {
        // This returns the IM room model through getRoomInfo2, while getRoomInformation below
        // returns RoomInformationModel through the defaults' getRoomInfo.
        return RoomComponentListenerDefaults.getRoomInfo2(this);
    }

    @Override
    public RoomModeEnum getRoomMode() {
        return RoomComponentListenerDefaults.getRoomMode(this);
    }

    @Override
    public void onLoginState(LoginStateModel it) {
        // Both onLoginState and onLoginStateChanged forward to the same onLoginStateChanged
        // default.
        RoomComponentListenerDefaults.onLoginStateChanged(this, it);
    }

    @Override
    public void refreshData() {
        RoomComponentListenerDefaults.refreshData(this);
    }

    @Override
    public void setComponentManager(RoomComponentManager list) {
        RoomComponentListenerDefaults.setComponentManager(this, list);
    }

    @Override
    public void setLiveStatus(LiveStatusEnum status) {
        RoomComponentListenerDefaults.setLiveStatus(this, status);
    }

    @Override
    public void setRewardCoinList(List list) {
        RoomComponentListenerDefaults.setRewardCoinList(this, list);
    }


    @Override
    public void setOnMic(Boolean mute) {
        RoomComponentListenerDefaults.setOnMic(this,mute);
    }

    @Override
    public void setControlMic(IMControlmicModel controlmicModel) {
        RoomComponentListenerDefaults.setControlMic(this,controlmicModel);
    }

    @Override
    public void setMicEnabled(Boolean enable) {
        RoomComponentListenerDefaults.setMicEnabled(this,enable);
    }

    @Override
    public void setRewardList(IMRewardListModel model) {
        RoomComponentListenerDefaults.setRewardList(this,model);
    }

    @Override
    public void setRoomId(String message) {
        RoomComponentListenerDefaults.setRoomId(this, message);
    }

    @Override
    public IMSendUserModel getCurrentUser() {
        return RoomComponentListenerDefaults.getCurrentUser(this);
    }

    @Override
    public LiveRoomViewModel getRoomViewModel() {
        return RoomComponentListenerDefaults.getRoomViewModel(this);
    }

    @Override
    public RoomUserViewModel getRoomUserViewModel() {
        return RoomComponentListenerDefaults.getRoomUserViewModel(this);
    }

    @Override
    public LiveRoleType getRoomRole() {
        return RoomComponentListenerDefaults.getRoomRole(this);
    }

    public Observable<HttpModel> takeKickOutSeatQueue(String applyId, boolean refuseSit) {
        // getRoomInfo must return a non-null model here, because its id and live id are read
        // directly.
        IMRoomInfoModel roomInfoModel = getRoomInfo();
        String roomId = roomInfoModel.getId();
        String liveId = roomInfoModel.getLiveId();
        return getLiveRoomViewModel().takeUserKickOutSeatQueue(className, roomId, liveId, applyId, refuseSit);
    }

    @Override
    public IMRoomPopularityModel getPopularity2() {
        return RoomComponentListenerDefaults.getPopularity2(this);
    }

    @Override
    public Boolean isOnMic() {
        return RoomComponentListenerDefaults.isOnMic(this);
    }

    public Observable<HttpModel<IMApplySeatWrapperModel>> requestSeatUp(IMInviteSitModel inviteSitModel) {
        IMRoomInfoModel roomInfoModel = getRoomInfo();
        String roomId = roomInfoModel.getId();
        String liveId = roomInfoModel.getLiveId();
        // The user to seat depends on the invite kind: a teacher seat-up seats the invite's uid,
        // while any other invite seats its inviteUserId.
        String userId = inviteSitModel.isTeacherSeatUp() ? inviteSitModel.getUid() : inviteSitModel.getInviteUserId();
        return getLiveRoomViewModel().seatUp(className, roomId, liveId, userId);
    }

    @Override
    public void setRoomMode(RoomModeEnum modeEnum) {
        RoomComponentListenerDefaults.setRoomMode(this,modeEnum);
    }

    @Override
    public void setStartTime(Long timeTick) {
        RoomComponentListenerDefaults.setStartTime(this,timeTick);
    }

    @Override
    public boolean isRoomOpen() {
        return RoomComponentListenerDefaults.isRoomOpen(this);
    }

    @Override
    public void onLoginStateChanged(LoginStateModel loginState) {
        RoomComponentListenerDefaults.onLoginStateChanged(this,loginState);
    }

    @Override
    public void setApplyCallCursor(ApplyCallCursorModel cursor) {
        RoomComponentListenerDefaults.setApplyCallCursor(this,cursor);
    }

    @Override
    public UserViewModel getUserViewModel() {
        return RoomComponentListenerDefaults.getUserViewModel(this);
    }

    @Override
    public UserRoleEnum getUserRole() {
        return RoomComponentListenerDefaults.getUserRole(this);
    }

    @Override
    public RoomInformationModel getRoomInformation() {
        return RoomComponentListenerDefaults.getRoomInfo(this);
    }

    @Override
    public void setOnlineCount(Integer seatCount) {
        RoomComponentListenerDefaults.setOnlineCount(this,seatCount);
    }

    @Override
    public void setServerTime(Long countdown) {
        RoomComponentListenerDefaults.setServerTime(this,countdown);
    }

    @Override
    public void setOverLive(IMOverLiveModel fm) {
        RoomComponentListenerDefaults.setOverLive(this,fm);
    }

    @Override
    public void setRoomOpen(boolean enable) {
        RoomComponentListenerDefaults.setRoomOpen(this,enable);
    }

    @Override
    public void setPopularity(IMRoomPopularityModel popularity) {
        RoomComponentListenerDefaults.setPopularity(this,popularity);
    }

    @Override
    public void setPbTimeUpdate(IMPbTimeUpdateModel data) {
        RoomComponentListenerDefaults.setPbTimeUpdate(this,data);
    }

    @Override
    public void setMicCount(Integer userCount) {
        RoomComponentListenerDefaults.setMicCount(this,userCount);
    }

    @Override
    public void setPbStateUpdate(IMPbStateUpdateModel data) {
        RoomComponentListenerDefaults.setPbStateUpdate(this,data);
    }

    @Override
    public void setRoomInfo(RoomInformationModel data) {
        RoomComponentListenerDefaults.setRoomInfo(this,data);
    }

    @Override
    public void setRoomRole(LiveRoleType roleType) {
        RoomComponentListenerDefaults.setRoomRole(this,roleType);
    }

    @Override
    public void notifyDataChanged() {
        RoomComponentListenerDefaults.notifyDataChanged(this);
    }

    @Override
    public void clearData() {
        RoomComponentListenerDefaults.clearData(this);
    }

    @Override
    public void setCurrentUser(IMSendUserModel sendUserModel) {
        RoomComponentListenerDefaults.setCurrentUser(this,sendUserModel);
    }

    @Override
    public void showLoading() {
        // Only shows the live_room_freeze string as a toast on the current activity.
        ToastUtils.showRes(getCurrentActivity(), R.string.live_room_freeze);
    }

    @Override
    public void showInviteDialog() {
        // Only shows the live_room_forbid_speak_tip string as a toast on the current activity.
        ToastUtils.showRes(getCurrentActivity(), R.string.live_room_forbid_speak_tip);
    }

    @Override
    public void hideInviteDialog() {
        // Follows the same flow as dismissInvite, but uses the dialog from tooYoung, has no
        // login-room check, and does no login lookup on confirm. The room is exited whichever
        // button ends the dialog.
        tooYoung().flatMap(new Function<com.lanvovo.dashi.live.room.ui.dialog.confirm.SingleConfirmDialog.ShowResult, ObservableSource<com.lanvovo.dashi.live.room.ui.dialog.confirm.SingleConfirmDialog.ShowResult>>() {
            @Override
            public ObservableSource<com.lanvovo.dashi.live.room.ui.dialog.confirm.SingleConfirmDialog.ShowResult> apply(final com.lanvovo.dashi.live.room.ui.dialog.confirm.SingleConfirmDialog.ShowResult result) throws Exception {
                return checkInviteEnabled().map(new Function<Boolean, com.lanvovo.dashi.live.room.ui.dialog.confirm.SingleConfirmDialog.ShowResult>() {
                    @Override
                    public com.lanvovo.dashi.live.room.ui.dialog.confirm.SingleConfirmDialog.ShowResult apply(Boolean aBoolean) throws Exception {
                        return result;
                    }
                });
            }
        }).as(AutoDisposeUtils.bind(getLifecycleOwner()))
                .subscribe(new Consumer<com.lanvovo.dashi.live.room.ui.dialog.confirm.SingleConfirmDialog.ShowResult>() {
                    @Override
                    public void accept(com.lanvovo.dashi.live.room.ui.dialog.confirm.SingleConfirmDialog.ShowResult actionModel) throws Exception {
                        if (actionModel.isConfirmed()) {
                            //关闭音频直播间
                            if (ActivityStackManager.getInstance().getCurrentActivity() instanceof AudioLiveRoomActivity) {
                                ActivityStackManager.getInstance().finishActivity(AudioLiveRoomActivity.class);
                            }
                        }
                    }
                });
    }

    /**
     * Builds a dialog that the back key and an outside touch cannot close, using the kick-out tip
     * string as its middle text, and returns the dialog's showAsync stream for the caller to
     * subscribe to.
     */
    public Observable<com.lanvovo.dashi.live.room.ui.dialog.confirm.SingleConfirmDialog.ShowResult> tooYoung() {
        com.lanvovo.dashi.live.room.ui.dialog.confirm.SingleConfirmDialog dialog = new com.lanvovo.dashi.live.room.ui.dialog.confirm.SingleConfirmDialog(getCurrentActivity(), getLifecycleOwner());
        String confirmTitle = getResString(R.string.base_tip_title);
        String cancelText = getResString(R.string.live_room_kick_out_tip_content);
        String confirmText = getResString(R.string.base_my_know_the);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog.setContent(confirmTitle, cancelText, confirmText).showAsync();
    }

    /**
     * Runs only from inside exitLiveRoomAsync's subscribe. It stops the home service's live when
     * that service exists, logs a browse stat, and quits the IM group through the audio room
     * engine.
     */
    private void exitLiveRoom() {

        HomeService homeService = (HomeService) ServiceRouter.getService("/homes/main");
        if (null != homeService) {
            homeService.stopLive();
        }
        IMRoomInfoModel roomInfo = getRoomInfo();
        // The room's getId value is what the browse stat receives as its live id.
        String liveId = roomInfo.getId();
        LiveRoomStats.logBrowseLive(getCurrentActivity(), liveId, roomInfo.getUid());

        ZegoEngineManager.getInstance().getAudioRoomEngine().quitImGroup();
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /**
     * Every dialog, toast and string lookup uses the topmost activity at call time, not an
     * activity tied to lifecycleOwner.
     */
    public Activity getCurrentActivity() {
        return ActivityStackManager.getInstance().getCurrentActivity();
    }

    private String getResString(int resId) {
        // Depends on a current activity being present at call time.
        return getCurrentActivity().getString(resId);
    }

    public Observable<Boolean> exitLiveRoomAsync(String iMgroupId) {
        // The named group is quit as soon as this method is called, before anything subscribes;
        // exitLiveRoom then quits through the audio engine again on subscription.
        ImGroupManager.quitImGroup(iMgroupId);
        return exitLiveRoomAsync();
    }

    public Observable<Boolean> exitLiveRoomAsync() {
        // The notification is cancelled when the Observable is built, not when it is subscribed,
        // so it happens even if nothing subscribes.
        if (liveService != null) { liveService.cancelLiveNotification(); }
        // exitLiveRoom runs once per subscription. Any exception becomes a true value through
        // onErrorReturnItem, so callers see true whether or not the exit succeeded.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                exitLiveRoom();
                emitter.onNext(true);
            }
        }).onErrorReturnItem(true);
    }

    @Override
    public void refreshSeats() {
        // Subscribing is what triggers the room exit through checkInviteEnabled. The emitted value
        // is ignored, and RxViews.mainThread() is passed as the error consumer.
        checkInviteEnabled().as(AutoDisposeUtils.bind(getLifecycleOwner()))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                    }
                }, RxViews.mainThread());
    }
}
