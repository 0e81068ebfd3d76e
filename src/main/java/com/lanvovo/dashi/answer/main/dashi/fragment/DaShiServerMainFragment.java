/*
 * Builds the scrolling list of a service tab from HTTP results and pages in more feed entries as
 * the user scrolls. loadData asks ServerMainHelper for the five home responses on the first page,
 * or for one feed page later. onHomeDataLoaded checks the five responses, then renderHomeData
 * turns them into typed items in a fixed order and swaps them into the list. bindAdapter maps each
 * item class to its binder. The server-list binder calls onCategoriesLoaded, which probes up to
 * four categories, caches any entries in the shared serverList and refreshes the list when any
 * probe found data.
 */
package com.lanvovo.dashi.answer.main.dashi.fragment;

import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lanvovo.dashi.answer.AnswerHttpApi;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.dialog.PlatformRecommendTimer;
import com.lanvovo.dashi.answer.main.ServerMainHelper;
import com.lanvovo.dashi.answer.main.dashi.item.DaShiClassicTabViewBinder;
import com.lanvovo.dashi.answer.main.item.ServerCategoryViewBinder;
import com.lanvovo.dashi.answer.main.dashi.item.ServerBannerViewBinder;
import com.lanvovo.dashi.answer.main.item.ServerFeedTitleAdapter;
import com.lanvovo.dashi.answer.main.item.ServerPromiseAdapter;
import com.lanvovo.dashi.answer.main.item.ServerServerListAdapter;
import com.lanvovo.dashi.answer.main.item.ServerUserFeedAdapter;
import com.lanvovo.dashi.answer.main.model.ServerBannerModel;
import com.lanvovo.dashi.answer.main.model.ServerCategoryModel;
import com.lanvovo.dashi.answer.main.model.ServerFeedTitleModel;
import com.lanvovo.dashi.answer.main.model.ServerPromiseModel;
import com.lanvovo.dashi.answer.main.model.ServerServerListModel;
import com.lanvovo.dashi.answer.main.model.ServerTopListAllModel;
import com.lanvovo.dashi.answer.main.model.ServerTopListModel;
import com.lanvovo.dashi.answer.main.model.ServerUserFeedModel;
import com.lanvovo.dashi.service.answer.enums.SortEnum;
import com.lanvovo.dashi.service.base.OrderEnum;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseRvFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.Pager;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.empty.BaseEmptySpace;
import com.talvavan.lingjidashi.base.lib.list.empty.BaseEmptySpaceViewBinder;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.StatusBarUtils;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DaShiServerMainFragment extends BaseRvFragment {
    private static final String TAG = "ServerMainFragment";
    /**
     * Created once in onBindView and reused across refreshes. renderHomeData sets its categories
     * and parseCategoryItems fills its new-items map, so values from an earlier load stay on it.
     */
    private ServerServerListModel serverList;
    /**
     * Started in onBindView. onFragmentResume cancels it and drops the reference.
     */
    private PlatformRecommendTimer recommendTimer;
    private ServerMainHelper mainHelper;
    private List<ServerTopListModel> topLists = new ArrayList<>();

    /**
     * Reads the responses by position: 0 home config, 1 categories, 2 top list, 3 repurchase top
     * list, 4 feed. A section is added only when its response succeeded and carries data. A failed
     * cast throws, and onHomeDataLoaded turns that into the error view.
     */
    private void renderHomeData(@NonNull List<HttpModel<? extends Serializable>> httpModels) {
        HttpModel<? extends Serializable> homeConfigModel = httpModels.get(0);
        HttpModel<? extends Serializable> categoryModel = httpModels.get(1);
        HttpModel<? extends Serializable> topListAllModel = httpModels.get(2);
        HttpModel<? extends Serializable> topListRepurchaseModel = httpModels.get(3);
        HttpModel<? extends Serializable> feedModel = httpModels.get(4);
        List<Object> rItems = new ArrayList<>();
        //首页配置信息：顶部Banner
        if (homeConfigModel.success() && homeConfigModel.getData() != null) {
            // The banner is only added when the list is non-empty, so a successful but empty
            // config adds nothing.
            ArrayList bannerList = (ArrayList) homeConfigModel.getData();
            ServerBannerModel bannerModel = new ServerBannerModel();
            bannerModel.setTopBanner(bannerList);
            if (bannerModel.getTopBanner() != null && !bannerModel.getTopBanner().isEmpty()) {
                rItems.add(bannerModel);
            }
        }
        //服务类目信息
        if (categoryModel.success() && categoryModel.getData() != null) {
            ServerCategoryModel categoryModel1 = (ServerCategoryModel) categoryModel.getData();
            // Both the top and child category lists must be non-empty. Otherwise the promise
            // block, the category grid and the serverList categories are all skipped for this
            // load.
            if (categoryModel1 != null && categoryModel1.getTop() != null
                    && !categoryModel1.getTop().isEmpty() && categoryModel1.getChild() != null
                    && !categoryModel1.getChild().isEmpty()) {
                //我家平民承诺
                List<ServerCategoryModel.ItemModel> promiseList = categoryModel1.getServiceTips();
                if (promiseList != null && !promiseList.isEmpty()) {
                    rItems.add(new ServerPromiseModel(promiseList));
                    // The spacer follows the promise block only, so it never appears without one.
                    rItems.add(new BaseEmptySpace(25));
                }
                rItems.add(categoryModel1);
                serverList.setCates(categoryModel1.getTop()); //顶部类目
                serverList.setOtherCates(categoryModel1.getChild());
            }
        }
        //服务列表信息
        if (rItems.size() > 0 && serverList.getCates() != null) {
            rItems.add(serverList);
        }
        //顶部列表信息
        if (topListAllModel.success() && topListAllModel.getData() != null && !UserLoginStore.isVerified()) {
            ServerTopListAllModel allModel = (ServerTopListAllModel) topListAllModel.getData();
            ServerTopListAllModel allModel2 = (ServerTopListAllModel) topListRepurchaseModel.getData();
            if (allModel2 != null && allModel2.getRepurchases() != null) {
                allModel.setRepurchase(allModel2.getRepurchases());
            }
            if (allModel != null) {
                rItems.add(allModel);
            }
        }
        //信息流首次加载数据信息
        if (feedModel.success() && feedModel.getData() != null) {
            // The title and feed rows are added only for a non-empty list, but the pager is read
            // in either case.
            HttpListModel<ServerUserFeedModel> data = (HttpListModel<ServerUserFeedModel>) feedModel.getData();
            if (data.getList() != null && !data.getList().isEmpty()) {
                ServerFeedTitleModel titleModel = new ServerFeedTitleModel("user_feed");
                titleModel.setTitle(getString(R.string.answer_server_xs_title));
                rItems.add(titleModel);
                rItems.addAll(data.getList());
            }
            Pager pager = data.getPager();
            // Without a usable pager, totalPages is set to currentPage, so paging ends. With
            // currentPage 1 and totalPage 3, totalPages > currentPage and more loads stay enabled.
            if (null != pager && pager.getTotalPage() > 0) {
                this.currentPage = pager.getCurrentPage();
                this.totalPages = pager.getTotalPage();
            } else {
                this.totalPages = currentPage;
            }
        }

        // An empty result keeps whatever is already shown, and shows the empty view only if
        // nothing was ever shown. A non-empty result replaces the whole list and records the load
        // time.
        if (rItems.isEmpty()) {
            if (items.size() <= 0) {
                statusView.showEmpty();
            }
        } else {
            items.clear();
            items.addAll(rItems);
            statusView.showContent();
            adapter.notifyDataSetChanged();
            lastLoadTime = System.currentTimeMillis();
            if (totalPages > currentPage) {
                refreshLayout.finishLoadMore(true);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * Issues one teacher-list request for the category, sorted by SYNTHESIZE in DESC order. It
     * maps the response to whether the category has any entries.
     */
    private Observable<Boolean> queryCategoryHasItems(@NonNull String cateId) {
        return AnswerHttpApi.getServiceAreaTeachers(
                getActivity(),
                TAG,
                cateId,
                null,
                1,
                3,
                null,
                0,
                0,
                SortEnum.SYNTHESIZE,
                OrderEnum.DESC
        ).flatMap(httpModel -> parseCategoryItems(cateId, httpModel));
    }

    /**
     * Returns true only when the response succeeded, has data and the list is non-empty. In that
     * case the list is stored in serverList's new-items map under cateId, replacing any earlier
     * list for that id. Every other outcome emits false.
     */
    private ObservableSource parseCategoryItems(@NonNull final String cateId, HttpModel httpModel) throws Exception {
        if (httpModel.success()) {
            HttpListModel listModel = (HttpListModel) httpModel.getData();
            if (listModel != null) {
                List list = listModel.getList();
                if (list != null && !list.isEmpty()) {
                    serverList.getNewItems().put(cateId, list);
                    return Observable.just(true);
                }
                return Observable.just(false);
            }
            return Observable.just(false);
        } else {
            return Observable.just(false);
        }
    }

    /**
     * The refresh indicator is stopped first, whatever the result. Exactly five responses are
     * required, since renderHomeData reads indices 0 to 4.
     */
    private void onHomeDataLoaded(List<HttpModel<? extends Serializable>> httpModels) {
        refreshLayout.finishRefresh();
        if (httpModels != null && httpModels.size() == 5) {
            try {
                renderHomeData(httpModels);
            } catch (Exception e) {
                statusView.showError();
            }
        } else {
            statusView.showError();
        }
    }

    /**
     * Called by ServerServerListAdapter with the categories to probe.
     */
    private void onCategoriesLoaded(final List<ServerCategoryModel.ItemModel> cates) {
        prefetchCategories(cates);
    }

    /**
     * A full redraw is needed because the new entries live inside the single serverList item, not
     * as separate rows.
     */
    private void notifyIfChanged(Boolean result) throws Exception {
        if (result) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Checks the first four categories; with fewer, the missing ones count as empty. The
     * four results are OR-ed, query errors go to the empty error consumer, and the subscription is
     * bound to the lifecycle.
     */
    private void prefetchCategories(final List<ServerCategoryModel.ItemModel> cates) {
        // The list must hold at least one category, because get(0) has no size check.
        ServerCategoryModel.ItemModel item1 = cates.get(0);
        ServerCategoryModel.ItemModel item2 = cates.size() > 1 ? cates.get(1) : null;
        ServerCategoryModel.ItemModel item3 = cates.size() > 2 ? cates.get(2) : null;
        ServerCategoryModel.ItemModel item4 = cates.size() > 3 ? cates.get(3) : null;
        // zip waits for all four sources before combining them. Take three categories where only
        // the third has entries: the results are false, false, true, false. Their OR is true, so
        // the list is redrawn.
        Observable.zip(
                queryCategoryHasItems(item1.getId()),
                item2 == null ? Observable.just(false) : queryCategoryHasItems(item2.getId()),
                item3 == null ? Observable.just(false) : queryCategoryHasItems(item3.getId()),
                item4 == null ? Observable.just(false) : queryCategoryHasItems(item4.getId()),
                (result1, result2, result3, result4) ->
                        result1 || result2 || result3 || result4
        ).compose(SchedulerUtils.ioToMain()
        ).as(AutoDisposeUtils.bindLifecycle(getLifecycleProvider())
        ).subscribe(this::notifyIfChanged, RxViews.ignoreErrors());

    }

    /**
     * A missing response, data or list steps currentPage back by one and reports the load-more as
     * failed.
     */
    private void onMoreFeedLoaded(@Nullable HttpModel<HttpListModel<ServerUserFeedModel>> httpModel) {
        if (httpModel == null || httpModel.getData() == null || httpModel.getData().getList() == null) {
            currentPage--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        // An empty page ends paging and leaves the page counters unchanged.
        if (httpModel.getData().getList().isEmpty()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            HttpListModel<ServerUserFeedModel> pageModel = httpModel.getData();
            Pager pager = pageModel.getPager();
            if (pager != null && pager.getTotalPage() > 0) {
                currentPage = pager.getCurrentPage();
                totalPages = pager.getTotalPage();
            } else {
                totalPages = currentPage;
            }
            List<ServerUserFeedModel> feeds = pageModel.getList();
            // The adapter count is taken before the append so the insert range starts at the old
            // end. With 12 rows and 10 new feeds, rows 12 to 21 are announced.
            int position = adapter.getItemCount();
            items.addAll(feeds);
            adapter.notifyItemRangeInserted(position, feeds.size());
            if (totalPages > currentPage) {
                refreshLayout.finishLoadMore(true);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // The null check covers a timer that was already cancelled, or never created because
        // onBindView returned early.
        if (null != recommendTimer) {
            recommendTimer.cancel();
            recommendTimer = null;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // loadData relies on this helper, so initData must run before any load.
        mainHelper = new ServerMainHelper(getLifecycleProvider());
    }

    @Override
    public int getLayoutId() {
        return R.layout.answer_dashi_server_main_fragment;
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        if (getActivity() == null) {
            return;
        }
        View viewStatusBar = view.findViewById(com.lanvovo.dashi.answer.R.id.fake_status_bar);
        TopBar topBar = view.findViewById(com.lanvovo.dashi.answer.R.id.top_bar);

        StatusBarUtils.setStatusBarHeight(getActivity(), viewStatusBar);
        viewStatusBar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.base_color_f6f7fc));
        //自定义的标题栏
        TextView mTextView = new TextView(getActivity());
        mTextView.setText(R.string.answer_ask_fast_test_consult_teacher);
        mTextView.setTextSize(20);
        mTextView.setTextColor(getColorCompat(R.color.base_text_color_black));
        mTextView.setBackgroundColor(getColorCompat(R.color.base_color_f9f9f8));
        mTextView.setTypeface(null, Typeface.BOLD);
        mTextView.setGravity(Gravity.CENTER_VERTICAL);
        // A new TextView has no layout params until addLeftView attaches it, so the params are
        // read afterwards. The cast requires the TopBar to give its children RelativeLayout
        // params.
        topBar.addLeftView(mTextView, View.generateViewId());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTextView.getLayoutParams();
        // The height and margin are given in dp and converted to pixels for this screen.
        params.height = DensityUtils.dp2px(getActivity(), 44);
        params.leftMargin = DensityUtils.dp2px(getActivity(), 15);

        StatusBarUtils.transparentStatusBar(getActivity());
        // renderHomeData and parseCategoryItems dereference serverList. If getActivity was null
        // above, this line never runs and serverList stays null.
        serverList = new ServerServerListModel();
        // The timer is started as soon as the view is bound, tagged "service_tab".
        recommendTimer = new PlatformRecommendTimer((BaseLingJiActivity) getActivity(), "service_tab");
        recommendTimer.start();
    }

    @Override
    protected void loadData() {
        // Pages after the first only fetch feed entries and append them. Page 1 (or lower) reloads
        // all five home sections and replaces the list.
        if (currentPage > 1) {
            mainHelper.loadMoreFeed(currentPage, httpModel -> onMoreFeedLoaded(httpModel));
        } else {
            mainHelper.loadHomeData(currentPage, this::onHomeDataLoaded);
        }
    }

    @Override
    protected void bindAdapter(RAdapter adapter) {
        adapter.register(BaseEmptySpace.class, new BaseEmptySpaceViewBinder());
        adapter.register(ServerBannerModel.class, new ServerBannerViewBinder(getActivity()));
        adapter.register(ServerCategoryModel.class, new ServerCategoryViewBinder(getActivity()));
        adapter.register(BaseEmptySpace.class, new BaseEmptySpaceViewBinder());
        adapter.register(ServerPromiseModel.class, new ServerPromiseAdapter(getActivity()));
        adapter.register(ServerFeedTitleModel.class, new ServerFeedTitleAdapter());
        // Passes onCategoriesLoaded so the binder can start the category probes.
        adapter.register(ServerServerListModel.class, new ServerServerListAdapter(getActivity(), this::onCategoriesLoaded));
        // WeekSortCallback passes each chosen sort order to SortTypeRecorder with the list type
        // "week".
        adapter.register(ServerTopListAllModel.class, new DaShiClassicTabViewBinder(getActivity(), WeekSortCallback.INSTANCE));
        adapter.register(ServerUserFeedModel.class, new ServerUserFeedAdapter(getActivity()));
    }
}
