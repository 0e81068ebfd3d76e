/*
 * Shows the reward drawer inside the apply-call flow and connects it to the live room's data
 * listener chain. The constructor stores a selection callback and a component source, then
 * registers this object with the room manager so room updates reach it. A chosen reward goes to
 * the callback, coin and count updates go to the inherited drawer display, and a successful reward
 * is sent through the room's message component. getLastRewardTime reads the room's cached reward
 * list, and every other listener method forwards to RoomComponentListenerDefaults with this
 * instance as the first argument.
 */
package com.lanvovo.dashi.live.room.ui.helper.impl;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.lanvovo.dashi.live.enums.RoomModeEnum;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.enums.LiveRoleType;
import com.lanvovo.dashi.live.room.LiveRoomViewModel;
import com.lanvovo.dashi.live.room.view.RoomComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.ImComponent;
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
import com.talvavan.lingjidashi.base.lib.callback.item.ItemClickListener;

import java.util.List;

/**
 * Reward drawer for the apply-call flow that also listens to room data. It hands the chosen reward
 * to the caller's callback and forwards a successful reward to the room's message component.
 */
public class ApplyCallRewardHelper extends RewardDrawerPresenter implements RoomComponentListener {
    /**
     * Receives the reward the user picks in the drawer; may be null, in which case selections are
     * ignored.
     */
    private ItemClickListener<IMUserRewardCoinModel> applyCallCallback;
    /**
     * Supplies the message component used to announce a successful reward; read on each success,
     * so a component that appears later is still picked up.
     */
    private RoomComponent componentProvider;

    /**
     * The superclass is built first, then both fields are set before registration, so any room
     * callback arriving during registration already sees them.
     */
    public ApplyCallRewardHelper(View view,
                                 ConfigOption model,
                                 RoomComponent roomComponentProvider,
                                 Fragment fragment,
                                 ItemClickListener<IMUserRewardCoinModel> applyCallCallback) {
        super(view, model, fragment);
        this.applyCallCallback = applyCallCallback;
        this.componentProvider = roomComponentProvider;
        // The listener is registered under this class as its key. It goes through getRoomConfig(),
        // which is overridden below and passes this instance to RoomComponentListenerDefaults.
        getRoomConfig().setLiveRoomDataStoreListener(this.getClass(), this);
    }

    /**
     * Sends the selection to the caller instead of acting on it here, so the apply-call flow
     * decides what happens with the chosen reward.
     */
    @Override
    public void onRewardModelSelected(IMUserRewardCoinModel mCurrentRewardModel) {
        if (applyCallCallback != null) {
            applyCallCallback.onItemClick(mCurrentRewardModel);
        }
    }

    /**
     * Passes the coin count through unchanged as a string to the inherited drawer display; no
     * parsing happens here.
     */
    @Override
    public void onUserCoin(String userCoinCount) {
        updateCoinNum(userCoinCount);
    }

    @Override
    public void onRewardSuccess(String orderId, IMUserRewardCoinModel model) {
        // With no component provider or no message component, the success result is dropped silently.
        // Nothing is queued to deliver it later.
        if (componentProvider == null) {
            return;
        }

        ImComponent roomView = componentProvider.getImComponent();
        if (roomView != null) {
            roomView.sendRewardCoin(orderId, model);
        }
    }

    /**
     * Reuses the inherited count display for the user's count, so the drawer shows it the same way
     * as its other counts.
     */
    @Override
    public void onUserPbNum(int pbNum) {
        onCountChanged(pbNum);
    }

    /**
     * Looks only at the first two entries of the room's reward list and returns the expiry time of
     * the first apply-call entry among them. For example, a list of a normal reward followed by an
     * apply-call reward that expires at 5000 returns 5000. An empty list, or two leading entries
     * that are both not apply-call, returns 0 even if a later entry is an apply-call reward.
     */
    @Override
    public long getLastRewardTime() {
        List<IMUserRewardCoinModel> rlist = getRoomConfig().getRoomData().getRewardCoinModels();
        if (ListStringUtils.isListEmpty(rlist)) {
            return 0;
        }
        IMUserRewardCoinModel first, second;
        first = rlist.get(0);
        // A one-element list leaves second null, so only the first entry can supply a time.
        second = rlist.size() > 1 ? rlist.get(1) : null;
        if (first.isApplyCall()) {
            return first.getGivingExpiredAt();
        } else if (second != null && second.isApplyCall()) {
            return second.getGivingExpiredAt();
        }
        return 0;
    }

    /**
     * Room access goes through the shared defaults keyed on this instance. The constructor also
     * calls this during setup, so it must not depend on state that is set only after construction.
     */
    @Override
    public RoomManager getRoomConfig() {
        return RoomComponentListenerDefaults.getRoomConfig(this);
    }

    /**
     * Returns the message-model room info through getRoomInfo2, while getRoomInformation at the
     * end maps to getRoomInfo; the names cross over, so check which model a caller expects before
     * changing either.
     */
    @Override
    public IMRoomInfoModel getRoomInfo() {
        return RoomComponentListenerDefaults.getRoomInfo2(this);
    }

    @Override
    public RoomModeEnum getRoomMode() {
        return RoomComponentListenerDefaults.getRoomMode(this);
    }

    /**
     * Login changes are handled entirely by the shared defaults; this drawer adds no behaviour of
     * its own on login or logout.
     */
    @Override
    public void onLoginStateChanged(LoginStateModel model) {
        RoomComponentListenerDefaults.onLoginStateChanged(this, model);
    }

    @Override
    public void refreshData() {
        RoomComponentListenerDefaults.refreshData(this);
    }

    @Override
    public void setComponentManager(RoomComponentManager componentManager) {
        RoomComponentListenerDefaults.setComponentManager(this, componentManager);
    }

    @Override
    public void setLiveStatus(LiveStatusEnum lse) {
        RoomComponentListenerDefaults.setLiveStatus(this, lse);
    }

    /**
     * The raw List type matches the listener interface, so the element type is not checked here.
     */
    @Override
    public void setRewardCoinList(List list) {
        RoomComponentListenerDefaults.setRewardCoinList(this, list);
    }

    /**
     * The Boolean mic setters, like setMicEnabled, pass the boxed value on as given, including
     * null.
     */
    @Override
    public void setOnMic(Boolean b) {
        RoomComponentListenerDefaults.setOnMic(this, b);
    }

    @Override
    public void setControlMic(IMControlmicModel model) {
        RoomComponentListenerDefaults.setControlMic(this, model);
    }

    @Override
    public void setMicEnabled(Boolean b) {
        RoomComponentListenerDefaults.setMicEnabled(this, b);
    }

    @Override
    public void setRewardList(IMRewardListModel model) {
        RoomComponentListenerDefaults.setRewardList(this, model);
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

    @Override
    public IMRoomPopularityModel getPopularity2() {
        return RoomComponentListenerDefaults.getPopularity2(this);
    }

    @Override
    public Boolean isOnMic() {
        return RoomComponentListenerDefaults.isOnMic(this);
    }

    @Override
    public void setRoomMode(RoomModeEnum rme) {
        RoomComponentListenerDefaults.setRoomMode(this, rme);
    }

    @Override
    public void setStartTime(Long l) {
        RoomComponentListenerDefaults.setStartTime(this, l);
    }

    @Override
    public void setLoginState(LoginStateModel model) {
        RoomComponentListenerDefaults.setLoginState(this, model);
    }

    /**
     * The apply-call cursor is stored through the defaults; getLastRewardTime reads the reward
     * list and does not use this cursor.
     */
    @Override
    public void setApplyCallCursor(ApplyCallCursorModel model) {
        RoomComponentListenerDefaults.setApplyCallCursor(this, model);
    }

    @Override
    public void setMicCount(Integer integer) {
        RoomComponentListenerDefaults.setMicCount(this, integer);
    }

    @Override
    public void setServerTime(Long l) {
        RoomComponentListenerDefaults.setServerTime(this, l);
    }

    @Override
    public void setOverLive(IMOverLiveModel model) {
        RoomComponentListenerDefaults.setOverLive(this, model);
    }

    @Override
    public void setRoomOpen(boolean visible) {
        RoomComponentListenerDefaults.setRoomOpen(this, visible);
    }

    @Override
    public void setPopularity(IMRoomPopularityModel model) {
        RoomComponentListenerDefaults.setPopularity(this, model);
    }

    @Override
    public void setPbTimeUpdate(IMPbTimeUpdateModel model) {
        RoomComponentListenerDefaults.setPbTimeUpdate(this, model);
    }

    @Override
    public void setPbStateUpdate(IMPbStateUpdateModel model) {
        RoomComponentListenerDefaults.setPbStateUpdate(this, model);
    }

    @Override
    public void setRoomInfo(RoomInformationModel model) {
        RoomComponentListenerDefaults.setRoomInfo(this, model);
    }

    @Override
    public void setRoomRole(LiveRoleType liveRoleType) {
        RoomComponentListenerDefaults.setRoomRole(this, liveRoleType);
    }

    /**
     * Change notification and clearing both go to the shared defaults, so this class keeps no room
     * state of its own to reset.
     */
    @Override
    public void notifyDataChanged() {
        RoomComponentListenerDefaults.notifyDataChanged(this);
    }

    @Override
    public void clearData() {
        RoomComponentListenerDefaults.clearData(this);
    }

    @Override
    public void setCurrentUser(IMSendUserModel model) {
        RoomComponentListenerDefaults.setCurrentUser(this, model);
    }

    @Override
    public boolean isRoomOpen() {
        return RoomComponentListenerDefaults.isRoomOpen(this);
    }

    @Override
    public UserViewModel getUserViewModel() {
        return RoomComponentListenerDefaults.getUserViewModel(this);
    }

    @Override
    public UserRoleEnum getUserRole() {
        return RoomComponentListenerDefaults.getUserRole(this);
    }

    /**
     * Returns the room information model through the defaults' getRoomInfo, unlike getRoomInfo
     * above, which returns the message-model form.
     */
    @Override
    public RoomInformationModel getRoomInformation() {
        return RoomComponentListenerDefaults.getRoomInfo(this);
    }
}
