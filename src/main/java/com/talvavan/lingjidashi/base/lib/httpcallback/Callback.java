/*
 * A one-method callback for the picked item, so a lambda can serve.
 */
package com.talvavan.lingjidashi.base.lib.httpcallback;

/**
 * 条目选中回调
 */
public interface Callback<T> {
    void onItemSelected(T data);
}
