package com.lanvovo.dashi.live.room.view.panel;

/**
 * A panel the seat application was made from; it closes once the application went through.
 */
public interface ApplyPanel {

    void close();
}
