/*
 * Tab strip bound to a ViewPager. bindPager installs an adapter that makes one TabTitleViewFm per
 * TabItemModel, draws a TabIndicatorHome under the current tab, and switches pages when a title is
 * tapped. The adapter captures the pager and the title list as they are and reads the list on
 * every call.
 */
package com.lanvovo.dashi.fm.main.tab;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.login.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.view.tab.TabItemModel;
import com.talvavan.lingjidashi.base.lib.view.tab.home.TabIndicatorHome;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class FmNavigator extends CommonNavigator {

    public FmNavigator(Context context) {
        super(context);
    }

    public void bindPager(final ViewPager viewPager, final List<TabItemModel> tabItems) {

        setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list gives zero tabs rather than a crash.
                return tabItems == null ? 0 : tabItems.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Titles use the second normal text color when idle and black when selected,
                // resolved from these two color resources.
                TabTitleViewFm commonPagerTitleView =
                        new TabTitleViewFm(context, R.color.base_txt_color_normal_second, R.color.base_text_color_black);
                commonPagerTitleView.setText(tabItems.get(index).getTitle());
                // 13 dp on each side sets the gap between neighbouring titles.
                commonPagerTitleView.setPadding(DensityUtils.dip2px(context, 13), 0, DensityUtils.dip2px(context, 13), 0);
                // Taps arrive through LoginClickListener's onLoginClick hook rather than a plain
                // onClick.
                commonPagerTitleView.setOnClickListener(new LoginClickListener() {
                    @Override
                    public void onLoginClick(View v) {
                        // Posted, so the page change runs on a later turn of the pager's message
                        // queue after the click returns; true animates the scroll.
                        viewPager.post(() -> viewPager.setCurrentItem(index, true));
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return new TabIndicatorHome(context, R.color.base_color_ffa719, 20, 4.0);
            }
        });
    }
}
