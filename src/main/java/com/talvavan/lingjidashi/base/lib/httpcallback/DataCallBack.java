/*
 * A one-method callback that hands over its data as a String.
 */
package com.talvavan.lingjidashi.base.lib.httpcallback;

/**
 * 数据回调
 */
public interface DataCallBack {
    void onCallBack(String data);
}
