/*
 * Hosts the phone-binding screen. It shows a layout with a top bar and a container, places a
 * BindPhoneFragment in that container with the launching intent's extras as its arguments, and
 * makes the top bar's left view close the activity.
 */
package com.lanvovo.dashi.login.bind_phone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.login.R;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

/**
 * 描述：绑定手机
 */
@Route(path = "/login/login/bind_phone")
public class BindPhoneActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.base_container_with_topbar;
    }

    @Override
    public void onDataLoaded() {
        // The fragment is added only when none is found, so running this again does not put a
        // second copy in the container.
        if (findFragment(BindPhoneFragment.class) == null) {
            Bundle bundle = getIntent().getExtras();
            addFragment(R.id.base_container, BindPhoneFragment.newInstance(bundle));
        }
    }

    @Override
    public void onBindView(View rootView) {
        TopBar topBar = rootView.findViewById(R.id.top_bar);
        topBar.setTitle(getString(R.string.login_bind_phone));
        View topLeftView = topBar.getLeftView();
        // The left view of the top bar works as a back button, ending this activity on a single
        // click.
        topLeftView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }
}
