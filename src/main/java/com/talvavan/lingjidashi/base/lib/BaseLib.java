/*
 * Groups entry points behind one class: it inherits the router helper's static methods, and its
 * nested classes hand out the router instance and the logged-in user's token and uid from
 * UserLoginStore. showToast looks up the Context from ContextHolder on every call.
 */
package com.talvavan.lingjidashi.base.lib;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talvavan.lingjidashi.base.lib.contextprovider.ContextHolder;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

/**
 * 基础库入口：路由（同 router.RouterHelper）、路由实例与登录用户信息
 */
public class BaseLib extends com.talvavan.lingjidashi.base.lib.router.RouterHelper {

    /**
     * Empty subclass, so the router helper can also be reached as BaseLib.RouterHelper.
     */
    public static class RouterHelper extends com.talvavan.lingjidashi.base.lib.router.RouterHelper {
    }

    public static class BaseMapper {
        public static ARouter getInstance() {
            return app.router.android.core.launcher.BaseMapper.getRouter();
        }
    }

    public static class UserHelper {
        public static String getToken() {
            return UserLoginStore.getToken();
        }

        public static String getUid() {
            return UserLoginStore.getUid();
        }

        /**
         * Does nothing when no Context is held yet or the message is null or empty, and otherwise
         * shows a short Toast.
         */
        public static void showToast(String message) {
            Context context = ContextHolder.getInstance().getContext();
            if (context == null || TextUtils.isEmpty(message)) {
                return;
            }
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
