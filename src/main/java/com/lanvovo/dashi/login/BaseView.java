package com.lanvovo.dashi.login;

import com.talvavan.lingjidashi.base.lib.base.BaseClient;

/**
 * The screen side of a login client: LoginClient keeps its callback as a UI task, so the task is
 * dropped when the client's owner is destroyed.
 */
public interface BaseView extends BaseClient.UiTask {
}
