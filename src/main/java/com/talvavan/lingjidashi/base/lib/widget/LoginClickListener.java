/*
 * A click listener that drops clicks within delayTime milliseconds of the last handled one (500 by
 * default). When needLogin is set, it sends a visitor with no token to the /login/login route
 * instead of calling onSafeClick.
 */
package com.talvavan.lingjidashi.base.lib.widget;

import android.text.TextUtils;
import android.view.View;

import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.RouterHelper;

public abstract class LoginClickListener implements View.OnClickListener {

    public static final String NEED_LOGIN_KEY = "need_login";
    private static final int DEFAULT_DELAY = 500;

    private long lastClickTime;

    private int delayTime;
    private boolean needLogin = false;


    public LoginClickListener() {
        this(DEFAULT_DELAY);
    }

    /**
     * Keeps the default 500 ms delay; only this constructor turns the login check on.
     */
    public LoginClickListener(boolean needLogin) {
        this(DEFAULT_DELAY);
        this.needLogin = needLogin;
    }

    public LoginClickListener(int delayTime) {
        // A negative delay leaves delayTime at 0, which disables throttling.
        if (delayTime < 0) {
            return;
        }
        this.delayTime = delayTime;
    }

    public abstract void onSafeClick(View view);



    @Override
    public final void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        // lastClickTime starts at 0, so the first click always passes; with the default, a click
        // 200 ms after a handled one is dropped.
        if (currentTime - lastClickTime < delayTime) {
            return;
        }
        // 判断当前点击是否需要登录以及是否登录
        if (needLogin && TextUtils.isEmpty(UserLoginStore.getToken()) && UserLoginStore.isVisitorMode()) {
            RouterHelper.navigate("/login/login");
            return;
        }
        onSafeClick(view);
        lastClickTime = System.currentTimeMillis();
    }


}
