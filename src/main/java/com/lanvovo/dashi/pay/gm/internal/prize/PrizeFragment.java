/*
 * Builds the prize screen: a top bar with a centred title and a back button that finishes the host
 * activity, above a tab strip bound to a two-page ViewPager of PrizeNotUserFragment and
 * PrizeTimeOutFragment. onBindView must run before initViews, because initViews and setupViewPager
 * use the views it looks up. One list of TabItemModel drives both the pager adapter and the tab
 * navigator, and each tab model is also passed to its page in a Bundle.
 */
package com.lanvovo.dashi.pay.gm.internal.prize;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lanvovo.dashi.pay.gm.R;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseFragmentAdapter;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseVpLazyFragment;
import com.talvavan.lingjidashi.base.lib.view.TopBar;
import com.talvavan.lingjidashi.base.lib.view.tab.ControllerTab;
import com.talvavan.lingjidashi.base.lib.view.tab.Navigator;
import com.talvavan.lingjidashi.base.lib.view.tab.TabItemModel;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class PrizeFragment extends BaseVpLazyFragment {
	/**
	 * Index of the page shown once setup ends; left at 0 it opens the first tab.
	 */
	private int currentPosition;
	private TopBar topBar;
	private ControllerTab tabLayout;
	private ViewPager viewPager;

	@Override
	public int getLayoutId() {
		return R.layout.base_top_tab_bar_layout_with_divider;
	}


	private void initTabs() {
		// List order fixes page order: index 0 is the not-used list and index 1 the timed-out
		// list.
		List<TabItemModel> tabs = Arrays.asList(
				new TabItemModel(getString(R.string.pay_prize_title_not_use), PrizeNotUserFragment.class
						.getName()),
				new TabItemModel(getString(R.string.pay_prize_title_time_out), PrizeTimeOutFragment.class
						.getName()));
		setupViewPager(tabs);
	}

	@Override
	public void initViews() {
		topBar.setTitle(getString(R.string.pay_prize_title));
		topBar.setTitleGravity(Gravity.CENTER);
		// getActivity returns null once the fragment is detached, so the check keeps a late click
		// from throwing.
		topBar.getBackButton().setOnClickListener(v -> {
			if (getActivity() != null) {
				getActivity().finish();
			}
		});
		initTabs();
	}

	@Override
	public void onBindView(View bindView) {
		topBar = bindView.findViewById(R.id.top_bar);
		tabLayout = bindView.findViewById(R.id.tab_layout);
		viewPager = bindView.findViewById(R.id.view_pager);
	}

	private void setupViewPager(List<TabItemModel> tabs) {
		BaseFragmentAdapter adapter = new BaseFragmentAdapter(getChildFragmentManager(), getActivity());
		for (int i = 0; i < tabs.size(); i++) {
			// Each page name is built from the tab strip's id and the page index, 0 or 1 here.
			String name = BaseFragmentAdapter.makeFragmentName(tabLayout.getId(), i);
			TabItemModel tab = tabs.get(i);
			Bundle bundle = new Bundle();
			// The tab model travels to its page fragment in that fragment's arguments under the
			// key "ext_data".
			bundle.putParcelable("ext_data", tab);
			adapter.addFragment(name, tab.getFragmentClassName(), bundle, tab
					.getTitle());
		}
		// An off-screen limit equal to the page count, 2 here, keeps every page alive instead of
		// recreating it while swiping.
		viewPager.setOffscreenPageLimit(adapter.getCount());
		viewPager.setAdapter(adapter);
		Navigator navigator = new Navigator(getActivity());
		navigator.initTabs(viewPager, tabs);
		navigator.setAdjustMode(true);
		tabLayout.setNavigator(navigator);
		// Binding ties scroll and selection between tab strip and pager, so each follows the
		// other.
		ViewPagerHelper.bind(tabLayout, viewPager);
		viewPager.setCurrentItem(currentPosition);
	}

	public static PrizeFragment newInstance(Bundle bundle) {
		PrizeFragment fragment = new PrizeFragment();
		return fragment;
	}
}
