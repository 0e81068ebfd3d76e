/*
 * One method that takes an int; the interface puts no limit on the range of values.
 */
package com.talvavan.lingjidashi.base.lib.listener;

/**
 * 操作结果回调
 */
public interface FeedbackCallback {
    void onFeedback(int callback);
}
