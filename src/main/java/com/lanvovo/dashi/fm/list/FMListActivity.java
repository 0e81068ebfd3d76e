/*
 * Hosts the FM list screen: when its view is first set up it builds a list fragment from the
 * launching intent's extras and loads it as the root of the container layout.
 */
package com.lanvovo.dashi.fm.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.fm.R;
import com.lanvovo.dashi.fm.live.FMLiveFragment;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

@Route(path = "/fm/list", name = "FM列表")
public class FMListActivity extends BaseLingJiActivity {

    @Override
    public void onBindView(View view) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void initView() {
        // Skips creation when the fragment is already attached, such as after a restore, so a
        // second copy is never stacked.
        if (findFragment(FMListFragment.class) == null) {
            Bundle bundle = new Bundle();
            Intent intent = getIntent();
            if (intent != null) {
                bundle = intent.getExtras();
            }
            FMListFragment fmListFragment = FMListFragment.newInstance(bundle);
            loadRootFragment(R.id.base_container, fmListFragment);
        }
    }
}
