/*
 * Base fragment for a paged, pull-to-refresh list. onBindView finds the refresh layout,
 * RecyclerView and status view, and initViews then wires an RAdapter to the shared items list and
 * starts the first load. Subclasses implement loadData to request page currentPage and pass the
 * result to handleListResponse or setListData, which update items, the page counters and the
 * refresh layout. Pull-to-refresh and the retry button go back to page 1, while load-more moves on
 * to the next page.
 */
package com.talvavan.lingjidashi.base.lib.base.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.Pager;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import me.drakeet.multitype.Items;

public abstract class BaseRvFragment extends BaseVpLazyFragment implements OnRefreshListener, OnLoadMoreListener {
    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * The 1-based page to request next; handleListResponse may overwrite it with the server's
     * current page.
     */
    protected int currentPage = 1;
    protected int totalPages = 1;
    protected StatusView statusView;
    protected RAdapter adapter;
    /**
     * The adapter is given this same list in initViews, so every change here must be followed by a
     * notify call.
     */
    protected Items items = new Items();  //数据源
    protected Items cachedItems = new Items();
    /**
     * Set only on a successful first page in handleListResponse, and read by the 5-second refresh
     * throttle in onRefresh.
     */
    protected long lastLoadTime = 0;

    @Override
    public int getLayoutId() {
        return R.layout.base_refresh_layout;
    }

    @Override
    public void initViews() {
        // Uses views found in onBindView, so onBindView must have run before this.
        statusView.showLoading();
        adapter = new RAdapter();
        bindAdapter(adapter);
        recyclerView.setAdapter(adapter);
        layoutManager = createLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        adapter.setItems(items);
        prepareData();
        refreshData();
    }

    /**
     * 准备数据，子类可重载
     */
    protected void prepareData() {

    }

    /**
     * 数据设置到adapter 前相关的adapter 数据处理
     */
    protected void onItemsReset(Items items) {
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Throttles pull-to-refresh: if the last first-page load was 3 seconds ago, nothing is
        // requested and the spinner closes after 1200 ms; after 6 seconds the list reloads.
        // setListData never updates lastLoadTime, so with it every pull reloads.
        if (System.currentTimeMillis() - lastLoadTime > 5 * 1000) {
            reloadData();
        } else {
            this.refreshLayout.finishRefresh(1200);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the check: with currentPage 3 and totalPages 3 it becomes 4,
        // no request is made, and it stays 4 until refreshData resets it.
        currentPage = currentPage + 1;
        if (currentPage > totalPages) {
            this.refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            loadData();
        }
    }

    protected void reloadData() {
        refreshData();
    }

    protected void refreshData() {
        currentPage = 1;
        loadData();
    }

    /**
     * 绑定子类Adapter
     */
    protected abstract void bindAdapter(RAdapter adapter);

    /**
     * 加载更多 , 以及第一次加载都放这里
     */
    protected abstract void loadData();

    @Override
    public void onBindView(View view) {
        refreshLayout = view.findViewById(R.id.base_refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        recyclerView = view.findViewById(R.id.base_refresh_list);

        statusView = view.findViewById(R.id.base_state_container);
        statusView.setOnRetryClickListener(retryClickListener);
        refreshLayout.setEnableRefresh(isRefreshEnabled());
        refreshLayout.setEnableLoadMore(isLoadMoreEnabled());
    }

    /**
     * 是否可下拉刷新，子类可重载
     */
    protected boolean isRefreshEnabled() {
        return true;
    }

    /**
     * 是否可加载更多，子类可重载
     */
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * 清空列表
     */
    public void clearItems() {
        items.clear();
        adapter.notifyDataSetChanged();
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    //对返回到的数据进行判断以及刷新加载
    public <T> void handleListResponse(HttpModel<HttpListModel<T>> info) {
        // Captured before the pager can overwrite currentPage, so first-page handling follows the
        // page that was requested.
        boolean isFirst = currentPage == 1;
        //出错的情况: info==null, 请求不成功, 或没有返回数据
        boolean hasError = info == null || !info.success() || info.getData() == null;
        refreshLayout.finishRefresh();
        if (hasError) {
            //第一页出错且无数据时显示错误
            if (isFirst) {
                //第一页数据错误
                if (items.size() <= 0) {
                    showLoadError(statusView);
                }
            } else { //后面页出错显示加载错误
                // Rolls back the increment from onLoadMore so the next load-more asks for the same
                // page again.
                currentPage--;
                refreshLayout.finishLoadMore(false);
            }
        } else {
            //数据成功时
            HttpListModel<T> dataBean = info.getData();
            if (dataBean.getList() != null && !dataBean.getList().isEmpty()) {
                List<T> newList = dataBean.getList();
                Pager pager = info.getData().getPager();
                // A server pager overrides both counters; without one, or with totalPage 0,
                // totalPages becomes currentPage, e.g. page 2 gives totalPages 2 and load-more
                // ends after this page.
                if (pager != null && pager.getTotalPage() > 0) {
                    currentPage = pager.getCurrentPage();
                    totalPages = pager.getTotalPage();
                } else {
                    totalPages = currentPage;
                }
                if (isFirst) {
                    items.clear();
                    // The hook runs on the emptied list before the new page is added, so a
                    // subclass can put items ahead of it.
                    onItemsReset(items);
                    items.addAll(newList);
                    lastLoadTime = System.currentTimeMillis();
                    adapter.notifyDataSetChanged();
                    statusView.showContent();
                } else {
                    int size = items.size();
                    items.addAll(newList);
                    // Only the appended range is notified: 20 existing items plus 10 new ones
                    // inserts positions 20 to 29.
                    adapter.notifyItemRangeInserted(size, newList.size());
                }
                if (totalPages > currentPage) {
                    refreshLayout.finishLoadMore(true);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                //为空时按第一页和后面页区别处理
                if (isFirst) {
                    // An empty page 1 shows the empty view only if nothing is listed; an empty
                    // later page ends load-more.
                    if (items.size() <= 0) {
                        statusView.showEmpty();
                    }
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }

    /**
     * 设置列表资料
     */
    protected <T> void setListData(List<T> data) {
        // Unlike handleListResponse, this never changes currentPage or totalPages, so the subclass
        // must set totalPages itself; data must be non-null.
        refreshLayout.finishRefresh();
        if (currentPage == 1) {
            // An empty first page shows the empty view even if items are still listed, and leaves
            // them in place.
            if (data.isEmpty()) {
                statusView.showEmpty();
            } else {
                items.clear();
                onItemsReset(items);
                items.addAll(data);
                adapter.notifyDataSetChanged();
                statusView.showContent();
                if (totalPages > currentPage) {
                    refreshLayout.finishLoadMore(true);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        } else {
            if (!data.isEmpty()) {
                int itemCount = adapter.getItemCount();
                items.addAll(data);
                adapter.notifyItemRangeInserted(itemCount, data.size());
                if (totalPages > currentPage) {
                    refreshLayout.finishLoadMore(true);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    protected boolean isFirstPage() {
        return currentPage == 1;
    }

    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            statusView.showLoading();
            // cachedItems is not filled in this class, so unless a subclass adds to it,
            // prepareData runs on every retry.
            if (cachedItems.isEmpty()) {
                prepareData();
            }
            refreshData();
        }
    };

}
