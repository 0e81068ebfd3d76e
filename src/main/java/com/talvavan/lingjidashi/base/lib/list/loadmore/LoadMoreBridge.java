package com.talvavan.lingjidashi.base.lib.list.loadmore;

/**
 * 滚动行为桥接类
 */
public final class LoadMoreBridge implements OnLoadMoreListener.Callback {

    public final LoadMoreTarget target;

    public LoadMoreBridge(LoadMoreTarget target) {
        this.target = target;
    }

    @Override
    public void onScroll(int firstVisiblePosition) {
        // Scroll positions go through LoadMoreHelper with this bridge, while load requests go
        // straight to target.
        LoadMoreHelper.handleScroll(this, firstVisiblePosition);
    }

    /**
     * 加载更多数据
     */
    @Override
    public final void onLoadMore() {
        target.loadMore();
    }

}
