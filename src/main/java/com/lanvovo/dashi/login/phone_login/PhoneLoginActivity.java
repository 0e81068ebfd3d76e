/*
 * Shows the phone login screen by placing a PhoneLoginFragment, built from the intent extras, into
 * the container layout with a transparent status bar. Activity results are passed on to
 * ActivityResultHandler so handlers registered there receive them.
 */
package com.lanvovo.dashi.login.phone_login;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.login.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.utils.StatusBarUtils;
import com.talvavan.lingjidashi.base.lib.view.result.ActivityResultHandler;

/**
 * 手机登录界面
 */
@Route(path = "/login/login/phone")
public class PhoneLoginActivity extends BaseLingJiActivity {
    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void initData() {
        StatusBarUtils.setupStatusBar(this);
        // The fragment receives whatever extras the router supplied, which can be null.
        addFragment(R.id.base_container, PhoneLoginFragment.newInstance(getIntent().getExtras()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first so fragments get the result through the normal path before the shared
        // handler sees it.
        ActivityResultHandler.handleResult(requestCode, resultCode, data);
    }
    
    @Override
    public void onBindView(View contentView) {
        StatusBarUtils.transparentStatusBar(getHostActivity());
    }
}
