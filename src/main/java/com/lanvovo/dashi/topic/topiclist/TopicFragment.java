/*
 * Hosts a hot and a new topic list in one container and switches between them with two tab labels.
 * initViews reuses the fragments already attached under the tags "hot" and "new", or else creates
 * and adds them, then shows hot. Tab clicks call selectHot or selectNew, which restyle both labels
 * and hide one list while showing the other. currentSort records which list is visible.
 */
package com.lanvovo.dashi.topic.topiclist;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanvovo.dashi.topic.R;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseVpLazyFragment;

/**
 * desc : 话题列表
 */
public class TopicFragment extends BaseVpLazyFragment implements View.OnClickListener {

    private TextView newTab;
    private TextView hotTab;

    private HotNewFragment newFragment;
    private HotNewFragment hotFragment;

    private SortTypeEnum currentSort;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.topic_fragment;
    }

    @Override
    public void initViews() {
        // Looking up by tag first avoids adding a second copy when a fragment with that tag is
        // already attached.
        hotFragment = (HotNewFragment) findFragmentByTag("hot");
        if (hotFragment == null) {
            hotFragment = HotNewFragment.newInstance(true);
            addFragment(R.id.topic_container, hotFragment, "hot", false);
        }

        newFragment = (HotNewFragment) findFragmentByTag("new");
        if (newFragment == null) {
            newFragment = HotNewFragment.newInstance(false);
            addFragment(R.id.topic_container, newFragment, "new", false);
        }
        // Takes effect because currentSort is still null; needs the tab views that onBindView
        // sets.
        selectHot();
    }

    @Override
    public void onBindView(View view) {
        hotTab = view.findViewById(R.id.topic_hot);
        newTab = view.findViewById(R.id.topic_new);

        hotTab.setOnClickListener(this);
        newTab.setOnClickListener(this);
    }

    private void selectHot() {
        // A repeat tap on the active tab does nothing, keeping both the styles and the fragment
        // visibility unchanged.
        if (currentSort == SortTypeEnum.HOT) {
            return;
        }
        currentSort = SortTypeEnum.HOT;

        hotTab.setTextAppearance(getHostActivity(), R.style.topic_hot_new_text_select);
        newTab.setTextAppearance(getHostActivity(), R.style.topic_hot_new_text_normal);

        hideFragment(newFragment);
        showFragment(hotFragment);

    }

    private void selectNew() {
        if (currentSort == SortTypeEnum.NEW) {
            return;
        }
        currentSort = SortTypeEnum.NEW;

        newTab.setTextAppearance(getHostActivity(), R.style.topic_hot_new_text_select);
        hotTab.setTextAppearance(getHostActivity(), R.style.topic_hot_new_text_normal);

        hideFragment(hotFragment);
        showFragment(newFragment);
    }

    @Override
    public void onClick(View v) {
        if (v == hotTab) {
            selectHot();
        } else if (v == newTab) {
            selectNew();
        }
    }


}
