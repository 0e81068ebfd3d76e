/*
 * Shows the user's touting orders as a paged, pull-to-refresh list. Requests go through
 * AskTeacherClient, which answers through onListLoaded or onError. The list, adapter, page
 * counters, refresh layout and status view are fields from BaseOrderListFragment. lazyLoad must
 * create the client and register this fragment as its callback before refreshData. Until then,
 * loadPage and the delete action would find askTeacherClient still null.
 */
package com.lanvovo.dashi.answer.mine.fragment;

import android.view.View;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.mine.model.ToutingListModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextHolder;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.Pager;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import java.util.List;

public class MineAskToutingFragment extends com.lanvovo.dashi.answer.mine.fragment.BaseOrderListFragment<ToutingListModel.ListModel> implements com.lanvovo.dashi.answer.AskTeacherClient.ToutingCallback {
    /**
     * Sent as the request tag with every client call made here.
     */
    private final static String TAG = com.lanvovo.dashi.answer.mine.fragment.MineAskToutingFragment.class.getName();
    private com.lanvovo.dashi.answer.AskTeacherClient askTeacherClient;

    @Override
    public int getLayoutId() {
        return R.layout.base_refresh_layout;
    }

    @Override
    protected void loadPage(int page) {
        requestData(page);
    }

    private void requestData(int page) {
        askTeacherClient.getToutingList(TAG, page);
    }

    @Override
    protected com.talvavan.lingjidashi.base.lib.view.BaseDialog.ConfirmAction getDeleteApi() {
        // selectedItem is read when the confirm action runs, not when the action is built. Its id
        // is sent as a string.
        return () -> askTeacherClient.deleteTouting(TAG, String.valueOf(selectedItem.getId()));
    }

    @Override
    public void onError(Throwable e) {
        // The error page is shown only when nothing has been shown yet, so loaded rows stay
        // visible after a failed load-more.
        if (items.size() == 0) {
            statusView.showError();
        }
        refreshLayout.stopRefresh(false);
        refreshLayout.finishLoadMore(false);
        String info = "请求出错" + e.getMessage();
        ToastUtils.show(AppContextHolder.getInstance().getContext(), R.string.base_request_error_tip_msg);
    }

    @Override
    public void onListLoaded(HttpModel<ToutingListModel> model) {
        // Page 1 marks a refresh; any other page is a load-more.
        boolean isRefresh = page == 1;
        boolean haveData = model != null && model.success() && model.getData() != null;
        refreshLayout.finishRefresh();
        if (!haveData) {
            // 请求数据出错或者网络请求错误
            if (isRefresh) {
                if (items.size() <= 0) {
                    statusView.showError();
                }
            } else {
                refreshLayout.finishLoadMore(false);
            }
        } else {
            List<ToutingListModel.ListModel> dataList = model.getData().getList();
            Pager pager = model.getData().getPager();
            // Without a pager, firstPage is just the requested page. With one, page follows the
            // server's current page and firstPage holds the server's last page.
            if (pager == null) {
                firstPage = page;
            } else {
                page = pager.getCurrentPage();
                int lastPage = pager.getLastPage();
                firstPage = lastPage;
                if (page >= lastPage) {
                    // 没有数据了
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
            if (isRefresh) {
                // 刷新请情况数据
                items.clear();
                if (dataList == null || dataList.isEmpty()) {
                    // 数据为空
                    statusView.showEmpty();
                } else {
                    items.addAll(dataList);
                    statusView.showContent();
                }
                adapter.notifyDataSetChanged();
                lastRefreshTime = System.currentTimeMillis();
            } else {
                // Worked case: the server reports current page 2 of 5, so page becomes 3. Since 5
                // > 3, the check below calls finishLoadMore(true) and more loads stay possible.
                page += 1;
                if (dataList == null || dataList.isEmpty()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // The count is taken before adding rows, so that only the new range is
                    // reported as inserted.
                    int sizeBefore = adapter.getItemCount();
                    items.addAll(dataList);
                    adapter.notifyItemRangeInserted(sizeBefore, dataList.size());
                }
                statusView.showContent();
            }
            // On a refresh page is not advanced. For example, current page 1 and last page 1 gives
            // 1 > 1, which is false, so the footer switches to no more data.
            if (firstPage > page) {
                refreshLayout.finishLoadMore(true);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void lazyLoad() {
        askTeacherClient = new com.lanvovo.dashi.answer.AskTeacherClient(this);
        // The callback is registered before refreshData, so the first response reaches
        // onListLoaded.
        askTeacherClient.setToutingCallback(this);
        refreshData();
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        BaseLingJiActivity activity = (BaseLingJiActivity) getActivity();
        // 设置数据
        adapter.register(ToutingListModel.ListModel.class, new com.lanvovo.dashi.answer.mine.item.ToutingItemBinder(activity, this, this));
        recyclerView.setAdapter(adapter);
        // Loading stays visible until the first response switches the view to content, empty or
        // error.
        statusView.showLoading();
    }
}
