/*
 * Extends the MagicIndicator CommonNavigator to draw the home page tab strip from a list of tab
 * models and keep it tied to a ViewPager. bindViewPager installs an adapter that builds one title
 * view per tab and a single shared indicator. Tapping a title switches the pager to that tab.
 */
package com.lanvovo.dashi.home;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.view.tab.TabItemModel;
import com.talvavan.lingjidashi.base.lib.view.tab.home.TabIndicatorHome;
import com.talvavan.lingjidashi.base.lib.view.tab.home.TabTitleViewHome;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class HomeNavigator extends CommonNavigator {

	public HomeNavigator(Context context) {
		super(context);
	}

	/**
	 * The adapter keeps the list by reference, so later changes to it appear only when the
	 * navigator asks the adapter again. A null list gives zero tabs.
	 */
	public void bindViewPager(final ViewPager viewPager, final List<TabItemModel> tabItems) {
		setAdapter(new CommonNavigatorAdapter() {
			@Override
			public int getCount() {
				if (tabItems == null) {
					return 0;
				}
				return tabItems.size();
			}

			@Override
			public IPagerTitleView getTitleView(Context context, final int index) {
				TabTitleViewHome simplePagerTitleView = new TabTitleViewHome(context, R.color.base_txt_color_normal_second, R.color.base_text_color_black);
				// Relies on getCount, so index always falls within the list size.
				simplePagerTitleView.setText(tabItems.get(index).getTitle());
				simplePagerTitleView.setOnClickListener(new LoginClickListener() {
					@Override
					public void onLoginClick(View v) {
						// Posting queues the page change on the pager's message queue instead of
						// running it inside the click callback; true makes the switch a smooth
						// scroll.
						viewPager.post(() -> viewPager.setCurrentItem(index, true));
					}
				});
				return simplePagerTitleView;
			}

			@Override
			public IPagerIndicator getIndicator(Context context) {
				return new TabIndicatorHome(context, R.color.base_color_ffa719, 20, 4.0);
			}
		});
	}
}
