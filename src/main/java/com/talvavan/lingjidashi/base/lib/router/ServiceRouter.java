package com.talvavan.lingjidashi.base.lib.router;

/**
 * 模块服务与页面路由的门面：与 RouterHelper 同一套静态方法（getService、navigate、navigation、inject ...）。
 */
public class ServiceRouter extends RouterHelper {
}
