/*
 * Pull-to-refresh header for the service page that adds nothing to the base library header.
 */
package com.lanvovo.dashi.ucenter.service;

import android.content.Context;

import com.talvavan.lingjidashi.base.lib.list.refresh.LRefreshHeader;

/**
 * 服务页的下拉刷新头：沿用基础库的加载动画头
 */
public class ServiceRefreshHeader extends LRefreshHeader {

    public ServiceRefreshHeader(Context context) {
        super(context);
    }
}
