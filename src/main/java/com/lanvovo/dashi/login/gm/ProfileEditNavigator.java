/*
 * Opens the profile-editing and phone-binding screens by route path. The five edit methods resolve
 * a fragment through ProfileFragments and push it onto the given activity with FragmentNavigator.
 * The two phone methods pack their arguments into a Bundle and hand the route to RouterHelper, and
 * the change-phone one navigates for a result. The class holds no state and is used only through
 * its static methods.
 */
package com.lanvovo.dashi.login.gm;

import android.app.Activity;
import android.os.Bundle;

import com.lanvovo.dashi.share.ThirdPartyUserInfo;
import com.lanvovo.dashi.share.api.Platform;
import com.lanvovo.dashi.service.base.FragmentNavigator;
import com.talvavan.lingjidashi.base.lib.config.RouteConfig;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;

import support.router.fragment.core.forward.ProfileFragments;

/**
 * ProfileEditNavigator
 *
 */
public class ProfileEditNavigator {
    private ProfileEditNavigator() {
    }

    /**
     * 打开编辑资料-选择工作状态
     *
     * @param activity activity
     */
    public static void openWorkingStatus(BaseLingJiActivity activity) {
        // The forwarded route is resolved to an object and cast to BaseLingJiFragment; if the
        // route resolves to some other type, the cast fails with ClassCastException.
        FragmentNavigator.startFragment(activity,
                (BaseLingJiFragment) ProfileFragments.get().forward(RouteConfig.getRouter().path("/login/user/information/working_status")).navigation());
    }

    /**
     * 打开编辑资料-选择性别
     *
     * @param activity activity
     */
    public static void openSex(BaseLingJiActivity activity) {
        FragmentNavigator.startFragment(activity,
                (BaseLingJiFragment) ProfileFragments.get().forward(RouteConfig.getRouter().path("/login/user/information/sex")).navigation());
    }

    /**
     * 打开编辑资料-输入用户昵称
     *
     * @param activity activity
     */
    public static void openNickname(BaseLingJiActivity activity) {
        FragmentNavigator.startFragment(activity,
                (BaseLingJiFragment) ProfileFragments.get().forward(RouteConfig.getRouter().path("/login/user/information/nickname")).navigation());
    }

    /**
     * 打开编辑资料-选择婚姻状态
     *
     * @param activity activity
     */
    public static void openMaritalStatus(BaseLingJiActivity activity) {
        FragmentNavigator.startFragment(activity,
                (BaseLingJiFragment) ProfileFragments.get().forward(RouteConfig.getRouter().path("/login/user/information/marital_status")).navigation());
    }


    /**
     * 打开编辑资料-编辑头像
     *
     * @param activity activity
     */
    public static void openAvatar(BaseLingJiActivity activity) {
        FragmentNavigator.startFragment(activity,
                (BaseLingJiFragment) ProfileFragments.get().forward(RouteConfig.getRouter().path("/login/user/information/avatar")).navigation());
    }

    /**
     * 打开绑定手机号
     */
    public static void openBindPhone(boolean isVisibleSkip, Platform appSource, ThirdPartyUserInfo infoData) {
        // The keys "appsource", "ext_data" and "ext_flag" carry the platform, the third-party
        // profile and whether skipping is shown. The target screen must read the same keys, and
        // both objects go in as Serializable.
        Bundle bundle = new Bundle();
        bundle.putSerializable("appsource", appSource);
        bundle.putSerializable("ext_data", infoData);
        bundle.putBoolean("ext_flag", isVisibleSkip);
        RouterHelper.navigate(RouteConfig.getRouter().path("/login/login/bind_phone"), bundle);
    }

    /**
     * 打开更换手机号码
     */
    public static void openChangePhone(Activity activity, String oldPhoneNumber, int mRequestCode) {
        Bundle bundle = new Bundle();
        // The old number travels under "ext_data", the key openBindPhone uses for a
        // ThirdPartyUserInfo, so this target screen must read it as a String.
        bundle.putString("ext_data", oldPhoneNumber);
        // mRequestCode is handed to the router's for-result navigation, so the caller can match
        // the returning result to this call.
        RouterHelper.navigateForResult(activity, RouteConfig.getRouter().path("/login/login/change_phone"), mRequestCode, bundle);
    }


}
