package com.lanvovo.dashi.live.room.view.api;

import com.lanvovo.dashi.live.room.model.StatisticsourceModel;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentManager;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMTextModel;
import com.lanvovo.dashi.reward.drawer.RewardDrawerPresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * The room's messaging as the bottom bar uses it: text, emotion results and pictures go to the
 * room's group through the message component; the gift panels are the room's gift drawer.
 */
public interface RoomMessageApi extends ImComponentContract {

    IMRoomInfoModel getRoomInfo2();

    IMSendUserModel getCurrentUser();

    ObservableSource<Boolean> setMicEnabled(boolean enable, String uid);

    default Observable<Boolean> sendTextMessage(String imGroupId, IMSendUserModel sender, IMTextModel text) {
        return sendMessage(imGroupId, sender, text, null);
    }

    /** An emotion evaluation result is posted to the room as a text message. */
    default void sendEmotion(String result) {
        IMRoomInfoModel roomInfo = getRoomInfo2();
        if (roomInfo == null) {
            return;
        }
        sendMessage(roomInfo.getImGroupId(), getCurrentUser(), new IMTextModel(result), null)
                .subscribe(sent -> {
                }, error -> {
                });
    }

    default void choosePicture(boolean isByCamera) {
        pickImage(isByCamera);
    }

    default void showRecommendDialog() {
        openRecommendPage();
    }

    default void showTeacherGiftPanel() {
        RewardDrawerPresenter drawer = RoomComponentManager.getInstance().getRewardDrawer();
        if (drawer != null) {
            drawer.showRewardDialog();
        }
    }

    default void showGiftPanel(StatisticsourceModel source) {
        RewardDrawerPresenter drawer = RoomComponentManager.getInstance().getRewardDrawer();
        IMRoomInfoModel roomInfo = getRoomInfo2();
        if (drawer != null && roomInfo != null && roomInfo.getHostInfo() != null) {
            drawer.reportRewardClick(source, roomInfo.getHostInfo().getUid(), null, 0);
        }
    }

    /*
     * Room control through messages: each is the message component's own send.
     */

    /** The first share of the day posts the share notice with the popularity it added. */
    default void showPopularityAdd(int popularity) {
        sendShareCard(popularity);
    }

    default ObservableSource<Boolean> switchMic(boolean enable, String uid) {
        return setMicEnabled(enable, uid);
    }

    default ObservableSource<Boolean> switchCamera(boolean enable, String uid) {
        return setCameraEnabled(enable, uid);
    }

    /*
     * The tool box's tools that post to the room, under the names the tool box uses.
     */

    /** Tool "follow card": the follow card goes to the room. */
    default void openRoleSettings() {
        sendFollowCard();
    }

    /** Tool "recommend a service": the recommend page. */
    default void sendServerRecommend() {
        showRecommendDialog();
    }

    /** Tools "take a photo" (true) and "picture" (false). */
    default void takePhoto(boolean isByCamera) {
        choosePicture(isByCamera);
    }

    /** Tool "reward" for the host: the reward card goes to the room. */
    default void logNewcomerUserInviteShow() {
        sendRewardCard();
    }

    /** Tool "reward" for everyone else: the gift panel. */
    default void logBalanceTopupClick(StatisticsourceModel source) {
        showGiftPanel(source);
    }

    /** A chart was sent: its animation message follows. */
    default void onPaiPanAction() {
        sendBaziAnimation();
    }

    /** The host was followed from the room: the follow notice. */
    default void onHostFollowed() {
        sendFollowUser();
    }

    /** Leaving the room stops the chat listener. */
    default void release() {
        stopChatListening();
    }

    /**
     * Signs the user in to the room's IM with their IM signature; flag names the entry path and
     * does not change the sign-in.
     */
    default Observable<com.lanvovo.dashi.livestream.model.IMResultModel> loginIm(IMSendUserModel user, String flag) {
        return com.lanvovo.dashi.livestream.im.ImClient.login(user.getUid(), user.getSign());
    }
}
