/*
 * Holds static bodies that RoomComponentListener's methods can hand their calls to; each takes the
 * listener as its first argument. The getters pass straight through to RoomComponentHelper with
 * the manager singleton, so every component reads the same shared room state. isOnMic and
 * isRoomOpen are built on top of those getters. The set, refresh and clear entries return without
 * touching anything, so a component that does not override one simply ignores that update.
 */
package com.lanvovo.dashi.live.room.ui.component.base;

import com.lanvovo.dashi.live.enums.LiveRoleType;
import com.lanvovo.dashi.live.enums.RoomModeEnum;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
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
import com.lanvovo.dashi.service.live.LiveStatusEnum;
import com.lanvovo.dashi.service.login.persistence.UserViewModel;

import java.util.List;

/**
 * Default behaviour of RoomComponentListener, shared by every component: the read accessors go to
 * the room's view models through the RoomComponentManager singleton; the data callbacks do
 * nothing unless a component overrides them.
 */
public final class RoomComponentListenerDefaults {

    /**
     * Private, so the class cannot be instantiated from outside; it holds only static methods.
     */
    private RoomComponentListenerDefaults() {
    }

    /**
     * Looked up on every call rather than kept in a field, so each read goes to whatever instance
     * getInstance returns at that moment.
     */
    private static RoomComponentManager manager() {
        return RoomComponentManager.getInstance();
    }

    /**
     * The room information whose seat list isOnMic walks; isOnMic treats a null result as unknown.
     */
    public static RoomInformationModel getRoomInfo(RoomComponentListener listener) {
        return RoomComponentHelper.getRoomInformationLiveData(manager());
    }

    /**
     * The IM room model whose status isRoomOpen compares with the live code; a null result counts
     * as not open there.
     */
    public static IMRoomInfoModel getRoomInfo2(RoomComponentListener listener) {
        return RoomComponentHelper.getRoomInfoModel(manager());
    }

    public static RoomManager getRoomConfig(RoomComponentListener listener) {
        return RoomComponentHelper.getRoomManager(manager());
    }

    public static RoomModeEnum getRoomMode(RoomComponentListener listener) {
        return RoomComponentHelper.getRoomModeLiveData(manager());
    }

    public static UserRoleEnum getUserRole(RoomComponentListener listener) {
        return RoomComponentHelper.getUserRole(manager());
    }

    public static IMSendUserModel getCurrentUser(RoomComponentListener listener) {
        return RoomComponentHelper.getCurrentUser(manager());
    }

    public static LiveRoomViewModel getRoomViewModel(RoomComponentListener listener) {
        return RoomComponentHelper.getRoomViewModel(manager());
    }

    public static RoomUserViewModel getRoomUserViewModel(RoomComponentListener listener) {
        return RoomComponentHelper.getRoomUserViewModel(manager());
    }

    public static UserViewModel getUserViewModel(RoomComponentListener listener) {
        return RoomComponentHelper.getUserViewModel(manager());
    }

    public static LiveRoleType getRoomRole(RoomComponentListener listener) {
        return RoomComponentHelper.getUserRoleLiveData(manager());
    }

    public static IMRoomPopularityModel getPopularity2(RoomComponentListener listener) {
        return RoomComponentHelper.getPopularityCountLiveData(manager());
    }

    /**
     * Whether the current user sits on a mic; null while the seat list or the user is unknown.
     */
    public static Boolean isOnMic(RoomComponentListener listener) {
        // Callers that unbox the result into a boolean must test for null first, or the unboxing
        // throws.
        RoomInformationModel information = getRoomInfo(listener);
        IMSendUserModel user = getCurrentUser(listener);
        // Both the seat list and the user must be known before a seat can be matched; missing
        // either gives null, which is distinct from the false of a known seat list.
        if (information == null || information.getSeatList() == null || user == null) {
            return null;
        }
        List<com.lanvovo.dashi.livestream.model.IMOutSitModel> sitUsers = information.getSeatList().getSitUserList();
        // A seat list without sitters means nobody is on a mic, so this is a definite false rather
        // than unknown.
        if (sitUsers == null) {
            return false;
        }
        // Matches by uid. With sitters whose uids are "a", null and "b" and the current user "b",
        // the null entry is skipped and the third gives true. A current user whose uid is null
        // matches nobody and gets false.
        for (com.lanvovo.dashi.livestream.model.IMOutSitModel sitUser : sitUsers) {
            if (sitUser.getUid() != null && sitUser.getUid().equals(user.getUid())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The room is open while it is live.
     */
    public static boolean isRoomOpen(RoomComponentListener listener) {
        // A null room model is treated as closed; otherwise only a status equal to LIVE_ING's code
        // counts, so every other status reads as closed.
        IMRoomInfoModel roomInfo = getRoomInfo2(listener);
        return roomInfo != null && roomInfo.getStatus() == LiveStatusEnum.LIVE_ING.getCode();
    }

    /**
     * From here on every entry is empty. Calling one through the defaults changes no state, and a
     * component that needs the update overrides the matching listener method.
     */
    public static void onLoginStateChanged(RoomComponentListener listener, LoginStateModel model) {
    }

    public static void refreshData(RoomComponentListener listener) {
    }

    public static void setComponentManager(RoomComponentListener listener, RoomComponentManager manager) {
    }

    public static void setLiveStatus(RoomComponentListener listener, LiveStatusEnum status) {
    }

    public static void setRewardCoinList(RoomComponentListener listener, List list) {
    }

    public static void setOnMic(RoomComponentListener listener, Boolean onMic) {
    }

    public static void setControlMic(RoomComponentListener listener, IMControlmicModel model) {
    }

    public static void setMicEnabled(RoomComponentListener listener, Boolean enabled) {
    }

    public static void setRewardList(RoomComponentListener listener, IMRewardListModel model) {
    }

    public static void setRoomId(RoomComponentListener listener, String roomId) {
    }

    public static void setRoomMode(RoomComponentListener listener, RoomModeEnum mode) {
    }

    public static void setStartTime(RoomComponentListener listener, Long time) {
    }

    public static void setLoginState(RoomComponentListener listener, LoginStateModel model) {
    }

    public static void setApplyCallCursor(RoomComponentListener listener, ApplyCallCursorModel model) {
    }

    public static void setOnlineCount(RoomComponentListener listener, Integer count) {
    }

    public static void setServerTime(RoomComponentListener listener, Long time) {
    }

    public static void setOverLive(RoomComponentListener listener, IMOverLiveModel model) {
    }

    public static void setRoomOpen(RoomComponentListener listener, boolean open) {
    }

    public static void setPopularity(RoomComponentListener listener, IMRoomPopularityModel model) {
    }

    public static void setPbTimeUpdate(RoomComponentListener listener, IMPbTimeUpdateModel model) {
    }

    public static void setMicCount(RoomComponentListener listener, Integer count) {
    }

    public static void setPbStateUpdate(RoomComponentListener listener, IMPbStateUpdateModel model) {
    }

    public static void setRoomInfo(RoomComponentListener listener, RoomInformationModel model) {
    }

    public static void setRoomRole(RoomComponentListener listener, LiveRoleType role) {
    }

    /**
     * notifyDataChanged and clearData are empty too, so nothing is reset here; a component holding
     * its own copy of room data resets it in its override.
     */
    public static void notifyDataChanged(RoomComponentListener listener) {
    }

    public static void clearData(RoomComponentListener listener) {
    }

    public static void setCurrentUser(RoomComponentListener listener, IMSendUserModel model) {
    }
}
