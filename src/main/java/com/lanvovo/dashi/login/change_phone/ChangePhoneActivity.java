/*
 * Shows the change-phone screen: a top bar with a title and a back button that closes the page,
 * above a container holding ChangePhoneFragment, which receives the launching intent's extras as
 * its arguments.
 */
package com.lanvovo.dashi.login.change_phone;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.login.R;
import com.talvavan.lingjidashi.base.lib.listener.BaseClickListener;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

/**
 * <p>描述：修改绑定手机号</p>
 */
@Route(path = "/login/login/change_phone")
public class ChangePhoneActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.base_container_with_topbar;
    }

    @Override
    public void initData() {
        ChangePhoneFragment fragment = findFragment(ChangePhoneFragment.class);
        // A fragment of this type that is already found is kept, so a second copy is never loaded
        // on top of it.
        if (fragment == null) {
            Bundle bundle = getIntent().getExtras();
            loadFragment(R.id.base_container, ChangePhoneFragment.newInstance(bundle));
        }
    }

    @Override
    public void onBindView(View sourceView) {
        TopBar topBar = sourceView.findViewById(R.id.top_bar);
        topBar.setTitleText(getString(R.string.login_account_change_phone_title));
        topBar.getBackView().setOnClickListener(new BaseClickListener() {
            @Override
            public void onViewClick(View v) {
                // Checked for null so a tap with no host does nothing instead of throwing.
                if (getHostActivity() != null) {
                    getHostActivity().finish();
                }
            }
        });
    }

}
