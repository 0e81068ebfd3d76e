/*
 * Ties a tab bar to a ViewPager using a list of TabItemWithDotModel. Each title is a
 * ServerTabTitleView inside a BadgePagerTitleView, labelled with the item's title, and tapping it
 * jumps the pager straight to that page. The adapter keeps both arguments and reads the list again
 * whenever the library asks for a count or a title. A list with a single entry gets no indicator.
 */
package com.lanvovo.dashi.answer.main.dashi.tab;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.lanvovo.dashi.answer.widget.ServerTabTitleView;
import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.view.tab.TabIndicator;
import com.talvavan.lingjidashi.base.lib.view.tab.TabItemWithDotModel;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

/**
 * <pre>
 * @description :tab导航栏
 * </pre>
 */
public class DaShiTabNavigator extends CommonNavigator {

    public DaShiTabNavigator(Context context) {
        super(context);
    }

    /**
     * This only installs the adapter. Taps drive the pager, but nothing here forwards pager
     * scrolling back to the navigator.
     */
    public void setupWithViewPager(final ViewPager viewPager, final List<TabItemWithDotModel> tabs) {
        setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs.size();
            }


            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                BadgePagerTitleView titlePagerTitleView = new BadgePagerTitleView(context);
                // Both colour ids come from the base library's R, not from the app module's R.
                ServerTabTitleView commonPagerTitleView = new ServerTabTitleView(context, R.color.base_text_color_33, R.color.base_color_1a1a1a);
                commonPagerTitleView.setText(tabs.get(index).getTitle());
                commonPagerTitleView.setOnClickListener(v -> {
                    // Passing false means the pager jumps with no animation, so going from tab 0
                    // to tab 3 switches straight there without scrolling through 1 and 2.
                    viewPager.setCurrentItem(index, false);
                });
                titlePagerTitleView.setInnerPagerTitleView(commonPagerTitleView);
                return titlePagerTitleView;
            }


            @Override
            public IPagerIndicator getIndicator(Context context) {
                // One tab gets no indicator. An empty list still reaches the TabIndicator line.
                if (tabs.size() == 1) {
                    return null;
                }
                return new TabIndicator(context, R.color.base_color_dba866);
            }
        });
    }


}
