/*
 * Opens a screen of teacher lists in swipeable tabs, one tab per entry in a list passed in the
 * launching intent. readArguments takes the tab list and the starting tab index from the intent,
 * and onBindView finds the views. initListener then wires the back button and calls setupTabs,
 * which builds one teacher-list fragment page per tab and links the pager to the tab indicator.
 * setupTabs needs the bound views and the intent data to be in place before it runs.
 */
package com.lanvovo.dashi.answer.main.dashi.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.main.dashi.fragment.DaShiCategoryTeacherListFragment;
import com.lanvovo.dashi.answer.main.dashi.tab.DaShiTabNavigator;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseFragmentStateAdapter;
import com.talvavan.lingjidashi.base.lib.base.fragment.TabInFo;
import com.talvavan.lingjidashi.base.lib.utils.StatusBarUtils;
import com.talvavan.lingjidashi.base.lib.view.tab.ControllerTab;
import com.talvavan.lingjidashi.base.lib.view.tab.ControllerViewPager;
import com.talvavan.lingjidashi.base.lib.view.tab.DotStyle;
import com.talvavan.lingjidashi.base.lib.view.tab.TabItemWithDotModel;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * Registered under this router path so other modules can open the screen by path through ARouter
 * rather than by class.
 */
@Route(path = "/answer/dashi_category_teacher_list")
public class DaShiCategoryTeacherListActivity extends BaseLingJiActivity {

    private ImageView backImage;
    private ControllerTab tabLayout;
    private ControllerViewPager viewPager;
    /**
     * One entry per tab, giving its title and the arguments for its fragment; null when the intent
     * carries no such extra.
     */
    private ArrayList<TabInFo> tabInfoList;
    /**
     * Index of the tab shown first; 0 when the intent omits it.
     */
    private int listType;


    /**
     * With no tab list it returns before any adapter is set, so the pager stays empty and the
     * indicator gets no navigator.
     */
    private void setupTabs() {
        if (this.tabInfoList == null) {
            return;
        }
        List<TabItemWithDotModel> entryList = new ArrayList<>();
        BaseFragmentStateAdapter adapter = new BaseFragmentStateAdapter(getSupportFragmentManager(), getActivity());
        for (int i = 0; i < tabInfoList.size(); i++) {
            TabInFo tabInfo = tabInfoList.get(i);
            // Every tab uses the same fragment class, so pages differ only by the arguments each
            // TabInFo supplies.
            String targetClass = DaShiCategoryTeacherListFragment.class.getName();
            entryList.add(new TabItemWithDotModel(tabInfo.getTitle(), targetClass, "0", DotStyle.SINGLE_DOT));
            // The fragment name combines the tab layout id with the position, giving each page its
            // own name.
            adapter.addTab(BaseFragmentStateAdapter.makeFragmentName(tabLayout.getId(), i), targetClass, tabInfo.getArgs(), tabInfo.getTitle());
        }

        viewPager.setAdapter(adapter);
        /*将 TabLayout 与 ViewPager 关联*/
        DaShiTabNavigator serverNavigator = new DaShiTabNavigator(getActivity());
        serverNavigator.setupWithViewPager(viewPager, entryList);
        // Adjust mode is turned on only when the config flag is on and there are fewer than five
        // tabs; for example, four tabs with the flag on get adjust mode, while five or more keep
        // the default.
        if (AppConfig.getInstance().isEnabled() && entryList.size() < 5) {
            serverNavigator.setAdjustMode(true);
        }
        tabLayout.setNavigator(serverNavigator);
        // Binding happens after the navigator is attached, so the indicator follows the pager's
        // scroll and page changes.
        ViewPagerHelper.bind(tabLayout, viewPager);
        // This runs after the adapter is set, so there are pages to select, and before the
        // listener below is added.
        viewPager.setCurrentItem(listType);
        // Clears the cached filter popup of the newly shown page, so its next filter tap builds a
        // new popup instead of reusing the old one.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                DaShiCategoryTeacherListFragment fragment = (DaShiCategoryTeacherListFragment) adapter.findFragment(viewPager.getCurrentItem());
                if (fragment != null) {
                    fragment.setFilterPopup(null);
                }
            }
        });
    }

    @Override
    public void readArguments() {
        super.readArguments();
        listType = getIntent().getIntExtra("extra_category_server_list_type", 0);
        tabInfoList = getIntent().getParcelableArrayListExtra("extra_category_server_list");
    }

    @Override
    public int getLayoutId() {
        return R.layout.answer_dashi_category_teacher_list_activity;
    }

    @Override
    public void initListener() {
        backImage.setOnClickListener(new LoginClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // setupTabs runs here because it needs the views found in onBindView and the list read in
        // readArguments.
        setupTabs();
    }

    @Override
    public void onBindView(View contentView) {
        StatusBarUtils.transparentStatusBar(this);
        StatusBarUtils.setStatusBarHeight(this, findViewById(R.id.vStatusBar));

        backImage = contentView.findViewById(R.id.iv_back);
        tabLayout = contentView.findViewById(R.id.tab_layout);
        viewPager = contentView.findViewById(R.id.view_pager);
    }
}
