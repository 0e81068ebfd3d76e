/*
 * Serializable holder of two login flags: whether login succeeded, which starts as true so a new
 * instance reports success until setLoginSuccess(false) is called, and whether it was an automatic
 * reconnect, which starts as false.
 */
package com.lanvovo.dashi.live.room.user;

import java.io.Serializable;

/**
 * 登录状态
 */
public class LoginStateModel implements Serializable {

    private static final long serialVersionUID = 2993728355763808331L;
    /**
     * 是否登录成功
     */
    private boolean isLoginSuccess = true;

    /**
     * 是否为自动重连
     */
    private boolean relogin;

    /**
     * 是否登录成功
     *
     * @return true -- 是的
     */
    public boolean isLoginSuccess() {
        return isLoginSuccess;
    }

    /**
     * 是否是自动重连
     *
     * @return true -- 是的
     */
    public boolean isRelogin() {
        return relogin;
    }


    public void setLoginSuccess(boolean loginSuccess) {
        isLoginSuccess = loginSuccess;
    }

    public void setRelogin(boolean relogin) {
        this.relogin = relogin;
    }

}
