/*
 * A lazy view-pager fragment whose layout holds a single container. initContent places a new
 * FollowListFragment in that container. onBindView is left empty.
 */
package com.lanvovo.dashi.topic.follow;

import android.view.View;

import com.lanvovo.dashi.topic.R;
import com.lanvovo.dashi.topic.follow.followlist.FollowListFragment;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseVpLazyFragment;

public class FollowFragment extends BaseVpLazyFragment {
    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void initContent() {
        // A fresh list fragment is created on each call.
        replaceFragment(R.id.base_container, FollowListFragment.newInstance());
    }

    @Override
    public void onBindView(View view) {

    }
}
