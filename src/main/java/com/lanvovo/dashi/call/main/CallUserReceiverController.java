/*
 * User answering a teacher's call: isReceiver is true, so the accept button shows and the phone
 * rings, and the teacher from the call instruction is shown by name and avatar.
 */
package com.lanvovo.dashi.call.main;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.livestream.model.callinstruct.IMUserVocCallInstructModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

/**
 * 用户接听老师来电：显示老师
 */
public class CallUserReceiverController extends CallRoleController {

    public CallUserReceiverController(BaseLingJiActivity activity, LifecycleOwner lifecycleOwner) {
        super(activity, lifecycleOwner);
    }

    @Override
    protected boolean isReceiver() {
        // True, so the cancel button refuses the call rather than cancelling it.
        return true;
    }

    @Override
    protected IMUserVocCallInstructModel.CallUser peer(IMUserVocCallInstructModel model) {
        return model.getTeacher();
    }
}
