/*
 * Content tab that, when its view is bound, puts one ArticleListFragment into
 * fm_content_container.
 */
package com.lanvovo.dashi.fm.main;

import android.view.View;

import com.lanvovo.dashi.fm.R;
import com.lanvovo.dashi.fm.main.topic.ArticleListFragment;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;

/**
 * The content tab (FMService.getContentFragment): the article list by category.
 */
public class ContentMainFragment extends BaseLingJiFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fm_content_main_fragment;
    }

    @Override
    public void onBindView(View view) {
        // Adds only when the container is empty, so a child fragment restored by the fragment
        // manager is kept rather than replaced. commitAllowingStateLoss lets the commit run even
        // after state has been saved.
        if (getChildFragmentManager().findFragmentById(R.id.fm_content_container) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fm_content_container, new ArticleListFragment())
                    .commitAllowingStateLoss();
        }
    }
}
