/*
 * Declares, on top of RoomTipView, the room tip component's actions: tips and dialogs, applying
 * for and leaving a seat, following, login routing, live notifications, invites and quitting the
 * room. Several return RxJava streams. tooYoung and showLiveStatusDialog emit the chosen
 * CommonTipDialog.ActionModel. The close check, follow, quit and user-status calls emit a Boolean.
 * exitRoom gives an ObservableSource for chaining.
 */
package com.lanvovo.dashi.live.room.contract.component;

import com.lanvovo.dashi.live.room.contract.view.RoomTipView;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.model.StatisticsourceModel;
import com.lanvovo.dashi.live.room.ui.component.impl.ApplyForSeatComponent;
import com.lanvovo.dashi.live.room.ui.dialog.common.CommonTipDialog;
import com.lanvovo.dashi.livestream.model.IMFreeConnectModel;
import com.lanvovo.dashi.livestream.model.IMInviteSitModel;
import com.lanvovo.dashi.livestream.model.IMOutSitModel;
import com.lanvovo.dashi.livestream.model.IMPaidConnectModel;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUserVocCallInstructModel;
import com.lanvovo.dashi.service.home.LiveCurrentModel;
import com.talvavan.lingjidashi.base.lib.callback.LiveCallbacks;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * Room tips, dialogs and exits of the live room.
 */
public interface RoomTipContract extends RoomTipView {
    Observable<Boolean> checkCloseLive();
    void addPopularity(int add);
    void goUCenter(String uid);
    void recordRewardStatistic(StatisticsourceModel statisticsourceModel, boolean addExitFrom, String applyId);
    /**
     * InviteSeatView.showPayCallDialog passes a Runnable's run method reference as this callback,
     * so ApplyCallback must stay a single-method interface or that default stops compiling.
     */
    void applySeat(String price, ApplyForSeatComponent.ApplyCallback callBack);
    void startSeatUpGuide();
    void shareLive();
    void showMoneyGoneTip(String tips);
    void leaveSeatByUser();
    void routeFreeConsultRoom(String imUserId);
    void quitRoom();
    void updateLiveNotification(LiveCurrentModel liveCurrentModel);
    void cancelLiveNotification();
    Observable<CommonTipDialog.ActionModel> tooYoung();
    void handleOutSit(IMOutSitModel outSitModel);
    Observable<CommonTipDialog.ActionModel> showLiveStatusDialog(int status);
    void checkPaiPanQuestion();
    /**
     * A seated user's tap on the seat button reaches this through
     * InviteSeatView.onSeatUpUserClick.
     */
    void confirmLeaveSeat();
    void showNewCallDialog(IMUserVocCallInstructModel userCallInstructModel);
    Observable<Boolean> followUser(String uid, boolean autoSeatUp);
    Observable<Boolean> followHost();
    void goLoginFromService();
    void dismissBasePopup();
    void showCloseMicTip(IMInviteSitModel flowMicModel, LiveCallbacks.CloseMicTipCallback showCloseMicTipCallback);
    void onServerCardPaySuccess(IMServerCardModel item);
    void onServerCardPayFail(IMServerCardModel item);
    boolean showExitFreeGiftTip();
    Observable<Boolean> requestQuitRoom();
    void clearInvite();
    void showInviteDialog();
    void dismissInvite();
    void showTip();
    void goLogin();
    void showBalanceTip();
    void showMessage(String msg);
    void quitRoomAndFinish();
    /**
     * Shares its return type with RoomToolbarComponent.stayInRoom, whose Observable.just(false)
     * can stand in wherever the exit should not go on.
     */
    ObservableSource<Boolean> exitRoom(boolean exit);
    void stopSeatUpGuide();
    Observable<Boolean> showUserStatusDialog(String uid, boolean clickSeatupAvatar);
    void closeMic();
    void showFreeConnectDialog(IMFreeConnectModel imFreeConnectModel);
    void showConnectEnd(IMPaidConnectModel imPaidConnectModel);
    void onRoomInfoUpdate(RoomInformationModel model);
}
