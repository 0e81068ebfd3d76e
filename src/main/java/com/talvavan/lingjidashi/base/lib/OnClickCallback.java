/*
 * Debounced click listener under a shorter name, where the int constructor sets the minimum gap in
 * milliseconds between accepted clicks.
 */
package com.talvavan.lingjidashi.base.lib;

/**
 * 防重复点击的监听（同 ViewClickUtil.LoginClickListener）
 */
public abstract class OnClickCallback extends ViewClickUtil.LoginClickListener {
    public OnClickCallback() {
    }

    public OnClickCallback(int delayTime) {
        super(delayTime);
    }
}
