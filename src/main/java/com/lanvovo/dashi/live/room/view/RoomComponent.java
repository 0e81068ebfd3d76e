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
public interface RoomComponent extends com.lanvovo.dashi.live.room.ui.component.base.RoomComponent,
        com.lanvovo.dashi.live.room.ui.dialog.SeatUpSeats {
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

    /** The roles in the room (and, through it, the host's card): the role component. */
    default com.lanvovo.dashi.live.room.api.component.HostComponent getHostComponent() {
        return getRoleComponent();
    }

    /** The current user's mic and camera: the stream core. */
    default com.lanvovo.dashi.live.room.view.api.MicComponentApi getMicComponent() {
        return getStreamView();
    }

    /** Ordering the services shown in the shop cart: the pay component. */
    default com.lanvovo.dashi.live.room.view.api.OrderCardApi getOrderHelper() {
        return getPayComponent();
    }

    /** Ordering service cards: the pay component. */
    default com.lanvovo.dashi.live.room.view.api.OrderCardApi getOrderCardComponent() {
        return getPayComponent();
    }

    /** A campaign share's own cover and title: the campaign component. */
    default com.lanvovo.dashi.live.room.ui.component.impl.AnnualComponent getShareComponent() {
        return com.lanvovo.dashi.live.room.ui.component.base.RoomComponentManager.getInstance()
                .getComponent(com.lanvovo.dashi.live.room.ui.component.impl.AnnualComponent.class);
    }

    /** The seats and the queue, reloaded after an application: the seat queue component. */
    default SeatListView getSeatListComponent() {
        return getSeatQueueComponent();
    }

    /** Leaving the seat queue: the user operation component. */
    default com.lanvovo.dashi.live.room.contract.operation.UserOperationActions getQueueComponent() {
        return getUserOperationComponent();
    }

    /** The room's audio engine. */
    default com.lanvovo.dashi.live.room.view.api.RoomStreamEngineApi getStreamEngine() {
        return com.lanvovo.dashi.live.room.view.api.RoomStreamEngineApi.current();
    }

    /** The current user's place in the room. */
    default com.lanvovo.dashi.live.room.view.api.RoomUserStateApi getUserState() {
        return new com.lanvovo.dashi.live.room.view.api.RoomUserStateApi(this);
    }

    /** The current user's paid call with the host. */
    default com.lanvovo.dashi.live.room.view.api.RoomCallApi getConnectComponent() {
        return new com.lanvovo.dashi.live.room.view.api.RoomCallApi();
    }

    /** The room's video (camera pictures): the stream core. */
    default RoomStreamView getVideoModule() {
        return getStreamView();
    }

    /** The mic state shared with the room: the stream core. */
    default RoomStreamView getMicController() {
        return getStreamView();
    }

    /** The room's loading indicator. */
    default com.lanvovo.dashi.live.room.core.component.LoadingController getLoadingController() {
        return com.lanvovo.dashi.live.room.ui.component.base.RoomComponentManager.getInstance().getLoadingComponent();
    }

    /** The tool box, as the bottom bar reaches it. */
    default com.lanvovo.dashi.live.room.view.listener.ToolBoxListener sometimesNaive() {
        return getToolBoxComponent();
    }

    /** The tool box's tools that post to the room: the message component. */
    default com.lanvovo.dashi.live.room.view.api.RoomMessageApi getRoomActions() {
        return getImComponent();
    }

    /** The tool box's chart and mic tools. */
    default com.lanvovo.dashi.live.room.view.api.RoomToolApi getRoomTracker() {
        return new com.lanvovo.dashi.live.room.view.api.RoomToolApi(this);
    }

    /** The tool box's share and camera tools. */
    default com.lanvovo.dashi.live.room.view.api.RoomToolApi getRoomStats() {
        return new com.lanvovo.dashi.live.room.view.api.RoomToolApi(this);
    }

    /** Whether the host has the beauty panel open: kept with the room's flags. */
    default com.lanvovo.dashi.live.room.RoomManager getBeautyStats() {
        return com.lanvovo.dashi.live.room.RoomManager.getInstance();
    }

    /** The room's seats as the question reads them (head user, seat-up user): the seat queue. */
    default SeatListView getRoomStateView() {
        return getSeatQueueComponent();
    }

    /** The seat user's question card: the user operation component. */
    default com.lanvovo.dashi.live.room.contract.operation.UserOperationActions getQuestionInfoHelper() {
        return getUserOperationComponent();
    }

    /** The host's card from the seat area: the role component's. */
    default com.lanvovo.dashi.live.room.api.component.HostComponent getLiveStatus() {
        return getHostComponent();
    }

    /** A user's card from a seat tap: the tip component's user status dialog. */
    default com.lanvovo.dashi.live.room.view.api.RoomActionApi getUserCardHelper() {
        return getRoomTipComponent();
    }

    /** An empty seat tapped: the current user's own seat application. */
    default ApplyForSeatView getSeatUpHelper() {
        return getApplyForSeatComponent();
    }

    /** The room's keyboard watch: the view component's. */
    default com.talvavan.lingjidashi.base.lib.utils.keyboard.KeyboardHelper getKeyboardHelper() {
        ViewComponent view = getViewComponent();
        return view != null ? view.getKeyboardHelper() : null;
    }

    /** A question chosen in the shop cart: the current user applies for a seat with it. */
    default com.lanvovo.dashi.live.room.mvp.view.ServerCardEventSink getServerCardEventSink() {
        ApplyForSeatComponent apply = getApplyForSeatComponent();
        return apply == null ? null : apply::applySeat;
    }

    /** Hearts float while the room is live; the owner is the room's host. */
    default com.lanvovo.dashi.live.room.mvp.view.ShopCartEventSink getShopCartEventSink() {
        return new com.lanvovo.dashi.live.room.mvp.view.ShopCartEventSink() {
            @Override
            public boolean canPraise() {
                return com.lanvovo.dashi.live.room.ui.component.base.RoomComponentManager.getInstance().isRoomOpen();
            }

            @Override
            public boolean isOwner(String uid) {
                RoleComponent role = getRoleComponent();
                return role != null && role.isHost(uid);
            }
        };
    }

    /** The current question bar's user taps: the tip component's user card. */
    default com.lanvovo.dashi.live.room.view.api.RoomActionApi getQuestionApi() {
        return getRoomTipComponent();
    }

    /** The open room's data (manager flag, host uid). */
    default com.lanvovo.dashi.live.room.view.api.RoomDataApi getRoomData() {
        return new com.lanvovo.dashi.live.room.view.api.RoomDataApi(
                com.lanvovo.dashi.live.room.ui.component.base.RoomComponentManager.getInstance());
    }

    /** Gifts in the room: the room's gift drawer. */
    default com.lanvovo.dashi.live.room.view.api.RoomRewardApi getRewardComponent() {
        return new com.lanvovo.dashi.live.room.view.api.RoomRewardApi(getRewardDrawer());
    }

    /** The campaign messages (anniversary, collect-star cards). */
    default com.lanvovo.dashi.live.room.view.api.RoomActivityApi getActivityComponent() {
        return new com.lanvovo.dashi.live.room.view.api.RoomActivityApi();
    }

    /** A question tapped in the chat goes to the room as the user's text: the message component. */
    default com.lanvovo.dashi.live.room.view.api.ChatDialogApi getChatComponent() {
        final com.lanvovo.dashi.live.room.view.api.RoomMessageApi im = getImComponent();
        if (im == null) {
            return null;
        }
        return question -> {
            com.lanvovo.dashi.livestream.model.IMRoomInfoModel roomInfo = im.getRoomInfo2();
            if (roomInfo == null) {
                return;
            }
            im.sendTextMessage(roomInfo.getImGroupId(), im.getCurrentUser(),
                    new com.lanvovo.dashi.livestream.model.IMTextModel(question)).subscribe(sent -> {
            }, error -> {
            });
        };
    }

    /** Camera state, the host's close-time settings and the seat entry. */
    default com.lanvovo.dashi.live.room.contract.component.RoomToolbarComponent getToolbarComponent() {
        return new com.lanvovo.dashi.live.room.contract.component.RoomToolbarComponent(this);
    }

    /** The free-chat tips above the bottom bar. */
    default com.lanvovo.dashi.live.room.ui.component.impl.RoomTipsHelper getTipsHelper() {
        BottomBarComponent bar = getBottomBarComponent();
        return bar != null ? bar.getTipsHelper() : null;
    }

    /** The panel a seat application comes from: the tool box drawer, closed once applied. */
    default com.lanvovo.dashi.live.room.view.panel.ApplyPanel getApplyPanel() {
        final ToolBoxComponent toolBox = getToolBoxComponent();
        return toolBox == null ? null : toolBox::onBackPressed;
    }

    /** The room's data while a room is open (null before and after). */
    default com.lanvovo.dashi.live.room.RoomManager getHandleDataListener() {
        com.lanvovo.dashi.live.room.RoomManager manager = com.lanvovo.dashi.live.room.RoomManager.getInstance();
        return manager.isActive() ? manager : null;
    }

    /** The free gift of the gift drawer, reloaded after a lucky bag. */
    default com.lanvovo.dashi.live.room.view.api.RoomRewardApi getFreeGiftManager() {
        return getRewardComponent();
    }

    /**
     * The recommended questions show in the chat (the message component); this version has no
     * separate view for them.
     */
    default com.lanvovo.dashi.live.room.contract.view.RecommendQuestionView getRecommendQuestionView() {
        return null;
    }

    /** The current user is in the seat queue or on the seat: the seat application component. */
    @Override
    default boolean isQueuedOrSeated() {
        ApplyForSeatComponent apply = getApplyForSeatComponent();
        return apply != null && (apply.isInSeatQueue() || apply.isOnSeat());
    }

    @Override
    default void seatUp() {
        ApplyForSeatComponent apply = getApplyForSeatComponent();
        if (apply != null) {
            apply.performApplyClick();
        }
    }

    @Override
    default void seatDown() {
        RoomTipComponent tip = getRoomTipComponent();
        if (tip != null) {
            tip.leaveSeatByUser();
        }
    }
}
