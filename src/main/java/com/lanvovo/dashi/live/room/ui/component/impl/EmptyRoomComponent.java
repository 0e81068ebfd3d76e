/*
 * A do-nothing RoomComponentContainer: every lookup and panel getter returns null, each attach,
 * detach, hide or release call is ignored, and both event hooks return false. Nothing is stored,
 * so a component passed to attachComponent still cannot be found afterwards. Callers holding this
 * container must therefore check each result before using it.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import android.content.Intent;

import com.lanvovo.dashi.live.room.view.ApplySeatView;
import com.lanvovo.dashi.live.room.core.contract.AudienceListView;
import com.lanvovo.dashi.live.room.view.LiveTypeView;
import com.lanvovo.dashi.live.room.view.OrderCardView;
import com.lanvovo.dashi.live.room.core.contract.ParentComponentView;
import com.lanvovo.dashi.live.room.view.RoomApi;
import com.lanvovo.dashi.live.room.view.RoomComponent;
import com.lanvovo.dashi.live.room.core.contract.RoomComponentContainer;
import com.lanvovo.dashi.live.room.view.RoomInfoView;
import com.lanvovo.dashi.live.room.view.RoomMainView;
import com.lanvovo.dashi.live.room.view.RoomMicView;
import com.lanvovo.dashi.live.room.view.RoomStateView;
import com.lanvovo.dashi.live.room.view.RoomStreamView;
import com.lanvovo.dashi.live.room.view.RoomToolBoxView;
import com.lanvovo.dashi.live.room.core.contract.RootComponentView;
import com.lanvovo.dashi.live.room.view.SeatListView;
import com.lanvovo.dashi.live.room.view.ShopCartView;
import com.lanvovo.dashi.live.room.ui.component.base.ComponentHost;
import com.lanvovo.dashi.reward.drawer.RewardCallBack;

/**
 * 空实现：所有查找都返回 null，所有操作都不做任何事
 */

public class EmptyRoomComponent implements RoomComponentContainer {
    @Override
    public  <T extends ComponentHost> T findComponent(Class<T> componentClazz) {
        return null;
    }

    @Override
    public ComponentHost findComponentByTag(String componentTag) {
        return null;
    }

    @Override
    public ApplySeatView getSeatPanel() {
        return null;
    }

    @Override
    public RoomMicView getMicPanel() {
        return null;
    }

    @Override
    public RoomInfoView getHeaderComponent() {
        return null;
    }

    @Override
    public void release() {

    }

    @Override
    public void attachComponent(ComponentHost component) {

    }

    @Override
    public RoomMainView getChatComponent() {
        return null;
    }

    @Override
    public void setHidden(boolean hidden) {

    }

    @Override
    public void detachComponent(ComponentHost component) {

    }

    @Override
    public RoomStreamView getPlayerController() {
        return null;
    }

    @Override
    public RoomToolBoxView getGiftPanel() {
        return null;
    }

    @Override
    public SeatListView getGuestPanel() {
        return null;
    }

    @Override
    public AudienceListView getAudienceList() {
        return null;
    }

    @Override
    public OrderCardView getRoomHost() {
        return null;
    }

    @Override
    public RootComponentView getRootComponent() {
        return null;
    }

    @Override
    public LiveTypeView getRoomData() {
        return null;
    }

    @Override
    public ParentComponentView getParentComponent() {
        return null;
    }

    @Override
    public AnimComponent getAnimComponent() {
        return null;
    }

    @Override
    public String getTag() {
        return null;
    }

    @Override
    public RewardCallBack getRewardDrawer() {
        return null;
    }

    @Override
    public RoomApi getBottomBar() {
        return null;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public RoomComponent getInteractionState() {
        return null;
    }

    @Override
    public RoomStateView sometimesNaive() {
        return null;
    }

    @Override
    public ShopCartView getStatusView() {
        return null;
    }
}
