/*
 * A bare subclass of ViewClickUtil.LoginClickListener. Without arguments it keeps the parent's
 * default, and with delayTime it hands that value straight to super.
 */
package com.talvavan.lingjidashi.base.lib.listener;

import com.talvavan.lingjidashi.base.lib.ViewClickUtil;

/**
 * 防重复点击的监听（同 ViewClickUtil.LoginClickListener）
 */
public abstract class BaseOnClickListener extends ViewClickUtil.LoginClickListener {

    public BaseOnClickListener() {
    }

    public BaseOnClickListener(int delayTime) {
        super(delayTime);
    }
}
