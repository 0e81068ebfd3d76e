package com.lanvovo.dashi.call.main.callpage;

import android.view.View;

import com.lanvovo.dashi.call.main.page.service.CallController;
import com.lanvovo.dashi.livestream.model.callinstruct.IMCallCreateInstuctModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUpVocInstruct;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUserVocCallInstructModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMVocConnectedModel;

/**
 * What a call page does for the call it shows: binds its views, follows the controller's events
 * and reflects mic, speaker, time and balance state.
 */
public interface CallEventListener {
    void bindViews(View root);

    void setCallController(CallController controller);

    void onControllerStart();

    void onControllerPause();

    void onCallCreated(IMCallCreateInstuctModel callCreateInstuctModel);

    void onVocConnected(IMVocConnectedModel connected);

    void onUserCallWait(IMUserVocCallInstructModel callWaitModel);

    void onUpVocInstruct(IMUpVocInstruct model);

    void onCallDismissed();

    void updateCallTime(int time);

    void setCoinEnough(boolean enough);

    void setMicOpen(boolean open);

    void setSpeakerState(boolean open);

    void onDestroy();
}
