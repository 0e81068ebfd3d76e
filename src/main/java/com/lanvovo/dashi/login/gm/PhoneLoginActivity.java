/*
 * Activity at route /login_gm/login/phone that sets a transparent status bar and loads
 * PhoneLoginFragment into base_container as its root. The launch intent's extras are handed over
 * as the fragment's arguments.
 */
package com.lanvovo.dashi.login.gm;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.utils.StatusBarUtils;

import me.yokeyword.fragmentation.ISupportFragment;

@Route(path = "/login_gm/login/phone")
public class PhoneLoginActivity extends BaseLingJiActivity {
    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onBindView(View contentView) {
        StatusBarUtils.setTransparent(getActivity());
        // The extras are null when the activity is started without any.
        loadRootFragment(R.id
                .base_container,
                (ISupportFragment) PhoneLoginFragment.newInstance(getIntent()
                        .getExtras()));
    }
}
