package com.talvavan.lingjidashi.base.lib;

/**
 * 点击监听
 */
public class ClickListeners {

    /**
     * 防重复点击的监听（同 ViewClickUtil.LoginClickListener）
     */
    public abstract static class OnClickCallback extends ViewClickUtil.LoginClickListener {
    }
}
