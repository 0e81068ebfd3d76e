/*
 * An activity that only gives the base activity its layout resource, while its data and
 * view-binding hooks do nothing.
 */
package com.lanvovo.dashi.me.test;

import android.view.View;

import com.lanvovo.dashi.me.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

public class TestActivity extends BaseLingJiActivity {
    @Override
    public void initData() {

    }

    @Override
    public void onBindView(View bindView) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.me_test_layout;
    }
}
