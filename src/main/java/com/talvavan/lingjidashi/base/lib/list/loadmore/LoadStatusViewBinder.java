/*
 * Adapts OnRetryListener.onRetryLoad into the callback that LoadMoreHelper takes, using a method
 * reference. A null listener fails with NullPointerException when the binder is constructed.
 */
package com.talvavan.lingjidashi.base.lib.list.loadmore;

/**
 * LoadStatus 底部条目：与 LoadMoreHelper 相同，点击等待中的底部或加载失败的底部时显示加载中，并回调 onRetryLoad
 */
public class LoadStatusViewBinder extends LoadMoreHelper {

    public interface OnRetryListener {
        void onRetryLoad();
    }

    public LoadStatusViewBinder(OnRetryListener listener) {
        super(listener::onRetryLoad);
    }
}
