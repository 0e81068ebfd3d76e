package com.lanvovo.dashi.live.room.view.api;

import com.lanvovo.dashi.live.room.ui.component.base.RoomComponent;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.service.answer.OrderSourceEnum;

/**
 * Ordering a service card shown in the room.
 */
public interface OrderCardApi extends RoomComponent {

    void requestPay(IMServerCardModel card, OrderSourceEnum source);

    /** The service chosen in the shop cart pop-up: its order starts. */
    default void placeOrder(IMServerCardModel card, OrderSourceEnum source) {
        requestPay(card, source);
    }

    /** A server card message offers the service: its order starts. */
    default void showServerCardOrder(IMServerCardModel card, OrderSourceEnum source) {
        requestPay(card, source);
    }
}
