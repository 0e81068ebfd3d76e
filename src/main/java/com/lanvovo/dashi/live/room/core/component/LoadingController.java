package com.lanvovo.dashi.live.room.core.component;

/**
 * A loading indicator over the room, shown while the room waits for an answer.
 */
public interface LoadingController {

    void show();

    void hide();
}
