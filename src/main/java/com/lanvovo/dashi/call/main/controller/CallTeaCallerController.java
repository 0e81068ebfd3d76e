/*
 * Teacher calling a user: not the receiver, so there is no accept button and no ring, and the user
 * from the call instruction is shown by name and avatar.
 */
package com.lanvovo.dashi.call.main.controller;

import com.lanvovo.dashi.call.main.CallRoleController;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.livestream.model.callinstruct.IMUserVocCallInstructModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

/**
 * 老师拨给用户：显示用户
 */
public class CallTeaCallerController extends CallRoleController {

    public CallTeaCallerController(BaseLingJiActivity activity, LifecycleOwner lifecycleOwner) {
        super(activity, lifecycleOwner);
    }

    @Override
    protected boolean isReceiver() {
        return false;
    }

    @Override
    protected IMUserVocCallInstructModel.CallUser peer(IMUserVocCallInstructModel model) {
        // The called user, since the teacher is this side.
        return model.getUser();
    }
}
