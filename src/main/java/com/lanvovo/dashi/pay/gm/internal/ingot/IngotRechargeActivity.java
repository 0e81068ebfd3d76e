/*
 * Hosts the coin recharge screen: a routed activity with a transparent status bar, whose layout is
 * one container that holds an IngotRechargeFragment as its root fragment.
 */
package com.lanvovo.dashi.pay.gm.internal.ingot;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.pay.gm.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.utils.StatusBarUtils;

/**
 * 功能描述:充值灵币
 */
@Route(path = "/pay_gm/ingot_recharge")
public class IngotRechargeActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void onBindView(View saveInstanceState) {
        StatusBarUtils.setTransparent(getActivity());
        IngotRechargeFragment fragment = findFragment(IngotRechargeFragment.class);
        // A new fragment is loaded only when none is found, so a fragment the system has already
        // restored is not added twice.
        if (fragment == null) {
            loadRootFragment(R.id.base_container, IngotRechargeFragment.newInstance());
        }
    }

    @Override
    public void onResumeData() {
    }

}
