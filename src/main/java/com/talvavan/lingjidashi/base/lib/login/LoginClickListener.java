/*
 * Adds nothing to ViewClickUtil.LoginClickListener. The no-arg constructor keeps the parent's
 * default, and the other constructor forwards delayTime unchanged.
 */
package com.talvavan.lingjidashi.base.lib.login;

import com.talvavan.lingjidashi.base.lib.ViewClickUtil;

/**
 * 防重复点击的监听（同 ViewClickUtil.LoginClickListener）
 */
public abstract class LoginClickListener extends ViewClickUtil.LoginClickListener {

    public LoginClickListener() {
    }

    public LoginClickListener(int delayTime) {
        super(delayTime);
    }
}
