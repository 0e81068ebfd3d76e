/*
 * Routed screen at "/answers/fast_test_nofound" that shows FastTestNoFoundFragment inside a
 * container layout with a top bar.
 */
package com.lanvovo.dashi.answer.fortunetelling.activity;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.fortunetelling.fragment.FastTestNoFoundFragment;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

@Route(path = "/answers/fast_test_nofound")
public class FastTestNoFoundActivity extends BaseLingJiActivity {
    @Override
    public int getLayoutId() {
        return R.layout.base_container_with_topbar;
    }

    @Override
    public void onBindView(View v) {
        FastTestNoFoundFragment fragment = findFragment(FastTestNoFoundFragment.class);
        // Loading is skipped when a FastTestNoFoundFragment is already present, which avoids a
        // duplicate root fragment.
        if (fragment == null) {
            loadRootFragment(R.id.base_container, FastTestNoFoundFragment.newInstance());
        }
    }

    @Override
    public void initData() {

    }
}
