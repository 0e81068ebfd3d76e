package com.lanvovo.dashi.live.room.ui.helper.impl;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.lanvovo.dashi.live.enums.RoomModeEnum;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.enums.LiveRoleType;
import com.lanvovo.dashi.live.room.LiveRoomViewModel;
import com.lanvovo.dashi.live.room.view.RoomComponent;
import com.lanvovo.dashi.live.room.view.RoomView;
import com.lanvovo.dashi.live.room.RoomManager;
import com.lanvovo.dashi.live.room.model.ApplyCallCursorModel;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentManager;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentListener;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentListenerDefaults;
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
import com.lanvovo.dashi.reward.ConfigOption;
import com.lanvovo.dashi.reward.drawer.RewardDrawerPresenter;
import com.lanvovo.dashi.service.live.LiveStatusEnum;
import com.lanvovo.dashi.service.login.persistence.UserViewModel;
import com.talvavan.lingjidashi.base.lib.utils.ListStringUtils;
import com.talvavan.lingjidashi.base.lib.view.listener.ItemClickListener;

import java.util.List;

/**
 * Reward drawer for the apply-call flow that also listens to room data. It hands the chosen reward
 * to the caller's callback and forwards a successful reward to the room view.
 */
public class ApplyCallRewardHelper extends RewardDrawerPresenter implements RoomComponentListener {
    private ItemClickListener<IMUserRewardCoinModel> applyCallCallback;
    private RoomComponent componentProvider;

    public ApplyCallRewardHelper(View view,
                                 ConfigOption model,
                                 RoomComponent roomComponentProvider,
                                 Fragment fragment,
                                 ItemClickListener<IMUserRewardCoinModel> applyCallCallback) {
        // The fields are set before registering, so any callback sent during registration already
        // sees the callback and component provider.
        super(view, model, fragment);
        this.applyCallCallback = applyCallCallback;
        this.componentProvider = roomComponentProvider;
        // The listener is registered under this class as its key. It goes through getLiveRoom(),
        // which is overridden below and passes this instance to RoomComponentListenerDefaults.
        getLiveRoom().setLiveRoomDataStoreListener(this.getClass(), this);
    }

    @Override
    public void onRewardModelSelected(IMUserRewardCoinModel mCurrentRewardModel) {
        // With no callback, choosing a reward does nothing. The selection is not stored here.
        if (applyCallCallback != null) {
            applyCallCallback.onItemClick(mCurrentRewardModel);
        }
    }

    @Override
    public void onUserCoinCountChanged(String userCoinCount) {
        // Passes the coin count string to the drawer's own display update unchanged.
        updateCoinNum(userCoinCount);
    }

    @Override
    public void onRewardSuccess(String orderId, IMUserRewardCoinModel model) {
        // With no component provider or no room view, the success result is dropped silently.
        // Nothing is queued to deliver it later.
        if (componentProvider == null) {
            return;
        }

        RoomView roomView = componentProvider.getRoomView();
        if (roomView != null) {
            roomView.onRewardSuccess(orderId, model);
        }
    }

    @Override
    public void onUserCountChanged(Integer pbNum) {
        // The user count from room data is forwarded to the drawer's pb count handler.
        onPbNumChanged(pbNum);
    }

    @Override
    public long getLastRewardTime() {
        // Returns the expiry time of an apply-call reward, or 0 when there is none.
        List<IMUserRewardCoinModel> rlist = getLiveRoom().getRoomData().getRewardCoinModels();
        // An empty list means no reward has been given, so 0 is returned before any indexing.
        if (ListStringUtils.isListEmpty(rlist)) {
            return 0;
        }
        // Only the first two entries are checked, and the first one wins when both are apply-call.
        // For example, if entry 0 is not apply-call and entry 1 is apply-call with expiry 1700,
        // the result is 1700. An apply-call reward at index 2 or later is never considered.
        IMUserRewardCoinModel first, second;
        first = rlist.get(0);
        second = rlist.get(1);
        if (first.isApplyCall()) {
            return first.getGivingExpiredAt();
        } else if (second.isApplyCall()) {
            return second.getGivingExpiredAt();
        }
        // Neither of the first two entries is an apply-call, so 0 is returned, the same value as
        // an empty list.
        return 0;
    }

    /**
     * This and every member below it forward to RoomComponentListenerDefaults with this instance.
     * None of them adds behaviour here, so any room-specific handling has to be added in these
     * methods.
     */
    @Override
    public RoomManager getLiveRoom() {
        return RoomComponentListenerDefaults.getLiveRoom(this);
    }

    @Override
    public IMRoomInfoModel getRoomInfo() {
        return RoomComponentListenerDefaults.getRoomInfo2(this);
    }

    @Override
    public RoomModeEnum getRoomMode() {
        return RoomComponentListenerDefaults.getRoomMode(this);
    }

    @Override
    public void onLoginStateChanged(LoginStateModel model) {
        RoomComponentListenerDefaults.onLoginStateChanged(this, model);
    }

    @Override
    public void onRoomStateReset() {
        RoomComponentListenerDefaults.onRoomStateReset(this);
    }

    @Override
    public void onComponentManagerChanged(RoomComponentManager componentManager) {
        RoomComponentListenerDefaults.onComponentManagerChanged(this, componentManager);
    }

    @Override
    public void onLiveStatusChanged(LiveStatusEnum lse) {
        RoomComponentListenerDefaults.onLiveStatusChanged(this, lse);
    }

    @Override
    public void onDataListChanged(List list) {
        RoomComponentListenerDefaults.onDataListChanged(this, list);
    }

    @Override
    public void onConnectStateChanged(Boolean b) {
        RoomComponentListenerDefaults.onConnectStateChanged(this, b);
    }

    @Override
    public void onControlMic(IMControlmicModel model) {
        RoomComponentListenerDefaults.onControlMic(this, model);
    }

    @Override
    public void onPlayStateChanged(Boolean b) {
        RoomComponentListenerDefaults.onPlayStateChanged(this, b);
    }

    @Override
    public void onRewardListUpdate(IMRewardListModel model) {
        RoomComponentListenerDefaults.onRewardListUpdate(this, model);
    }

    @Override
    public IMSendUserModel getSendUser() {
        return RoomComponentListenerDefaults.getSendUser(this);
    }

    @Override
    public LiveRoomViewModel getLiveRoomViewModel() {
        return RoomComponentListenerDefaults.getLiveRoomViewModel(this);
    }

    @Override
    public RoomUserViewModel getRoomUserViewModel() {
        return RoomComponentListenerDefaults.getRoomUserViewModel(this);
    }

    @Override
    public LiveRoleType getLiveRoleType() {
        return RoomComponentListenerDefaults.getLiveRoleType(this);
    }

    @Override
    public IMRoomPopularityModel getRoomPopularity() {
        return RoomComponentListenerDefaults.getRoomPopularity(this);
    }

    @Override
    public Boolean isRoomReady() {
        return RoomComponentListenerDefaults.isRoomReady(this);
    }

    @Override
    public void onRoomModeChanged(RoomModeEnum rme) {
        RoomComponentListenerDefaults.onRoomModeChanged(this, rme);
    }

    @Override
    public void onStartTimeChanged(Long l) {
        RoomComponentListenerDefaults.onStartTimeChanged(this, l);
    }

    @Override
    public void onLoginStateRefreshed(LoginStateModel model) {
        RoomComponentListenerDefaults.onLoginStateRefreshed(this, model);
    }

    @Override
    public void onApplyCallCursorChanged(ApplyCallCursorModel model) {
        RoomComponentListenerDefaults.onApplyCallCursorChanged(this, model);
    }

    @Override
    public void onCountChanged(Integer integer) {
        RoomComponentListenerDefaults.onCountChanged(this, integer);
    }

    @Override
    public void onDurationChanged(Long l) {
        RoomComponentListenerDefaults.onDurationChanged(this, l);
    }

    @Override
    public void onLiveOver(IMOverLiveModel model) {
        RoomComponentListenerDefaults.onLiveOver(this, model);
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        RoomComponentListenerDefaults.onVisibleChanged(this, visible);
    }

    @Override
    public void onRoomPopularityChanged(IMRoomPopularityModel model) {
        RoomComponentListenerDefaults.onRoomPopularityChanged(this, model);
    }

    @Override
    public void onPbTimeUpdate(IMPbTimeUpdateModel model) {
        RoomComponentListenerDefaults.onPbTimeUpdate(this, model);
    }

    @Override
    public void onPbStateUpdate(IMPbStateUpdateModel model) {
        RoomComponentListenerDefaults.onPbStateUpdate(this, model);
    }

    @Override
    public void onRoomInformationChanged(RoomInformationModel model) {
        RoomComponentListenerDefaults.onRoomInformationChanged(this, model);
    }

    @Override
    public void onLiveRoleTypeChanged(LiveRoleType liveRoleType) {
        RoomComponentListenerDefaults.onLiveRoleTypeChanged(this, liveRoleType);
    }

    @Override
    public void onRoomDataLoaded() {
        RoomComponentListenerDefaults.onRoomDataLoaded(this);
    }

    @Override
    public void onRoomDataCleared() {
        RoomComponentListenerDefaults.onRoomDataCleared(this);
    }

    @Override
    public void onSendUserChanged(IMSendUserModel model) {
        RoomComponentListenerDefaults.onSendUserChanged(this, model);
    }

    @Override
    public boolean isRoomValid() {
        return RoomComponentListenerDefaults.isRoomValid(this);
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
}
