package com.lanvovo.dashi.live.room.view.api;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.R;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import com.lanvovo.dashi.live.room.LiveRoomViewModels;
import com.lanvovo.dashi.live.room.contract.component.RoomTipContract;
import com.lanvovo.dashi.live.room.ui.helper.impl.LiveRoomUiHelper;
import com.lanvovo.dashi.livestream.model.IMFreeConnectModel;
import com.lanvovo.dashi.livestream.model.IMInviteSitModel;
import com.lanvovo.dashi.livestream.model.IMOutSitModel;
import com.lanvovo.dashi.livestream.model.IMPaidConnectModel;
import com.lanvovo.dashi.live.room.model.StatisticsourceModel;

import io.reactivex.Observable;

/**
 * What the room's message handling asks of the room's tips and actions component when a room
 * message arrives: each name here is the tip component's own action for that message.
 */
public interface RoomActionApi extends com.lanvovo.dashi.live.room.contract.invite.InviteSeatView, com.lanvovo.dashi.live.room.ui.component.base.RoomComponent {

    LifecycleOwner getLifecycleOwner();

    android.content.Context getContext();

    default void showMoneyNotEnough(String tips) {
        showMoneyGoneTip(tips);
    }

    /** A paid call ended: the call-end notice. */
    default void onPaidConnect(IMPaidConnectModel model) {
        showConnectEnd(model);
    }

    /** After a paid call ended the seat guide stops for this call. */
    default void refreshCallState() {
        stopSeatUpGuide();
    }

    default Observable<Boolean> showUserCard(String uid, boolean clickSeatupAvatar) {
        return showUserStatusDialog(uid, clickSeatupAvatar);
    }

    /** The asker of the current question tapped: the asker's card (true from the own seat avatar). */
    default Observable<Boolean> setQuestionSecret(String uid, boolean clickSeatupAvatar) {
        return showUserStatusDialog(uid, clickSeatupAvatar);
    }

    default void shareRoom() {
        shareLive();
    }

    /** The host asks viewers up for a voice consult: the seat-up guide. */
    default void handleUpVocInstruct() {
        startSeatUpGuide();
    }

    default void onFreeConnect(IMFreeConnectModel model) {
        showFreeConnectDialog(model);
    }

    default void onOutSeat(IMOutSitModel model) {
        handleOutSit(model);
    }

    default void showAlert(String msg) {
        showMessage(msg);
    }

    /** The host's invitation to a seat. */
    default void showInviteSeatDialog(IMInviteSitModel model, Object unused) {
        showInviteDialog();
    }

    default void showRewardPanel(StatisticsourceModel model, boolean addExitFrom, String applyId) {
        recordRewardStatistic(model, addExitFrom, applyId);
    }

    /** The current user was taken off the mic: the mic closes. */
    default void onKickOut() {
        closeMic();
    }

    /** The live ended: the live notification goes. */
    default void onLiveOver() {
        cancelLiveNotification();
    }

    /** Logged in elsewhere: the room closes and the user is logged out. */
    default void showForceOffline() {
        new LiveRoomUiHelper(getLifecycleOwner(), new LiveRoomViewModels(getLifecycleOwner())).forceOffline();
    }

    /** The message list was touched: pending tips close. */
    default void onListTouched(int count) {
        dismissBasePopup();
    }

    /** A visitor tried something that needs an account: the login. */
    default void showVisitorTips() {
        goLogin();
    }

    /** The bazi chart needs the question's birth data first. */
    default void requestBaziInfo() {
        checkPaiPanQuestion();
    }

    default void showTeacherAnswer() {
        showTip();
    }

    default void showSeatUpTips() {
        startSeatUpGuide();
    }

    default void showFrozenTips() {
        ToastUtils.show(getContext(), R.string.live_room_freeze);
    }

    default void showForbidSpeakTips() {
        ToastUtils.show(getContext(), R.string.live_room_forbid_speak_tip);
    }

    /** Taps on the room add to its popularity. */
    default void addCount(int add) {
        addPopularity(add);
    }

    /** Follows the host; true once followed. */
    default Observable<Boolean> request() {
        return followHost();
    }

    /** Opens the user's page. */
    default void openAction(String uid) {
        goUCenter(uid);
    }

    /** The close button: true when the room may close. */
    default Observable<Boolean> ensureLogin() {
        return checkCloseLive();
    }

    /** Shows or hides the room notice. */
    default void showNotice() {
        com.lanvovo.dashi.live.room.ui.component.impl.AnimComponent anim =
                com.lanvovo.dashi.live.room.ui.component.base.RoomComponentManager.getInstance().getAnimComponent();
        if (anim != null) {
            anim.toggleNotice();
        }
    }

    /** A frozen or waiting room: the room state tip. */
    default Observable<com.lanvovo.dashi.live.room.ui.dialog.common.CommonTipDialog.ActionModel> showFreezeDialog(int status) {
        return showLiveStatusDialog(status);
    }

    /** Minimizing keeps the live in the notification. */
    default void showFloatWindow(com.lanvovo.dashi.service.home.LiveCurrentModel currentModel) {
        updateLiveNotification(currentModel);
    }

    /**
     * Before entering again after a dropped login: a tip the user closes; emits true once closed.
     */
    default Observable<Boolean> showReloginDialog(boolean cancelable) {
        return new com.lanvovo.dashi.live.room.ui.dialog.common.CommonTipDialog(getContext(), getLifecycleOwner())
                .setTexts(getContext().getString(R.string.live_room_login_tip_title),
                        getContext().getString(R.string.live_room_login_tip_retry), null)
                .showForResult()
                .map(action -> true);
    }
}
