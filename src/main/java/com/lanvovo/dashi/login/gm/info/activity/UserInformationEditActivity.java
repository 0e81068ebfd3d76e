/*
 * Routed activity that shows the user information edit fragment inside the base container layout.
 * It loads that fragment as the root only when one is not already present, so a recreated activity
 * does not add a second copy.
 */
package com.lanvovo.dashi.login.gm.info.activity;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.login.gm.R;
import com.lanvovo.dashi.login.gm.info.fragment.UserInformationEditFragment;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * 完善用户信息
 */
@Route(path = "/login_gm/user/information/edit")
public class UserInformationEditActivity extends BaseLingJiActivity {

    @Override
    public void initParams() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void onBindView(View rootView) {
        if (findFragment(UserInformationEditFragment.class) == null) {
            loadRootFragment(R.id.base_container, (ISupportFragment) UserInformationEditFragment.newInstance());
        }
    }
}
