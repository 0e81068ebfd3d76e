/*
 * Extends LiveRoomDataStore with default methods so an implementor needs no code of its own. Apart
 * from the two alias getters at the top, each getter and setter hands this to the matching static
 * method in RoomComponentListenerDefaults. Each on-callback from the data store forwards to a
 * setter of this interface. Because default methods dispatch virtually, a class that overrides a
 * setter intercepts the callback feeding it, and overriding a getter changes the aliases built on
 * it. An override that skips the defaults also skips their shared handling for that value.
 */
package com.lanvovo.dashi.live.room.ui.component.base;

import com.lanvovo.dashi.live.enums.RoomModeEnum;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.enums.LiveRoleType;
import com.lanvovo.dashi.live.room.LiveRoomDataStore;
import com.lanvovo.dashi.live.room.LiveRoomViewModel;
import com.lanvovo.dashi.live.room.RoomManager;
import com.lanvovo.dashi.live.room.model.ApplyCallCursorModel;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.user.LoginStateModel;
import com.lanvovo.dashi.live.room.user.RoomUserViewModel;
import com.lanvovo.dashi.livestream.model.IMControlmicModel;
import com.lanvovo.dashi.livestream.model.IMOverLiveModel;
import com.lanvovo.dashi.livestream.model.IMPbStateUpdateModel;
import com.lanvovo.dashi.livestream.model.IMPbTimeUpdateModel;
import com.lanvovo.dashi.livestream.model.IMRewardListModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMRoomPopularityModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.service.live.LiveStatusEnum;
import com.lanvovo.dashi.service.login.persistence.UserViewModel;

import java.util.List;

/**
 * Contract every room component implements. Each method defaults to RoomComponentListenerDefaults
 * (the interface's shared behaviour), so an implementor overrides only what it acts on.
 */
public interface RoomComponentListener extends
        LiveRoomDataStore {

    /**
     * The room's live view model, under the name most callers use.
     */
    default LiveRoomViewModel getLiveRoomViewModel() {
        // Goes through getRoomViewModel, so an implementor that overrides that method changes this
        // result too.
        return getRoomViewModel();
    }

    /**
     * The open room (its flags and listeners), under the name some callers use.
     */
    default RoomManager getRoomDataStore() {
        // Goes through getRoomConfig, so overriding getRoomConfig changes this alias as well.
        return getRoomConfig();
    }


    /**
     * Routed to the defaults' getRoomInfo, which yields the RoomInformationModel form. getRoomInfo
     * and getRoomInfo2 below both return the IMRoomInfoModel form from getRoomInfo2.
     */
    default RoomInformationModel getRoomInformation() {
        return RoomComponentListenerDefaults.getRoomInfo(this);
    }
    default IMRoomInfoModel getRoomInfo() {
        return RoomComponentListenerDefaults.getRoomInfo2(this);
    }
    default IMRoomInfoModel getRoomInfo2() {
        return RoomComponentListenerDefaults.getRoomInfo2(this);
    }
    default RoomModeEnum getRoomMode() {
        return RoomComponentListenerDefaults.getRoomMode(this);
    }
    default RoomManager getRoomConfig() {
        return RoomComponentListenerDefaults.getRoomConfig(this);
    }
    default UserRoleEnum getUserRole() {
        return RoomComponentListenerDefaults.getUserRole(this);
    }
    default IMSendUserModel getCurrentUser() {
        return RoomComponentListenerDefaults.getCurrentUser(this);
    }

    default LiveRoomViewModel getRoomViewModel() {
        return RoomComponentListenerDefaults.getRoomViewModel(this);
    }
    default RoomUserViewModel getRoomUserViewModel() {
        return RoomComponentListenerDefaults.getRoomUserViewModel(this);
    }
    default UserViewModel getUserViewModel() {
        return RoomComponentListenerDefaults.getUserViewModel(this);
    }

    default LiveRoleType getRoomRole() {
        return RoomComponentListenerDefaults.getRoomRole(this);
    }
    default IMRoomPopularityModel getPopularity2() {
        return RoomComponentListenerDefaults.getPopularity2(this);
    }
    default Boolean isOnMic() {
        return RoomComponentListenerDefaults.isOnMic(this);
    }
    default boolean isRoomOpen() {
        return RoomComponentListenerDefaults.isRoomOpen(this);
    }

    /**
     * onLoginStateChanged and setLoginState reach different default helpers here.
     * BaseRoomComponent instead routes setLoginState into onLoginStateChanged.
     */
    @Override
    default void onLoginStateChanged(LoginStateModel model) {
        RoomComponentListenerDefaults.onLoginStateChanged(this, model);
    }
    @Override
    default void refreshData() {
        RoomComponentListenerDefaults.refreshData(this);
    }
    /**
     * Fed by onComponentProvider below.
     */
    @Override
    default void setComponentManager(RoomComponentManager manager) {
        RoomComponentListenerDefaults.setComponentManager(this, manager);
    }
    @Override
    default void setLiveStatus(LiveStatusEnum status) {
        RoomComponentListenerDefaults.setLiveStatus(this, status);
    }
    @Override
    default void setRewardCoinList(List<IMUserRewardCoinModel> list) {
        RoomComponentListenerDefaults.setRewardCoinList(this, list);
    }
    @Override
    default void setOnMic(Boolean onMic) {
        RoomComponentListenerDefaults.setOnMic(this, onMic);
    }
    @Override
    default void setControlMic(IMControlmicModel model) {
        RoomComponentListenerDefaults.setControlMic(this, model);
    }
    @Override
    default void setMicEnabled(Boolean enabled) {
        RoomComponentListenerDefaults.setMicEnabled(this, enabled);
    }
    @Override
    default void setRewardList(IMRewardListModel model) {
        RoomComponentListenerDefaults.setRewardList(this, model);
    }
    @Override
    default void setRoomId(String roomId) {
        RoomComponentListenerDefaults.setRoomId(this, roomId);
    }

    @Override
    default void setRoomMode(RoomModeEnum mode) {
        RoomComponentListenerDefaults.setRoomMode(this, mode);
    }
    @Override
    default void setStartTime(Long time) {
        RoomComponentListenerDefaults.setStartTime(this, time);
    }
    /**
     * Reached from onLoginState, so an implementor overriding this receives every login-state
     * update from the data store.
     */
    @Override
    default void setLoginState(LoginStateModel model) {
        RoomComponentListenerDefaults.setLoginState(this, model);
    }
    @Override
    default void setApplyCallCursor(ApplyCallCursorModel model) {
        RoomComponentListenerDefaults.setApplyCallCursor(this, model);
    }
    @Override
    default void setOnlineCount(Integer count) {
        RoomComponentListenerDefaults.setOnlineCount(this, count);
    }
    @Override
    default void setServerTime(Long time) {
        RoomComponentListenerDefaults.setServerTime(this, time);
    }
    @Override
    default void setOverLive(IMOverLiveModel model) {
        RoomComponentListenerDefaults.setOverLive(this, model);
    }
    @Override
    default void setRoomOpen(boolean open) {
        RoomComponentListenerDefaults.setRoomOpen(this, open);
    }
    @Override
    default void setPopularity(IMRoomPopularityModel model) {
        RoomComponentListenerDefaults.setPopularity(this, model);
    }
    @Override
    default void setPbTimeUpdate(IMPbTimeUpdateModel model) {
        RoomComponentListenerDefaults.setPbTimeUpdate(this, model);
    }
    @Override
    default void setMicCount(Integer count) {
        RoomComponentListenerDefaults.setMicCount(this, count);
    }
    @Override
    default void setPbStateUpdate(IMPbStateUpdateModel model) {
        RoomComponentListenerDefaults.setPbStateUpdate(this, model);
    }
    @Override
    default void setRoomInfo(RoomInformationModel model) {
        RoomComponentListenerDefaults.setRoomInfo(this, model);
    }
    @Override
    default void setRoomRole(LiveRoleType role) {
        RoomComponentListenerDefaults.setRoomRole(this, role);
    }
    @Override
    default void notifyDataChanged() {
        RoomComponentListenerDefaults.notifyDataChanged(this);
    }
    @Override
    default void clearData() {
        RoomComponentListenerDefaults.clearData(this);
    }
    @Override
    default void setCurrentUser(IMSendUserModel model) {
        RoomComponentListenerDefaults.setCurrentUser(this, model);
    }

    /*
     * The room view models report changes through ILiveRoomLiveData; a component receives each
     * one through the matching setter of this contract.
     */
    @Override
    default void onComponentProvider(RoomComponentManager componentProvider) {
        // Forwards to the setter rather than straight to the defaults, so an override of
        // setComponentManager sees the provider too.
        setComponentManager(componentProvider);
    }

    @Override
    default void onRoomInformation(RoomInformationModel roomInfo) {
        // The room information arrives in the RoomInformationModel form and is stored through
        // setRoomInfo.
        setRoomInfo(roomInfo);
    }

    @Override
    default void onRoomMode(RoomModeEnum roomMode) {
        setRoomMode(roomMode);
    }

    @Override
    default void onLoginState(LoginStateModel loginStateModel) {
        // Goes through setLoginState, whose target differs between this default and
        // BaseRoomComponent's override.
        setLoginState(loginStateModel);
    }

    @Override
    default void onUserRole(LiveRoleType userRoleType) {
        // The data store's LiveRoleType is stored through setRoomRole. getUserRole, which returns
        // UserRoleEnum, is a separate default that this callback does not touch.
        setRoomRole(userRoleType);
    }

    @Override
    default void onCurrentUser(IMSendUserModel currentUser) {
        setCurrentUser(currentUser);
    }

    @Override
    default void onRewardList(List<IMUserRewardCoinModel> rewardCoinModels) {
        // The list of coin models goes to setRewardCoinList, while onContributeList's
        // IMRewardListModel goes to setRewardList.
        setRewardCoinList(rewardCoinModels);
    }

    @Override
    default void onContributeList(IMRewardListModel contributeList) {
        setRewardList(contributeList);
    }

    @Override
    default void onMicState(IMControlmicModel micModel) {
        // Mic control updates go to setControlMic; the separate setOnMic and setMicEnabled setters
        // are not fed by this callback.
        setControlMic(micModel);
    }

    @Override
    default void onPopularityCount(IMRoomPopularityModel popularity) {
        setPopularity(popularity);
    }

    @Override
    default void onRoomState(LiveStatusEnum status) {
        // The status arrives as a LiveStatusEnum through setLiveStatus, whereas
        // BaseRoomComponent.isRoomClosed reads the status from getRoomInfo2.
        setLiveStatus(status);
    }

    @Override
    default void onPbState(IMPbStateUpdateModel pbStateUpdateModel) {
        // Pb state and pb time updates each go to their own setter, so one can be overridden
        // without the other.
        setPbStateUpdate(pbStateUpdateModel);
    }

    @Override
    default void onPbTime(IMPbTimeUpdateModel pbTimeUpdateModel) {
        setPbTimeUpdate(pbTimeUpdateModel);
    }

    @Override
    default void onApplyCursor(ApplyCallCursorModel applyCallCursorModel) {
        // The apply-call cursor is the last callback-to-setter pairing in this interface.
        setApplyCallCursor(applyCallCursorModel);
    }
}
