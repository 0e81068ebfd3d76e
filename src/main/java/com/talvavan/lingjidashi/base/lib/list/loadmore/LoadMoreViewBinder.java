/*
 * Two constructors adapt either listener type into the single callback that LoadMoreHelper takes,
 * using a method reference. A null listener throws NullPointerException as soon as the binder is
 * constructed.
 */
package com.talvavan.lingjidashi.base.lib.list.loadmore;

/**
 * 加载更多的底部条目（LoadStatus 及其子类 LoadMoreStatus、LoadMoreModel）：与 LoadMoreHelper 相同，点击等待中的底部
 * 或加载失败的底部时显示加载中，并回调重试
 */
public class LoadMoreViewBinder extends LoadMoreHelper {

    public interface OnRetryListener {
        void onRetry();
    }

    public interface Callback {
        void onLoadMoreFailed();
    }

    public LoadMoreViewBinder(OnRetryListener listener) {
        super(listener::onRetry);
    }

    public LoadMoreViewBinder(Callback callback) {
        super(callback::onLoadMoreFailed);
    }
}
