/*
 * Only a renamed ViewClickUtil.LoginClickListener. Without arguments it uses the parent's default,
 * and with delayTime that value goes to the parent unchanged.
 */
package com.talvavan.lingjidashi.base.lib.listener;

import com.talvavan.lingjidashi.base.lib.ViewClickUtil;

/**
 * 防重复点击的监听（同 ViewClickUtil.LoginClickListener）
 */
public abstract class OnThrottleClickListener extends ViewClickUtil.LoginClickListener {

    public OnThrottleClickListener() {
    }

    public OnThrottleClickListener(int delayTime) {
        super(delayTime);
    }
}
