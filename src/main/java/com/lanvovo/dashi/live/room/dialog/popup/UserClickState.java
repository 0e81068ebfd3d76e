package com.lanvovo.dashi.live.room.dialog.popup;

import com.lanvovo.dashi.live.room.ui.dialog.SeatActionModel;

/**
 * A click on the seat-up user sheet, read like any seat action. The sheet has no camera
 * operations, so those flags stay false.
 */
public interface UserClickState extends SeatActionModel {

    @Override
    default boolean isClickEnableCamera() {
        return false;
    }

    @Override
    default boolean isClickDisableCamera() {
        return false;
    }
}
