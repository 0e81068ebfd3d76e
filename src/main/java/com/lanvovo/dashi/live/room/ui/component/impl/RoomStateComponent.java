/*
 * Tracks room status: updateRoomState passes the room info to handleRoomState, which publishes the
 * mapped status to the view model and, on a closed status, opens the live-over page once. On
 * arrival at that page it sends event 1001 and asks the room tip component to quit the room. When
 * the room is live and no room mode is set yet, the mode becomes NORMAL. getLiveType maps the
 * room's live sphere type to LiveTypeEnum.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.lanvovo.dashi.live.LiveApplyManager;
import com.lanvovo.dashi.live.enums.RoomModeEnum;
import com.lanvovo.dashi.live.room.view.LiveTypeView;
import com.lanvovo.dashi.live.room.ui.component.base.BaseRoomComponent;
import com.lanvovo.dashi.live.room.widget.toolbox.LiveTypeEnum;
import com.lanvovo.dashi.livestream.event.LiveStreamEventManager;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.service.live.LiveStatusEnum;

public class RoomStateComponent extends BaseRoomComponent
        implements LiveTypeView {
    /**
     * Keeps the live-over navigation to a single time for this component's lifetime, even if a
     * closed status arrives again.
     */
    private boolean navigated;


    @Override
    public String getTag() {
        return this.getClass().getName();
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {

    }

    private void handleRoomState(IMRoomInfoModel roomInfo) {
        int roomState = roomInfo.getStatus();
        // navigate is true only when the status equals the CLOSED code and differs from the
        // LIVE_ING code.
        final boolean navigate = LiveStatusEnum.LIVE_ING.getCode() != roomState
                && LiveStatusEnum.CLOSED.getCode() == roomState;
        LiveStatusEnum liveStatus = LiveStatusEnum.mapping(roomState);
        // The mapped status is shared on every call, including after navigation has already
        // happened.
        getRoomViewModel().shareRoomStateLiveData(liveStatus);
        if (navigate && !navigated) {
            navigated = true;
            // A null mic state falls back to the host's follow state in room info; the result is
            // passed to openOver as the follow flag.
            Boolean onMic = isOnMic();
            // 为空时取主播信息中的关注状态
            boolean isFollon = onMic == null ? getRoomInfo2().getHostInfo().isFollow() : onMic;
            LiveApplyManager.openOver(roomInfo, null, isFollon,
                    new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            LiveStreamEventManager.getInstance().sendEvent(1001);
                            // 退出房间
                            if (getRoomContext().getRoomTipComponent() != null) {
                                getRoomContext().getRoomTipComponent().quitRoom();
                            }
                        }
                    });
        }
    }

    @Override
    public LiveTypeEnum getLiveType() {
        // No room info gives DESTINY; a type matching neither DESTINY nor TAROT gives EMOTION.
        IMRoomInfoModel imRoomInfo = getRoomInfo2();
        if (imRoomInfo == null) {
            return LiveTypeEnum.DESTINY;
        }
        int liveSphereType = imRoomInfo.getLiveSphereType();
        if (liveSphereType == LiveTypeEnum.DESTINY.getType()) {
            return LiveTypeEnum.DESTINY;
        }
        liveSphereType = imRoomInfo.getLiveSphereType();
        if (liveSphereType == LiveTypeEnum.TAROT.getType()) {
            return LiveTypeEnum.TAROT;
        }
        return LiveTypeEnum.EMOTION;
    }

    @Override
    public void updateRoomState() {
        // Unlike getLiveType, this path needs room info to be non-null, because handleRoomState
        // reads its status directly.
        IMRoomInfoModel imRoomInfoModel = getRoomInfo2();

        // 房间状态
        handleRoomState(imRoomInfoModel);

        // 直播中且还没设置房间模式时，设为普通模式
        if (LiveStatusEnum.LIVE_ING.getCode() == imRoomInfoModel.getStatus() && null == getRoomMode()) {
            // The mode is only filled in while it is unset, so a mode already chosen is not
            // overwritten.
            getRoomViewModel().shareRoomMode(RoomModeEnum.NORMAL);
        }
    }
}
