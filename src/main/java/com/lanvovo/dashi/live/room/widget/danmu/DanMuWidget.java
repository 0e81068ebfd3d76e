package com.lanvovo.dashi.live.room.widget.danmu;

/**
 * A danmu road or pop layer of the live room that the anim component clears when the room hides.
 * Each widget writes its own hide or reset; the other one falls back to it.
 */
public interface DanMuWidget {

    /**
     * Hides the widget and drops what it shows.
     */
    default void hide() {
        reset();
    }

    /**
     * Returns the widget to its first state.
     */
    default void reset() {
        hide();
    }
}
