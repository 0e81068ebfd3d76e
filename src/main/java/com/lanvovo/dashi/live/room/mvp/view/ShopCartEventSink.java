package com.lanvovo.dashi.live.room.mvp.view;

/**
 * What the shop cart and the praise hearts ask of the room: whether hearts may float now and
 * whether a user owns (hosts) the room.
 */
public interface ShopCartEventSink {

    boolean canPraise();

    boolean isOwner(String uid);
}
