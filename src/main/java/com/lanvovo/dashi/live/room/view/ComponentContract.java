/*
 * Gathers the live room's parts behind one Component. Callers fetch each view, each contract, the
 * activity callback or the animation component through its own getter, and a generic lookup
 * returns any component by its class.
 */
package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.listener.action.RoomActivityCallback;
import com.lanvovo.dashi.live.room.ui.component.base.Component;
import com.lanvovo.dashi.live.room.ui.component.impl.AnimComponent;

/**
 * 直播间对应的组件
 */
public interface ComponentContract extends Component {

    RoomInfoView getRoomInfoView();

    /**
     * Apart from the getters, this is the only action the interface declares.
     */
    void updateSeats();

    QuestionContract getQuestionContract();

    RoomRewardView getRoomRewardView();

    BottomBarContract getBottomBarContract();

    RoomMainView getRoomMainView();

    RoomAudioView getRoomAudioView();

    RoomActivityCallback getActivityCallback();

    AnimComponent getAnimComponent();

    RoomModeContract getRoomModeContract();

    BaseContract getBaseContract();

    RoomSeatView getRoomSeatView();

    RoomToolBoxView getRoomToolBoxView();

    RoomModeView getRoomModeView();

    RoomContract getRoomContract();

    RoomStateView getRoomStateView();

    /**
     * Toast 展示
     */
    ToastContract getToastContract();

    RoomPanelView getRoomPanelView();

    RoomOverlayView getRoomOverlayView();

    <T extends Component> T getComponent(Class<T> clazz);
}
