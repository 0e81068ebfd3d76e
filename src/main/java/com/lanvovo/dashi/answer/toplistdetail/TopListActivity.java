package com.lanvovo.dashi.answer.toplistdetail;

import android.view.View;
import android.widget.ImageView;

import com.lanvovo.dashi.answer.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

import mmc.image.ImageLoader2;

/**
 * 榜单. Registered as "/answer/top_teacher_list"; the extras (extra_top_sort_type and the list
 * type) are the arguments of TopListFragment, which passes them on to each day/week/month page.
 */
public class TopListActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.answer_top_list_activity;
    }

    @Override
    public void onBindView(View view) {
        if (findFragment(TopListFragment.class) == null) {
            TopListFragment fragment = new TopListFragment();
            fragment.setArguments(getIntent().getExtras());
            loadRootFragment(R.id.base_container, fragment);
        }
    }

    /**
     * The day/week/month page that loads first shows the board's cover above the tabs.
     */
    public void setCovers(String covers) {
        ImageView cover = findViewById(R.id.answer_top_list_cover);
        if (cover != null) {
            ImageLoader2.getInstance().loadImage(this, covers, cover, 0);
        }
    }
}
