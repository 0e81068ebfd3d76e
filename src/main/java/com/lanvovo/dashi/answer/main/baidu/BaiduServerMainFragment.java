/*
 * Builds the consult module's main screen: ServerMainHelper loads four results, renderData turns
 * them into a mixed list of section models, and the base fragment's RecyclerView shows them
 * through the adapters registered in bindAdapter. The teacher list section calls loadAllCategories
 * with its categories, which fires four teacher queries in parallel. Each query caches its users
 * in serverListModel under the category id, and the adapter is refreshed once all four finish.
 * initData must run before loadData, because loadData uses helper, and onBindView must create
 * serverListModel before renderData and the caching code use it.
 */
package com.lanvovo.dashi.answer.main.baidu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.AnswerHttpApi;
import com.lanvovo.dashi.answer.AnswerNavigator;
import com.lanvovo.dashi.answer.main.ServerMainHelper;
import com.lanvovo.dashi.answer.main.baidu.item.IndexToolsViewBinder;
import com.lanvovo.dashi.answer.main.baidu.item.HotConsultAdapter;
import com.lanvovo.dashi.answer.main.baidu.item.ServerBannerAdapter;
import com.lanvovo.dashi.answer.main.baidu.model.HotConsultModel;
import com.lanvovo.dashi.answer.main.baidu.model.IndexToolsListModel;
import com.lanvovo.dashi.answer.main.item.ServerFeedTitleAdapter;
import com.lanvovo.dashi.answer.main.item.ServerPromiseAdapter;
import com.lanvovo.dashi.answer.main.item.ServerServerListAdapter;
import com.lanvovo.dashi.answer.main.model.ServerBannerModel;
import com.lanvovo.dashi.answer.main.model.ServerCategoryModel;
import com.lanvovo.dashi.answer.main.model.ServerFeedTitleModel;
import com.lanvovo.dashi.answer.main.model.ServerPromiseModel;
import com.lanvovo.dashi.answer.main.model.ServerServerListModel;
import com.lanvovo.dashi.answer.main.model.ServerUserFeedModel;
import com.lanvovo.dashi.service.answer.enums.SortEnum;
import com.lanvovo.dashi.service.base.OrderEnum;
import com.lanvovo.dashi.service.home.HomeRecommModel;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.login.persistence.UserPersistence;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseRvFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.Pager;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.StatusBarUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.log.Logger;

public class BaiduServerMainFragment extends BaseRvFragment {
    /**
     * Also passed as the request tag for every teacher query made in loadCategoryAnswers.
     */
    private static final String TAG = "ServerMainFragment";

    private TextView titleView;
    private ImageView micIcon;
    /**
     * Shared state: renderData sets its categories, cacheCategoryList fills its per-category user
     * map, and the same instance is added to the list so ServerServerListAdapter renders from it.
     */
    private ServerServerListModel serverListModel;
    private ServerMainHelper helper;
    private HomeRecommModel recommModel;

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        EventTracker.trackCountEvent("问大师模块-uv");
    }

    @Override
    public void initData() {
        super.initData();
        // loadData dereferences helper, so this has to happen before any load is triggered.
        helper = new ServerMainHelper(getLifecycleProvider());
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        EventTracker.trackEvent("问大师模块-uv");
    }

    @Override
    public int getLayoutId() {
        return R.layout.answer_server_baidu_layout;
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        Context context = getActivityContext();
        // Without an activity context the views and serverListModel stay null, so a later render
        // throws inside renderData and onServerDataLoaded's catch shows the error view.
        if (context == null) {
            return;
        }
        AnswerNavigator.init(getActivity());

        titleView = view.findViewById(R.id.title);
        micIcon = view.findViewById(R.id.ivMicFree);
        serverListModel = new ServerServerListModel();
        // The title bar is padded by the status bar height because the next line makes the status
        // bar transparent, which lets content draw under it.
        StatusBarUtils.applyStatusBarPadding(getActivity(), titleView);
        StatusBarUtils.transparentStatusBar(getActivity());
    }

    @Override
    protected void loadData() {
        // The helper delivers one list of four results to onServerDataLoaded, whether or not the
        // individual requests succeeded.
        helper.loadMainData(currentPage, this::onServerDataLoaded);
    }

    /**
     * Expects four HttpModel entries in a fixed order: banner, tool entries, categories,
     * recommendations. The sections are added in the order promise tips, banner, tools, hot
     * consult, then title and teacher list. Each section is added only when its request succeeded
     * and has non-empty data.
     */
    private void renderData(List data) {
        HttpModel bannerData = (HttpModel) data.get(0);
        HttpModel entryData = (HttpModel) data.get(1);
        HttpModel categoryData = (HttpModel) data.get(2);
        HttpModel recommData = (HttpModel) data.get(3);

        List allData = new ArrayList();
        if (categoryData.success() && categoryData.getData() != null) {
            ServerCategoryModel category = (ServerCategoryModel) categoryData.getData();
            if (category != null) {
                List<ServerCategoryModel.ItemModel> sits = category.getServiceTips();
                if (sits != null && !sits.isEmpty()) {
                    allData.add(new ServerPromiseModel(sits));
                }

                // The banner check sits inside the category branch, so a failed or empty category
                // response drops the banner even if the banner request succeeded.
                if (bannerData.success() && bannerData.getData() != null) {
                    ArrayList topBanner = (ArrayList) bannerData.getData();
                    ServerBannerModel banner = new ServerBannerModel();
                    banner.setTopBanner(topBanner);
                    if (banner.getTopBanner() != null && !banner.getTopBanner().isEmpty()) {
                        allData.add(banner);
                    }
                }

                // build category list
                category.getChild().clear();
                // Once the top categories are set here, the getCates check further down lets the
                // teacher title and list be appended.
                serverListModel.setCates(category.getTop());
                serverListModel.setOtherCates(category.getChild());
            }
        }

        if (entryData.success() && entryData.getData() != null) {
            ArrayList toolModels = (ArrayList) entryData.getData();
            if (toolModels != null && !toolModels.isEmpty()) {
                allData.add(new IndexToolsListModel(toolModels));
            }
        }

        if (recommData.success() && recommData.getData() != null) {
            HttpListModel recomms = (HttpListModel) recommData.getData();
            if (recomms.getList() != null && !recomms.getList().isEmpty()) {
                List morningItems = recomms.getList();
                HotConsultModel morningModel = new HotConsultModel(morningItems);
                allData.add(morningModel);
            }
        }

        // category answer data
        if (allData.size() > 0 && serverListModel.getCates() != null) {
            ServerFeedTitleModel titleModel = new ServerFeedTitleModel("recomm_ask");
            titleModel.setTitle(getString(R.string.answer_server_teacher_title));
            allData.add(titleModel);
            allData.add(serverListModel);
        }

        // A load with nothing usable keeps whatever is already shown. The empty view appears only
        // when the list had no items to begin with.
        if (allData.isEmpty()) {
            if (items.size() <= 0) {
                statusView.showEmpty();
            }
        } else {
            items.clear();
            items.addAll(allData);

            statusView.showContent();
            adapter.notifyDataSetChanged();

            // Time of the last successful fill, kept in the base class's field.
            lastLoadTime = System.currentTimeMillis();
            // totalPages and currentPage are base-class state that nothing in this class sets on
            // this path, so the base values decide whether load-more is enabled.
            if (totalPages > currentPage) {
                refreshLayout.setEnableLoadMore(true);

            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    private void onServerDataLoaded(List list) {
        refreshLayout.finishRefresh();
        // The size check protects the four fixed index reads in renderData. A null list or a wrong
        // count goes straight to the error view.
        if (list == null || list.size() != 4) {
            statusView.showError();
            return;
        }

        // Any cast or null failure while building the sections ends in the error view instead of a
        // crash.
        try {
            titleView.setVisibility(View.VISIBLE);
            renderData(list);
        } catch (Exception e) {
            Logger.error("ServerCategoryModel", e.getMessage());
            statusView.showError();
        }
    }

    @Override
    protected void bindAdapter(RAdapter adapter) {
        adapter.register(ServerBannerModel.class, new ServerBannerAdapter(getActivity()));
        adapter.register(IndexToolsListModel.class, new IndexToolsViewBinder(getActivity()));
        adapter.register(HotConsultModel.class, new HotConsultAdapter());
        adapter.register(ServerPromiseModel.class, new ServerPromiseAdapter(getActivity()));
        adapter.register(ServerFeedTitleModel.class, new ServerFeedTitleAdapter());
        // The teacher list adapter is given loadAllCategories as a callback, which is how the
        // per-category teacher queries get started.
        adapter.register(ServerServerListModel.class, new ServerServerListAdapter(getActivity(), this::loadAllCategories));
    }

    /**
     * Asks for the first page of up to 20 teachers in the category, sorted by SYNTHESIZE in
     * descending order. flatMap then turns each response into a flag that says whether the screen
     * needs a refresh.
     */
    private Observable<Boolean> loadCategoryAnswers(String categoryId) {
        return AnswerHttpApi.getServiceAreaTeachers(getActivity(), TAG,
                categoryId,
                null,
                1,
                20,
                null,
                0,
                0,
                SortEnum.SYNTHESIZE,
                OrderEnum.DESC)
                .flatMap(httpModel -> cacheCategoryList(categoryId, httpModel));
    }

    /**
     * Reads exactly the first four categories. A list with fewer than four entries throws
     * IndexOutOfBoundsException before any request is made.
     */
    private void loadAllCategories(List<ServerCategoryModel.ItemModel> models) {
        ServerCategoryModel.ItemModel cate1 = models.get(0);
        ServerCategoryModel.ItemModel cate2 = models.get(1);
        ServerCategoryModel.ItemModel cate3 = models.get(2);
        ServerCategoryModel.ItemModel cate4 = models.get(3);
        Observable.zip(
                loadCategoryAnswers(cate1.getId()),
                loadCategoryAnswers(cate2.getId()),
                loadCategoryAnswers(cate3.getId()),
                loadCategoryAnswers(cate4.getId()),
                (state1, state2, state3, state4) -> {
                    // zip emits only after all four queries have emitted, and it emits true if any
                    // of them did. An error in any query goes to errorConsumer, and nothing is
                    // refreshed.
                    return state1 || state2 || state3 || state4;
                }
        )
                .observeOn(SchedulerUtils.mainThread())
                .as(AutoDisposeUtils.bindLifecycle(getLifecycleProvider()))
                .subscribe(
                        this::onItemsRefreshed,
                        RxViews.errorConsumer()
                );
    }

    /**
     * Returns false only for a successful response whose list is null or empty. A failed response,
     * or a successful one with null data, returns true without changing the cache. That still
     * leads to a refresh when the four flags are combined.
     */
    private ObservableSource<Boolean> cacheCategoryList(final String categoryId, HttpModel httpModel) throws Exception {
        if (httpModel.success()) {
            HttpListModel items = (HttpListModel) httpModel.getData();

            if (items != null) {
                List users = items.getList();
                if (users == null || users.isEmpty()) {
                    return Observable.just(false);
                }
                // Keyed by category id, so a repeated load of the same category replaces its
                // earlier users.
                serverListModel.getNewItems().put(categoryId, users);
            }
        }
        return Observable.just(true);
    }

    /**
     * The flag comes from the zip combiner, which never returns null, so unboxing it here is safe.
     */
    private void onItemsRefreshed(Boolean result) throws Exception {
        if (result) {
            adapter.notifyDataSetChanged();
        }
    }

    private void onUserFeedLoaded(HttpModel<HttpListModel<ServerUserFeedModel>> httpModel) {
        if (httpModel == null || httpModel.getData() == null || httpModel.getData().getList() == null) {
            --currentPage;
            refreshLayout.setEnableLoadMore(false);
            return;
        }
        if (httpModel.getData().getList().isEmpty()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        HttpListModel<ServerUserFeedModel> httpListModel = httpModel.getData();
        Pager pager = httpListModel.getPager();
        if (pager != null && pager.getTotalPage() > 0) {
            currentPage = pager.getCurrentPage();
            totalPages = pager.getTotalPage();
        } else {
            totalPages = currentPage;
        }

        List<ServerUserFeedModel> items = httpListModel.getList();
        int startPosition = adapter.getItemCount();
        this.items.addAll(items);

        adapter.notifyItemRangeInserted(startPosition, items.size());

        if (totalPages > currentPage) {
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    // update mic entry
    private void updateMicEntry(List<HomeRecommModel> recommModelList) {
        User user = new UserPersistence().getUser(UserLoginStore.getUid());

        if (user != null && !user.isUserIsFirstConsume()) {
            for (HomeRecommModel model : recommModelList) {
                switch (RecomTypeEnum.getType(model.getShowType())) {
                    case 0:
                        this.recommModel = model;
                        micIcon.setVisibility(View.VISIBLE);
                        AnswerNavigator.showMicEntry();
                        return;
                }
            }
        } else {
            micIcon.setVisibility(View.GONE);
        }
    }

}
