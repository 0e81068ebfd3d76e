/*
 * Hosts the wallet screen at route /pay/ingot_recharge, putting either the wallet fragment or the
 * recharge list fragment into the shared container. The boolean extra "extra_ingot_rechargelist"
 * set to true opens the list directly; otherwise the wallet opens and a module view is tracked.
 */
package com.lanvovo.dashi.pay.internal.ingot;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.pay.R;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.utils.StatusBarUtils;

@Route(path = "/pay/ingot_recharge")
public class IngotRechargeActivity extends BaseLingJiActivity {

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void onBindView(View view) {
        // The wallet fragment pads its fake_status_bar view to make room under this transparent
        // bar.
        StatusBarUtils.transparentStatusBar(getActivity());
        // Skips loading when the wallet or list fragment is already present, such as after
        // recreation, so it is not added twice.
        if (findFragment(IngotRechargeFragment.class) == null && findFragment(IngotRechargeListFragment.class) == null) {
            // getBooleanExtra defaults to false, so an intent without the extra opens the wallet.
            if (getIntent() != null && getIntent().getBooleanExtra("extra_ingot_rechargelist", false)) {
                loadRootFragment(R.id.base_container, IngotRechargeListFragment.newInstance());
            } else {
                //我的-我的钱包-埋点
                loadRootFragment(R.id.base_container, IngotRechargeFragment.newInstance());
                // Tracked only when the wallet itself is loaded here, not for the list and not
                // when loading is skipped.
                EventTracker.trackModuleView(
                        "tingzhi_mywallet",
                        "\u6211\u7684\u94b1\u5305");
            }
        }
    }
}
