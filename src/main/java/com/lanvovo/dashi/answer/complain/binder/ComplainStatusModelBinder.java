package com.lanvovo.dashi.answer.complain.binder;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.answer.complain.operate.ComplainStatusAdapter;

/**
 * One role's step on the platform timeline (ComplainRoleStatusModel): the role and its result,
 * shown as the status rows are.
 */
public class ComplainStatusModelBinder extends ComplainStatusAdapter {

    public ComplainStatusModelBinder(FragmentActivity activity) {
        super(activity);
    }
}
