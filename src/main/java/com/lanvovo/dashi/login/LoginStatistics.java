/*
 * Wraps each login-module analytics event in a static call to EventTracker. Most send a fixed id
 * and label with no parameters. The platform events build both from the platform name they are
 * given. The login-failure and new-phone-user events attach one string parameter.
 */
package com.lanvovo.dashi.login;

import android.content.Context;
import android.text.TextUtils;

import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;

import java.util.HashMap;

/**
 * 登录模块统计：登录页、三方登录、绑定手机与头像修改的埋点，统一经 EventTracker 上报。
 * The Context parameters are kept for the callers' signatures; EventTracker needs none.
 */
public class LoginStatistics {

    /**
     * 登录失败，msg 为服务端或异常信息（可为空）
     */
    public static void trackLoginError(Context context, String msg) {
        HashMap<String, String> params = new HashMap<>();
        // A null or empty msg is sent as "", so the params map never holds null.
        params.put("msg", TextUtils.isEmpty(msg) ? "" : msg);
        EventTracker.trackModuleEvent("login_phonenumber_fail", "登录_手机号登录_登录失败", params);
    }

    /**
     * 三方账号未绑定手机，需要走绑定流程
     *
     * @param platform "QQ" 或 "Wechat"
     */
    public static void trackThirdPartyError(String platform) {
        // The platform string goes into both the id and the label; for example, "QQ" gives
        // login_QQ_unbind. The same spelling has to be passed every time, or the counts split
        // across ids.
        EventTracker.trackModuleEventNoParams("login_" + platform + "_unbind", "登录_" + platform + "登录_未绑定手机");
    }

    /**
     * 点击三方登录按钮
     */
    public static void onThirdLoginClick(String platform) {
        // GmLoginActivity passes "Google", which gives the id login_Google_click and the label
        // 登录_Google登录.
        EventTracker.trackModuleEventNoParams("login_" + platform + "_click", "登录_" + platform + "登录");
    }

    /**
     * 三方登录绑定手机后登录成功
     */
    public static void recordLogin(String platform) {
        // Built the same way as the click event, with the _succ suffix.
        EventTracker.trackModuleEventNoParams("login_" + platform + "_succ", "登录_" + platform + "登录_登录成功");
    }

    public static void recordGoogleNewUser(Context context) {
        EventTracker.trackModuleEventNoParams("login_google_new_user", "登录_Google登录_新用户");
    }

    public static void recordFacebookNewUser(Context context) {
        EventTracker.trackModuleEventNoParams("login_facebook_new_user", "登录_Facebook登录_新用户");
    }

    public static void recordFacebookEmailNewUser(Context context) {
        EventTracker.trackModuleEventNoParams("login_facebook_email_new_user", "登录_Facebook邮箱登录_新用户");
    }

    /**
     * 手机号登录的新用户，附带所选国家
     */
    public static void recordPhoneNewUser(Context context, String countryName) {
        HashMap<String, String> params = new HashMap<>();
        // The country name is normalised the same way as msg: null or empty becomes "".
        params.put("country", TextUtils.isEmpty(countryName) ? "" : countryName);
        EventTracker.trackModuleEvent("login_phone_new_user", "登录_手机号登录_新用户", params);
    }

    public static void onBindPhoneConfirm(Context context) {
        EventTracker.trackModuleEventNoParams("login_bind_phone_confirm", "登录_绑定手机_确认");
    }

    public static void trackAreaChoose(Context context) {
        EventTracker.trackModuleEventNoParams("login_phone_area_choose", "登录_手机号登录_选择区号");
    }

    public static void trackGetCode(Context context) {
        EventTracker.trackModuleEventNoParams("login_phone_get_code", "登录_手机号登录_获取验证码");
    }

    public static void trackCodeConfirm(Context context) {
        EventTracker.trackModuleEventNoParams("login_phone_code_confirm", "登录_手机号登录_下一步");
    }

    public static void recordWechatDialogShown(Context context) {
        EventTracker.trackModuleEventNoParams("avatar_sync_wechat_show", "头像_同步微信资料弹窗");
    }

    public static void recordWechatClick(Context context) {
        EventTracker.trackModuleEventNoParams("avatar_sync_wechat_click", "头像_同步微信资料_确认");
    }

    public static void recordAvatarEditPopup(Context context) {
        EventTracker.trackModuleEventNoParams("avatar_edit_popup_show", "头像_修改弹窗");
    }

    public static void trackAvatarModified(Context context) {
        EventTracker.trackModuleEventNoParams("avatar_modify_succ", "头像_修改成功");
    }
}
