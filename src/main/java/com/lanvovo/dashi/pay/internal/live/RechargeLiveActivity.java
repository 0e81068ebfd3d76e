/*
 * Hosts RechargeLiveFragment in the shared base_container layout with a transparent status bar,
 * passing the launching intent's extras to it as arguments.
 */
package com.lanvovo.dashi.pay.internal.live;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.pay.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.utils.StatusBarUtils;

@Route(path = "/pay/recharge_live")
public class RechargeLiveActivity extends BaseLingJiActivity {
    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void onBindView(View parentView) {

    }

    @Override
    public void initData() {
        StatusBarUtils.transparentStatusBar(getActivity());
        // The fragment is added only when none of its class is found and the intent carries
        // extras; without extras the container stays empty.
        if (findFragment(RechargeLiveFragment.class) == null) {
            if (getIntent() != null && getIntent().getExtras() != null) {
                RechargeLiveFragment fragment = RechargeLiveFragment.newInstance(getIntent().getExtras());
                addFragment(R.id.base_container, fragment);
            }
        }
    }
}
