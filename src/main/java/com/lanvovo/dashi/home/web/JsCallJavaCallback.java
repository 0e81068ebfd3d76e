package com.lanvovo.dashi.home.web;

import oms.mmc.web.JsBridgeApi;

/**
 * What the JS-to-Java object hands each page call to: the app's JS bridge calls (goto, login,
 * pay, share, device and user info).
 */
public interface JsCallJavaCallback extends JsBridgeApi {
}
