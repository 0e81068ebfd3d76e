/*
 * Shows coin records as three swipeable tabs: recharge, consumption and given records.
 * readArguments picks the starting tab from the ext_data CoinRecordEnum. onBindView then finds the
 * views, sets the title and back button, and builds the tabs. bindTabs fills a pager adapter with
 * one child fragment per tab, gives each its TabItemModel as ext_data, links the pager to the tab
 * indicator, and selects the starting page.
 */
package com.lanvovo.dashi.pay.gm.internal.ingot;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lanvovo.dashi.consultservice.code.CoinRecordEnum;
import com.lanvovo.dashi.pay.gm.R;
import com.lanvovo.dashi.pay.gm.internal.ingot.record.ConsumeRecordFragment;
import com.lanvovo.dashi.pay.gm.internal.ingot.record.GivenRecordFragment;
import com.lanvovo.dashi.pay.gm.internal.ingot.record.RechargeRecordFragment;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseFragmentAdapter;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseVpLazyFragment;
import com.talvavan.lingjidashi.base.lib.view.TopBar;
import com.talvavan.lingjidashi.base.lib.view.tab.ControllerTab;
import com.talvavan.lingjidashi.base.lib.view.tab.Navigator;
import com.talvavan.lingjidashi.base.lib.view.tab.TabItemModel;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * 功能描述:灵币记录
 */
public class IngotRecordFragment extends BaseVpLazyFragment {
    private ControllerTab tabLayout;

    private ViewPager viewPager;
    /**
     * Index of the page shown first. It defaults to 0 and is set from the enum ordinal, so the
     * order of CoinRecordEnum constants must match the tab order built in initTabs.
     */
    private int initialTab;
    private TopBar topBar;

    private void initTabs() {
        List<TabItemModel> tabItemList = new ArrayList<>();
        // The order added here fixes the page indices: recharge is 0, consumption is 1, given is
        // 2.
        TabItemModel rechargeTab = new TabItemModel(getString(R.string.pay_recharge_record), RechargeRecordFragment.class.getName());
        tabItemList.add(rechargeTab);
        TabItemModel consumeTab = new TabItemModel(getString(R.string.pay_cosume_record), ConsumeRecordFragment.class.getName());
        tabItemList.add(consumeTab);
        TabItemModel giveRecord = new TabItemModel(getString(R.string.pay_given_record), GivenRecordFragment.class.getName());
        tabItemList.add(giveRecord);
        bindTabs(tabItemList);
    }

    public static IngotRecordFragment newInstance(Bundle bb) {
        IngotRecordFragment iFragment = new IngotRecordFragment();
        iFragment.setArguments(bb);
        return iFragment;
    }

    private void bindViews(View view) {
        topBar = (TopBar) view.findViewById(R.id.top_bar);
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.view_pager);
    }

    private void bindTabs(List<TabItemModel> tabItems) {
        BaseFragmentAdapter pagerAdapter = new BaseFragmentAdapter(this.getChildFragmentManager(), getActivity());

        for (int i = 0; i < tabItems.size(); i++) {
            // Fragment names are built from the tab layout's id and the position, so bindViews
            // must have run first or tabLayout would be null.
            String fragmentName = BaseFragmentAdapter.makeFragmentName(this.tabLayout.getId(), i);
            TabItemModel tabItem = tabItems.get(i);
            Bundle bundle = new Bundle();
            bundle.putParcelable("ext_data", tabItem);
            pagerAdapter.addFragment(fragmentName, tabItem.getClassName(), bundle, tabItem.getTitle());
        }

        // The limit equals the page count, so all three pages stay alive and switching tabs does
        // not recreate them.
        this.viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        this.viewPager.setAdapter(pagerAdapter);
        Navigator navigator = new Navigator(getActivity());
        navigator.initTabs(this.viewPager, tabItems);
        navigator.setAdjustMode(true);
        this.tabLayout.setNavigator(navigator);
        ViewPagerHelper.bind(this.tabLayout, viewPager);
        // The start page is selected last, after the adapter and indicator are bound, so that both
        // show the chosen tab.
        viewPager.setCurrentItem(initialTab);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_top_tab_bar_layout_with_divider;
    }

    @Override
    public void readArguments() {
        super.readArguments();
        Bundle arguments = getArguments();
        if (arguments != null) {
            CoinRecordEnum tab = (CoinRecordEnum) arguments.getSerializable("ext_data");
            if (tab != null) {
                // The constant's ordinal is used as a page index. For example, a value with
                // ordinal 2 opens the given-record page, and with no argument the page stays at 0.
                initialTab = tab.ordinal();
            }
        }
    }

    @Override
    public void onBindView(View contentView) {
        bindViews(contentView);
        topBar.setTitle(getString(R.string.pay_cosume_record));
        topBar.setTitleGravity(Gravity.CENTER);
        topBar.getLeftView().setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        // initTabs runs after bindViews because bindTabs reads tabLayout and viewPager.
        initTabs();
    }

    public void onResumeData() {

    }
}
