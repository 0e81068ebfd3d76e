package com.lanvovo.dashi.service.login;

import android.os.Bundle;

import com.talvavan.lingjidashi.base.lib.base.BaseClient;

/**
 * Callbacks for the login flow; onFinish marks the end of the flow.
 */
public interface LoginView extends BaseClient.UiTask {
    /**
     * 创建内容
     * @param bundle bundle
     */
    void onCreateData(Bundle bundle);

    /**
     * 更新内容
     * @param bundle bundle
     */
    void onUpdateData(Bundle bundle);

    /**
     * 显示消息
     * @param msg 消息
     */
    void onMessage(String msg);

    /**
     * 完成登录流程
     */
    void onFinish();
}
