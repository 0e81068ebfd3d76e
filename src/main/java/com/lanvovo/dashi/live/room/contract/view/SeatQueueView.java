package com.lanvovo.dashi.live.room.contract.view;

/**
 * The live room's seat queue, as the component manager hands it out.
 */
public interface SeatQueueView {
    boolean isFirstUser(String userId);
}
