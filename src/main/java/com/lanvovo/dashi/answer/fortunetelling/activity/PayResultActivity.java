/*
 * Routed screen that hosts the pay-result page. It uses the shared top-bar container layout and
 * places one PayResultFragment into its base_container.
 */
package com.lanvovo.dashi.answer.fortunetelling.activity;

import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.fortunetelling.fragment.FastTestNoFoundFragment;
import com.lanvovo.dashi.answer.fortunetelling.fragment.PayResultFragment;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

@Route(path = "/answers/fast_test_payresult")
public class PayResultActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.base_container_with_topbar;
    }

    @Override
    public void onBindView(@Nullable View contentView) {
        // The lookup avoids adding a second PayResultFragment when one is already present, for
        // example after the activity is recreated with its fragments restored.
        if (findFragment(PayResultFragment.class) == null) {
            loadRootFragment(R.id.base_container, PayResultFragment.newInstance());
        }
    }

    @Override
    public void onDataLoaded() {

    }
}
