/*
 * Declares the bridge methods the home page's JavaScript can call, adding none to JsBridgeApi.
 */
package com.lanvovo.dashi.home.web;

import oms.mmc.web.JsBridgeApi;

public interface HomeJsBridgeApi extends JsBridgeApi {
}
