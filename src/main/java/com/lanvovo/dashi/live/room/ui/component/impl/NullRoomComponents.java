/*
 * Empty-view implementation of RoomComponents. Every component getter and lookup returns null,
 * adding, removing and the lifecycle callbacks do nothing, and the event methods report that
 * nothing was handled. Code given this object needs no type check, but it must still null-check
 * whatever the getters return.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import android.content.Intent;

import com.lanvovo.dashi.live.room.listener.component.AudienceComponent;
import com.lanvovo.dashi.live.room.view.BottomBarContract;
import com.lanvovo.dashi.live.room.listener.component.CardComponent;
import com.lanvovo.dashi.live.room.listener.component.ExtraComponent;
import com.lanvovo.dashi.live.room.listener.component.FollowComponent;
import com.lanvovo.dashi.live.room.listener.component.GiftComponent;
import com.lanvovo.dashi.live.room.listener.component.HostComponent;
import com.lanvovo.dashi.live.room.listener.component.InfoComponent;
import com.lanvovo.dashi.live.room.listener.component.MessageComponent;
import com.lanvovo.dashi.live.room.listener.component.PlayerComponent;
import com.lanvovo.dashi.live.room.listener.component.RedPacketComponent;
import com.lanvovo.dashi.live.room.listener.component.RoomComponents;
import com.lanvovo.dashi.live.room.listener.component.SeatComponent;
import com.lanvovo.dashi.live.room.listener.component.ShareComponent;
import com.lanvovo.dashi.live.room.listener.component.StatusComponent;
import com.lanvovo.dashi.live.room.listener.component.ToolComponent;
import com.lanvovo.dashi.live.room.listener.component.VideoComponent;
import com.lanvovo.dashi.live.room.listener.root.RootComponent;
import com.lanvovo.dashi.live.room.ui.component.base.Component;

/**
 * 空视图
 */
public class NullRoomComponents implements RoomComponents {
    /**
     * Like every getter below it, this returns null, so each caller must check the result before
     * calling into it.
     */
    @Override
    public PlayerComponent getPlayerComponent() {
        return null;
    }

    /**
     * Has no body, so closing the room any number of times has no effect.
     */
    @Override
    public void onRoomClosed() {

    }

    @Override
    public InfoComponent getInfoComponent() {
        return null;
    }

    @Override
    public BottomBarContract getBottomBarComponent() {
        return null;
    }

    @Override
    public GiftComponent getGiftComponent() {
        return null;
    }

    @Override
    public VideoComponent getVideoComponent() {
        return null;
    }

    @Override
    public MessageComponent getMessageComponent() {
        return null;
    }

    @Override
    public RootComponent getRootComponent() {
        return null;
    }

    @Override
    public AnimComponent getAnimComponent() {
        return null;
    }

    @Override
    public CardComponent getCardComponent() {
        return null;
    }

    @Override
    public FollowComponent getFollowComponent() {
        return null;
    }

    @Override
    public RedPacketComponent getRedPacketComponent() {
        return null;
    }

    @Override
    public ShareComponent getShareComponent() {
        return null;
    }

    @Override
    public AudienceComponent getAudienceComponent() {
        return null;
    }

    @Override
    public SeatComponent getSeatComponent() {
        return null;
    }

    @Override
    public StatusComponent getStatusComponent() {
        return null;
    }

    @Override
    public HostComponent getHostComponent() {
        return null;
    }

    @Override
    public ExtraComponent getExtraComponent() {
        return null;
    }

    @Override
    public ToolComponent getToolComponent() {
        return null;
    }

    /**
     * Discards its argument and runs no duplicate-tag check, unlike ComponentGroup. A later
     * findComponent or getComponent still returns null.
     */
    @Override
    public void addComponent(Component component) {

    }

    /**
     * Returns null for any requested class, so a typed lookup here gives nothing to cast or call.
     */
    @Override
    public <T extends Component> T getComponent(Class<T> clz) {
        return null;
    }

    @Override
    public Component findComponent(String tag) {
        return null;
    }

    /**
     * Nothing is stored, so removal has nothing to drop.
     */
    @Override
    public void removeComponent(Component component) {

    }

    /**
     * Visibility changes are ignored because there are no children to forward them to.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {

    }

    /**
     * Returning false reports the result as unhandled. Under the same convention that
     * ComponentGroup uses, a dispatcher keeps offering the event to the next component.
     */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * The tag is null. LinkedHashMap accepts a null key, so a ComponentGroup would store this
     * object under null.
     */
    @Override
    public String getTag() {
        return null;
    }

    /**
     * False tells the caller the back press was not consumed.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
