package com.lanvovo.dashi.live.room.contract.view;

/**
 * The live room's tip component, as the component manager hands it out.
 */
public interface RoomTipView {
    void showInviteDialog();

    void dismissInvite();
}
