/*
 * Hosts the ranking pages for one sort type as a tab bar over a view pager. initData reads the
 * sort type and onBindView finds the tab bar and the pager. initViews then builds the pages
 * through initTabs, which needs both of those steps to have run first. Every page fragment
 * receives this fragment's arguments, so it reads the same sort type. Tab selections are reported
 * to AnswerNavigator and remembered in currentPosition.
 */
package com.lanvovo.dashi.answer.toplistdetail;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lanvovo.dashi.answer.AnswerNavigator;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.toplistdetail.tab.SecondTabNavigator;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseFragmentAdapter;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseVpLazyFragment;
import com.talvavan.lingjidashi.base.lib.view.tab.ControllerTab;
import com.talvavan.lingjidashi.base.lib.view.tab.ControllerViewPager;
import com.talvavan.lingjidashi.base.lib.view.tab.DotStyle;
import com.talvavan.lingjidashi.base.lib.view.tab.TabItemModel;
import com.talvavan.lingjidashi.base.lib.view.tab.TabItemWithDotModel;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * @desc 排行榜
 */
public class TopListFragment extends BaseVpLazyFragment {

    private BaseFragmentAdapter fragmentAdapter;
    private String sortType;
    private ControllerTab tabLayout;
    private ControllerViewPager viewPager;
    /**
     * Index of the last selected page; setCurrentItem at the end of initTabs restores it.
     */
    private int currentPosition = 0;

    private void initTabs() {
        List<TabItemWithDotModel> tabModels = new ArrayList<>();
        TabItemWithDotModel dayModel = new TabItemWithDotModel(getString(R.string.answer_server_day_list), TopListDayFragment.class.getName(), "0", DotStyle.SINGLE_DOT);
        TabItemWithDotModel weekModel = new TabItemWithDotModel(getString(R.string.answer_server_week_list), TopListWeekFragment.class.getName(), "0", DotStyle.SINGLE_DOT);
        TabItemWithDotModel monthModel = new TabItemWithDotModel(getString(R.string.answer_server_month_list), TopListMonthFragment.class.getName(), "0", DotStyle.SINGLE_DOT);
        // The repurchase ranking has only the month page and hides the tab bar; any other sort
        // type gets day, week and month pages, in that order.
        if (!"repurchase".equals(sortType)) {
            tabModels.add(dayModel);
            tabModels.add(weekModel);
        } else {
            tabLayout.setVisibility(View.GONE);
        }
        tabModels.add(monthModel);

        fragmentAdapter = new BaseFragmentAdapter(getChildFragmentManager(), getHostActivity());
        // Each page gets a name built from the tab layout id and its index, plus the same
        // arguments bundle this fragment received.
        for (int i = 0; i < tabModels.size(); i++) {
            TabItemModel tabModel = tabModels.get(i);
            String fragmentName = BaseFragmentAdapter.makeFragmentName(tabLayout.getId(), i);
            Bundle b = getArguments();
            fragmentAdapter.addTab(fragmentName, tabModel.getFragment(), b, tabModel.getTitle());
        }

        // A limit equal to the page count lets the pager keep every page instead of destroying
        // distant ones; with three pages the limit is 3.
        viewPager.setOffscreenPageLimit(fragmentAdapter.getCount());
        viewPager.setAdapter(fragmentAdapter);

        SecondTabNavigator secondTabNavigator = new SecondTabNavigator(getHostActivity());
        secondTabNavigator.bindViewPager(viewPager, tabModels);
        secondTabNavigator.setAdjustMode(true);
        secondTabNavigator.setSkimOver(true);
        tabLayout.setNavigator(secondTabNavigator);
        // ViewPagerHelper.bind keeps the indicator in step with pager scrolling and page
        // selection.
        ViewPagerHelper.bind(tabLayout, viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The tab title is what gets reported, to the handler that matches sortType; an
                // unknown sort type reports nothing but still updates currentPosition.
                TabItemWithDotModel model = tabModels.get(position);
                String type = model.getTitle();
                if ("evaluation".equals(sortType)) {
                    AnswerNavigator.onEvaluationTabSelected(getHostActivity(), type);
                } else if ("popularity".equals(sortType)) {
                    AnswerNavigator.onPopularityTabSelected(getHostActivity(), type);
                } else if ("repurchase".equals(sortType)) {
                    AnswerNavigator.onRepurchaseTabSelected(getHostActivity(), type);
                }
                currentPosition = position;
            }
        });
        // Jumps without animation; on the first build currentPosition is 0, which is the day page,
        // or the only page (month) for repurchase.
        viewPager.setCurrentItem(currentPosition, false);
    }

    @Override
    public void initData() {
        super.initData();
        sortType = getArguments().getString("extra_top_sort_type");
    }

    @Override
    public int getLayoutId() {
        return R.layout.answer_top_list_fragment;
    }

    @Override
    public void onBindView(View view) {
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.view_pager);
    }

    @Override
    public void initViews() {
        // after initData, which reads the sort type the tabs depend on
        initTabs();
    }
}
