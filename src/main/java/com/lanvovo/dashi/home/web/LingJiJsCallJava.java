/*
 * Passes the callback to the MMCJsCallJava superclass and also keeps its own reference to it in
 * mCallBack.
 */
package com.lanvovo.dashi.home.web;

import oms.mmc.web.MMCJsCallJava;

/**
 * <p> Description : LL内部拦截JS监听类
 */
public class LingJiJsCallJava extends MMCJsCallJava implements JsCallJavaCallback {

    private JsCallJavaCallback mCallBack;

    public LingJiJsCallJava(JsCallJavaCallback callback) {
        super(callback);
        mCallBack = callback;
    }
}
