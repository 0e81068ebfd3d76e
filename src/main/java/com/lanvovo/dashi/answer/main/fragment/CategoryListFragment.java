/*
 * Shows a paged teacher list for one category, filtered by the extData argument that newInstance
 * stores and initParams reads back. initData creates the client and asks for page 1.
 * Pull-to-refresh, retry and sort changes also ask for page 1, while load-more asks for the next
 * page. Each result comes back through onCategoryListLoaded or onLoadError, which use the shared
 * page and totalPage counters, fill the items list, drive the adapter and close the refresh
 * layout's pending action. These callbacks touch the views, items and loading controller set up in
 * onBindView, so that setup must be done before any response arrives.
 */
package com.lanvovo.dashi.answer.main.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanvovo.dashi.answer.AskTeacherClient;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.ConsultClickTracker;
import com.lanvovo.dashi.answer.main.item.CategoryTeacherAdapter;
import com.lanvovo.dashi.answer.category.model.ServerCategoryTeacherListModel;
import com.lanvovo.dashi.answer.widget.SortBarView;
import com.lanvovo.dashi.service.answer.enums.SortEnum;
import com.lanvovo.dashi.service.base.OrderEnum;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.lanvovo.dashi.service.ucenter.UCenterTabTypeEnum;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.Pager;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.WaitLoadingController;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.Observable;

import java.util.List;

import me.drakeet.multitype.Items;

public class CategoryListFragment extends BaseLingJiFragment implements AskTeacherClient.Callback {
    private static final String tag = CategoryListFragment.class.getSimpleName();
    private static final String EXT_DATA = "ext_data";
    private StatusView statusView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private SortBarView sortBar;

    private WaitLoadingController loadingController;

    private RAdapter adapter;
    private Items items;

    private int page = 1;
    /**
     * Starts equal to page (1); later set from the server pager, or to page when the response has
     * no pager.
     */
    private int totalPage = page;
    private SortEnum sortEnum = SortEnum.SYNTHESIZE;
    private OrderEnum orderEnum = OrderEnum.DESC;
    private String extData;

    @Autowired(name = "/ucenters/main")
    UCenterService uCenterService;

    private AskTeacherClient askTeacherClient;

    /**
     * 加载第一页数据
     */
    private void reloadFirstPage() {
        // Resetting page to 1 is what makes onCategoryListLoaded treat the answer as a reload
        // rather than an append.
        page = 1;
        loadPage(page);
    }

    /**
     * 加载下一页数据
     */
    private void loadNextPage() {
        // Bumped before the request; both result callbacks step it back on failure, so the next
        // load-more retries the same page.
        page++;
        loadPage(page);
    }

    private void initListeners() {
        statusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry brings back the full-screen loading state and restarts from the first
                // page.
                statusView.showLoading();
                reloadFirstPage();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reloadFirstPage();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadNextPage();
            }
        });

        // The same Items instance is held by the adapter, so onCategoryListLoaded edits it in
        // place and then notifies the adapter.
        items = new Items();
        adapter = new RAdapter(items);
        adapter.register(ServerCategoryTeacherListModel.CategoryItem.class, new CategoryTeacherAdapter(getActivity(), teacherId -> openTeacherProfile(teacherId)));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        sortBar.setOnSelectChangeCallback(new SortBarView.SortChangeListener() {
            @Override
            public void onSortChanged(SortEnum sortEnum, OrderEnum orderEnum) {
                // Stored before reloading because loadPage reads these fields when it builds the
                // request.
                CategoryListFragment.this.sortEnum = sortEnum;
                CategoryListFragment.this.orderEnum = orderEnum;
                // Dismissed again in both onCategoryListLoaded and onLoadError.
                loadingController.showLoading();
                reloadFirstPage();
                // Tracking runs only for these three sort values; any other value reloads without
                // a tracking call.
                if (SortEnum.SYNTHESIZE == sortEnum) {
                    ConsultClickTracker.trackTeacherListSynsortClick(getActivity());
                } else if (SortEnum.STAR == sortEnum) {
                    ConsultClickTracker.trackTeacherListNoCsortClick(getActivity());
                } else if (SortEnum.ANSWERS == sortEnum) {
                    ConsultClickTracker.trackTeacherListReputationSortClick(getActivity());
                }
            }
        });
        statusView.showLoading();
    }

    /**
     * 进入老师详情
     */
    private void openTeacherProfile(String teacherId) {
        ConsultClickTracker.trackTeacherListCardClick(getActivity(),extData, teacherId);
        // The filter drops the click when uCenterService was not injected, and the lifecycle
        // binding is meant to keep navigation from running once the fragment's lifecycle has
        // ended.
        Observable.just(teacherId)
                .filter(it -> uCenterService != null)
                .compose(RxLifecycle.bindToLifecycle(this))
                .subscribe(it -> uCenterService.goUCenter(teacherId, UCenterTabTypeEnum.PROVIDER_SERVER));
    }

    public static CategoryListFragment newInstance(String extData) {
        CategoryListFragment fragment = new CategoryListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXT_DATA, extData);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadPage(int page) {
        // Nothing is returned here; the outcome arrives later through the client's Callback
        // methods.
        askTeacherClient.requestCategoryList(tag, page, extData, sortEnum, orderEnum);
    }

    @Override
    public void onCategoryListLoaded(HttpModel<ServerCategoryTeacherListModel> model) {
        loadingController.dismissLoading();
        int oldSize;
        // True when the response or its data is missing, which is handled as a failed load.
        boolean load = model == null || model.getData() == null;
        boolean reload = page == 1;
        if (load) {
            if (reload) {
                statusView.showError();
                refreshLayout.finishRefresh(false);
            } else {
                // Rolls back the increment from loadNextPage: a failed page 3 sets page to 2, so
                // the next load-more asks for page 3 again.
                page--;
                refreshLayout.finishLoadMore(false);
            }
        } else {
            Pager pager = model.getData().getPager();
            if (pager == null) {
                // With no pager the current page counts as the last one, so the checks below stop
                // further load-more.
                totalPage = page;
            } else {
                // The server's page number replaces the local counter.
                page = pager.getCurrentPage();
                totalPage = pager.getTotalPage();
            }
            List<ServerCategoryTeacherListModel.CategoryItem> list = model.getData().getList();
            // An empty first page shows the empty state; an empty later page only marks the end of
            // the list.
            if (list == null || list.isEmpty()) {
                if (reload) {
                    statusView.showEmpty();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                // Captured before the list changes so an append can report the inserted range: 20
                // existing rows plus 10 new ones gives an insertion at 20 with a count of 10.
                oldSize = items.size();
                if (reload) {
                    items.clear();
                }
                items.addAll(list);
                if (reload) {
                    adapter.notifyDataSetChanged();
                    // If pages remain, load-more stays enabled; otherwise the refresh is finished
                    // and load-more is marked as having no more data.
                    if (totalPage > page) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // Only the appended rows are announced, so existing rows are not rebound.
                    adapter.notifyItemRangeInserted(oldSize, list.size());
                    if (totalPage > page) {
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                statusView.showContent();
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.answer_ask_server_category_teacher_list;
    }

    @Override
    public void initParams() {
        super.initParams();
        // Without arguments extData stays null and is passed on as null to requests and tracking.
        Bundle bundle = getArguments();
        if (bundle != null) {
            extData = bundle.getString(EXT_DATA);
        }
    }


    @Override
    public void onBindView(View view) {
        // Created before initListeners because the sort callback and both result callbacks use it.
        loadingController = new WaitLoadingController(getActivity(), getLifecycleOwner());
        ConsultClickTracker.trackTeacherListUv(getActivity(), extData);
        bindViews(view);
        initListeners();
    }

    private void bindViews(View view) {
        statusView = view.findViewById(R.id.base_state_container);
        refreshLayout = view.findViewById(R.id.base_refresh_layout);
        recyclerView = view.findViewById(R.id.base_refresh_list);
        sortBar = view.findViewById(R.id.sort_bar);
    }

    @Override
    public void onLoadError(Throwable error) {
        loadingController.dismissLoading();
        // Unlike onCategoryListLoaded, page 1 is never stepped back, and the error screen appears
        // only when no items are shown yet.
        if (page > 1) {
            page--;
        }
        if (items.size() == 0) {
            statusView.showError();
        }
        // Both are finished because a failed request could have come from either a refresh or a
        // load-more.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }

    @Override
    public void initData() {
        // The callback is set before reloadFirstPage so that the first response is delivered to
        // this fragment.
        askTeacherClient = new AskTeacherClient(this);
        askTeacherClient.setCallback(this);
        reloadFirstPage();
    }
}
