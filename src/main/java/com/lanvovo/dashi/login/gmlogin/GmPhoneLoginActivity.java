/*
 * Adds GmPhoneLoginFragment when data is initialised, passing the route extras straight through as
 * its arguments. Each activity result goes to ActivityResultHandler after the default handling.
 */
package com.lanvovo.dashi.login.gmlogin;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.login.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.utils.StatusBarUtils;
import com.talvavan.lingjidashi.base.lib.view.result.ActivityResultHandler;

/**
 * GM 手机号登录页：在 base_container 中承载 GmPhoneLoginFragment，路由参数作为 fragment 参数。
 */
@Route(path = "/login/gm/phone/login")
public class GmPhoneLoginActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void initData() {
        addFragment(R.id.base_container, GmPhoneLoginFragment.newInstance(getIntent().getExtras()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after super has dispatched the result to the fragments.
        ActivityResultHandler.handleResult(requestCode, resultCode, data);
    }

    @Override
    public void onBindView(View contentView) {
        // Only the status bar is styled here; the fragment provides the whole content.
        StatusBarUtils.transparentStatusBar(getHostActivity());
    }
}
