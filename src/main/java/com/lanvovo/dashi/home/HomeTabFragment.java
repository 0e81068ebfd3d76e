/*
 * Builds the home screen's tab pager and connects it to the recommend page's second-floor events.
 * initViews creates the tab list and setupTabs builds the adapter, page listener and navigator, so
 * onBindView must already have set tabBar and viewPager. setupSecondFloor runs last, because it
 * needs recommFragment, which setupTabs finds. tabType holds the requested page, read from
 * "ext_flag" in initData and onNewArguments and applied by applyTabType. A countdown dialog starts
 * when the view is bound and is cancelled when the fragment resumes.
 */
package com.lanvovo.dashi.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanvovo.dashi.home.dialog.DialogCountDownTimer;
import com.lanvovo.dashi.home.recomm.HomeFollowFragment;
import com.lanvovo.dashi.home.recomm.HomeLiveFragment;
import com.lanvovo.dashi.home.recomm.HomeRecommFragment;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.home.HomeSubTypeEnum;
import com.lanvovo.dashi.service.recommend.RecommendService;
import com.talvavan.lingjidashi.base.lib.analytics.AnalyticsUtils;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseFragmentAdapter;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseVpLazyFragment;
import com.talvavan.lingjidashi.base.lib.config.AppModeConfig;
import com.talvavan.lingjidashi.base.lib.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.StatusBarUtils;
import com.talvavan.lingjidashi.base.lib.view.tab.ControllerTab;
import com.talvavan.lingjidashi.base.lib.view.tab.ControllerViewPager;
import com.talvavan.lingjidashi.base.lib.view.tab.TabItemModel;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import java.util.Arrays;
import java.util.List;

import oms.mmc.listener.SafeClickListener;

/**
 * 首页 tab 页面
 */
public class HomeTabFragment extends BaseVpLazyFragment {

    /**
     * Filled by the injector; initViews calls getLiveFragment on it, so injection must happen
     * before initViews.
     */
    @Autowired(name = "/homes/main")
    HomeService homeService;
    /**
     * 跳过第一次
     */
    private boolean skipNextSelect = true;
    /**
     * Used as a HomeSubTypeEnum code in some checks and as a pager index in others.
     */
    private int                                                           tabType = HomeTabTypeEnum.RECOMMEND.getType();
    // tab 主体内容部分
    private ControllerTab                                                  tabBar;
    private ControllerViewPager                                            viewPager;
    private BaseFragmentAdapter pagerAdapter;
    private View                                                           groupView;
    private RecommendService                                               recommendService;
    private ImageView                                                      searchButton;
    private DialogCountDownTimer countDownDialog;
    private SecondFloorListener                                            secondFloorListener;
    private HomeRecommFragment recommFragment;

    /**
     * 应用当前的 type
     */
    private void applyTabType() {

        // The day-sign type leaves the pager where it is.
        if (tabType == HomeSubTypeEnum.DAY_SIGN.getCode()) {
            return;
        }

        // Limited mode builds only the follow tab, so any requested type is replaced by the follow
        // code.
        if (AppModeConfig.isLimitedMode()) {
            tabType = HomeSubTypeEnum.FOLLOW.getCode();
        }

        // Before onBindView the pager is null, so only tabType changes; setupTabs applies it once
        // the pager exists.
        if (viewPager != null) {
            viewPager.setCurrentItem(tabType);
            // Shows the header and turns swiping back on, undoing a hidden state left by
            // onHeaderScroll.
            groupView.setAlpha(1f);
            groupView.setVisibility(View.VISIBLE);
            viewPager.setEnableScrollable(true);
        }
    }

    @Override
    public void onNewArguments(Bundle data) {
        if (data != null) {
            // getInt returns 0 when "ext_flag" is absent.
            int newType = data.getInt("ext_flag");
            // A request for the current type is ignored, so the pager is not moved and the header
            // is not reset.
            if (newType != tabType && tabType >= 0) {
                tabType = newType;
                applyTabType();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_recomm_main_layout;
    }

    public void refreshRecommend() {
        if (recommFragment != null) {
            recommFragment.refresh();
        }
    }

    /**
     * 重置恢复
     */
    public void resetRecommend() {
        if (recommFragment != null) {
            recommFragment.reset();
        }
    }

    public void selectLiveTab() {
        // Index 2 is the live page in the three-tab list that initViews builds.
        viewPager.setCurrentItem(2);
    }

    public void selectRecommendTab() {
        // Index 1 is the recommend page in the three-tab list.
        viewPager.setCurrentItem(1);
    }

    /**
     * 二楼事件回调
     */
    public interface SecondFloorListener {
        /**
         * 二楼状态变化
         */
        void onSecondFloorStateChanged(boolean open);

        /**
         * 是否在下一页上
         */
        void setInNextPage(boolean isInNextPage);
    }

    /*     二楼      */

    public void setSecondFloorListener(SecondFloorListener SecondFloorListener) {
        secondFloorListener = SecondFloorListener;
    }

    /**
     * 设置二楼
     */
    private void setupSecondFloor() {
        // recommFragment stays null unless setupTabs found a HomeRecommFragment, and then no
        // second-floor callbacks are registered.
        if (recommFragment != null) {
            recommFragment.setOnSecondFloorEvent(new HomeRecommFragment.SecondFloorListener() {
                @Override
                public void onSecondFloorOpen() {

                    if (secondFloorListener == null) {
                        return;
                    }

                    // The open and close callbacks are passed on only when a host has called
                    // setSecondFloorListener.
                    secondFloorListener.onSecondFloorStateChanged(true);
                }

                @Override
                public void onGoToLive() {

                    selectLiveTab();
                }

                @Override
                public void onSecondFloorClose() {
                    if (secondFloorListener == null) {
                        return;
                    }
                    secondFloorListener.onSecondFloorStateChanged(false);
                }

                @Override
                public void onHeaderScroll(float scale, int translationY) {
                    // scale works as the header's alpha. For example, 0.4 keeps it visible at 40%
                    // opacity with swiping on, and exactly 0 hides it and locks the pager.
                    groupView.setAlpha(scale);
                    if (scale == 0) {
                        groupView.setVisibility(View.GONE);
                        viewPager.setEnableScrollable(false);
                    } else {
                        groupView.setVisibility(View.VISIBLE);
                        viewPager.setEnableScrollable(true);
                    }
                }

                @Override
                public void onNextPageChanged(boolean isInNextPage) {

                    if (secondFloorListener != null) {
                        secondFloorListener.setInNextPage(isInNextPage);
                    }
                }
            });
        }
    }

    /**
     * 添加 tab 选择
     */
    private void setupTabs(final List<TabItemModel>items) {
        // A new adapter is made on each call, built on the child fragment manager.
        pagerAdapter = new BaseFragmentAdapter(getChildFragmentManager(), getAttachActivity());
        for (int i = 0; i < items.size(); i++) {
            // The name is built from the tab bar id and the index, so the same page gets the same
            // name and the adapter can find it again.
            String name = BaseFragmentAdapter.makeFragmentName(tabBar.getId(), i);
            TabItemModel item = items.get(i);
            Bundle args = new Bundle();
            // Each page gets its TabItemModel under "ext_data".
            args.putParcelable("ext_data", item);
            pagerAdapter.addFragment(name, item.getFragment(), args, item.getTitle());
        }
        // This is set before the adapter is attached, and applyTabType sets the real start page
        // later.
        viewPager.setCurrentItem(1);
        // The limit equals the page count, so every page stays alive when it is off screen.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (skipNextSelect) {
                    skipNextSelect = false;
                    return;
                }
                if (HomeTabTypeEnum.FOLLOW.getType() == position) {
                    // The follow page needs a login. When checkNotLogin reports no login, the
                    // pager moves back to index 1 instead of logging the event.
                    if (! BaseLingJiFragment.checkNotLogin()) {
                        HomeTabEvent.onFollowTabSelected();
                    }else{
                        viewPager.setCurrentItem(1);
                    }
                } else if (HomeTabTypeEnum.RECOMMEND.getType() == position) {
                    HomeTabEvent.onRecommendTabSelected();
                } else if (HomeTabTypeEnum.LIVE.getType() == position) {
                    HomeTabEvent.onLiveTabSelected();
                }
            }
        });

        HomeNavigator homeNavigator = new HomeNavigator(getAttachActivity());
        homeNavigator.bindViewPager(viewPager, items);
        homeNavigator.setAdjustMode(false);
        tabBar.setNavigator(homeNavigator);
        ViewPagerHelper.bind(tabBar, viewPager);
        // Runs after the pager and tab bar are bound, so the tabType from the arguments picks the
        // start page.
        applyTabType();
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            Fragment fragment = pagerAdapter.findFragment(i);
            // The search stops at the first position that has no fragment yet.
            if (fragment == null) {
                break;
            }
            if (fragment instanceof HomeRecommFragment) {
                recommFragment = (HomeRecommFragment) fragment;
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        Bundle args = getArguments();
        if (args != null) {
            // getInt gives 0 when the key is missing, so tabType then stops being the RECOMMEND
            // default.
            tabType = args.getInt("ext_flag");
        }
    }

    @Override
    public void initViews() {
        TabItemModel follow = new TabItemModel(getString(R.string.home_home_tab_follow), HomeFollowFragment.class
                .getName());
        // The tab uses the recommend title, but its page class comes from
        // homeService.getLiveFragment.
        TabItemModel recommend = new TabItemModel(getString(R.string.home_home_tab_re), homeService.getLiveFragment());
        // 受限模式下只显示关注
        if (AppModeConfig.isLimitedMode()) {
            setupTabs(Arrays.asList(follow));
        } else {
            setupTabs(Arrays.asList(follow, recommend,
                    new TabItemModel(getString(R.string.home_home_tab_live), HomeLiveFragment.class.getName())));
        }
        // Must follow setupTabs, which sets recommFragment.
        setupSecondFloor();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // The dialog started in onBindView is cancelled and cleared, so only the first resume
        // after binding cancels it.
        if (countDownDialog != null) {
            countDownDialog.cancel();
            countDownDialog = null;
        }
    }

    @Override
    public void onBindView(View rootView) {
        searchButton = rootView.findViewById(R.id.re_main_search);
        tabBar = rootView.findViewById(R.id.re_main_search_tab);
        viewPager = rootView.findViewById(R.id.re_main_search_vp);
        groupView = rootView.findViewById(R.id.group);
        StatusBarUtils.applyStatusBarPadding(getAttachActivity(), groupView);
        StatusBarUtils.transparentStatusBar(getAttachActivity());
        // The service can come back null, so the click handler checks it before routing to search
        // and logging "V185_search".
        recommendService = (RecommendService) RouterHelper.getService("/recoms/main");
        searchButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (recommendService != null) {
                    recommendService.routerSearch();
                    AnalyticsUtils.onEvent("V185_search", "服务页搜索入口");
                }
            }
        });

        // The attached activity must be a BaseLingJiActivity, or this cast throws.
        countDownDialog = new DialogCountDownTimer((BaseLingJiActivity) getAttachActivity());
        countDownDialog.start();
    }

    @Override
    protected boolean isLazyLoad() {
        // Returning false turns lazy loading off for this fragment.
        return false;
    }

}
