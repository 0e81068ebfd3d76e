/*
 * Hosts GmCountrySelectFragment in the base container, passing the launching intent's extras as
 * its arguments; the page loads the fragment in onBindView and has nothing of its own to load in
 * initData.
 */
package com.lanvovo.dashi.login.gmlogin;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.login.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

/**
 * <p>描述：GM 选择国家页面</p>
 */
@Route(path = "/login/gm/country/select")
public class GmCountrySelectActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void onBindView(View sourceView) {
        loadFragment(R.id.base_container, GmCountrySelectFragment.newInstance(getIntent().getExtras()));
    }

    @Override
    public void initData() {
    }
}
