/*
 * Hosts the similar-recommendation list screen under the /fm/recommend_list route by placing a
 * RecommendListFragment in the base container layout and giving it the launching intent's extras.
 */
package com.lanvovo.dashi.fm.recommend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.fm.R;
import com.lanvovo.dashi.fm.live.FMLiveFragment;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

/**
 * 相似推荐列表
 */
@Route(path = "/fm/recommend_list")
public class RecommendListActivity extends BaseLingJiActivity {
    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void initData() {
        // Adds the fragment only when none is present yet, so a repeated call does not stack a
        // second copy in the container.
        if (findFragment(RecommendListFragment.class) == null) {
            Bundle bundle = new Bundle();
            Intent intent = getIntent();
            if (intent != null) {
                bundle = intent.getExtras();
            }
            addFragment(R.id.base_container, RecommendListFragment.Companion.newInstance(bundle));
        }
    }

    @Override
    public void onBindView(View view) {

    }
}
