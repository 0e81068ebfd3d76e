/*
 * Forwards list scroll and load-more callbacks to shared helpers. Scroll handling goes to
 * LoadMoreHelper, and loading the next page goes to CommentUIHelper for the owning helper.
 */
package com.lanvovo.dashi.comment;

import com.talvavan.lingjidashi.base.lib.list.loadmore.LoadMoreHelper;
import com.talvavan.lingjidashi.base.lib.list.loadmore.OnLoadMoreListener;

/**
 * CommentLoadMoreListener
 * <p>
 * 评论加载更多列表监听器.
 *
 */
public final class CommentLoadMoreListener implements OnLoadMoreListener.Callback {
    /**
     * 监听器所有者
     */
    public final CommentUIHelper owner;

    /**
     * 构造函数
     *
     * @param owner 监听器所有者
     */
    public CommentLoadMoreListener(CommentUIHelper owner) {
        // The owner is fixed at construction and is the object handed to CommentUIHelper on every
        // load-more callback.
        this.owner = owner;
    }

    @Override
    public void onScroll(int direction) {
        // Passes this listener and the scroll direction to LoadMoreHelper, which decides what to
        // do with the scroll.
        LoadMoreHelper.handleScroll(this, direction);
    }

    @Override
    public final void onLoadMore() {
        // Loading is delegated to a static CommentUIHelper method with the owner, so the listener
        // keeps no paging state of its own.
        CommentUIHelper.handleLoadMore(owner);
    }
}
