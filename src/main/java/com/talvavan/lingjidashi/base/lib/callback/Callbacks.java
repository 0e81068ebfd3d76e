/*
 * Groups two callback interfaces. ICallback adds nothing to HttpCallBack, so any ICallback can be
 * passed where an HttpCallBack is expected. ItemCallback hands back one item.
 */
package com.talvavan.lingjidashi.base.lib.callback;

import com.talvavan.lingjidashi.base.lib.http.callback.HttpCallBack;

/**
 * 回调
 */
public class Callbacks {

    /**
     * 结果回调（同 HttpCallBack）
     */
    public interface ICallback<T> extends HttpCallBack<T> {
    }

    public interface ItemCallback<T> {
        void onCallback(T item);
    }
}
