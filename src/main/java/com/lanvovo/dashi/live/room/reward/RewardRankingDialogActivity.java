/*
 * Runs a dialog-styled activity with a three-tab pager of reward rankings for day, week and month,
 * and RewardRankingListFragment backs each tab. onBindView finds the tab strip, pager and top
 * area. initData then builds the tab models and calls setupTabs, which needs those views to be
 * found first. Tapping the top container or the close button finishes the activity.
 */
package com.lanvovo.dashi.live.room.reward;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.live.R;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.base.BaseDialogActivity;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseFragmentAdapter;
import com.talvavan.lingjidashi.base.lib.view.tab.ControllerTab;
import com.talvavan.lingjidashi.base.lib.view.tab.ControllerViewPager;
import com.talvavan.lingjidashi.base.lib.view.tab.DotStyle;
import com.talvavan.lingjidashi.base.lib.view.tab.TabItemModel;
import com.talvavan.lingjidashi.base.lib.view.tab.TabItemWithDotModel;
import com.talvavan.lingjidashi.base.lib.view.tab.TabWithDotNavigator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import oms.mmc.util.ActivityUtils;

@Route(path = "/live/live_reward_list_dialog")
public class RewardRankingDialogActivity extends BaseDialogActivity {

	private ControllerTab tabLayout;
	private BaseFragmentAdapter pagerAdapter;
	private ControllerViewPager viewPager;
	private View topContainer;

	@Override
	public int getLayoutId() {
		return R.layout.live_room_reward_ranking;
	}

	@Override
	public void initData() {
		// All three tabs use the same fragment class; they differ only in their title and in the
		// position index put into each tab's arguments.
		List<TabItemWithDotModel> tabs = new ArrayList<>();
		tabs.add(new TabItemWithDotModel(getString(R.string
			.live_room_reward_ranking_day),
			RewardRankingListFragment.class.getName(), "0", DotStyle.SINGLE_DOT));
		tabs.add(new TabItemWithDotModel(getString(R.string
			.live_room_reward_ranking_week),
			RewardRankingListFragment.class.getName(), "0", DotStyle.SINGLE_DOT));
		tabs.add(new TabItemWithDotModel(getString(R.string
			.live_room_reward_ranking_month),
			RewardRankingListFragment.class.getName(), "0", DotStyle.SINGLE_DOT));
		setupTabs(tabs);
	}

	private void setupTabs(final List<TabItemWithDotModel> models) {
		pagerAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), getActivity());
		for (int i = 0; i < models.size(); i++) {
			// The fragment tag is built from the tab layout's id and the position, so tabLayout
			// must already be assigned in onBindView.
			String tag = pagerAdapter.makeFragmentName(tabLayout.getId(), i);
			TabItemModel model = models.get(i);
			// Each tab's arguments start from the launching intent's extras, with ext_data set to
			// the tab's position: 0 for day, 1 for week, 2 for month.
			Bundle bundle = getIntent().getExtras();
			int index = i;
			bundle.putInt("ext_data", index);
			pagerAdapter.addTab(tag, model.getFragment(), bundle, model.getTitle());
		}
		// Setting the limit to the page count, 3 here, keeps every ranking page alive while the
		// user switches tabs.
		viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
		viewPager.setAdapter(pagerAdapter);

		TabWithDotNavigator navigator = new TabWithDotNavigator(getActivity());
		navigator.bindViewPager(viewPager, models);
		navigator.setAdjustMode(true);
		tabLayout.setNavigator(navigator);
		// Links the indicator and the pager so that swiping pages and tapping tabs stay in step.
		ViewPagerHelper.bind(tabLayout, viewPager);
		// Index 1 opens the dialog on the week ranking rather than the first tab.
		viewPager.setCurrentItem(1);
	}

	@Override
	public void onBindView(View view) {
		super.onBindView(view);
		topContainer = view.findViewById(R.id.top_container);
		tabLayout = view.findViewById(R.id.tab_layout);
		viewPager = view.findViewById(R.id.view_pager);
		// The top area and the close button share one listener, so a tap on either one closes the
		// dialog.
		topContainer.setOnClickListener(clickListener);
		view.findViewById(R.id.close).setOnClickListener(clickListener);
	}

	private LoginClickListener clickListener = new LoginClickListener() {

		@Override
		public void onViewClick(View v) {
			// Calls finish only when ActivityUtils does not already report the activity as
			// finished.
			if (!ActivityUtils.isActivityFinished(getActivity())) {
				getActivity().finish();
			}
		}
	};
}
