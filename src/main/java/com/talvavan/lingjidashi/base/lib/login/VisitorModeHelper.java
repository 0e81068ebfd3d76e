/*
 * An eager singleton that pairs a visitor check with a VisitorRouter. Both of the router's entry
 * points send the user to the login route.
 */
package com.talvavan.lingjidashi.base.lib.login;

import android.content.Context;

import com.talvavan.lingjidashi.base.lib.router.RouterHelper;

/**
 * 游客模式：是否游客取自 UserLoginStore；游客要进入免费咨询室时先去登录页。
 */
public class VisitorModeHelper {
    private static final VisitorModeHelper INSTANCE = new VisitorModeHelper();
    /**
     * A compile-time constant, so it is ready before INSTANCE is built.
     */
    private static final String LOGIN_PATH = "/login/login";

    /**
     * There is one router per helper, and the private constructor allows only INSTANCE, so
     * getVisitorRouter always returns the same object.
     */
    private final VisitorRouter visitorRouter = new VisitorRouter();

    public static VisitorModeHelper getInstance() {
        return INSTANCE;
    }

    private VisitorModeHelper() {
    }

    public boolean isVisitorMode() {
        return UserLoginStore.isVisitorMode();
    }

    public VisitorRouter getVisitorRouter() {
        return visitorRouter;
    }

    public static class VisitorRouter {

        public void openFreeChatRoom(String fromUid, String roomId) {
            RouterHelper.navigate(LOGIN_PATH);
        }

        public void createFreeChatRoom(Context context, String otherUid) {
            RouterHelper.navigate(LOGIN_PATH);
        }
    }
}
