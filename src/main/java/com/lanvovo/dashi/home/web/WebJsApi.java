package com.lanvovo.dashi.home.web;

import oms.mmc.web.JsBridgeApi;

/**
 * The JS bridge calls the in-app web fragment answers (goto, login, pay, share, device and user
 * info).
 */
public interface WebJsApi extends JsBridgeApi {
}
