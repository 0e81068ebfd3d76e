/*
 * A one-method callback that receives the clicked item, so lambdas fit.
 */
package com.talvavan.lingjidashi.base.lib.httpcallback;

/**
 * 条目点击回调
 */
public interface ItemClickCallback<T> {
    void onItemClick(T data);
}
