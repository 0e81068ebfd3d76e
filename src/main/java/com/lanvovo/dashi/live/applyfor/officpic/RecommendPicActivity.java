/*
 * Routable at "/live/recommend_picture", this activity only hosts RecommendPicFragment in the base
 * container and hands it the launching intent's extras as its arguments.
 */
package com.lanvovo.dashi.live.applyfor.officpic;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.live.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

@Route(path = "/live/recommend_picture")
public class RecommendPicActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }


    @Override
    public void initView() {
        // Loading is skipped when the fragment is already present, for example after the activity
        // is recreated, so a second copy is not stacked on the restored one.
        if (findFragment(RecommendPicFragment.class) == null) {
            loadRootFragment(R.id.base_container, RecommendPicFragment.newInstance(getIntent().getExtras()));
        }
    }

    @Override
    public void onBindView(View view) {
    }


}
