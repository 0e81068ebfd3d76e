/*
 * Hosts the search screen reached through the "/recom/search" route by inflating a single
 * container layout and placing one SearchFragment in it. The fragment is built from the launching
 * intent's extras.
 */
package com.lanvovo.dashi.recommend.search;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.recommend.R;
import com.lanvovo.dashi.recommend.search.fragment.SearchFragment;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

@Route(path = "/recom/search")
public class SearchActivity extends BaseLingJiActivity {

    private SearchFragment searchFragment;

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void onBindView(View view) {
        String tag = SearchFragment.class.getName();
        // The fragment is looked up by its class-name tag first, so a recreated activity keeps the
        // fragment it already holds instead of adding a second one.
        if (findFragmentByTag(tag) == null) {
            searchFragment = SearchFragment.newInstance(getIntent().getExtras());
            addFragmentWithTag(R.id.base_container, searchFragment, tag);
        }
    }

    @Override
    public void initData() {

    }
}
