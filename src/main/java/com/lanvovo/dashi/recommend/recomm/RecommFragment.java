/*
 * Shows a paged recommendation feed in a two-column grid: an optional banner carousel, an optional
 * live section, a title row and topic answers, with pull-to-refresh and load-more. RecommendClient
 * reports results through onBannerLoaded and onTopicAndLiveLoaded; the latter rebuilds everything
 * after the banner on page 1 and appends topics on later pages. displayItems is the one list
 * behind the adapter, the span lookup and the follow updater, and each change to it is followed by
 * a matching adapter notification. reloadFirstPage and onLoadMore set currentPage and pass it to
 * the client through updateLiveTabState, while totalPage from the server Pager limits paging.
 */
package com.lanvovo.dashi.recommend.recomm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanvovo.dashi.live.home.item.LiveViewBinder;
import com.lanvovo.dashi.recommend.R;
import com.lanvovo.dashi.recommend.RecommendTracker;
import com.lanvovo.dashi.recommend.recomm.item.BannerViewBinder;
import com.lanvovo.dashi.recommend.recomm.item.HomeLiveTitleBinder;
import com.lanvovo.dashi.recommend.recomm.item.RecommFixationViewBinder;
import com.lanvovo.dashi.recommend.recomm.item.RecommTitleViewBinder;
import com.lanvovo.dashi.recommend.recomm.item.RecommTopicAnswerViewBinder;
import com.lanvovo.dashi.recommend.recomm.model.DynamicTitleModel;
import com.lanvovo.dashi.recommend.recomm.model.HomeLiveTitleModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.home.HomeSubTypeEnum;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.login.UserFollowSourceEnum;
import com.lanvovo.dashi.service.login.LoginStatistics;
import com.lanvovo.dashi.service.mine.MineService;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseVpLazyFragment;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks;
import com.talvavan.lingjidashi.base.lib.tracking.ChannelUtils;
import com.talvavan.lingjidashi.base.lib.config.RemoteConfig;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.Pager;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.talvavan.lingjidashi.base.lib.view.banner.BannerBehavior;
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;
import com.talvavan.lingjidashi.base.lib.view.decoration.LiveItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import mmc.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ClassLinker;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.Linker;

import org.json.JSONObject;

/**
 * Acts as its own refresh, load-more, data and avatar-click listener, so the client and the
 * refresh layout call back into this instance.
 */
public class RecommFragment extends BaseVpLazyFragment implements
        OnRefreshListener,
        OnLoadMoreListener,
        RecommendClient.OnDataLoadedListener,
        RecommTopicAnswerViewBinder.OnAvatarClickListener {

    private static final String tag = "RecommFragment";
    /**
     * Grid width in columns: live cards take one span each, so two sit side by side, and every
     * other item takes both.
     */
    private static final int spanCount = 2;
    private RecommendClient client;

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private StatusView statusView;
    private RAdapter adapter;
    private ImageView arcView;
    private ImageView arcViewTarget;
    private View topBarBg;

    /**
     * Banner carousel binder; it also receives the fragment's pause, resume and view-destroy calls
     * below.
     */
    private BannerViewBinder dataHelper;

    /**
     * 1-based topic page; set to 1 by reloadFirstPage, raised by onLoadMore, and overwritten from
     * the server Pager when a response carries one.
     */
    private int currentPage = 1;
    /**
     * Starts equal to currentPage (1), so a load-more before any response moves to page 2, which
     * is greater than 1, and reports no more data.
     */
    private int totalPage = currentPage;

    @Autowired(name = "/mines/main")
    MineService mineService;

    @Autowired(name = "/homes/main")
    HomeService homeService;

    /**
     * The adapter's backing list, in order: banner items, optional live title plus live cards, the
     * dynamic title, then topics; indexes here are adapter positions.
     */
    private Items displayItems = new Items();
    /**
     * Banner models kept apart so a first-page reload can clear everything after them; its size is
     * the offset where feed content starts.
     */
    private Items bannerItems = new Items();

    private RemoteConfig sessionHelper;
    /**
     * Time of the last successful first-page load; onRefresh ignores pulls within 5000 ms of it.
     */
    private long lastRefreshTime = 0;

    /**
     * Banner list from the latest banner response, indexed by carousel position in
     * onBannerScrolled.
     */
    private List<BannerModel.Banner> banners = new ArrayList<>();

    private BannerModel bannerModel;

    /**
     * Sets the Lottie asset on the refresh header and clears its background to colour 0 (fully
     * transparent); a header lacking these views throws NullPointerException, which is swallowed.
     */
    private void showLoadingAnimation() {
        try {
            LottieAnimationView loadingView =
                    refreshLayout.getRefreshHeader().getView().findViewById(R.id.loading_progress);
            loadingView.setAnimation("loading_recomm.json");
            refreshLayout.getRefreshHeader().getView().findViewById(R.id.loading_view).setBackgroundColor(0);

        } catch (NullPointerException ignored) {
        }
    }

    /**
     * Mirrors follow-state broadcasts onto matching topic cards; registered in onCreate and
     * unregistered in onDestroy.
     */
    private BroadcastReceiver followReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                String userId = extras.getString("extra_user_id");
                boolean isFollow = extras.getBoolean("extra_user_is_follow", false);
                updateFollowState(userId, isFollow);
            }
        }
    };

    /**
     * Derives the live-tab flag and passes it with currentPage to the client; reloadFirstPage and
     * onLoadMore both go through here, so this is where a page number reaches the client.
     */
    private void updateLiveTabState() {
        boolean enable = false;
        // Missing or malformed config, or an absent enable key, throws and leaves the flag false.
        try {
            String content = sessionHelper.getString("recommend_live_tab", "");
            JSONObject json = new JSONObject(content);
            enable = json.getBoolean("enable");
        } catch (Exception ignored) {
        }
        // An allowed channel forces the flag on, whatever the remote config says.
        if (ChannelUtils.isChannelAllowed(getActivity())) {
            enable = true;
        }
        client.setLiveTabEnabled(currentPage, enable);
    }

    private void requestData() {
        client.requestData();
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // dataHelper is null until setupAdapter runs, hence the check here and in the other
        // lifecycle methods.
        if (dataHelper != null) {
            dataHelper.onPause();
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        if (dataHelper != null) {
            dataHelper.onResume();
        }

    }

    /**
     * Turns off the banner scroll behaviour on the status view when no banner is shown; a missing
     * or differently typed behaviour is ignored.
     */
    private void resetBannerBehavior() {

        try {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) statusView.getLayoutParams();
            BannerBehavior bannerBehavior = (BannerBehavior) params.getBehavior();
            if (null != bannerBehavior) {
                bannerBehavior.setEnabled(false);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Page 1 sends the next onTopicAndLiveLoaded into loadFirstPage, which rebuilds the feed below
     * the banner.
     */
    private void reloadFirstPage() {
        currentPage = 1;
        updateLiveTabState();
    }

    @Override
    public int getLayoutId() {
        return R.layout.recommend_refresh_layout_recomm;
    }

    @Override
    public void initData() {
        super.initData();
        client = new RecommendClient(getActivity());
        client.setCallback(this);
        client.setOnFollowClickListener(userId -> followUser(userId));
        sessionHelper = RemoteConfig.getInstance();
    }

    @Override
    public void onBindView(View rootView) {
        bindViews(rootView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BroadcastHelper.register(followReceiver, "action_modify_follow_user_state");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadcastHelper.unregister(followReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dataHelper != null) {
            dataHelper.onDestroyView();
        }
    }

    /**
     * Only a non-empty banner list adds a banner row: the model is cloned with type 0 so the
     * linker picks the carousel binder, and the first banner's background goes into arcView with
     * the top bar made transparent.
     */
    private void handleBannerResponse(HttpModel<BannerModel> responseModel) {
        if (null != responseModel && null != responseModel.getData()) {
            try {
                bannerModel = responseModel.getData();
                if (null != bannerModel.getBanner() && !bannerModel.getBanner().isEmpty()) {
                    BannerModel newBannerModel = (BannerModel) bannerModel.clone();
                    newBannerModel.setType(0);
                    banners = bannerModel.getBanner();
                    bannerItems.add(newBannerModel);
                    arcView.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().display(getActivity(), banners.get(0).getBackground(), arcView, R.drawable.recommend_home_banner_bg_black);
                    topBarBg.setAlpha(0);
                }

                // bannerItems stays empty when no banner came, so the behaviour is switched off;
                // otherwise the banners go in at index 0, ahead of any feed items already shown.
                if (bannerItems.isEmpty()) {
                    resetBannerBehavior();
                } else {
                    displayItems.addAll(0, bannerItems);
                    adapter.notifyItemRangeInserted(0, bannerItems.size());
                    showLoadingAnimation();
                }
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        } else {
            resetBannerBehavior();
        }
    }

    /**
     * arcView, arcViewTarget and topBarBg are found through getRootView, so the search covers the
     * whole window hierarchy, not just this fragment's layout.
     */
    private void bindViews(View rootView) {

        refreshLayout = rootView.findViewById(R.id.base_refresh_layout);
        refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        recyclerView = rootView.findViewById(R.id.base_refresh_list);
        statusView = rootView.findViewById(R.id.base_state_container);
        statusView.setOnRetryClickListener(retryClickListener);
        arcView = rootView.getRootView().findViewById(R.id.arc_view);
        arcViewTarget = rootView.getRootView().findViewById(R.id.arc_view_target);
        topBarBg = rootView.getRootView().findViewById(R.id.top_bar_bg);
    }

    @Override
    public void onBannerLoaded(HttpModel<BannerModel> response) {
        handleBannerResponse(response);
    }

    /**
     * Handles pages after the first: a failed or malformed response steps currentPage back so the
     * next load-more asks for the same page, and an empty list ends paging.
     */
    private void appendTopicPage(HttpModel<HttpListModel<TopicAllItemModel>> response) {
        if (null == response || null == response.getData() || null == response.getData().getList()) {
            currentPage--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        if (response.getData().getList().isEmpty()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }

        HttpListModel<TopicAllItemModel> listModel = response.getData();

        // 分页更新
        Pager pagerInfo = listModel.getPager();
        // Without pager info the current page is treated as the last; e.g. page 3 with no Pager
        // sets totalPage to 3 and the footer reports no more data.
        if (null == pagerInfo) {
            totalPage = currentPage;
        } else {
            currentPage = pagerInfo.getCurrentPage();
            totalPage = pagerInfo.getTotalPage();
        }
        List<TopicAllItemModel> topics = listModel.getList();
        // Topics go at the end, so the insert starts at the old item count; e.g. 12 items plus 10
        // topics notifies positions 12 to 21.
        int insertStart = adapter.getItemCount();
        displayItems.addAll(topics);

        adapter.notifyItemRangeInserted(insertStart, topics.size());

        if (totalPage > currentPage) {
            refreshLayout.finishLoadMore(true);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }

    }

    @Override
    public void setupAdapter() {

        // Shows the loading state, builds the adapter and its binders, then starts the banner
        // request and the page-1 load.
        statusView.showLoading();
        adapter = new RAdapter();
        arcViewTarget.setVisibility(View.VISIBLE);
        // The carousel callback cross-fades the header: arcViewTarget shows the current banner's
        // background at alpha equal to the scroll offset, and from 0.96 on the same image also
        // goes into arcView so the base layer matches when the fade ends.
        dataHelper = new BannerViewBinder(getActivity(), new BannerViewBinder.BannerListener() {
            @Override
            public void onBannerScrolled(int pos, int realPostion, float offse) {
                try {
                    BannerModel.Banner banner = banners.get(pos);
                    String url = banner.getBackground();
                    // The url is kept as a view tag so the same image is not reloaded on every
                    // scroll step.
                    if (isBannerChanged(url)) {
                        arcViewTarget.setTag(R.id.banner_tag, url);
                        ImageLoader.getInstance().display(RecommFragment.this.getActivity(), url,
                                arcViewTarget, R.color.transparent);
                    }
                    arcViewTarget.setAlpha(offse);
                    if (offse >= 0.96f) {
                        ImageLoader.getInstance().display(RecommFragment.this.getActivity(), url,
                                arcView, R.drawable.recommend_home_banner_bg_black);
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onBannerClick(BannerModel.Banner content) {
                homeService.msgHandle(content.getAction(), content.getActionContent().toString());
            }

        });
        // BannerModel rows choose their binder by getType() as an index into the binders given to
        // to(): 0 is the carousel, 1 is RecommFixationViewBinder.
        adapter.register(BannerModel.class)
                .to(dataHelper, new RecommFixationViewBinder(getActivity()))
                .withLinker((Linker<BannerModel>) (i, m) -> m.getType());
        adapter.register(HomeLiveTitleModel.class, new HomeLiveTitleBinder(new ViewCallbacks.OnMoreClickListener() {
            @Override
            public void onMoreClick() {
                HomeService homeService = (HomeService) RouterHelper.getService("/homes/main");
                if (null != homeService) {
                    RecommendTracker.trackLiveMore(RecommFragment.this.getActivity());
                    homeService.routerHomeRecommend(HomeSubTypeEnum.LIVE, null);
                }
            }
        }));
        adapter.register(LiveInfoModel.class, new LiveViewBinder(getActivity()));
        // The class linker always returns the answer binder, so every topic renders the same way.
        adapter.register(TopicAllItemModel.class)
                .to(new RecommTopicAnswerViewBinder(getActivity(), this))
                .withClassLinker((ClassLinker<TopicAllItemModel>) (position, data) -> RecommTopicAnswerViewBinder.class);
        adapter.register(DynamicTitleModel.class, new RecommTitleViewBinder());

        // createLayoutManager also attaches the item decoration, so recyclerView must already be
        // bound here.
        recyclerView.setLayoutManager(createLayoutManager());
        adapter.setItems(displayItems);
        recyclerView.setAdapter(adapter);

        requestData();
        reloadFirstPage();
    }

    /**
     * Banners are refetched only when none were loaded, so an existing banner row is not added a
     * second time; page 1 is reloaded either way.
     */
    private View.OnClickListener retryClickListener = v -> {
        statusView.showLoading();
        if (bannerItems.isEmpty()) {
            requestData();
        }
        reloadFirstPage();
    };

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the check; e.g. currentPage 3 of totalPage 3 becomes 4 and
        // the footer shows no more data without calling the client.
        currentPage++;
        if (currentPage > totalPage) {
            this.refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            updateLiveTabState();
        }
    }

    @Override
    public void onTopicAndLiveLoaded(HttpModel<HttpListModel<TopicAllItemModel>> topicResponse,
                                     HttpModel<List<LiveInfoModel>> liveResponse) {
        // The page number, not the response, picks the path: page 1 replaces the feed below the
        // banner, any other page appends.
        if (currentPage == 1) {
            loadFirstPage(topicResponse, liveResponse);
        } else {
            appendTopicPage(topicResponse);
        }
    }

    private void loadFirstPage(HttpModel<HttpListModel<TopicAllItemModel>> topicResponse,
                               HttpModel<List<LiveInfoModel>> liveResponse) {
        refreshLayout.finishRefresh();
        if (null == topicResponse
                || null == topicResponse.getData()
                || null == topicResponse.getData().getList()) {
            // The error view appears only when nothing but banners is on screen; feed content
            // already shown is kept when a reload fails.
            if (displayItems.size() <= bannerItems.size()) {
                statusView.showError();
                statusView.setBackgroundColor(Color.WHITE);
            }
            return;
        }
        // An empty first page shows the empty state on a white background.
        if (topicResponse.getData().getList().isEmpty()) {
            statusView.showEmpty();
            statusView.setBackgroundColor(Color.WHITE);
        } else {
            statusView.setBackgroundColor(Color.TRANSPARENT);

            HttpListModel<TopicAllItemModel> topicModel = topicResponse.getData();
            List<TopicAllItemModel> topics = topicModel.getList();
            List<LiveInfoModel> lives = getLiveList(liveResponse);

            // 更新分页信息
            Pager pagerInfo = topicModel.getPager();
            if (null == pagerInfo) {
                totalPage = currentPage;
            } else {
                currentPage = pagerInfo.getCurrentPage();
                totalPage = pagerInfo.getTotalPage();
            }

            // Reload with a banner, e.g. 1 banner and 12 items: positions 1 to 11 are removed,
            // live, title and topics are rebuilt after the banner, and an insert is notified from
            // position 1 for the new size minus 1.
            int itemsOffset = bannerItems.size();
            int itemCount = displayItems.size();
            HomeLiveTitleModel liveTitleModel = new HomeLiveTitleModel();
            DynamicTitleModel dynamicTitleModel = new DynamicTitleModel(getString(R.string.recommend_re_title_dynamic));
            if (itemCount > 0) {
                Object firstItem = displayItems.get(0);
                if (itemsOffset > 0 && firstItem instanceof BannerModel) {
                    // 有banner
                    displayItems.subList(itemsOffset, itemCount).clear();
                    adapter.notifyItemRangeRemoved(itemsOffset, itemCount - itemsOffset);

                    addLiveSection(lives, liveTitleModel);
                    displayItems.add(dynamicTitleModel);
                    displayItems.addAll(topics);
                    adapter.notifyItemRangeInserted(itemsOffset, displayItems.size() - itemsOffset);
                } else {
                    // 没 banner
                    displayItems.clear();
                    addLiveSection(lives, liveTitleModel);
                    displayItems.add(dynamicTitleModel);
                    displayItems.addAll(topics);
                    adapter.notifyDataSetChanged();
                }

            } else {
                // 完全没有内容
                displayItems.clear();
                addLiveSection(lives, liveTitleModel);
                displayItems.add(dynamicTitleModel);
                displayItems.addAll(topics);
                adapter.notifyDataSetChanged();
            }

            // Load-more stays enabled only while pages remain after the current one.
            if (totalPage > currentPage) {
                refreshLayout.finishLoadMore(true);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }

            statusView.showContent();
            // Stamped only after a non-empty first page, so a failed or empty load never holds
            // back the next refresh.
            lastRefreshTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull within 5000 ms of the last successful load does not reload, and the header just
        // closes after 1200 ms; e.g. a pull 3 s after loading only closes the header.
        if (System.currentTimeMillis() - lastRefreshTime > 5000) {
            reloadFirstPage();
        } else {
            this.refreshLayout.finishRefresh(1200);
        }
    }

    private void addLiveSection(List<LiveInfoModel> lives, HomeLiveTitleModel liveTitleModel) {
        // The live title and cards are added only together, so an empty live list leaves no title
        // on its own.
        if (!lives.isEmpty()) {
            displayItems.add(liveTitleModel);
            displayItems.addAll(lives);
        }
    }

    /**
     * 获取直播数据
     */
    private List<LiveInfoModel> getLiveList(HttpModel<List<LiveInfoModel>> liveResponse) {
        // Null, data-less or empty responses all become a new empty list, so addLiveSection can
        // rely on isEmpty.
        return null == liveResponse || null == liveResponse.getData() || liveResponse.getData().isEmpty()
                ? new ArrayList<>() : liveResponse.getData();
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        // Spans are read from displayItems at layout time, so they follow each change to the list;
        // an out-of-range position yields span 0.
        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                try {
                    Object item = displayItems.get(position);
                    if (item instanceof LiveInfoModel) {
                        return 1;
                    } else {
                        return spanCount;
                    }
                } catch (IndexOutOfBoundsException ex) {
                    return 0;
                }
            }
        };
        layoutManager.setSpanSizeLookup(spanSizeLookup);

        // add item-decoration
        int spaceHalf = getResources().getDimensionPixelSize(R.dimen.base_dimen_10);
        if (null != recyclerView) {
            // The decoration gets the same span lookup the layout manager uses, plus the
            // base_dimen_10 spacing.
            recyclerView.addItemDecoration(new LiveItemDecoration(spaceHalf, spanSizeLookup));
        }
        return layoutManager;
    }

    /**
     * Called through the client's follow-click listener: reports the follow with the
     * home-recommend source, then marks the user as followed on screen.
     */
    private void followUser(String userId) {
        LoginStatistics.reportFollow(UserFollowSourceEnum.HOME_RECOMMEND, userId);

        //调用方法更改UI关注状态
        updateFollowState(userId, true);
    }

    /**
     * True when no url is tagged yet or the tagged url differs from the new one.
     */
    private boolean isBannerChanged(String url) {
        return arcViewTarget.getTag(R.id.banner_tag) == null
                || !arcViewTarget.getTag(R.id.banner_tag).equals(url);
    }

    @Override
    public void onAvatarClick(String userId) {
        // Not logged in leads to the login screen; with no mineService the follow request is
        // skipped.
        if (!BaseLingJiFragment.isLogin()) {
            BaseLingJiFragment.goLogin();
            return;
        }

        if (null != mineService) {
            client.follow(mineService, tag, userId);
        }

    }

    /**
     * Sets the follow flag on each topic whose author id matches and refreshes only those rows;
     * userId must be non-null and every topic must carry a user, as both are dereferenced.
     */
    private void updateFollowState(String userId, boolean isFollow) {
        //调用方法更改UI关注状态
        List<Integer> items = new ArrayList<>();
        for (int i = 0; i < displayItems.size(); i++) {
            Object object = displayItems.get(i);
            if (object instanceof TopicAllItemModel) {
                User user = ((TopicAllItemModel) object).getUser();
                if (userId.equals(user.getId())) {
                    user.setFollow(isFollow);
                    items.add(i);
                }
            }
        }

        //局部刷新关注字段区域
        for (int j = 0; j < items.size(); j++) {
            adapter.notifyItemChanged(items.get(j));
        }
    }

}
