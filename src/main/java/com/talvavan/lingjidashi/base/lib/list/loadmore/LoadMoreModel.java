/*
 * Adds no state of its own. The no-arg constructor keeps the default status from LoadStatus, and
 * the other constructor sets the status.
 */
package com.talvavan.lingjidashi.base.lib.list.loadmore;

/**
 * 列表底部加载更多的条目（同 LoadStatus），由 LoadMoreViewBinder 绘制
 */
public class LoadMoreModel extends LoadStatus {

    public LoadMoreModel() {
    }

    public LoadMoreModel(@Status2 int status) {
        super(status);
    }
}
