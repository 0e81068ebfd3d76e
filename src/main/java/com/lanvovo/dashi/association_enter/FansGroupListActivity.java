/*
 * Router target that shows the fans-group list by placing one FansGroupListFragment into its base
 * container. The fragment receives the launching intent's extras as its arguments.
 */
package com.lanvovo.dashi.association_enter;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

@Route(path = "/associations_enter/fans_group")
public class FansGroupListActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onBindView(View view) {
        // The check skips adding a second fragment when one with this tag already exists, for
        // example after the activity is recreated.
        if (findFragment(FansGroupListFragment.class.getName()) == null) {
            addFragment(R.id.base_container, FansGroupListFragment.newInstance(getIntent().getExtras()));
        }
    }
}
