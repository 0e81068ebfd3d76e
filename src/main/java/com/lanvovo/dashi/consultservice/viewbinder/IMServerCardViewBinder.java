package com.lanvovo.dashi.consultservice.viewbinder;

import app.server.card.listener.BaseMapper;

/**
 * A service card row of the IM coupon/service list; a tap on a card that is not sold out reports
 * its position and card (on the buy button in buy mode, on the row otherwise).
 */
public class IMServerCardViewBinder extends ServerItemViewBinder {

    public IMServerCardViewBinder(BaseMapper onCardClick, boolean buyMode) {
        super(onCardClick, buyMode);
    }
}
