/*
 * Keeps the logged-in user's token, uid, profile, role flags and various one-off UI flags in a
 * single multi-process MMKV store, through static setter and getter pairs that delegate to
 * SpHelper. Each accessor reopens the store by its id through getMmkv, and no handle is kept in a
 * field. Login state comes from the token alone: a non-empty stored token means logged in. A few
 * keys get the current uid or a caller-supplied id appended, so those reads and writes depend on
 * what setUid last stored. logout clears the session-related entries and can then route to the
 * welcome page and restart the app.
 */
package com.talvavan.lingjidashi.base.lib.login;

import android.content.Context;
import android.text.TextUtils;

import com.talvavan.lingjidashi.base.lib.app.ActivityStackManager;
import com.talvavan.lingjidashi.base.lib.base.KeyValueStore;
import com.talvavan.lingjidashi.base.lib.contextprovider.ContextHolder;
import com.talvavan.lingjidashi.base.lib.router.PageRouter;
import com.talvavan.lingjidashi.base.lib.system.AppStateUtils;
import com.talvavan.lingjidashi.base.lib.utils.SpHelper;
import com.tencent.mmkv.MMKV;

import loginsdk.account.core.session.data.LoginSessionManager;

/**
 * Almost everything is static; the single instance serves only isLoggedIn and getString, which
 * read the same store as the static methods.
 */
public class UserLoginStore {
    /**
     * Key strings are written to disk as they stand, so renaming one leaves values already saved
     * on a device unreadable under the new name.
     */
    private static final String IS_NEW_USER_KEY = "isNewUser";
    private static final String PERMISSION_SHOW_KEY = "PERMISSION_SHOW";
    /**
     * IS_NEW_USER_KEY is used as a prefix, with the current uid appended in setNewUser and
     * isNewUser.
     */
    private static final String LEVEL_UPGRADE_DIALOG_KEY = "isShowLevelUpgradDialog";
    private static final String CURRENT_TIME_MILLIS_KEY = "currentTimeMillis";
    /**
     * Used as a prefix, with the caller's uuid appended to form one entry per id.
     */
    private static final String TOURIST_IM_USERSIG_KEY = "key_tourist_im_usersig";
    private static final String ENABLE_CALL_QUICK_KEY = "key_enable_call_quick";
    private static final String IS_VERIFY_KEY = "key_is_verify";
    private static final String GUIDE_V168_KEY = "key_guide_v168";
    private static final String ENABLE_PROTOCOL_KEY = "key_enable_protocol";
    private static final String DA_SHI_FREE_CONSULT_CARD_KEY = "KEY_DA_SHI_FREE_CONSULT_CARD";
    private static final String FIRST_SHOW_CONSULT_CARD_KEY = "KEY_FIRST_SHOW_CONSULT_CARD";
    private static final String SVIP_KEY = "KEY_SVIP";
    private static final String VISITOR_DAILY_INFO_KEY = "KEY_VISITOR_DAILY_INFO";
    private static final String KILL_ALL_ACTIVITY_KEY = "key_kill_all_activity";
    private static final String VISITOR_MODE_KEY = "key_visitor_mode";
    private static final String REFUND_DISABLED_KEY = "key_refund_disabled";
    private static final String USER_LEVEL_KEY = "key_user_level";
    private static final String USER_CLOUD_SIGN_KEY = "key_user_cloud_sign";
    private static final String USER_CLOUD_ID_KEY = "key_user_cloud_id";
    private static final String USER_IS_ADVISER_KEY = "key_user_is_adviser";
    private static final String USER_IS_TEACHER_KEY = "key_user_is_teacher";
    private static final String LAST_BIND_TIME_KEY = "key_last_bind_time";
    private static final String REBATE_COUNT_KEY = "login_key_rebate_count_new";
    private static final String INGOT_RATE_KEY = "login_key_ingot_rate_new";
    private static final String INGOT_KEY = "login_key_ingot";
    private static final String AVATAR_KEY = "login_key__avatar";
    private static final String IS_DEFAULT_AVATAR_KEY = "login_key_is_default_avatar";
    private static final String NAME_KEY = "login_key_name";
    private static final String UID_KEY = "login_key_uid";
    private static final String TOKEN_KEY = "login_key_token";


    /**
     * The argument is stored as it is under the visitor-mode key; isVisitorMode reports false
     * until this has been called with true.
     */
    public static void setVisitorMode(boolean needLogin) {
        SpHelper.putBoolean(getMmkv(), VISITOR_MODE_KEY, needLogin);
    }

    public static void setVisitorDailyInfo(String info) {
        SpHelper.putString(getMmkv(), VISITOR_DAILY_INFO_KEY, info);
    }

    public static void setIsVerify(boolean isverify) {
        SpHelper.putBoolean(getMmkv(), IS_VERIFY_KEY, isverify);
    }

    public static void setUserCloudSign(String cloudSign) {
        SpHelper.putString(getMmkv(), USER_CLOUD_SIGN_KEY, cloudSign);
    }

    public static void setUserCloudId(String cloudId) {
        SpHelper.putString(getMmkv(), USER_CLOUD_ID_KEY, cloudId);
    }

    public static void setPermissionShow(boolean show) {
        SpHelper.putBoolean(getMmkv(), PERMISSION_SHOW_KEY, show);
    }

    public static void setGuideShown(boolean shown) {
        SpHelper.putBoolean(getMmkv(), GUIDE_V168_KEY, shown);
    }

    public static void setSvip(boolean svip) {
        SpHelper.putBoolean(getMmkv(), SVIP_KEY, svip);
    }

    /**
     * The key is the prefix followed by the current uid, so uid "1001" gives "isNewUser1001"; with
     * no uid stored, getUid returns "" and the flag goes under the plain "isNewUser" key.
     */
    public static void setNewUser(boolean newUser) {
        SpHelper.putBoolean(getMmkv(), IS_NEW_USER_KEY + getUid(), newUser);
    }

    /**
     * String.concat throws NullPointerException for a null uuid, so callers must pass a non-null
     * id.
     */
    public static void setTouristImUserSig(String uuid, String sig) {
        SpHelper.putString(getMmkv(), TOURIST_IM_USERSIG_KEY.concat(uuid), sig);
    }

    public static void setKillAllActivity(boolean kill) {
        SpHelper.putBoolean(getMmkv(), KILL_ALL_ACTIVITY_KEY, kill);
    }

    public static void setFirstShowConsultCard(boolean first) {
        SpHelper.putBoolean(getMmkv(), FIRST_SHOW_CONSULT_CARD_KEY, first);
    }

    public static void setProtocolEnabled(boolean enable) {
        SpHelper.putBoolean(getMmkv(), ENABLE_PROTOCOL_KEY, enable);
    }

    public static void setCallQuickEnabled(boolean enable) {
        SpHelper.putBoolean(getMmkv(), ENABLE_CALL_QUICK_KEY, enable);
    }

    public static void setDefaultAvatar(boolean isdefault) {
        SpHelper.putBoolean(getMmkv(), IS_DEFAULT_AVATAR_KEY, isdefault);
    }


    public static void setDaShiFreeConsultCard(boolean has) {
        SpHelper.putBoolean(getMmkv(), DA_SHI_FREE_CONSULT_CARD_KEY, has);
    }

    public static void setCurrentTimeMillis(long time) {
        SpHelper.putLong(getMmkv(), CURRENT_TIME_MILLIS_KEY, time);
    }

    public static void setAvatar(String avatar) {
        SpHelper.putString(getMmkv(), AVATAR_KEY, avatar);
    }

    public static void setName(String name) {
        SpHelper.putString(getMmkv(), NAME_KEY, name);
    }

    public static void setUserLevel(int level) {
        SpHelper.putInt(getMmkv(), USER_LEVEL_KEY, level);
    }

    public static void setTeacher(boolean teacher) {
        SpHelper.putBoolean(getMmkv(), USER_IS_TEACHER_KEY, teacher);
    }

    public static void setAdviser(boolean adviser) {
        SpHelper.putBoolean(getMmkv(), USER_IS_ADVISER_KEY, adviser);
    }

    public static void setIngotRate(double ingotRate) {
        SpHelper.putDouble(getMmkv(), INGOT_RATE_KEY, ingotRate);
    }

    public static void setIngot(String ingot) {
        SpHelper.putString(getMmkv(), INGOT_KEY, ingot);
    }

    public static void setUid(String uid) {
        SpHelper.putString(getMmkv(), UID_KEY, uid);
    }

    public static void setToken(String token) {
        SpHelper.putString(getMmkv(), TOKEN_KEY, token);
    }

    public static void setRebateCount(String rebateCount) {
        SpHelper.putString(getMmkv(), REBATE_COUNT_KEY, rebateCount);
    }

    /**
     * logout writes 0 here instead of removing the key, so getLastBindTime returns 0 after logout
     * as well as before any bind.
     */
    public static void setLastBindTime(long time) {
        SpHelper.putLong(getMmkv(), LAST_BIND_TIME_KEY, time);
    }

    /**
     * Private, so the uid is removed only by logout.
     */
    private static void clearUid() {
        SpHelper.removeKey(getMmkv(), UID_KEY);
    }

    public static void clearToken() {
        SpHelper.removeKey(getMmkv(), TOKEN_KEY);
    }

    // Resets all stored login state; with reopen, leads back to the welcome page when needed and restarts the app.
    public static void logout(boolean reopen) {
        // Empties the session held by the login SDK's manager as well, so neither it nor this
        // store keeps the user afterwards.
        LoginSessionManager.getInstance().setUserInfo("");
        LoginSessionManager.getInstance().setToken("");
        clearToken();
        // After this, getUid returns "", which changes the key that setNewUser further down writes
        // to.
        clearUid();
        setLastBindTime(0L);
        setTeacher(false);
        setAdviser(false);
        setDefaultAvatar(false);
        setAvatar("");
        setVisitorMode(false);
        // Tracking and session data kept in KeyValueStore are reset along with the entries of this
        // store.
        KeyValueStore.setTrackingEnabled(false);
        // Because the uid was removed above, this writes false under the plain "isNewUser" key; an
        // entry stored under the previous user's uid-suffixed key is not touched.
        setNewUser(false);
        KeyValueStore.clearSession(false);

        // With reopen false, only the stored state is reset and no navigation happens.
        if (reopen) {
            // The welcome page is opened only when LoginStateHolder reports no login; reopenApp
            // runs in both cases once reopen is true.
            if (!LoginStateHolder.getInstance().isLoggedIn()) {
                PageRouter.openPage("/home/welcome");
            }
            ActivityStackManager.getInstance().reopenApp();
        }
    }

    public static boolean isVisitorMode() {
        return SpHelper.getBoolean(getMmkv(), VISITOR_MODE_KEY, false);
    }

    /** Whether refunds are turned off for the logged-in user (stored flag, off unless set). */
    public static boolean isRefundDisabled() {
        return SpHelper.getBoolean(getMmkv(), REFUND_DISABLED_KEY, false);
    }

    // With a context available, the stored flag only counts together with the app state check.
    private static final UserLoginStore INSTANCE = new UserLoginStore();

    public static UserLoginStore getInstance() {
        return INSTANCE;
    }

    /**
     * 有 token 即为已登录
     */
    public boolean isLoggedIn() {
        // Gives the same result as the static isLogin.
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * The value stored under key, or defValue when none is
     */
    public String getString(String key, String defValue) {
        // Reads any key of this store, including the ones defined above, so callers must match
        // their exact spelling.
        return SpHelper.getString(getMmkv(), key, defValue);
    }

    /**
     * A flag that was never written counts as true.
     */
    public static boolean isVerified() {
        Context context = ContextHolder.getInstance().getContext();
        if (context != null) {
            // For example, a stored true while the app is in the background gives false; a stored
            // false gives false whatever the app state.
            return SpHelper.getBoolean(getMmkv(), IS_VERIFY_KEY, true) && AppStateUtils.isAppInForeground(context);
        }
        return SpHelper.getBoolean(getMmkv(), IS_VERIFY_KEY, true);
    }

    public static boolean isPermissionShown() {
        return SpHelper.getBoolean(getMmkv(), PERMISSION_SHOW_KEY, false);
    }

    public static boolean isGuideShown() {
        return SpHelper.getBoolean(getMmkv(), GUIDE_V168_KEY, false);
    }

    public static boolean isSvip() {
        return SpHelper.getBoolean(getMmkv(), SVIP_KEY, false);
    }

    /**
     * Reads the key formed from the current uid, so after logout it looks at the plain "isNewUser"
     * entry, which logout has just set to false.
     */
    public static boolean isNewUser() {
        return SpHelper.getBoolean(getMmkv(), IS_NEW_USER_KEY + getUid(), false);
    }

    public static boolean isKillAllActivity() {
        return SpHelper.getBoolean(getMmkv(), KILL_ALL_ACTIVITY_KEY, false);
    }

    public static boolean isFirstShowConsultCard() {
        return SpHelper.getBoolean(getMmkv(), FIRST_SHOW_CONSULT_CARD_KEY, false);
    }

    public static boolean isProtocolEnabled() {
        return SpHelper.getBoolean(getMmkv(), ENABLE_PROTOCOL_KEY, false);
    }

    public static boolean isCallQuickEnabled() {
        return SpHelper.getBoolean(getMmkv(), ENABLE_CALL_QUICK_KEY, false);
    }

    public static boolean isDefaultAvatar() {
        return SpHelper.getBoolean(getMmkv(), IS_DEFAULT_AVATAR_KEY, false);
    }


    public static boolean isDaShiFreeConsultCard() {
        return SpHelper.getBoolean(getMmkv(), DA_SHI_FREE_CONSULT_CARD_KEY, false);
    }

    /**
     * Opened by the fixed id "dashi_login" in multi-process mode, so other processes of the app
     * see the same entries; MMKV has to be initialized before any accessor here runs.
     */
    private static MMKV getMmkv() {
        return MMKV.mmkvWithID("dashi_login", MMKV.MULTI_PROCESS_MODE);
    }

    public static String getVisitorDailyInfo() {
        return SpHelper.getString(getMmkv(), VISITOR_DAILY_INFO_KEY, "");
    }

    public static String getName() {
        return SpHelper.getString(getMmkv(), NAME_KEY, "");
    }

    public static int getUserLevel() {
        return SpHelper.getInt(getMmkv(), USER_LEVEL_KEY, 0);
    }

    public static boolean isTeacher() {
        return SpHelper.getBoolean(getMmkv(), USER_IS_TEACHER_KEY, false);
    }

    public static boolean isAdviser() {
        return SpHelper.getBoolean(getMmkv(), USER_IS_ADVISER_KEY, false);
    }

    public static double getIngotRate() {
        // With nothing stored the rate is 1.0, not 0, so a value multiplied by it keeps its size
        // until a real rate has been saved.
        return SpHelper.getDouble(getMmkv(), INGOT_RATE_KEY, 1.0);
    }

    public static String getIngot() {
        // The ingot balance is kept as text and reads as "0" when unset; saveCoinNum writes to the
        // same key.
        return SpHelper.getString(getMmkv(), INGOT_KEY, "0");
    }

    /** Same as getUid. */
    public static String getUserId() {
        return getUid();
    }

    /** Stores the ingot balance, as setIngot. */
    public static void saveCoinNum(String coinNum) {
        setIngot(coinNum);
    }

    public static String getUid() {
        return SpHelper.getString(getMmkv(), UID_KEY, "");
    }

    public static String getCloudSign() {
        return SpHelper.getString(getMmkv(), USER_CLOUD_SIGN_KEY, "");
    }

    public static String getCloudId() {
        return SpHelper.getString(getMmkv(), USER_CLOUD_ID_KEY, "");
    }

    /**
     * Returns "" when no token is stored, which both login checks treat as logged out.
     */
    public static String getToken() {
        return SpHelper.getString(getMmkv(), TOKEN_KEY, "");
    }

    /**
     * 有 token 即为已登录
     */
    public static boolean isLogin() {
        // TextUtils.isEmpty is true for null as well as "", so either result of getToken means not
        // logged in.
        return !TextUtils.isEmpty(getToken());
    }

    public static String getRebateCount() {
        return SpHelper.getString(getMmkv(), REBATE_COUNT_KEY, "");
    }

    public static long getLastBindTime() {
        return SpHelper.getLong(getMmkv(), LAST_BIND_TIME_KEY, 0L);
    }

    /**
     * The uuid must match the one given to setTouristImUserSig exactly; an unknown id returns "".
     */
    public static String getTouristImUserSig(String uuid) {
        return SpHelper.getString(getMmkv(), TOURIST_IM_USERSIG_KEY.concat(uuid), "");
    }

    public static long getCurrentTimeMillis() {
        // With nothing stored, the default is the clock at the moment of the call, so the result
        // is never 0 unless 0 was saved.
        return SpHelper.getLong(getMmkv(), CURRENT_TIME_MILLIS_KEY, System.currentTimeMillis());
    }

    public static String getAvatar() {
        // logout sets this to "", so after logout it reads the same as when no avatar was ever
        // stored.
        return SpHelper.getString(getMmkv(), AVATAR_KEY, "");
    }
}
