/*
 * Keeps the ask-teacher flags and counters in one MMKV store opened in multi-process mode, using
 * SpHelper reads that supply a default when a key is absent. Most entries are per user: uidKey
 * appends the current uid, while prefixedKey, buildNewUserKey and buildUserIdKey prepend it, so
 * the two schemes never share an entry. A few keys carry no uid and are shared by every account on
 * the device. Because the uid is read on each call, getters and setters follow the logged-in
 * account, and values stored under an earlier uid stay in the store.
 */
package com.lanvovo.dashi.answer;

import com.talvavan.lingjidashi.base.lib.base.KeyValueStore;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.utils.SpHelper;
import com.tencent.mmkv.MMKV;

/**
 * <p>
 * 常问老师偏好相关存储
 */

public class AskTeacherPrefs
        extends KeyValueStore {

    /**
     * Public and built without a uid; the methods below append a teacher's uid to it on each call.
     */
    public static final String firstClickBackKey = "isFirstClickBack";
    private static final String userIdKey = "KEY_USER_ID";
    /**
     * This key and goAssessKey carry no uid, so their values are shared by every account on the
     * device.
     */
    private static final String showPlatformRecommendKey = "isShowPlatformRecommendTeacher";
    private static final String userFirstEnterRoomKey = "KEY_USER_FIRST_ENTER_ROOM";
    private static final String isNewUserKey = "IS_NEW_USER";
    private static final String goAssessKey = "IS_GO_ASSESS";
    /**
     * The private keys below hold only the base name; uidKey appends the current uid on every
     * call. The public keys append the uid once, when the class loads, so after a login or account
     * switch they still point at the earlier uid's entries; the methods here do not use them.
     */
    private static final String retainDialogCountKey = "showRetainDialogCount";
    private static final String freeConsultDialogCountKey = "showFreeConsultDialogCount";
    private static final String enterConsultRoomCountKey = "enterConsultRoomCount";
    private static final String eightTrayInfoKey = "eight_tray_ifo";
    public static final String firstShowGuessKey = "isFirstShowGuessYouWant" + UserLoginStore.getUid();
    public static final String sendMessageKey = "isSendMessage" + UserLoginStore.getUid();
    public static final String showSvipWelfareKey = "isShowSVIPWelfareDialog" + UserLoginStore.getUid();


    /**
     * Every accessor opens the store by this ID on each call; MULTI_PROCESS_MODE lets other
     * processes of the app read and write the same file.
     */
    public static MMKV getMmkv() {
        return MMKV.mmkvWithID("dashi_ask_teacher", MMKV.MULTI_PROCESS_MODE);
    }


    /**
     * With uid 123, prefixedKey(userFirstEnterRoomKey) gives 123KEY_USER_FIRST_ENTER_ROOM, while
     * uidKey(retainDialogCountKey) gives showRetainDialogCount123. Switching an existing key to
     * the other order makes its stored values unreachable.
     */
    private static String prefixedKey(String key) {
        return UserLoginStore.getUid() + key;
    }

    private static String uidKey(String key) {
        return key + UserLoginStore.getUid();
    }

    private static String buildNewUserKey() {
        return UserLoginStore.getUid() + isNewUserKey;
    }

    private static String buildUserIdKey() {
        return UserLoginStore.getUid() + userIdKey;
    }

    /**
     * 缓存新用户标记和对应的用户id
     */
    public static void clearNewUserFlag() {
        // The key is the uid followed by IS_NEW_USER, and the value written is that same uid.
        SpHelper.putString(getMmkv(), buildNewUserKey(), UserLoginStore.getUid());
    }

    /**
     * 获取新用户标记下缓存的用户id，默认为当前用户id
     */
    public static String getNewUserValue() {
        return SpHelper.getString(getMmkv(), buildNewUserKey(), UserLoginStore.getUid());
    }

    public static void setShowRetainDialogCount(int count) {
        SpHelper.putInt(getMmkv(), uidKey(retainDialogCountKey), count);
    }

    public static int getShowRetainDialogCount() {
        // Defaults to 1 when nothing is stored for this uid. The free consult count does the same,
        // while the consult room count starts at 0.
        return SpHelper.getInt(getMmkv(), uidKey(retainDialogCountKey), 1);
    }

    public static void setShowSvipWelfareDialog(boolean isShowSVipWelfareDialog) {
        // The literal base yields the same key the showSvipWelfareKey constant had at class load,
        // but it is rebuilt on each call with the current uid.
        SpHelper.putBoolean(getMmkv(), uidKey("isShowSVIPWelfareDialog"), isShowSVipWelfareDialog);
    }

    public static boolean isShowSvipWelfare() {
        return SpHelper.getBoolean(getMmkv(), uidKey("isShowSVIPWelfareDialog"), true);
    }

    /**
     * Whether the platform's call recommendation was already shown (false when nothing is stored).
     */
    public static boolean isShowPlatformRecommend() {
        return SpHelper.getBoolean(getMmkv(), showPlatformRecommendKey, false);
    }

    public static void markSendMessage() {
        SpHelper.putBoolean(getMmkv(), uidKey("isSendMessage"), true);
    }

    public static boolean isSendMessage() {
        return SpHelper.getBoolean(getMmkv(), uidKey("isSendMessage"), false);
    }

    /**
     * 是否是新用户
     */
    public static boolean isNewUser() {
        // Reads the uid followed by KEY_USER_ID, not the key clearNewUserFlag writes, so only
        // setNewUser changes the result; an absent entry means true.
        return SpHelper.getBoolean(getMmkv(), buildUserIdKey(), true);
    }

    public static void setNewUser(boolean newUser) {
        SpHelper.putBoolean(getMmkv(), buildUserIdKey(), newUser);
    }

    public static boolean isFirstShowGuessYouWant() {
        return SpHelper.getBoolean(getMmkv(), uidKey("isFirstShowGuessYouWant"), true);
    }

    public static void setFirstShowGuessYouWant(boolean first) {
        SpHelper.putBoolean(getMmkv(), uidKey("isFirstShowGuessYouWant"), first);
    }

    public static boolean isFirstEnterRoom() {
        return SpHelper.getBoolean(getMmkv(), prefixedKey(userFirstEnterRoomKey), true);
    }

    public static void setFirstEnterRoom(boolean isFirst) {
        SpHelper.putBoolean(getMmkv(), prefixedKey(userFirstEnterRoomKey), isFirst);
    }

    /**
     * 标记该老师已不是首次点击返回
     */
    public static void clearFirstClickBack(String uid) {
        // The key uses the uid passed in rather than the logged-in uid, so the flag is kept per
        // teacher and shared across the device's accounts.
        SpHelper.putBoolean(getMmkv(), AskTeacherPrefs.firstClickBackKey + uid, false);
    }

    public static boolean isFirstClickBack(String uid) {
        return SpHelper.getBoolean(getMmkv(), firstClickBackKey + uid, true);
    }

    /**
     * 是否去过测评
     */
    public static boolean isGoAssess() {
        // An absent entry means true, and the key carries no uid.
        return SpHelper.getBoolean(getMmkv(), goAssessKey, true);
    }

    public static void setGoAssess(boolean isGoAssess) {
        SpHelper.putBoolean(getMmkv(), goAssessKey, isGoAssess);
    }

    /**
     * 获取弹出免费问答卡片的数量
     */
    public static int getShowFreeConsultDialogCount() {
        return SpHelper.getInt(getMmkv(), uidKey(freeConsultDialogCountKey), 1);
    }

    /**
     * 更新弹出免费问答卡片的数量
     */
    public static void setFreeConsultDialogCount(int count) {
        SpHelper.putInt(getMmkv(), uidKey(freeConsultDialogCountKey), count);
    }

    /**
     * 进入问答室的次数
     */
    public static int getEnterConsultRoomCount() {
        return SpHelper.getInt(getMmkv(), uidKey(enterConsultRoomCountKey), 0);
    }

    public static void setEnterConsultRoomCount(int count) {
        SpHelper.putInt(getMmkv(), uidKey(enterConsultRoomCountKey), count);

    }

    /**
     * 八字排盘的那些信息
     */
    public static String getEightTrayInfo() {
        return SpHelper.getString(getMmkv(), uidKey(eightTrayInfoKey), "");
    }

    public static void setEightTrayInfo(String eightTrayInfo) {
        SpHelper.putString(getMmkv(), uidKey(eightTrayInfoKey), eightTrayInfo);
    }
}
