package com.lanvovo.dashi.consultservice.viewbinder;

import servicecard.view.binder.listener.OnServerCardClickListener;

/**
 * A service card row of a live room's service list; a tap on a card that is not sold out goes to
 * the listener (on the buy button in buy mode, on the row otherwise).
 */
public class ServerCardViewBinder extends ServerItemViewBinder {

    public ServerCardViewBinder(OnServerCardClickListener listener, boolean buyMode) {
        super(listener::onServerCardClick, buyMode);
    }
}
