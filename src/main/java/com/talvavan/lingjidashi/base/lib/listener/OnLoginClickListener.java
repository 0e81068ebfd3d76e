/*
 * Adds nothing to ViewClickUtil.LoginClickListener. The default constructor keeps the parent's
 * setting, and the other constructor forwards delayTime to super.
 */
package com.talvavan.lingjidashi.base.lib.listener;

import com.talvavan.lingjidashi.base.lib.ViewClickUtil;

/**
 * 防重复点击的监听（同 ViewClickUtil.LoginClickListener）
 */
public abstract class OnLoginClickListener extends ViewClickUtil.LoginClickListener {

    public OnLoginClickListener() {
    }

    public OnLoginClickListener(int delayTime) {
        super(delayTime);
    }
}
