/*
 * Receives call lifecycle events: readiness and creation, waiting, connection, timer ticks,
 * balance changes and upstream-voice instructions, through to cancellation or finish. Callbacks
 * tied to a message get that event's model.
 */
package com.lanvovo.dashi.call.main.page.service;

import com.lanvovo.dashi.livestream.model.callinstruct.IMCallCreateInstuctModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUpVocInstruct;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUserVocCallInstructModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMVocConnectedModel;

public interface CallEventListener {
    void onCallReady();

    void onCallCancel();

    void onVocConnected(IMVocConnectedModel connected);

    void onCounterTime(int time);

    void onCallCreated(IMCallCreateInstuctModel confirm);

    void onBalanceEnoughChanged(boolean isEnough);

    void onUpVocInstruct(IMUpVocInstruct up);

    void onUserCallWait(IMUserVocCallInstructModel callWait);

    void onCallFinished();
}
