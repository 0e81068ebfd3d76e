/*
 * Builds a tab strip on the MagicIndicator CommonNavigator. initTabs installs an adapter that
 * takes its tab count and titles from the given TabItemModel list and uses a TabIndicator as its
 * indicator. Clicking a title makes the ViewPager switch to that page. Pager scroll events are not
 * connected to the navigator here.
 */
package com.talvavan.lingjidashi.base.lib.view.tab;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class Navigator extends CommonNavigator {

    public Navigator(Context context) {
        super(context);
    }

    public void initTabs(ViewPager viewPager, List<TabItemModel> tabItems) {
        // This is the horizontal scroll pivot passed to CommonNavigator, as a fraction of its
        // width. It is set before setAdapter so the adapter starts with it.
        setScrollPivotX(0.15f);
        setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list gives a count of zero, so getTitleView is never asked for an index.
                // The list reference is captured rather than copied.
                return tabItems == null ? 0 : tabItems.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                TabTitleView titleView = new TabTitleView(context);
                // index is always below getCount, so get(index) stays in range for the list as it
                // was when counted.
                titleView.setText(tabItems.get(index).getTitle());
                titleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passing false jumps straight to the tapped page with no smooth-scroll
                        // animation.
                        viewPager.setCurrentItem(index, false);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return new TabIndicator(context);
            }
        });
    }
}
