/*
 * A stateless static forwarder; isTeacher rereads UserLoginStore on every call.
 */
package com.talvavan.lingjidashi.base.lib.login;

/**
 * 登录用户信息（取自 UserLoginStore）
 */
public class LoginUserHelper {
    public static boolean isTeacher() {
        return UserLoginStore.isTeacher();
    }
}
