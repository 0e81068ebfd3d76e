/*
 * Defines the callback contract between the room view models and their listeners:
 * BaseRoomViewModel.listenerInvoke walks its registered listeners and calls one of these methods
 * on each. Because every method is a default no-op, adding a method here does not break existing
 * implementors. LiveRoomDataStore extends this interface with abstract setters.
 */
package com.lanvovo.dashi.live.room;

import com.lanvovo.dashi.live.enums.LiveRoleType;
import com.lanvovo.dashi.live.enums.RoomModeEnum;
import com.lanvovo.dashi.live.room.model.ApplyCallCursorModel;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentManager;
import com.lanvovo.dashi.live.room.user.LoginStateModel;
import com.lanvovo.dashi.livestream.model.IMControlmicModel;
import com.lanvovo.dashi.livestream.model.IMPbStateUpdateModel;
import com.lanvovo.dashi.livestream.model.IMPbTimeUpdateModel;
import com.lanvovo.dashi.livestream.model.IMRewardListModel;
import com.lanvovo.dashi.livestream.model.IMRoomPopularityModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.service.live.LiveStatusEnum;

import java.util.List;

/**
 * Callbacks the room view models send to their listeners when shared room state changes. Every
 * method has an empty default, so a listener overrides only what it follows.
 */
public interface ILiveRoomLiveData {
    default void onComponentProvider(RoomComponentManager componentProvider) {
    }

    default void onRoomInformation(RoomInformationModel roomInfo) {
    }

    default void onRoomMode(RoomModeEnum roomMode) {
    }

    default void onLoginState(LoginStateModel loginStateModel) {
    }

    /**
     * Takes the same LoginStateModel type as onLoginState but is a separate callback, so a
     * listener that follows both must override both.
     */
    default void onIMLoginState(LoginStateModel loginStateModel) {
    }

    /**
     * onGroupLiveData, onConsultCardUse and onAvatarChange carry no data, so a listener that
     * reacts to them must read the current state from elsewhere.
     */
    default void onGroupLiveData() {
    }

    default void onConsultCardUse() {
    }

    default void onHasCheeseGift(boolean hasFreeCheeseGift) {
    }

    default void onHasRecommendGoods(boolean hasGoods) {
    }

    default void onUserRole(LiveRoleType userRoleType) {
    }

    default void onCurrentUser(IMSendUserModel currentUser) {
    }

    default void onHostFollowState(boolean isFollow) {
    }

    default void onRewardList(List<IMUserRewardCoinModel> rewardCoinModels) {
    }

    default void onContributeList(IMRewardListModel contributeList) {
    }

    default void onMicState(IMControlmicModel micModel) {
    }

    default void onPopularityCount(IMRoomPopularityModel popularity) {
    }

    default void onRoomState(LiveStatusEnum status) {
    }

    default void onPbState(IMPbStateUpdateModel pbStateUpdateModel) {
    }

    default void onPbTime(IMPbTimeUpdateModel pbTimeUpdateModel) {
    }

    default void onUserPbNum(int pbNumber) {
    }

    default void onUserCoin(String userCoinCount) {
    }

    default void onAvatarChange() {
    }

    default void onApplyCursor(ApplyCallCursorModel applyCallCursorModel) {
    }

    /**
     * Both restore-time callbacks take a boxed Long, so an implementation should check for null
     * before unboxing it.
     */
    default void onRewardRestoreTimeShared(Long restoreTime) {
    }

    default void onSeatUpUserCountShared(int count) {
    }

    default void onServerRecommendRestoreTimeShared(Long restoreTime) {
    }
}
