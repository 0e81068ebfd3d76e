/*
 * Supplies new WebSocketInfo objects to ResettablePool, cleans returned ones through their own
 * reset, and reports 8 as the maximum size.
 */
package com.lanvovo.dashi.websocket.cache;

import com.lanvovo.dashi.websocket.WebSocketInfo;

public class WebSocketInfoPool extends ResettablePool<WebSocketInfo> {

    @Override
    public WebSocketInfo create() {
        return new WebSocketInfo();
    }

    @Override
    public WebSocketInfo clean(Resettable<WebSocketInfo> data) {
        return data.reset();
    }

    @Override
    public int getMaxSize() {
        return 8;
    }
}
