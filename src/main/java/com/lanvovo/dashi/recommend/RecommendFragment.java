/*
 * Runs the recommend screen: a top bar holding a search bar, a tab strip and a view pager of child
 * fragments. initData reads the requested tab type from the arguments and takes the remote config,
 * and onBindView wires the views. On the first lazy load, loadTabs reads the remote topic and live
 * switches, builds two to four tabs, and hands them to setupTabs, which attaches the adapter and
 * navigator and then calls selectTab to jump to currentType. Page changes send logged-out users
 * from the follow tab to login, and otherwise update currentType, tracking and the top bar alpha.
 */
package com.lanvovo.dashi.recommend;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanvovo.dashi.recommend.recomm.RecommFragment;
import com.lanvovo.dashi.recommend.search.SearchClient;
import com.lanvovo.dashi.recommend.tab.RecommendNavigator;
import com.lanvovo.dashi.service.home.HomeSubTypeEnum;
import com.lanvovo.dashi.service.live.LiveService;
import com.lanvovo.dashi.service.recommend.RecommendService;
import com.lanvovo.dashi.service.recommend.search.persistence.SearchTagModel;
import com.lanvovo.dashi.service.topic.TopicService;
import com.talvavan.lingjidashi.base.lib.config.Mapper;
import com.talvavan.lingjidashi.base.lib.config.RemoteConfig;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.tracking.ChannelUtils;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseFragmentAdapter;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseVpLazyFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.StatusBarUtils;
import com.talvavan.lingjidashi.base.lib.view.CommonSearchBar;
import com.talvavan.lingjidashi.base.lib.view.TopBar;
import com.talvavan.lingjidashi.base.lib.view.tab.ControllerTab;
import com.talvavan.lingjidashi.base.lib.view.tab.ControllerViewPager;
import com.talvavan.lingjidashi.base.lib.view.tab.TabItemModel;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class RecommendFragment extends BaseVpLazyFragment implements SearchClient.SearchCallback {


    private static final String TAG = "RecommendFragment";

    private TopBar topBar;

    private ControllerViewPager viewPager;

    private ControllerTab tabLayout;

    private BaseFragmentAdapter adapter;

    private CommonSearchBar searchBar;

    private View topBarBg;

    /**
     * Last non-empty tag list from onSearchTagsLoaded; only its first keyword is shown.
     */
    private List<SearchTagModel> searchTags;

    private SearchClient searchClient;

    /**
     * Remote config singleton, set in initData and read by loadTabs, so initData has to run before
     * the lazy load.
     */
    private RemoteConfig cache;

    /**
     * 推荐-直播
     */
    @Autowired(name = "/lives/main")
    LiveService liveService;

    @Autowired(name = "/recoms/main")
    RecommendService recommendService;

    @Autowired(name = "/topics/main")
    TopicService topicService;

    /**
     * Set by loadTabs from remote config or the channel check; it decides how many tabs exist and
     * where selectTab puts an optional tab.
     */
    private boolean liveTabEnabled =false;
    private boolean topicTabEnabled =false;

    /**
     * Serves both as a HomeSubTypeEnum code and as a pager index: selectTab passes it to
     * setCurrentItem, and onPageSelected stores the page index back into it.
     */
    private int currentType = HomeSubTypeEnum.RECOMMEND.getCode();

    /**
     * -1 means nothing is saved; otherwise it holds the background alpha of the recommend tab
     * while another tab forces the bar opaque.
     */
    private float savedAlpha = -1;

    @Override
    public int getLayoutId() {
        return R.layout.recommend_main_layout;
    }

    @Override
    public void initData() {
        super.initData();
        searchClient = new SearchClient(getActivity());
        searchClient.setCallback(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt yields 0 when "ext_flag" is absent.
            currentType = bundle.getInt("ext_flag");
        }
        cache = RemoteConfig.getInstance();
    }

    /**
     * 重新设置 Arguments
     *
     * @param bundle
     */
    @Override
    public void onArgumentsChanged(Bundle bundle) {
        if (bundle != null) {
            int type = bundle.getInt("ext_flag");
            // Only a different type, while currentType is non-negative, reselects a page; the tabs
            // are not rebuilt.
            if(type != currentType && currentType >=0 ) {
                currentType = type;
                selectTab();
            }
        }
    }

    /**
     * 绑定控件
     *
     * @param view
     */
    @Override
    public void onBindView(View view) {
        initViews(view);
        applyTopBarStyle();
    }


    @Override
    public void onLazyLoad() {
        loadTabs();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        updateScrollable();
    }

    /**
     * Logged-out users cannot swipe between pages. It runs on every onVisible so that a login made
     * elsewhere takes effect when the user returns.
     */
    private void updateScrollable() {
        if (viewPager != null) {
            if (!BaseLingJiFragment.isLoggedIn()) {
                viewPager.setEnableScrollable(false);
            } else {
                viewPager.setEnableScrollable(true);
            }
        }
    }
    /**
     * 应用布局风格
     */
    private void applyTopBarStyle() {
        StatusBarUtils.applyStyle(getActivity(), findView(R.id.topbar_title_layout));
    }

    /**
     * RECOMMEND and FOLLOW codes, and any code when all four tabs exist, go straight to
     * setCurrentItem. With only one optional tab, that tab sits at index 2, so with topic alone
     * and currentType equal to TOPIC's code the pager goes to page 2. Any other code leaves the
     * page unchanged.
     */
    private void selectTab() {
        if (currentType == HomeSubTypeEnum.RECOMMEND.getCode()
                || currentType == HomeSubTypeEnum.FOLLOW.getCode()) {
            // Posting defers the switch until the pager has handled its pending layout; false
            // skips the scroll animation.
            viewPager.post(() -> viewPager.setCurrentItem(currentType, false));
        } else if (topicTabEnabled && liveTabEnabled) {
            viewPager.post(() -> viewPager.setCurrentItem(currentType, false));
        } else if (topicTabEnabled ) {
            if (currentType == HomeSubTypeEnum.TOPIC.getCode()) {
                viewPager.post(() -> viewPager.setCurrentItem(2, false));
            }
        } else {
            if(liveTabEnabled) {
                if (currentType == HomeSubTypeEnum.LIVE.getCode()) {
                    viewPager.post(() -> viewPager.setCurrentItem(2, false));
                }
            }
        }

    }

    /**
     * 配置Tabs
     */
    private void loadTabs() {// 读取话题、直播 tab 的开关配置

        try {
            // An empty or malformed value makes JSONObject throw, and so does a missing "enable"
            // key, so each case falls back to false.
            String stringValue = cache.getString("recommend_topic_tab","");
            JSONObject jsonObj = new JSONObject(stringValue);
            topicTabEnabled = jsonObj.getBoolean("enable");
        }catch (Exception e) {
            topicTabEnabled = false;
        }

        try {
            String stringValue = cache.getString("recommend_live_tab","");
            JSONObject jsonObj = new JSONObject(stringValue);
            liveTabEnabled = jsonObj.getBoolean("enable");
        }catch (Exception e) {
            liveTabEnabled = false;
        }

        TabItemModel tabReco = new TabItemModel(getString(R.string.recommend_tab_re), RecommFragment.class.getName());
        TabItemModel tabFollow = new TabItemModel(getString(R.string.recommend_tab_follow), topicService.getFollowFragment());
        TabItemModel tabLive = new TabItemModel(getString(R.string.recommend_tab_live), liveService.getLiveMainFragment());
        TabItemModel tabTopic = new TabItemModel(getString(R.string.recommend_tab_topic), topicService.getTopicFragment());
        List<TabItemModel> tabItems;

        // Special channels get both optional tabs whatever the remote switches say.
        if (ChannelUtils.isSpecialChannel(getActivity())) {
            topicTabEnabled = true;
            liveTabEnabled = true;
        }

        // Order is fixed: recommend, follow, then live before topic. selectTab's index mapping
        // depends on this order.
        if (topicTabEnabled && liveTabEnabled) {
            tabItems = Arrays.asList(tabReco, tabFollow, tabLive, tabTopic);
        } else if (topicTabEnabled) {
            tabItems = Arrays.asList(tabReco, tabFollow, tabTopic);
        } else if (liveTabEnabled) {
            tabItems = Arrays.asList(tabReco, tabFollow, tabLive);
        } else {
            tabItems = Arrays.asList(tabReco, tabFollow);
        }
        setupTabs(tabItems);
    }

    /**
     * Leaving the recommend tab saves the background alpha once and forces it opaque; returning
     * restores it and clears the saved value. Example: alpha 0.3 on recommend, switch to follow
     * (saves 0.3, sets 1), then to live (keeps 0.3), then back to recommend, which restores 0.3.
     */
    private void updateTopBarAlpha(String className) {
        if (className.equals(RecommFragment.class.getName())) {
            if (savedAlpha != -1) {
                topBarBg.setAlpha(savedAlpha);
                savedAlpha = -1;
            }

        } else {
            if (savedAlpha == -1) {
                savedAlpha = topBarBg.getAlpha();
            }
            topBarBg.setAlpha(1);
        }
    }

    /**
     * 初始化控件
     *
     * @param rootView
     */
    private void initViews(View rootView) {
        topBar = rootView.findViewById(R.id.top_bar);
        tabLayout = rootView.findViewById(R.id.re_main_search_tab);
        viewPager = rootView.findViewById(R.id.re_main_search_vp);
        // The search bar is built in code and set as the top bar's center view below.
        searchBar = new CommonSearchBar(getActivity());
        topBarBg = rootView.findViewById(R.id.top_bar_bg);
        searchBar.initView();

        searchBar.setEventListener(new CommonSearchBar.SearchBarListener() {
            @Override
            public void onSearchClick() {
                // The injected services are null-checked before the click is routed.
                if(recommendService!=null) {
                    recommendService.routerSearch();
                }
            }

            @Override
            public void onTopicPublishClick() {
                if(topicService!=null) {
                    topicService.routerTopicPublish();;
                }
            }

        });
        topBar.setCenterView(searchBar);
    }

    /**
     * 设置 tab
     */
    private void setupTabs(List<TabItemModel> tabs) {
        // A new adapter on the child fragment manager ties the tab fragments to this fragment's
        // lifecycle.
        adapter = new BaseFragmentAdapter(getChildFragmentManager(), getActivity());
        for (int i = 0; i < tabs.size(); i++) {
            String fragmentName = BaseFragmentAdapter.makeFragmentName(tabLayout.getId(), i);
            TabItemModel store = tabs.get(i);
            Bundle bundle = new Bundle();
            // Each child fragment receives its own TabItemModel under "ext_data".
            bundle.putParcelable("ext_data", store);
            adapter.addFragment(fragmentName, store.getFragmentClass(), bundle, store.getTitle());
        }

        // Setting the limit to the tab count keeps every tab page alive once it has been created.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.setAdapter(adapter);
        RecommendNavigator commonNavigator = new RecommendNavigator(getActivity());
        commonNavigator.setupTabs(viewPager, tabs);
        commonNavigator.setAdjustMode(true);
        tabLayout.setNavigator(commonNavigator);
        // Binds the tab indicator to the pager's scroll and selection events.
        ViewPagerHelper.bind(tabLayout, viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // A logged-out user landing on the follow index is sent to the login route, and
                // currentType and the alpha stay as they were.
                if (!BaseLingJiFragment.isLoggedIn() && i == HomeSubTypeEnum.FOLLOW.getCode()) {
                    RouterHelper.navigate(Mapper.getInstance().build("/login/login"));
                } else {
                    currentType = i;
                    String tag = tabs.get(i).getFragmentClass();
                    // Selecting the follow or topic tab does nothing more here; only the live tab
                    // fires a tracking event.
                    if (tag.equals(topicService.getFollowFragment())
                            || tag.equals(topicService.getTopicFragment())) {

                    } else if (tag.equals(liveService.getLiveMainFragment())) {
                        RecommendTracker.trackLiveTab(getActivity());
                    }

                    updateTopBarAlpha(tag);
                }
            }
        });
        // Applies the scroll lock and the initial tab only after the adapter is attached.
        updateScrollable();
        selectTab();
    }

    /**
     * 获取搜索默认推荐搜索词返回的数据
     *
     * @param result 搜索数据
     */
    @Override
    public void onSearchTagsLoaded(HttpModel<List<SearchTagModel>> result) {
        // A null or empty result leaves the current search text unchanged.
        if (result == null || result.getData() == null || result.getData().isEmpty()) {
            return;
        }
        searchTags = result.getData();
        searchBar.setSearchText(searchTags.get(0).getKeyword());
    }
}
