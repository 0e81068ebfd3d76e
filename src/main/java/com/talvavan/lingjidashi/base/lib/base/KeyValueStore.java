/*
 * Wraps the "dashi_kv" preferences file with one named getter or setter per flag, each reading or
 * writing its own key through the private prefs, putBool and getBool helpers. Every write goes
 * through apply, so reads in this process see the new value at once while the disk write finishes
 * later. Privacy consent is forwarded to PrivacyManager, which keeps it in its own file, and the
 * membership and uid reads are forwarded to UserLoginStore. The one-argument putString, putInt and
 * putBoolean write fixed dispatch keys instead of a caller-named key.
 */
package com.talvavan.lingjidashi.base.lib.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvavan.lingjidashi.base.lib.contextprovider.ContextHolder;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;

/**
 * 应用内零散的本地键值（SharedPreferences "dashi_kv"）。隐私协议标记由 PrivacyManager 保存。
 */
public class KeyValueStore {
    /**
     * GuideConfig, LiveRoomCache and SvipPreferences use the same file name, so key names across
     * all of those classes share one namespace and must not collide.
     */
    private static final String PREFS_NAME = "dashi_kv";

    private static final String KEY_DATA_CHANGED = "key_data_changed";
    private static final String KEY_PERMISSION_SHOWN = "key_permission_shown";
    private static final String KEY_MOBILE_ALLOWED = "key_mobile_allowed";
    /** The command pasted at start: the clipboard text WelcomeActivity keeps through BaseSettings.saveClipboardContent. */
    private static final String KEY_VERIFY_COMMAND = "key_clipboard_content";
    private static final String KEY_EVALUATED = "key_market_evaluated";
    private static final String KEY_VISIBLE = "key_visible";
    private static final String KEY_TRACKING_ENABLED = "key_tracking_enabled";
    private static final String KEY_SUSPENDED = "key_chat_suspended";
    private static final String KEY_SOFT_KEYBOARD_HEIGHT = "key_soft_keyboard_height";
    private static final String KEY_ROOM_ENDED = "key_room_ended";
    private static final String KEY_PENDING_RELAX = "key_pending_relax";
    private static final String KEY_PB_NUM = "key_pb_num";
    private static final String KEY_NOTIFICATION_PENDING = "key_notification_pending";
    private static final String KEY_NEED_REFRESH = "key_need_refresh";
    private static final String KEY_KEYWORD_POPUP_RECEIVED = "key_keyword_popup_received";
    private static final String KEY_CHAT_CONNECTED = "key_chat_connected";
    private static final String KEY_APPLY_SUBMITTED = "key_apply_submitted";
    private static final String KEY_WX_APP_ID = "key_wx_app_id";
    private static final String KEY_PROGRESS = "key_progress";
    private static final String KEY_WATCH_TIME = "key_watch_time";
    private static final String KEY_DISPATCH_DATA = "key_dispatch_data";
    private static final String KEY_DISPATCH_INT = "key_dispatch_int";
    private static final String KEY_DISPATCH_BOOLEAN = "key_dispatch_boolean";
    private static final String KEY_BIND_DIALOG_SHOWN = "key_bind_dialog_shown";
    private static final String KEY_FIRST = "key_first";
    private static final String KEY_TIPS_ENABLED = "key_tips_enabled";
    private static final String KEY_REWARD_ENABLED = "key_reward_enabled";
    private static final String KEY_CALL_PROTOCOL_AGREED = "key_call_protocol_agreed";
    private static final String KEY_EVENT_ID = "key_event_id";

    /**
     * The preferences are looked up on every call rather than cached. ContextHolder must return a
     * non-null Context by the time any method here runs, or the lookup throws.
     */
    private static SharedPreferences prefs() {
        Context context = ContextHolder.getInstance().getContext();
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Shared write path for every boolean flag. apply returns nothing, so callers cannot learn
     * whether the disk write succeeded.
     */
    private static void putBool(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /**
     * def is what a never-written key yields, which sets each flag's first-run state: false for
     * most flags and true for isFirst.
     */
    private static boolean getBool(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    // ---- 隐私协议（单一标记，见 PrivacyManager） ----

    public static boolean isAgreed() {
        // Delegates to PrivacyManager so that consent stays a single flag; no key under dashi_kv
        // holds it.
        return PrivacyManager.isAgreed();
    }

    /**
     * This method and saveProtocolAgreed both set the same PrivacyManager flag to true, and
     * neither one can set it back to false.
     */
    public static void setAgreed() {
        PrivacyManager.setAgreed(true);
    }

    public static void saveProtocolAgreed() {
        PrivacyManager.setAgreed(true);
    }

    // ---- 通话协议 ----

    public static boolean isProtocolAgreed() {
        // Kept apart from privacy consent: reads the call protocol key in dashi_kv, which is false
        // until it is written.
        return getBool(KEY_CALL_PROTOCOL_AGREED, false);
    }

    public static void clear() {
        prefs().edit().putBoolean(KEY_CALL_PROTOCOL_AGREED, true).apply();
    }

    // ---- 通用 ----

    public static void putString(String key, String value) {
        // Takes a caller-chosen key in the same file, so a key passed here can overwrite any named
        // flag of this class.
        prefs().edit().putString(key, value).apply();
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    /**
     * Writes to the fixed dispatch key rather than a caller key; only the argument count sets it
     * apart from putString(key, value).
     */
    public static void putString(String value) {
        putString(KEY_DISPATCH_DATA, value);
    }

    /**
     * Like putBoolean, this writes one fixed dispatch key, so only one int is held at a time and
     * each call replaces the last value.
     */
    public static void putInt(int value) {
        prefs().edit().putInt(KEY_DISPATCH_INT, value).apply();
    }

    public static void putBoolean(boolean value) {
        putBool(KEY_DISPATCH_BOOLEAN, value);
    }

    public static void setDataChanged(boolean changed) {
        putBool(KEY_DATA_CHANGED, changed);
    }

    public static void markPermissionShown() {
        putBool(KEY_PERMISSION_SHOWN, true);
    }

    /**
     * Inverse of the shown key, so once markPermissionShown has run this returns false for as long
     * as the stored value lasts.
     */
    public static boolean canShowPermissionDialog() {
        return !getBool(KEY_PERMISSION_SHOWN, false);
    }

    public static boolean isMobileAllowed() {
        return getBool(KEY_MOBILE_ALLOWED, false);
    }

    /**
     * Returns an empty string when nothing was saved, or when the saved value was removed by
     * writing null.
     */
    public static String getVerifyCommand() {
        return getString(KEY_VERIFY_COMMAND, "");
    }

    public static void saveVerifyCommand(String command) {
        putString(KEY_VERIFY_COMMAND, command);
    }

    public static void markEvaluated() {
        putBool(KEY_EVALUATED, true);
    }

    /**
     * Inverse of the evaluated key: true until markEvaluated runs once.
     */
    public static boolean shouldShowEvaluateTip() {
        return !getBool(KEY_EVALUATED, false);
    }

    public static void setVisible(boolean visible) {
        putBool(KEY_VISIBLE, visible);
    }

    public static void setTrackingEnabled(boolean enabled) {
        putBool(KEY_TRACKING_ENABLED, enabled);
    }

    public static void setSuspended(boolean suspended) {
        putBool(KEY_SUSPENDED, suspended);
    }

    public static void setSoftKeyboardHeight(int height) {
        prefs().edit().putInt(KEY_SOFT_KEYBOARD_HEIGHT, height).apply();
    }

    /** Before the keyboard has opened once, a common keyboard's height (the chat panel opened first takes it). */
    public static int getSoftKeyboardHeight() {
        // The default is computed on every read by converting 260 dp to pixels at the current
        // density, so the fallback varies by device. Once setSoftKeyboardHeight has stored a pixel
        // count, that stored value is returned instead.
        return prefs().getInt(KEY_SOFT_KEYBOARD_HEIGHT, DensityUtils.dp2px(ContextHolder.getInstance().getContext(), 260f));
    }

    public static int getKeyboardHeight() {
        // Alias of getSoftKeyboardHeight; both read the same key.
        return getSoftKeyboardHeight();
    }

    public static void setRoomEnded(boolean ended) {
        putBool(KEY_ROOM_ENDED, ended);
    }

    public static void setPendingRelax(boolean pending) {
        putBool(KEY_PENDING_RELAX, pending);
    }

    public static void setPbNum(int count) {
        prefs().edit().putInt(KEY_PB_NUM, count).apply();
    }

    public static void setNotificationPending(boolean pending) {
        putBool(KEY_NOTIFICATION_PENDING, pending);
    }

    public static boolean isNotificationPending() {
        return getBool(KEY_NOTIFICATION_PENDING, false);
    }

    public static void setNeedRefresh(boolean needRefresh) {
        putBool(KEY_NEED_REFRESH, needRefresh);
    }

    public static void setKeywordPopupReceived(boolean received) {
        putBool(KEY_KEYWORD_POPUP_RECEIVED, received);
    }

    public static void setChatConnected(boolean connected) {
        putBool(KEY_CHAT_CONNECTED, connected);
    }

    public static void setApplySubmitted(boolean submitted) {
        putBool(KEY_APPLY_SUBMITTED, submitted);
    }

    public static void saveWxAppId(String appId) {
        putString(KEY_WX_APP_ID, appId);
    }

    public static void saveProgress(int progress) {
        prefs().edit().putInt(KEY_PROGRESS, progress).apply();
    }

    /**
     * 观看计数加一
     */
    public static void recordWatchTime() {
        // The count starts from the default 0, so the first call stores 1 and the third stores 3.
        // It counts calls and does not measure elapsed time.
        prefs().edit().putInt(KEY_WATCH_TIME, getWatchTime() + 1).apply();
    }

    public static int getWatchTime() {
        return prefs().getInt(KEY_WATCH_TIME, 0);
    }

    public static boolean isNeedShow() {
        // True until markShown stores the bind dialog key, and false after that.
        return !getBool(KEY_BIND_DIALOG_SHOWN, false);
    }

    public static void markShown() {
        putBool(KEY_BIND_DIALOG_SHOWN, true);
    }

    public static boolean isFirst() {
        // Unlike the other flags this defaults to true, so a never-written key means a first
        // launch; markFirst(false) ends that state.
        return getBool(KEY_FIRST, true);
    }

    public static void markFirst(boolean first) {
        putBool(KEY_FIRST, first);
    }

    public static boolean isTipsEnabled() {
        // Both the tips and reward flags default to false when their keys have never been written.
        return getBool(KEY_TIPS_ENABLED, false);
    }

    public static boolean isRewardEnabled() {
        return getBool(KEY_REWARD_ENABLED, false);
    }

    public static String getEventId() {
        return getString(KEY_EVENT_ID, "");
    }

    public static boolean isVip() {
        return UserLoginStore.isSvip();
    }

    public static boolean isSvip() {
        return UserLoginStore.isSvip();
    }

    public static String getUid() {
        // Reads the uid from UserLoginStore; dashi_kv stores nothing about the user.
        return UserLoginStore.getUid();
    }

    /**
     * 清除会话相关的临时状态
     */
    public static void clearSession(boolean keepVisible) {
        // All removals go through one editor and a single apply, so the keys disappear together.
        // Each removed key then reads as its default, which is false for every one of them.
        SharedPreferences.Editor editor = prefs().edit();
        editor.remove(KEY_CHAT_CONNECTED).remove(KEY_SUSPENDED).remove(KEY_ROOM_ENDED);
        // With keepVisible true the visibility flag stays, while the chat, suspended and
        // room-ended flags are still cleared.
        if (!keepVisible) {
            editor.remove(KEY_VISIBLE);
        }
        editor.apply();
    }
}
