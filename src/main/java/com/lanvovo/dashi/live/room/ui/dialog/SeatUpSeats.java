package com.lanvovo.dashi.live.room.ui.dialog;

/**
 * The seat side of the free consult card offer (SeatUpDialogHandler): whether the viewer is
 * already queued or seated, and going on or off the seat.
 */
public interface SeatUpSeats {

    boolean isQueuedOrSeated();

    /** Applies for the seat as a tap on the apply button does. */
    void seatUp();

    /** Leaves the seat. */
    void seatDown();
}
