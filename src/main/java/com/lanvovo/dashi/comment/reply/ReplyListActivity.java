/*
 * Hosts the reply list screen at route "/comment/reply_list": it uses the shared container layout
 * and, when the screen is first built, places a ReplyListFragment made from the launching intent's
 * extras into that container.
 */
package com.lanvovo.dashi.comment.reply;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.comment.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

/**
 * <p> Description  : 回复列表Activity;
 */
@Route(path = "/comment/reply_list")
public class ReplyListActivity extends BaseLingJiActivity {

    @Override
    public void onBindView(View rootView) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void initFragment() {
        // Returns early when a ReplyListFragment is already attached, so a second copy is never
        // added on top of it.
        ReplyListFragment listFragment = findFragment(ReplyListFragment.class);
        if (listFragment != null) {
            return;
        }
        Bundle bundle = this.getIntent() == null ? null : this.getIntent().getExtras();
        // With no extras there is nothing to build the fragment from, so the container is left
        // empty.
        if (bundle == null) {
            return;
        }
        listFragment = ReplyListFragment.newInstance(bundle);
        addFragment(R.id.base_container, listFragment);
    }

    @Override
    public void initData() {
        super.initData();
    }
}
