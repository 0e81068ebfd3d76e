/*
 * toString always gives the fixed platform name "android"; create returns a new instance on each
 * call.
 */
package com.talvavan.lingjidashi.base.lib.httpcallback;

/**
 * 统计请求里 system 参数的值：系统平台名
 */
public class ApiCallback {

    private static final String SYSTEM = "android";

    public static ApiCallback create() {
        return new ApiCallback();
    }

    @Override
    public String toString() {
        return SYSTEM;
    }
}
