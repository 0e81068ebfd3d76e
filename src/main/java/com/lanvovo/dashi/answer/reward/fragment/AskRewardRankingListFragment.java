/*
 * Shows a reward ranking screen as two swipeable tabs, a user ranking and a teacher ranking, each
 * backed by its own child fragment. initView wires the top bar's left view to pop this fragment
 * off the stack, then finds the tab bar and pager and calls initTabs. initTabs builds one
 * TabItemModel per tab and turns each into an adapter page. It then links the pager with the tab
 * navigator so that swiping and tapping stay in step.
 */
package com.lanvovo.dashi.answer.reward.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.answer.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiStackFragment;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseFragmentAdapter;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.view.TopBar;
import com.talvavan.lingjidashi.base.lib.view.tab.ControllerTab;
import com.talvavan.lingjidashi.base.lib.view.tab.Navigator;
import com.talvavan.lingjidashi.base.lib.view.tab.TabItemModel;

import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * <pre>
 *     desc   : 悬赏排行榜页面
 * </pre>
 */
@Route(path = "/answer/reward/ranking_list")
public class AskRewardRankingListFragment extends BaseLingJiStackFragment {

    private ControllerTab tabLayout;
    private ViewPager viewPager;

    @Override
    protected void initView(Bundle savedInstanceState, View contentView) {
        super.initView(savedInstanceState, contentView);

        TopBar topBar = contentView.findViewById(R.id.top_bar);
        RxViews.clicks(topBar.getLeftView())
                .compose(RxLifecycle.bindToLifecycle(this))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Tapping the top bar's left view removes this fragment from the stack
                        // rather than finishing the activity.
                        pop();
                    }
                });

        tabLayout = contentView.findViewById(R.id.tab_layout);
        viewPager = contentView.findViewById(R.id.view_pager);
        // initTabs reads tabLayout and viewPager, so it runs once they are assigned (the base
        // fragment calls onBindView before initView).
        initTabs();
    }

    private void initTabs() {
        Resources res = getResources();
        TabItemModel userRewardTab = new TabItemModel(res.getString(R.string.answer_ask_reward_money_user_ranking_list),
                UserRewardRankingListFragment.class.getName());
        TabItemModel teacherRewardTab = new TabItemModel(res.getString(R.string.answer_ask_reward_money_teacher_ranking_list),
                TeacherRewardRankingFragment.class.getName());
        // The order of this list sets the page order: index 0 is the user ranking and index 1 the
        // teacher ranking, and both the adapter and the navigator read this same list.
        List<TabItemModel> mTabs = Arrays.asList(userRewardTab, teacherRewardTab);

        BaseFragmentAdapter fa = new BaseFragmentAdapter(getChildFragmentManager(), getActivity());
        for (int index = 0; index < mTabs.size(); index++) {
            // The tag combines the tab bar's view id with the page index, so each page gets a
            // distinct, repeatable name.
            String tag = BaseFragmentAdapter.makeFragmentName(tabLayout.getId(), index);
            TabItemModel model = mTabs.get(index);
            Bundle args = new Bundle();
            // Each child fragment receives its own TabItemModel under the "ext_data" key.
            args.putParcelable("ext_data", model);
            fa.addFragment(tag, model.getClassName(), args, model.getTitle());
        }

        // With the limit equal to the page count (2 here), the pager keeps both ranking pages
        // alive instead of recreating one when the user swipes away.
        viewPager.setOffscreenPageLimit(fa.getCount());
        viewPager.setAdapter(fa);

        Navigator navigator = new Navigator(getContext());
        navigator.initTabs(viewPager, mTabs);
        navigator.setAdjustMode(true);
        tabLayout.setNavigator(navigator);
        // Binding forwards the pager's scroll events to the tab bar so the indicator follows
        // swipes.
        ViewPagerHelper.bind(tabLayout, viewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_top_tab_bar_layout;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onBindView(View view) {
    }
}
