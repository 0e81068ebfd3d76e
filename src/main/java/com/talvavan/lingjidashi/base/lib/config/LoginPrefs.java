/*
 * Keeps login session and account values in one named MMKV store opened in multi-process mode, so
 * every process using it reads the same values. Each accessor reopens the store through getMmkv
 * and hands a fixed key and default to MmkvUtils, so a read with nothing stored yields that
 * default instead of null. Several public methods are aliases that forward to the core setters and
 * getters. logout resets the session keys and can also route to the welcome screen and close all
 * activities.
 */
package com.talvavan.lingjidashi.base.lib.config;

import com.talvavan.lingjidashi.base.lib.app.ActivityStackManager;
import com.talvavan.lingjidashi.base.lib.router.RouteUtils;
import com.talvavan.lingjidashi.base.lib.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

public class LoginPrefs {

    private static final String KEY_ENABLE_PROTOCOL = "key_enable_protocol";
    private static final String KEY_USER_IS_TEACHER = "key_user_is_teacher";
    private static final String KEY_LAST_BIND_TIME = "key_last_bind_time";
    private static final String KEY_GUIDE_V147 = "key_guide_v147";
    private static final String KEY_TOURIST_IM_USERSIG = "key_tourist_im_usersig";
    private static final String LOGIN_KEY_UID = "login_key_uid";
    private static final String LOGIN_KEY_TOKEN = "login_key_token";
    private static final String LOGIN_KEY_INGOT = "login_key_ingot";
    private static final String LOGIN_KEY_INGOT_RATE_NEW = "login_key_ingot_rate_new";
    private static final String LOGIN_KEY_REBATE_COUNT_NEW = "login_key_rebate_count_new";

    /**
     * The store is looked up on every call rather than held in a field; the id and mode must match
     * for all callers, because a different id opens a different store.
     */
    private static MMKV getMmkv() {
        return MMKV.mmkvWithID("dashi_login", MMKV.MULTI_PROCESS_MODE);
    }

    public static void setProtocolEnabled(boolean enable) {
        MmkvUtils.putBoolean(getMmkv(), KEY_ENABLE_PROTOCOL, enable);
    }

    public static boolean isProtocolEnabled() {
        return MmkvUtils.getBoolean(getMmkv(), KEY_ENABLE_PROTOCOL, false);
    }

    /**
     * 隐私协议同意状态（与 PrivacyManager 同一标记）
     */
    public static void setProtocolAgreed(boolean agreed) {
        // This flag lives in PrivacyManager's storage, not in this class's store, so
        // isProtocolEnabled does not reflect it.
        com.talvavan.lingjidashi.base.lib.base.PrivacyManager.setAgreed(agreed);
    }

    public static String getUserId() {
        return getUid();
    }

    public static void setUid(String uid) {
        MmkvUtils.putString(getMmkv(), LOGIN_KEY_UID, uid);
    }

    public static void clearUid() {
        MmkvUtils.removeKeys(getMmkv(), new String[]{LOGIN_KEY_UID});
    }

    public static String getUid() {
        // Returns an empty string when no uid was saved or after clearUid, so callers should test
        // for emptiness rather than null.
        return MmkvUtils.getString(getMmkv(), LOGIN_KEY_UID, "");
    }

    public static void setToken(String token) {
        MmkvUtils.putString(getMmkv(), LOGIN_KEY_TOKEN, token);
    }

    public static String getToken() {
        return MmkvUtils.getString(getMmkv(), LOGIN_KEY_TOKEN, "");
    }

    public static void clearToken() {
        MmkvUtils.removeKeys(getMmkv(), new String[]{LOGIN_KEY_TOKEN});
    }

    public static boolean isTeacher() {
        return MmkvUtils.getBoolean(getMmkv(), KEY_USER_IS_TEACHER, false);
    }

    public static void setTeacher(boolean isTeacher) {
        MmkvUtils.putBoolean(getMmkv(), KEY_USER_IS_TEACHER, isTeacher);
    }

    public static void setLastBindTime(long time) {
        MmkvUtils.putLong(getMmkv(), KEY_LAST_BIND_TIME, time);
    }

    public static long getLastBindTime() {
        return MmkvUtils.getLong(getMmkv(), KEY_LAST_BIND_TIME, 0L);
    }

    public static void setIngot(String ingot) {
        MmkvUtils.putString(getMmkv(), LOGIN_KEY_INGOT, ingot);
    }

    public static String getIngot() {
        // The balance is kept as text and defaults to "0", so an unset balance reads as zero.
        return MmkvUtils.getString(getMmkv(), LOGIN_KEY_INGOT, "0");
    }

    public static void setIngotRate(double ingotRate) {
        MmkvUtils.putDouble(getMmkv(), LOGIN_KEY_INGOT_RATE_NEW, ingotRate);
    }

    public static double getIngotRate() {
        // Defaults to 1 when no rate has been stored.
        return MmkvUtils.getDouble(getMmkv(), LOGIN_KEY_INGOT_RATE_NEW, 1d);
    }

    public static void setRebateCount(String rebateCount) {
        MmkvUtils.putString(getMmkv(), LOGIN_KEY_REBATE_COUNT_NEW, rebateCount);
    }

    public static String getRebateCount() {
        return MmkvUtils.getString(getMmkv(), LOGIN_KEY_REBATE_COUNT_NEW, "");
    }

    public static boolean isGuideShown() {
        return MmkvUtils.getBoolean(getMmkv(), KEY_GUIDE_V147, false);
    }

    public static void setGuideShown(boolean isShown) {
        MmkvUtils.putBoolean(getMmkv(), KEY_GUIDE_V147, isShown);
    }

    public static void setTouristImUserSig(String appId, String userSig) {
        // The key is built per app id; for example appId "123" gives key
        // "key_tourist_im_usersig123", so signatures for different app ids never overwrite each
        // other. A null appId makes concat throw.
        MmkvUtils.putString(getMmkv(), KEY_TOURIST_IM_USERSIG.concat(appId), userSig);
    }

    public static String getTouristImUserSig(String appId) {
        return MmkvUtils.getString(getMmkv(), KEY_TOURIST_IM_USERSIG.concat(appId), "");
    }

    /**
     * Only the token, uid, bind time and teacher flag are reset. The balance, rate, rebate count,
     * guide, protocol and tourist signatures stay stored. With navigate true, the welcome route is
     * opened before finishAll runs on the activity stack.
     */
    public static void logout(boolean navigate) {
        clearToken();
        clearUid();
        setLastBindTime(0L);
        setTeacher(false);
        if (navigate) {
            RouteUtils.navigate("/home/welcome");
            ActivityStackManager.getInstance()
                .finishAll();
        }
    }

    /**
     * Created eagerly. The static members do not need it; it only serves calls to resolvePath.
     */
    private static final LoginPrefs INSTANCE = new LoginPrefs();

    public static LoginPrefs getInstance() {
        return INSTANCE;
    }

    public static boolean isLogin() {
        return isTeacher();
    }

    public static boolean isLoggedIn() {
        // True only when a stored token is non-empty; clearToken or logout makes it false.
        return !android.text.TextUtils.isEmpty(getToken());
    }

    public String resolvePath(String path) {
        return path;
    }

    public static void saveToken(String token) {
        setToken(token);
    }

    public static String getBalance() {
        return getIngot();
    }

    public static String getIngotCount() {
        return getIngot();
    }

    public static void saveCoinNum(Object coinNum) {
        // String.valueOf turns any value into text; for example 12.5 becomes "12.5" and null
        // becomes "null".
        setIngot(String.valueOf(coinNum));
    }

    public static void setCoinNum(Object coinNum) {
        setIngot(String.valueOf(coinNum));
    }

    public static void setCoinFxrate(double rate) {
        setIngotRate(rate);
    }
}
