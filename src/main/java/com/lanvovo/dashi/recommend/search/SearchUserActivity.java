/*
 * Opens a user search for the keyword and type delivered through the "/recom/search/user" route by
 * hosting a SearchUserFragment in the shared container layout.
 */
package com.lanvovo.dashi.recommend.search;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.recommend.R;
import com.lanvovo.dashi.recommend.search.fragment.SearchUserFragment;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

@Route(path = "/recom/search/user")
public class SearchUserActivity extends BaseLingJiActivity {

    @Autowired(name = "search_keyword")
    String keyword;

    @Autowired(name = "search_type")
    int searchType;

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void onBindView(View view) {
        // With no keyword there is nothing to search, so the activity closes before adding a
        // fragment; TextUtils.isEmpty treats null as empty.
        if (TextUtils.isEmpty(keyword)) {
            finish();
            return;
        }

        // Checking by class first keeps repeated binds from adding a second SearchUserFragment.
        if (findFragment(SearchUserFragment.class) == null) {
            addFragment(R.id.base_container, SearchUserFragment.newInstance(keyword, searchType));
        }
    }

    @Override
    public void initData() {

    }
}
