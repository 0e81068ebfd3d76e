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
 * Contract every room component implements. BaseRoomComponent forwards each method to
 * RoomComponentListenerDefaults, so behaviour shared by all components lives there.
 */
public interface RoomComponentListener extends
        LiveRoomDataStore {

    /**
     * Read accessors for room state, room role, current user and the view models backing the room
     * screen.
     */
    RoomInformationModel getRoomInformation();
    IMRoomInfoModel getRoomInfo();
    IMRoomInfoModel getRoomInfo2();
    RoomModeEnum getRoomMode();
    RoomManager getRoomConfig();
    UserRoleEnum getUserRole();
    IMSendUserModel getCurrentUser();

    LiveRoomViewModel getRoomViewModel();
    RoomUserViewModel getRoomUserViewModel();
    UserViewModel getUserViewModel();

    LiveRoleType getRoomRole();
    IMRoomPopularityModel getPopularity2();
    /**
     * Boxed Boolean, so it can return null as well as true or false.
     */
    Boolean isOnMic();
    boolean isRoomOpen();

    @Override
    void onLoginStateChanged(LoginStateModel model);
    @Override
    void refreshData();
    @Override
    void setComponentManager(RoomComponentManager manager);
    @Override
    void setLiveStatus(LiveStatusEnum status);
    /**
     * The list element type is IMUserRewardCoinModel.
     */
    @Override
    void setRewardCoinList(List<IMUserRewardCoinModel> list);
    @Override
    void setOnMic(Boolean onMic);
    @Override
    void setControlMic(IMControlmicModel model);
    @Override
    void setMicEnabled(Boolean enabled);
    @Override
    void setRewardList(IMRewardListModel model);
    @Override
    void setRoomId(String roomId);

    @Override
    void setRoomMode(RoomModeEnum mode);
    @Override
    void setStartTime(Long time);
    @Override
    void setLoginState(LoginStateModel model);
    @Override
    void setApplyCallCursor(ApplyCallCursorModel model);
    @Override
    void setOnlineCount(Integer count);
    @Override
    void setServerTime(Long time);
    @Override
    void setOverLive(IMOverLiveModel model);
    /**
     * A primitive boolean, unlike the boxed setOnMic and setMicEnabled, so null cannot be passed.
     */
    @Override
    void setRoomOpen(boolean open);
    @Override
    void setPopularity(IMRoomPopularityModel model);
    @Override
    void setPbTimeUpdate(IMPbTimeUpdateModel model);
    @Override
    void setMicCount(Integer count);
    @Override
    void setPbStateUpdate(IMPbStateUpdateModel model);
    @Override
    void setRoomInfo(RoomInformationModel model);
    @Override
    void setRoomRole(LiveRoleType role);
    @Override
    void notifyDataChanged();
    @Override
    void clearData();
    @Override
    void setCurrentUser(IMSendUserModel model);
}
