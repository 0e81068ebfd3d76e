package com.talvavan.lingjidashi.base.lib.router;

/**
 * 路由入口（同 RouterHelper）
 */
public class ServiceRouterUtils extends RouterHelper {
}
