/*
 * Builds the service tab as one mixed RecyclerView list. A home load fetches six responses
 * together, and handleHomeData turns them, in fixed order, into banner, category, promise,
 * resource, recommended-server, leaderboard and user-feed rows; later pages append only feed rows.
 * loadData picks the path from currentPage, while the pager in each feed response sets currentPage
 * and totalPages, which decide whether the refresh layout allows another load. When the category
 * list row reports changed categories, up to four of them are queried for teachers, results are
 * stored in the shared serverList model, and the list is redrawn if any had data. Resume and pause
 * start and stop a recommend timer, page tracking and the static visibility flag.
 */
package com.lanvovo.dashi.answer.main;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.AnswerHttpApi;
import com.lanvovo.dashi.answer.AnswerNavigator;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.dialog.PlatformRecommendTimer;
import com.lanvovo.dashi.answer.main.baidu.item.ServerBannerAdapter;
import com.lanvovo.dashi.answer.main.item.ServerCategoryViewBinder;
import com.lanvovo.dashi.answer.main.item.ServerFeedTitleAdapter;
import com.lanvovo.dashi.answer.main.item.ServerPromiseAdapter;
import com.lanvovo.dashi.answer.main.item.ServerUserFeedAdapter;
import com.lanvovo.dashi.answer.AnalyticsLogger;
import com.lanvovo.dashi.answer.main.item.ServerTopListAdapter2;
import com.lanvovo.dashi.answer.main.item.ServerServerListAdapter;
import com.lanvovo.dashi.answer.main.item.ServerResourceBinder;
import com.lanvovo.dashi.answer.main.model.ServerBannerModel;
import com.lanvovo.dashi.answer.main.model.ServerCategoryModel;
import com.lanvovo.dashi.answer.main.model.ServerFeedTitleModel;
import com.lanvovo.dashi.answer.main.model.ServerPromiseModel;
import com.lanvovo.dashi.answer.main.model.ServerRecentBuyModel;
import com.lanvovo.dashi.answer.main.model.ServerResourceModel;
import com.lanvovo.dashi.answer.main.model.ServerServerListModel;
import com.lanvovo.dashi.answer.main.model.ServerTopListAllModel;
import com.lanvovo.dashi.answer.main.model.ServerUserFeedModel;
import com.lanvovo.dashi.service.answer.enums.SortEnum;
import com.lanvovo.dashi.service.base.OrderEnum;
import com.lanvovo.dashi.service.recommend.RecommendService;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.login.LoginConfig;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseRvFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.Pager;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.empty.BaseEmptySpace;
import com.talvavan.lingjidashi.base.lib.list.empty.BaseEmptySpaceViewBinder;
import com.talvavan.lingjidashi.base.lib.RouterHelper;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.utils.StatusBarUtils;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.view.CallTipHelper;

import io.reactivex.functions.Function4;
import io.reactivex.ObservableSource;
import io.reactivex.Observable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import mmc.image.ImageLoader2;

import org.json.JSONObject;

/**
 * 问大师列表
 */
public class ServerMainFragment extends BaseRvFragment {
    /**
     * Passed with every teacher request made in checkCategoryTeachers.
     */
    private static final String TAG = "ServerMainFragment";

    /**
     * Static, so one value is shared by every instance: true between onFragmentResume and
     * onFragmentPause, false otherwise.
     */
    public static boolean isPageVisible;

    /**
     * Hidden while the first row is on screen and shown once it scrolls off; see the scroll
     * listener in onBindView.
     */
    private LinearLayout searchBar;

    private ImageView searchLogo;

    private ImageView searchIcon;

    /**
     * Created once in onBindView and reused across refreshes. handleHomeData sets its categories
     * and parseCategoryResult adds teacher lists keyed by category id, so data from an earlier
     * load stays until overwritten.
     */
    private ServerServerListModel serverList;

    /**
     * Runs the home and feed requests for loadData; built in initData, which therefore has to run
     * before any load.
     */
    private ServerMainHelper mainHelper;

    /**
     * Lives only between resume and pause; each resume builds a new one and pause clears it.
     */
    private PlatformRecommendTimer recommendTimer;

    private FrameLayout callContainer;

    private ImageView callImage;

    private CallTipHelper<ImageView> callTipHelper;

    private FrameLayout baseContainer;

    /**
     * 图片加载
     */
    private ImageLoader2 imageLoader;

    /**
     * Obtained from the router in onBindView and possibly null, which is why the search click
     * checks it before use.
     */
    private RecommendService recommendService;

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        isPageVisible = false;
        EventTracker.onPageEnd("问大师模块-uv");
        // Both cancel calls run and the field is cleared, so the next resume starts with a fresh
        // timer instead of touching a stopped one.
        if (recommendTimer != null) {
            recommendTimer.cancelTimer();
            recommendTimer.cancel();
            recommendTimer = null;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Uses the same lifecycle provider that checkCategories binds its own subscription to.
        mainHelper = new ServerMainHelper(getLifecycleProvider());
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        isPageVisible = true;
        EventTracker.onPageStart("问大师模块-uv");
        EventTracker.trackModuleClick("service_uv", "服务tab_uv");
        // The hosting activity has to be a BaseLingJiActivity, or this cast throws
        // ClassCastException on every resume.
        recommendTimer = new PlatformRecommendTimer((BaseLingJiActivity) getActivity(), "service_tab");
        recommendTimer.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.answer_server_layout;
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        // Without an activity, binding stops here: every view field stays null and no scroll or
        // click listener is set.
        if (getActivity() == null) {
            return;
        }

        AnswerNavigator.init(getActivity());
        recommendService = (RecommendService) RouterHelper.navigate("/recoms/main");

        searchBar = (LinearLayout) findView(R.id.search_bar);

        searchLogo = (ImageView) findView(R.id.search_logo);

        searchIcon = (ImageView) findView(R.id.search);

        callTipHelper = new CallTipHelper<>(getActivity());

        imageLoader = ImageLoader2.getInstance();

        callContainer = (FrameLayout) view.findViewById(R.id.call_container);

        callImage = (ImageView) view.findViewById(R.id.call_image);

        baseContainer = (FrameLayout) view.findViewById(R.id.base_container);

        serverList = new ServerServerListModel();
        // Item 0 is always the banner or its spacer built by handleHomeData, so the search bar
        // appears exactly when that top row leaves the screen.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    if (linearLayoutManager.findFirstVisibleItemPosition() >= 1) {
                        searchBar.setVisibility(View.VISIBLE);
                    } else {
                        searchBar.setVisibility(View.GONE);
                    }
                }
            }
        });
        searchIcon.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {

                EventTracker.trackModuleClick("service_search", "服务tab_搜索");
                if(recommendService != null) {
                    recommendService.routerSearch();
                }
            }
        });

        ViewGroup.MarginLayoutParams params;

        params = (ConstraintLayout.LayoutParams) searchLogo.getLayoutParams();
        // Chained assignment: the status bar height becomes the logo's top margin and is kept so
        // the search icon gets the same offset below the status bar.
        int statusBarHeight = params.topMargin = StatusBarUtils.getStatusBarHeight(getActivity());
        searchLogo.setLayoutParams(params);

        // Compact mode hides the logo here and, further down, removes the base container's
        // padding.
        if(LoginConfig.getInstance().isCompactMode()) {
            searchLogo.setVisibility(View.GONE);
        }

        params = (ConstraintLayout.LayoutParams) searchIcon.getLayoutParams();
        params.topMargin = statusBarHeight;
        searchIcon.setLayoutParams(params);

        if(LoginConfig.getInstance().isCompactMode()) {
            baseContainer.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    protected void loadData() {
        // Page 1 rebuilds the whole list from six combined responses; any higher page fetches only
        // more feed entries to append.
        if (currentPage > 1) {
            mainHelper.loadMoreFeed(currentPage, this::onLoadMoreResult);
        } else {
            mainHelper.loadHomeData(currentPage, this::onHomeDataLoaded);
        }
    }

    @Override
    protected void bindAdapter(RAdapter adapter) {
        // Every model class that handleHomeData or onLoadMoreResult puts into items needs a binder
        // here; ServerRecentBuyModel has none because it only travels inside the banner model.
        adapter.register(BaseEmptySpace.class, new BaseEmptySpaceViewBinder());
        adapter.register(ServerBannerModel.class, new ServerBannerAdapter(getActivity()));
        adapter.register(ServerCategoryModel.class, new ServerCategoryViewBinder(getActivity()));
        adapter.register(ServerPromiseModel.class, new ServerPromiseAdapter(getActivity()));
        adapter.register(ServerResourceModel.class, new ServerResourceBinder(getActivity()));
        adapter.register(ServerFeedTitleModel.class, new ServerFeedTitleAdapter());
        // Category changes from this row go to onServerCategoryChanged, which checks teachers and
        // may redraw.
        adapter.register(ServerServerListModel.class, new ServerServerListAdapter(getActivity(), this::onServerCategoryChanged));
        // A board's "more" opens the full leaderboard of its sort, as the "ranking" action does (day list first).
        adapter.register(ServerTopListAllModel.class, new ServerTopListAdapter2(getActivity(), sortType -> {
            AnalyticsLogger.openTopList("day", sortType);
            return null;
        }));
        adapter.register(ServerUserFeedModel.class, new ServerUserFeedAdapter(getActivity()));
    }

    @SuppressWarnings("unchecked")
    private void handleHomeData(List<HttpModel<? extends Serializable>> models) {
        // The casts depend on the fixed order of the six responses; a response out of place fails
        // with ClassCastException once its data is read, which onHomeDataLoaded turns into the
        // error view.
        final HttpModel<ServerBannerModel> bannerModel = (HttpModel<ServerBannerModel>) models.get(0);

        final HttpModel<ServerCategoryModel> categoryModel = (HttpModel<ServerCategoryModel>) models.get(1);

        final HttpModel<ServerRecentBuyModel> recentBuyModel = (HttpModel<ServerRecentBuyModel>) models.get(2);

        final HttpModel<ServerTopListAllModel> topListAllModel = (HttpModel<ServerTopListAllModel>) models.get(3);

        final HttpModel<ServerTopListAllModel> recentBuyListAllModel = (HttpModel<ServerTopListAllModel>) models.get(4);

        final HttpModel<HttpListModel<ServerUserFeedModel>> userFeedModel = (HttpModel<HttpListModel<ServerUserFeedModel>>) models.get(5);

        final List<Object> result = new ArrayList<>();

        // Runs on every home load, before any row is built.
        initCallEntrance();

        // The first slot is always filled, with either the banner model or a spacer of
        // DensityUtils.getEmptyHeight height, so result holds at least one item after this block.
        if (bannerModel.success() && bannerModel.getData() != null) {
            ServerBannerModel bannerData = bannerModel.getData();
            if (bannerData.getTopBanner() == null || bannerData.getTopBanner().isEmpty()) {
                result.add(new BaseEmptySpace(DensityUtils.getEmptyHeight(getContext())));
            } else {
                // Recent purchases are carried inside the banner row, and only when their list has
                // at least one entry.
                if (recentBuyModel.success() && recentBuyModel.getData() != null) {
                    ServerRecentBuyModel data = recentBuyModel.getData();
                    if (data.getList() != null && data.getList().size() > 0) {
                        bannerData.setRecentBuyModel(data);
                    }
                }

                result.add(bannerData);
            }
        } else {
            result.add(new BaseEmptySpace(DensityUtils.getEmptyHeight(getContext())));
        }

        if (categoryModel.success() && categoryModel.getData() != null) {
            final ServerCategoryModel data = categoryModel.getData();
            if (data != null) {
                // The category row and everything that depends on it need both top and child lists
                // non-empty; if either is empty, nothing from this response is shown and
                // serverList keeps categories from any earlier load.
                if (data.getTop() != null && !data.getTop().isEmpty()
                        && data.getChild() != null && !data.getChild().isEmpty()) {
                    result.add(data);

                    serverList.setCates(data.getTop());
                    serverList.setOtherCates(data.getChild());
                    final List<ServerCategoryModel.ItemModel> serviceTips = data.getServiceTips();
                    if (serviceTips != null && !serviceTips.isEmpty()) {
                        result.add(new ServerPromiseModel(serviceTips));
                    }

                    ServerCategoryModel.Resources resAd = data.getResAd();
                    if (resAd != null && resAd.getOne() != null && resAd.getOne().getBackground() != null) {
                        result.add(new ServerResourceModel(resAd));
                    }
                }
            }
        }

        // Because serverList outlives each refresh, its categories may come from an earlier load;
        // the title and server list row appear whenever categories were ever set.
        if (!result.isEmpty() && serverList.getCates() != null) {
            final ServerFeedTitleModel title = new ServerFeedTitleModel("recomm_ask");
            title.setTitle(getString(R.string.answer_recommend_service_txt));
            result.add(title);

            result.add(serverList);
        }

        if (topListAllModel.success() && topListAllModel.getData() != null) {
            final ServerTopListAllModel data = topListAllModel.getData();
            // The fifth response only contributes repurchase data merged into the leaderboard
            // model; when its data or repurchases are null, the leaderboard is shown without them.
            final ServerTopListAllModel recentBuy = recentBuyListAllModel.getData();
            if (recentBuy != null && recentBuy.getRepurchases() != null) {
                data.setRepurchase(recentBuy.getRepurchases());
            }

            if (data != null) {
                final ServerFeedTitleModel title = new ServerFeedTitleModel("recomm_ask");
                title.setTitle(getString(R.string.answer_server_bd_title));
                result.add(title);
                result.add(data);
            }
        }

        if (userFeedModel.success()) {
            if (userFeedModel.getData() != null) {
                HttpListModel<ServerUserFeedModel> data = userFeedModel.getData();
                final List<ServerUserFeedModel> feeds = data.getList();
                if (feeds != null && !feeds.isEmpty()) {
                    final ServerFeedTitleModel title = new ServerFeedTitleModel("user_feed");
                    title.setTitle(getString(R.string.answer_server_xs_title));
                    result.add(title);
                    result.addAll(feeds);
                }

                // Example: pager currentPage 1, totalPage 3 gives currentPage 1 and totalPages 3,
                // so the check below still allows loading more.
                final Pager pager = data.getPager();
                if (pager != null && pager.getTotalPage() > 0) {
                    currentPage = pager.getCurrentPage();
                    totalPages = pager.getTotalPage();
                } else {
                    // Without a usable pager, totalPages is set equal to currentPage, so the check
                    // below ends paging with no more data.
                    totalPages = currentPage;
                }
            }
        }

        // An empty result keeps whatever rows are already shown; the empty view appears only when
        // nothing was shown before.
        if (result.isEmpty()) {
            if (items.size() <= 0) {
                statusView.showEmpty();
            }
        } else {
            // Replaces rather than appends, so a refresh drops feed pages loaded earlier;
            // lastLoadTime records when this full load succeeded.
            items.clear();
            items.addAll(result);
            statusView.showContent();
            adapter.notifyDataSetChanged();

            lastLoadTime = System.currentTimeMillis();

            // Example: 1 of 3 pages finishes with more allowed; 3 of 3 finishes with no more data.
            if (totalPages > currentPage) {
                refreshLayout.finishLoadMore(true);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * 检查分类下是否有列表数据，有则存入服务列表
     *
     * @param cateId 分类 ID
     * @return 有数据：true 反之 false
     */
    private Observable<Boolean> checkCategoryTeachers(String cateId) {
        // Queries one category's teachers with SYNTHESIZE sorting in DESC order and maps the reply
        // to whether any teacher came back.
        return AnswerHttpApi.getServiceAreaTeachers(getActivity(),
                TAG, cateId, null, 1, 3, null, 0, 0, SortEnum.SYNTHESIZE, OrderEnum.DESC)
                .flatMap(model -> parseCategoryResult(cateId, model));
    }

    /**
     * A true result also means serverList changed. A failed reply, null data or an empty list
     * yields false and leaves any list stored earlier for this id untouched.
     */
    private ObservableSource<Boolean> parseCategoryResult(final String cateId, HttpModel model) throws Exception {
        if (model.success()) {
            HttpListModel data = (HttpListModel) model.getData();
            if (data != null) {
                List list = data.getList();
                if (list != null && !list.isEmpty()) {
                    // This side effect is what the redraw in onCategoryCheckResult makes visible.
                    serverList.getNewItems().put(cateId, list);
                    return Observable.just(true);
                } else {
                    return Observable.just(false);
                }
            }
        }
        return Observable.just(false);
    }

    /**
     * 数据加载完毕
     *
     * @param models 模型数组
     */
    private void onHomeDataLoaded(List<HttpModel<? extends Serializable>> models) {
        // The refresh indicator stops whatever the outcome.
        refreshLayout.finishRefresh();
        // A count other than six, or any exception while building rows, shows the error view
        // instead of partial content.
        if (models != null && models.size() == 6) {
            try {
                handleHomeData(models);
            } catch (Exception e) {
                statusView.showError();
            }
        } else {
            statusView.showError();
        }
    }

    private void onServerCategoryChanged(List<?> list) {
        // Unchecked cast: the adapter's callback list has to hold ServerCategoryModel.ItemModel
        // entries.
        checkCategories((List<ServerCategoryModel.ItemModel>) list);
    }

    private void onCategoryCheckResult(Boolean model) throws Exception {
        // Redraws only when at least one category stored a teacher list; false leaves the current
        // rows as they are.
        if (model) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 检查分类数据
     * 固定取前4个
     *
     * @param list 分类列表
     */
    private void checkCategories(List<ServerCategoryModel.ItemModel> list) {
        // Only the first four are checked; with fewer, the missing ones count as having no teachers.
        final ServerCategoryModel.ItemModel firstCate = list.get(0);
        // Expects at least one category, since the first is read without a size check.
        final ServerCategoryModel.ItemModel secondCate = list.size() > 1 ? list.get(1) : null;
        final ServerCategoryModel.ItemModel thirdCate = list.size() > 2 ? list.get(2) : null;
        final ServerCategoryModel.ItemModel fourthCate = list.size() > 3 ? list.get(3) : null;

        // zip waits for all four results and ORs them. If any single request errors, the whole zip
        // errors into RxViews.errorConsumer(), so no redraw happens even for categories already
        // stored in serverList.
        Observable.zip(checkCategoryTeachers(firstCate.getId()), secondCate == null ? Observable.just(false) : checkCategoryTeachers(secondCate.getId()),
                thirdCate == null ? Observable.just(false) : checkCategoryTeachers(thirdCate.getId()),
                fourthCate == null ? Observable.just(false) : checkCategoryTeachers(fourthCate.getId()), new Function4<Boolean, Boolean, Boolean, Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean aBoolean, Boolean aBoolean2, Boolean aBoolean3, Boolean aBoolean4) throws Exception {
                        return aBoolean || aBoolean2 || aBoolean3 || aBoolean4;
                    }
                })
                .compose(SchedulerUtils.mainThread())
                .as(AutoDisposeUtils.bindLifecycle(getLifecycleProvider()))
                .subscribe(ServerMainFragment.this::onCategoryCheckResult, RxViews.errorConsumer());
    }

    /**
     * 当加载更多数据完成时
     *
     * @param model 加载结果
     */
    private void onLoadMoreResult(HttpModel<HttpListModel<ServerUserFeedModel>> model) {
        // A null response, null data or null list counts as a failed load.
        if (model == null || model.getData() == null || model.getData().getList() == null) {
            // Steps currentPage back so the failed page does not count as loaded;
            // finishLoadMore(false) reports the failure to the refresh layout.
            currentPage -= 1;
            refreshLayout.finishLoadMore(false);
        } else {
            // An empty page ends paging even if an earlier pager promised more pages.
            if (model.getData().getList().isEmpty()) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                HttpListModel<ServerUserFeedModel> data = model.getData();

                final Pager pager = data.getPager();
                if (pager != null && pager.getTotalPage() > 0) {
                    currentPage = pager.getCurrentPage();
                    totalPages = pager.getTotalPage();
                } else {
                    totalPages = currentPage;
                }

                final List<ServerUserFeedModel> list = data.getList();

                // Example: with 12 rows shown and 10 new feeds, rows 12 to 21 are announced as
                // inserted, so existing rows are not rebound.
                int itemCount = adapter.getItemCount();
                items.addAll(list);
                adapter.notifyItemRangeInserted(itemCount, list.size());

                if (totalPages > currentPage) {
                    refreshLayout.finishLoadMore(true);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }

    /**
     * 初始化电话咨询入口
     */
    private void initCallEntrance() {
        // Read on every home load. An empty value leaves the call entrance as the layout defines
        // it, and a later value with enable false does not hide an entrance shown earlier.
        String json = AppConfig.getInstance().getString("server_main_call", "");
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(json);
            // getBoolean and getString throw JSONException for missing or mistyped keys, caught
            // below; since the container is shown before "image" is read, a missing image leaves
            // it visible with no picture or click handler.
            if (object.getBoolean("enable")) {
                callContainer.setVisibility(View.VISIBLE);
                callTipHelper.showTip(callContainer, callImage);
                String imageUrl = object.getString("image");
                imageLoader.display(getActivity(), imageUrl, callImage, 0);

                // 跳转推荐列表
                callImage.setOnClickListener(new LoginClickListener() {
                    @Override
                    public void onLoginClick(View view) {
                        // Each home load sets a new listener on callImage, replacing the previous
                        // one.
                        RouterHelper.navigate("/call/recommend_list");
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
