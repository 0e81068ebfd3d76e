package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.ui.component.impl.AnimComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.ApplyForSeatComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.BottomBarComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.CurrentQuestionComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.DebugComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.ImComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.LiveCoreComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.PayComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.RoleComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.RoomStateComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.RoomTipComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.SeatQueueComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.ToolBoxComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.TopBarComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.UserOperationComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.ViewComponent;
import com.lanvovo.dashi.live.room.widget.bottombar.BottomBarState;
import com.lanvovo.dashi.reward.drawer.RewardCallBack;
import com.lanvovo.dashi.reward.drawer.RewardDrawerPresenter;

/**
 * 直播间组件
 */
public interface RoomComponent extends com.lanvovo.dashi.live.room.ui.component.base.RoomComponent {
    /**
     * 显示房间
     */
    void showRoomInfo();

    /**
     * 隐藏房间
     */
    void hideRoomInfo();

    /**
     * 显示工具
     */
    void showTools();

    /**
     * 隐藏工具
     */
    void hideTools();

    /**
     * 设置底部状态
     *
     * @param state 状态
     */
    void setBottomBarState(BottomBarState state);

    /**
     * 设置底部可见
     *
     * @param isVisible true 展示 false 隐藏
     */
    void setBottomBarVisible(boolean isVisible);

    /**
     * 底部展示
     */
    void showBottomBar();

    /**
     * 底部隐藏
     */
    void hideBottomBar();

    /**
     * Full screen is switched by a single flag, unlike the separate show and hide pairs above.
     */
    void setFullScreen(boolean fullScreen);

    /*
     * The room's components as the manager holds them, each under its own class. The components
     * reach one another through these (BaseRoomComponent.getRoomContext()).
     */
    DebugComponent getDebugComponent();

    LiveCoreComponent getLiveCoreComponent();

    ImComponent getImComponent();

    SeatQueueComponent getSeatQueueComponent();

    RoomTipComponent getRoomTipComponent();

    AnimComponent getAnimComponent();

    ApplyForSeatComponent getApplyForSeatComponent();

    RoomStateComponent getRoomStateComponent();

    PayComponent getPayComponent();

    SeatView getAnnualComponent();

    TopBarComponent getTopBarComponent();

    CurrentQuestionComponent getCurrentQuestionComponent();

    ToolBoxComponent getToolBoxComponent();

    UserOperationComponent getUserOperationComponent();

    BottomBarComponent getBottomBarComponent();

    ViewComponent getViewComponent();

    RoleComponent getRoleComponent();

    /**
     * The gift drawer of the room, built on first use.
     */
    RewardDrawerPresenter getRewardDrawer();

    /**
     * The live type (audio or video), as the room state component shows it.
     */
    LiveTypeView getLiveTypeView();

    /**
     * Gift callbacks, answered by the gift drawer.
     */
    RewardCallBack getRewardCallBack();

    /**
     * Drops every component and the gift drawer.
     */
    void release();

    /*
     * The components under the names the other components reach them by.
     */

    /** The audio/video stream: the core component. */
    default RoomStreamView getStreamView() {
        return getLiveCoreComponent();
    }

    /** Seat and audience operations: the user operation component. */
    default com.lanvovo.dashi.live.room.contract.operation.UserOperationActions getSeatApi() {
        return getUserOperationComponent();
    }

    /** The room's tips and actions: the tip component. */
    default com.lanvovo.dashi.live.room.view.api.RoomActionApi getActionComponent() {
        return getRoomTipComponent();
    }

    /** The room's tips: the tip component. */
    default com.lanvovo.dashi.live.room.view.api.RoomActionApi getActionHelper() {
        return getRoomTipComponent();
    }

    /** The room's messaging: the message component. */
    default com.lanvovo.dashi.live.room.view.api.RoomMessageApi getRoomMessageHelper() {
        return getImComponent();
    }

    /** The room's actions on the host and the notice: the tip component. */
    default com.lanvovo.dashi.live.room.view.api.RoomActionApi getRoomPresenter() {
        return getRoomTipComponent();
    }

    /** Room control through messages: the message component. */
    default com.lanvovo.dashi.live.room.view.api.RoomMessageApi getRoomController() {
        return getImComponent();
    }

    /** The seat button's prompts: the tip component. */
    default com.lanvovo.dashi.live.room.contract.invite.InviteSeatView getInviteSeatView() {
        return getRoomTipComponent();
    }

    /** The seats and the queue: the seat queue component. */
    default SeatListView getSeatListView() {
        return getSeatQueueComponent();
    }
}
