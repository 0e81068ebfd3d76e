package com.lanvovo.dashi.call.main;

import com.lanvovo.dashi.call.main.callpage.CallEventListener;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUpVocInstruct;

/**
 * The call page of one role (user or teacher, calling or called), as CallFragment drives it.
 */
public interface CallNotifier extends CallEventListener {
    /**
     * @param rejected true when this side's upstream voice (the microphone) is off
     */
    void setUpVocRejected(boolean rejected);

    /**
     * The other side asked this side to speak; the streams are already started.
     */
    void showUpVocConfirm(IMUpVocInstruct instruct);
}
