/*
 * Adds only setState and getState, which call setStatus and getStatus, so both spellings read and
 * write the same LoadStatus status.
 */
package com.talvavan.lingjidashi.base.lib.list.loadmore;

/**
 * 列表底部加载更多的状态（同 LoadStatus 的状态值），由 LoadMoreViewBinder 绘制
 */
public class LoadMoreStatus extends LoadStatus {

    public LoadMoreStatus(@Status2 int state) {
        super(state);
    }

    public void setState(@Status2 int state) {
        setStatus(state);
    }

    @Status2
    public int getState() {
        return getStatus();
    }
}
