package com.lanvovo.dashi.reward.drawer;

/**
 * Told after the drawer's give button has handled a gift, with the gift's id.
 */
public interface InputCallBack {
    void onActionDone(String id);
}
