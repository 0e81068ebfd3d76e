/*
 * Hosts the favourite list fragment in the shared base container layout.
 */
package com.lanvovo.dashi.fm.favorite;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.fm.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

/**
 * The favourite audios page (/fm/favorite), hosting FMFavoriteListFragment.
 */
@Route(path = "/fm/favorite")
public class FMFavoriteActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void initData() {
        // On recreation the fragment manager restores the earlier fragment, so a new one is added
        // only when none is found, which avoids two stacked lists.
        if (findFragment(FMFavoriteListFragment.class) == null) {
            addFragment(R.id.base_container, new FMFavoriteListFragment());
        }
    }

    @Override
    public void onBindView(View view) {
    }
}
