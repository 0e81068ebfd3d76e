/*
 * Paged list screen. loadPage is the page number that loadData should request. refresh resets it
 * to the first page and load-more increments it. When a later page fails, onPageError steps it
 * back so the next load-more retries that page. Subclasses call onPageLoaded or onPageError when a
 * request ends, on the main thread since both touch views.
 */
package com.talvavan.lingjidashi.base.lib.http.coroutine.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;

import java.util.List;

import me.drakeet.multitype.Items;

/**
 * 列表页：StatusView 包着下拉刷新 / 上拉加载的 RecyclerView。子类注册条目（registerBinder），按 loadPage 请求
 * （loadData），结果交给 onPageLoaded。下拉刷新从第一页重新请求，上拉加载请求下一页。
 *
 * @param <VM> viewmodel
 */
public abstract class BaseViewModelRvFragment<VM extends ViewModel> extends BaseViewModelFragment<VM>
        implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Backs the adapter; onPageLoaded changes it and then notifies the whole set.
     */
    protected final Items items = new Items();
    protected RAdapter adapter;
    protected RecyclerView vRecyclerView;
    protected SmartRefreshLayout smartRefreshLayout;
    /**
     * 当前请求的页码
     */
    protected int loadPage = 1;
    /**
     * Copied from loadPage after onCreateView, so a subclass that sets loadPage to 0 there makes 0
     * the first page.
     */
    private int firstPage = 1;

    @Override
    public int getLayoutId() {
        return getBaseLayoutId();
    }

    public int getBaseLayoutId() {
        return R.layout.base_view_model_rv_fragment;
    }

    /**
     * 注册列表条目
     */
    public abstract void registerBinder(RAdapter adapter);

    /**
     * 列表视图已找到、请求之前调用
     */
    public void onCreateView() {
    }

    @Override
    public void onBindView(View view) {
        vRecyclerView = view.findViewById(R.id.base_recycler_view);
        smartRefreshLayout = view.findViewById(R.id.base_refresh_layout);
        adapter = new RAdapter(items);
        // Binders are registered before the adapter is attached to the RecyclerView.
        registerBinder(adapter);
        vRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        vRecyclerView.setAdapter(adapter);
        // The layout may lack the refresh view, and then there is no pull-to-refresh or load-more.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setOnRefreshListener(this);
            smartRefreshLayout.setOnLoadMoreListener(this);
            smartRefreshLayout.setEnableRefresh(isRefreshEnabled());
        }
        onCreateView();
        // Set before super.onBindView, so the first loadData, called from initView, already sees
        // the right firstPage.
        firstPage = loadPage;
        super.onBindView(view);
    }

    /**
     * 是否可下拉刷新
     */
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void refresh() {
        // For example, after pages 1 to 3 have loaded, refresh sets loadPage back to 1, and
        // onPageLoaded then clears the list.
        loadPage = firstPage;
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request; onPageError undoes this if the request fails.
        loadPage++;
        loadData();
    }

    /**
     * 一页数据到达：第一页替换列表，其后追加；没有更多时关闭上拉加载；列表为空时显示空视图。
     */
    protected void onPageLoaded(List<?> list, boolean hasMore) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            // false disables load-more; a later result with hasMore true, for example after a
            // refresh, enables it again.
            smartRefreshLayout.setEnableLoadMore(hasMore);
        }
        // Decides replace or append: with firstPage 1, page 1 clears the items and page 2 appends.
        if (loadPage == firstPage) {
            items.clear();
        }
        // A null list adds nothing, so a null first page leaves the list empty and shows the empty
        // view.
        if (list != null) {
            items.addAll(list);
        }
        adapter.notifyDataSetChanged();
        if (statusView != null) {
            if (items.isEmpty()) {
                statusView.showEmpty();
            } else {
                statusView.showContent();
            }
        }
    }

    /**
     * 请求失败
     */
    protected void onPageError() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
        // For example, if page 3 fails, loadPage goes back to 2 and the shown items stay. Only a
        // first-page failure with no items shows the error view.
        if (loadPage > firstPage) {
            loadPage--;
        } else if (statusView != null && items.isEmpty()) {
            statusView.showError();
        }
    }
}
