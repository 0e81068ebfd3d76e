/*
 * Hosts the guide screen: once its routed fields are injected, it places a single GuideFragment in
 * the base container.
 */
package com.lanvovo.dashi.home_gm.guide;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.home.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.utils.ActivityInjector;

/**
 * 引导页
 *
 */
@Route(path = "/home/guide")
public class GuideActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initData() {
        super.initData();
        // Injection runs after the base setup and before onBindView, where the fragment is loaded.
        ActivityInjector.inject(this);
    }

    @Override
    public void onBindView(View contentView) {
        // A fragment is added only when none is found, so an activity restored with its fragment
        // doesn't stack a second GuideFragment on top.
        if (findFragment(GuideFragment.class) == null) {
            loadRootFragment(R.id.base_container, GuideFragment.newInstance());
        }
    }

}
