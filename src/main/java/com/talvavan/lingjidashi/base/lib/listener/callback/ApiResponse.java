/*
 * The single abstract method onSeeMoreClick takes no arguments, so a lambda can implement it.
 */
package com.talvavan.lingjidashi.base.lib.listener.callback;

/**
 * 查看更多回调
 */
public interface ApiResponse {
    void onSeeMoreClick();
}
