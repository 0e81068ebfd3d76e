/*
 * A one-method listener told which value was selected; lambdas fit.
 */
package com.talvavan.lingjidashi.base.lib.httpcallback;

/**
 * 选中回调
 */
public interface OnSelectListener<T> {
    void onSelect(T data);
}
