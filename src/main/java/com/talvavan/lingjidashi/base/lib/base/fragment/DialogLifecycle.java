/*
 * Implementers receive the content view only in onBindView; the other two steps take no arguments.
 */
package com.talvavan.lingjidashi.base.lib.base.fragment;

import android.view.View;

/**
 * 对话框的创建步骤：准备、绑定内容视图、完成
 */
public interface DialogLifecycle {
    void onPrepare();

    void onBindView(View contentView);

    void onInitComplete();
}
