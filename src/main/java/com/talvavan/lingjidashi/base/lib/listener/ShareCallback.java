/*
 * The outer class has no members and only groups the nested OnShareListener.
 */
package com.talvavan.lingjidashi.base.lib.listener;

/**
 * 分享回调
 */
public class ShareCallback {

    public interface OnShareListener {
        void onShare();
    }
}
