/*
 * Hosts the invite-teacher screen at route /topic/invite_teacher. It inflates a bare container
 * layout and, on bind, loads an InviteTeacherFragment built from the launching intent's extras.
 */
package com.lanvovo.dashi.topic.inviteteacher;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.topic.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

@Route(path = "/topic/invite_teacher")
public class InviteTeacherActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void onBindView(View view) {
        InviteTeacherFragment fragment = findFragment(InviteTeacherFragment.class);
        // The fragment is only created when none is found, so a recreated activity keeps its
        // restored fragment instead of stacking a second one.
        if (fragment == null) {
            loadRootFragment(R.id.base_container, InviteTeacherFragment.newInstance(getIntent().getExtras()));
        }
    }

    @Override
    public void initData() {

    }

}
