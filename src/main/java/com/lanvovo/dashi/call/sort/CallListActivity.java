/*
 * Pairs a sort bar with the teacher call list. The list fragment is loaded once into
 * base_container with the intent's extras, and every sort bar change is passed on to it.
 */
package com.lanvovo.dashi.call.sort;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.call.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

/**
 * 找老师通话：排序栏 + 老师列表
 */
@Route(path = "/call/recommend_list")
public class CallListActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.call_list_activity;
    }

    @Override
    public void onBindView(View root) {
        TopBar topBar = root.findViewById(R.id.top_bar);
        if (topBar != null) {
            topBar.setTitle(getString(R.string.call_recommend_list_title));
            topBar.getBackView().setOnClickListener(v -> finish());
        }
        // A restored list fragment is kept, which avoids a second copy after recreation.
        if (findFragment(CallListFragment.class) == null) {
            loadRootFragment(R.id.base_container, CallListFragment.newInstance(getIntent().getExtras()));
        }
        SortBarView sortBarView = root.findViewById(R.id.call_sort_bar);
        // The fragment is looked up on each change rather than held in a field, so the current
        // instance receives the change after recreation. When none is attached, the change is
        // ignored.
        sortBarView.setOnSelectChangeCallback((sortType, order) -> {
            CallListFragment fragment = findFragment(CallListFragment.class);
            if (fragment != null) {
                fragment.setSort(sortType, order);
            }
        });
    }
}
