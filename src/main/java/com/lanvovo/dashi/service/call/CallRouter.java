/*
 * Forwards a request to open the call page to the CallService registered at the router path
 * "/calls/main". Requests from settings and requests from teachers go straight through. A user who
 * has not yet agreed to the protocol is shown it first, and the page opens only from the agree
 * callback. The shorter entry points all end in the three-argument routeCallPage, and
 * routeCallPageIfLoggedIn checks the login token first.
 */
package com.lanvovo.dashi.service.call;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.base.KeyValueStore;
import com.talvavan.lingjidashi.base.lib.protocol.Protocol;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

/**
 * 拨号页路由入口
 */
public class CallRouter {
	/**
	 *
	 * @param tid 老师id
	 * @param isSetting 是否来自“我的-设置”
	 */
	public static void routeCallPage(FragmentActivity activity, String tid, boolean isSetting) {
		CallService callService = (CallService) ServiceRouter.navigate("/calls/main");
		// If no service is registered at that path, the request is dropped without any feedback.
		if (callService != null) {
			if (isSetting) {  // 设置页，不管老师还是用户，都直接跳转拨号页
				callService.routeCallPage(activity, tid, isSetting);
				return;
			}
			if (UserLoginStore.isTeacher()) {  // 老师端，直接跳转
				callService.routeCallPage(activity, tid, isSetting);
			} else if (!KeyValueStore.isProtocolAgreed()) {  // 用户，第一次拨号跳转，需同意协议
				// The call page opens only inside onAgree, so if the user never agrees, this path
				// goes no further.
				callService.firstCallShowProtocol(activity,
						new Protocol.AgreeCallback() {
							@Override
							public void onAgree() {
								callService.routeCallPage(activity, tid, isSetting);
							}
						});
			} else {
				callService.routeCallPage(activity, tid, isSetting);
			}
		}
	}

	/**
	 * The call page, not from the "Mine - Settings" page.
	 */
	public static void routeCallPage(FragmentActivity activity, String tid) {
		routeCallPage(activity, tid, false);
	}

	/**
	 * 如果已登录，则直接调用拨号页；若未登录，则跳转登录页。
	 */
	public static void routeCallPageIfLoggedIn(FragmentActivity activity, String tid) {
		// A null or empty token counts as logged out. The tid is not passed to the login page, so
		// this method does not reopen the call page after login.
		if (TextUtils.isEmpty(UserLoginStore.getToken())) {  // 未登录，跳转登录页
			ServiceRouter.navigate("/login/login");
		} else {
			routeCallPage(activity, tid, false);
		}
	}

	/**
	 * Same as routeCallPageIfLoggedIn.
	 */
	public static void startCall(FragmentActivity activity, String tid) {
		routeCallPageIfLoggedIn(activity, tid);
	}
}
