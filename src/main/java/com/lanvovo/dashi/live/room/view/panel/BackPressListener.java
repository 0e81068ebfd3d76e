package com.lanvovo.dashi.live.room.view.panel;

/**
 * A panel laid over the room that can be shown or hidden and that takes the back press while shown.
 */
public interface BackPressListener {

    void setVisible(boolean isShow);

    /**
     * @return true when the press was taken (the panel hid itself)
     */
    boolean onBackPressed();
}
