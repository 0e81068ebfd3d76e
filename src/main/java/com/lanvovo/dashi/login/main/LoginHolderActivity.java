/*
 * Routes a request for the login screen: when AppConfig says teacher login, it forwards to a
 * separate teacher route and closes itself. Otherwise it hosts a LoginHolderFragment in the
 * container layout and hands that fragment the launching intent's extras.
 */
package com.lanvovo.dashi.login.main;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.login.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.StatusBarUtils;

/**
 * 登录页面转发中间页。
 */
@Route(path = "/login/login")
public class LoginHolderActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void initData() {

    }
    
    @Override
    public void onBindView(View contentView) {
        StatusBarUtils.transparentStatusBar(getHostActivity());
        if (AppConfig.getInstance().isTeacherLogin()) {
            RouterHelper.navigate("/teacher_login/login");
            // This activity finishes right after the teacher route is requested, so it does not
            // stay behind on the back stack.
            finish();
        } else {
            // Even when the intent exists, getExtras can still be null, and newInstance accepts
            // either case.
            if (getIntent() != null) {
                addFragment(R.id.base_container, LoginHolderFragment.newInstance(getIntent().getExtras()));
            } else {
                addFragment(R.id.base_container, LoginHolderFragment.newInstance(null));
            }
        }
    }

}
