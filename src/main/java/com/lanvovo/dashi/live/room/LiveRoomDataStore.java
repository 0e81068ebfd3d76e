/*
 * Extends ILiveRoomLiveData with abstract methods, so an implementor must provide every method
 * declared here while still choosing which inherited callbacks to override. The setters push
 * individual pieces of room state into the implementor. Besides them, it declares refreshData,
 * notifyDataChanged and clearData, which take no arguments.
 */
package com.lanvovo.dashi.live.room;

import com.lanvovo.dashi.live.enums.LiveRoleType;
import com.lanvovo.dashi.live.enums.RoomModeEnum;
import com.lanvovo.dashi.live.room.model.ApplyCallCursorModel;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentManager;
import com.lanvovo.dashi.live.room.user.LoginStateModel;
import com.lanvovo.dashi.livestream.model.IMControlmicModel;
import com.lanvovo.dashi.livestream.model.IMOverLiveModel;
import com.lanvovo.dashi.livestream.model.IMPbStateUpdateModel;
import com.lanvovo.dashi.livestream.model.IMPbTimeUpdateModel;
import com.lanvovo.dashi.livestream.model.IMRewardListModel;
import com.lanvovo.dashi.livestream.model.IMRoomPopularityModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.service.live.LiveStatusEnum;

import java.util.List;

/**
 * Room state a component receives: the view model callbacks of ILiveRoomLiveData plus the setters
 * a component takes the room's state through.
 */
public interface LiveRoomDataStore extends ILiveRoomLiveData {
    /**
     * onLoginStateChanged is separate from the inherited default onLoginState and from
     * setLoginState. All three take a LoginStateModel, so an implementor must tell them apart by
     * name, not by parameter type.
     */
    void onLoginStateChanged(LoginStateModel model);
    void refreshData();
    void setComponentManager(RoomComponentManager manager);
    void setLiveStatus(LiveStatusEnum status);
    void setRewardCoinList(List<IMUserRewardCoinModel> list);
    /**
     * setOnMic, setMicEnabled, setOnlineCount, setMicCount, setStartTime and setServerTime take
     * boxed types, so null is a possible argument that an implementation has to handle before
     * unboxing.
     */
    void setOnMic(Boolean onMic);
    void setControlMic(IMControlmicModel model);
    void setMicEnabled(Boolean enabled);
    void setRewardList(IMRewardListModel model);
    void setRoomId(String roomId);
    void setRoomMode(RoomModeEnum mode);
    void setStartTime(Long time);
    void setLoginState(LoginStateModel model);
    void setApplyCallCursor(ApplyCallCursorModel model);
    void setOnlineCount(Integer count);
    void setServerTime(Long time);
    void setOverLive(IMOverLiveModel model);
    void setRoomOpen(boolean open);
    void setPopularity(IMRoomPopularityModel model);
    void setPbTimeUpdate(IMPbTimeUpdateModel model);
    void setMicCount(Integer count);
    void setPbStateUpdate(IMPbStateUpdateModel model);
    void setRoomInfo(RoomInformationModel model);
    void setRoomRole(LiveRoleType role);
    void notifyDataChanged();
    void clearData();
    void setCurrentUser(IMSendUserModel model);
}
