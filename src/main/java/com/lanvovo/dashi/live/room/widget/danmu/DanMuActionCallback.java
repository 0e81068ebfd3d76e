package com.lanvovo.dashi.live.room.widget.danmu;

/**
 * Told when a danmu road starts and ends showing an item. When one ends, onAction runs: the room
 * then shows the next queued item.
 */
public class DanMuActionCallback {

    public void onShowStart() {
    }

    public void onShowEnd() {
        onAction();
    }

    /**
     * The road is free again.
     */
    public void onAction() {
    }
}
