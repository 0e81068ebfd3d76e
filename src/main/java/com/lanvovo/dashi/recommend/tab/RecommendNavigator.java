/*
 * Builds the tab strip for a ViewPager from a list of tab models. setupTabs installs an adapter
 * that reports the tab count, creates one title view per tab and one indicator style. Clicking a
 * title switches the pager page directly, except that the follow tab ignores clicks while it is
 * blocked. No tabs appear until setupTabs has been called on a constructed navigator.
 */
package com.lanvovo.dashi.recommend.tab;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lanvovo.dashi.service.home.HomeSubTypeEnum;
import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks.OnClickCallback;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.view.tab.TabIndicator;
import com.talvavan.lingjidashi.base.lib.view.tab.TabItemModel;
import com.talvavan.lingjidashi.base.lib.view.tab.TabTitleView;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

public class RecommendNavigator extends CommonNavigator {

    public RecommendNavigator(Context context) {
        super(context);
    }

    public void setupTabs(final ViewPager viewPager, final List<TabItemModel> tabs) {
        // A pivot of 0.15 keeps the selected title near the left edge when the strip scrolls.
        setScrollPivotX(0.15f);
        final int titleSelectColor = R.color.base_text_color_primary;
        final int titleUnSelectColor = R.color.base_text_color_primary;
        final int indicatorColor = R.color.oms_mmc_white;
        setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // A null list counts as zero tabs, so no title view is requested and the tabs.get
                // call below is never reached.
                return tabs == null ? 0 : tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                TabTitleView titleView = new TabTitleView(context, titleSelectColor, titleUnSelectColor);
                titleView.setText(tabs.get(index).getTitle());
                titleView.setOnClickListener(new OnClickCallback() {

                    @Override
                    public void onViewClick(View v) {
                        // The tab position is compared with the follow type's code, so this guard
                        // only applies while the follow tab sits at that position; while the tab
                        // is blocked, the click does nothing.
                        if (index == HomeSubTypeEnum.FOLLOW.getCode() && BaseLingJiFragment.isFollowTabBlocked()) {
                            return;
                        }
                        // Posting defers the page change to the pager's message queue, and passing
                        // false jumps to the page without a scroll animation.
                        viewPager.post(() -> viewPager.setCurrentItem(index, false));
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return new TabIndicator(context, indicatorColor, 14, 3.0);
            }
        });
    }

}
