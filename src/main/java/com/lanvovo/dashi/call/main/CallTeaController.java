/*
 * Teacher answering a user's call: isReceiver is true, so the accept button shows and the phone
 * rings, and the user from the call instruction is shown by name and avatar.
 */
package com.lanvovo.dashi.call.main;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.livestream.model.callinstruct.IMUserVocCallInstructModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

/**
 * 老师接听用户来电：显示用户
 */
public class CallTeaController extends CallRoleController {

    public CallTeaController(BaseLingJiActivity activity, LifecycleOwner lifecycleOwner) {
        super(activity, lifecycleOwner);
    }

    @Override
    protected boolean isReceiver() {
        return true;
    }

    @Override
    protected IMUserVocCallInstructModel.CallUser peer(IMUserVocCallInstructModel model) {
        // Here the user is the one who placed the call.
        return model.getUser();
    }
}
