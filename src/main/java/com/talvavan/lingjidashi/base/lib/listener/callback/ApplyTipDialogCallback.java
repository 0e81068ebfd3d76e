/*
 * accept takes no arguments, and as the only abstract method it lets a lambda implement the
 * interface.
 */
package com.talvavan.lingjidashi.base.lib.listener.callback;

/**
 * 申请提示确认回调
 */
public interface ApplyTipDialogCallback {
    void accept();
}
