/*
 * Hosts the star recharge screen: it makes the status bar transparent and puts a
 * RechargeStarFragment in the base container, passing it the launching intent's extras as
 * arguments.
 */
package com.lanvovo.dashi.pay.internal.live.star;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.pay.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.utils.StatusBarUtils;

@Route(path = "/pay/recharge_live_star")
public class RechargeStarActivity extends BaseLingJiActivity {


    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void onBindView(View rootView) {

    }

    @Override
    public void initData() {
        StatusBarUtils.transparentStatusBar(getActivity());
        // The fragment is added only when none exists yet, so a recreated activity keeps its
        // restored fragment instead of adding a second one. Without extras, nothing is added.
        if (findFragment(RechargeStarFragment.class) == null && getIntent() != null && getIntent().getExtras() != null) {
            addFragment(R.id.base_container, RechargeStarFragment.newInstance(getIntent().getExtras()));
        }
    }
}
