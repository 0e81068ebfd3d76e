/*
 * Activity reached through the /pay/recharge_call route that hosts RechargeCallFragment in the
 * base_container layout and passes it the launching intent's extras.
 */
package com.lanvovo.dashi.pay.internal.call;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.pay.R;

@Route(path = "/pay/recharge_call")
public class RechargeCallActivity extends BasePayActivity {
    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void onBindView(View rootView) {
    }

    @Override
    public void initData() {
        // Skipped when a RechargeCallFragment is already attached, so only one copy is added; with
        // no intent or no extras no fragment is added at all.
        if (findFragment(RechargeCallFragment.class) == null) {
            if (getIntent() != null && getIntent().getExtras() != null) {
                addFragment(R.id.base_container, RechargeCallFragment.newInstance(getIntent().getExtras()));
            }
        }
    }
}
