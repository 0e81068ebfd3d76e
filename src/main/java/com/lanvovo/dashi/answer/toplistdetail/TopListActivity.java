package com.lanvovo.dashi.answer.toplistdetail;

import android.view.View;

import com.lanvovo.dashi.answer.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

/**
 * 榜单. Registered as "/answer/top_teacher_list"; the extras (extra_top_sort_type and the list
 * type) are the arguments of TopListFragment, which passes them on to each day/week/month page.
 */
public class TopListActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.base_status_container_with_topbar;
    }

    @Override
    public void onBindView(View view) {
        if (findFragment(TopListFragment.class) == null) {
            TopListFragment fragment = new TopListFragment();
            fragment.setArguments(getIntent().getExtras());
            loadRootFragment(R.id.base_container, fragment);
        }
    }
}
