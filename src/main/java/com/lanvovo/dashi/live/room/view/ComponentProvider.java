package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.ui.component.impl.AnimComponent;
import com.lanvovo.dashi.reward.drawer.RewardCallBack;

/**
 * 组件提供者
 */

public interface ComponentProvider extends com.lanvovo.dashi.live.room.ui.component.base.RoomComponent {
    /**
     * 根据类型获取组件
     *
     * @param marker component 类型
     * @param <T>    组件类型继承于 {@link com.lanvovo.dashi.live.room.ui.component.base.RoomComponent}
     * @return 组件
     */
    <T extends com.lanvovo.dashi.live.room.ui.component.base.RoomComponent> T getComponent(Class<T> marker);

    /**
     * 获取主 View
     *
     * @return 主 View
     */
    RoomMainView getRoomMainView();

    /**
     * 获取 OrderCard View
     *
     * @return OrderCard View
     */
    OrderCardView getOrderCardView();

    /**
     * 获取申请上麦 View
     *
     * @return 申请上麦 View
     */
    ApplySeatView getApplySeatView();

    /**
     * 获取房间状态 View
     *
     * @return 房间状态 View
     */
    RoomStateView getRoomStateView();

    /**
     * 获取 RoomInfoView
     *
     * @return RoomInfoView
     */
    RoomInfoView getRoomInfoView();

    /**
     * 获取流组件
     *
     * @return 流组件
     */
    RoomStreamView getRoomStreamView();

    /**
     * 座位列表
     *
     * @return 返回座位
     */
    SeatListView getSeatListView();

    /**
     * 房间生命周期
     *
     * @return 房间生命周期
     */
    RoomLifecycleView getRoomLifecycleView();

    /**
     * 礼物
     *
     * @return 礼物
     */
    RewardCallBack getRewardCallBack();

    /**
     * 直播类型
     *
     * @return 直播类型
     */
    LiveTypeView getLiveTypeView();

    /**
     * 上麦
     *
     * @return 上麦
     */
    SeatView getSeatView();

    /**
     * 购物车
     *
     * @return 购物车
     */
    ShopCartView getShopCartView();

    /**
     * 工具箱
     *
     * @return 工具
     */
    RoomToolBoxView getRoomToolBoxView();

    /**
     * 刷新界面
     */
    void refreshLayout();

    /**
     * 获取房间view
     *
     * @return 房间的view
     */
    RoomComponent getRoomComponent();

    /**
     * 动画
     *
     * @return 动画
     */
    AnimComponent getAnimComponent();

    /**
     * Returns the IHideToolBarView component. Unlike the other accessors it has no get prefix. Any
     * component can also be fetched by its type through getComponent.
     */
    IHideToolBarView sometimesNaive();

    /**
     * 答疑
     *
     * @return 答疑 View
     */
    QuestionView getQuestionView();

    /**
     * 获取 marker 组件
     *
     * @return marker 组件
     */
    ComponentMarker getComponentMarker();
}
