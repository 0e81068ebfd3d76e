/*
 * Stores state for the live room in a single MMKV store: one-time flags for tips, the time of the
 * last share message per room, and a cached apply-seat string per live. Every method opens the
 * store again through getMmkv, so the methods share no fields. They share only the persisted key
 * space. A flag reads false until its setter writes true, and no method here sets it back. Keys
 * for a room or a live are built by appending the id straight onto a fixed prefix.
 */
package com.lanvovo.dashi.live;

import com.talvavan.lingjidashi.base.lib.utils.MmkvUtils;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;
import com.tencent.mmkv.MMKV;

public class LiveRoomTipCache {
    /**
     * The first five keys are used as they are, so each one is a single flag for the whole device,
     * not one per room.
     */
    private static final String KEY_FIRST_HIDE_UPSEAT_MIC_TIP = "room_first_hide_upseat_mic_tip";
    private static final String KEY_FIRST_HIDE_SWIPE_TIP = "room_first_hide_swipe_tip";
    private static final String KEY_RULE_BTN_TIP = "room_rule_btn_tip";
    private static final String KEY_FIRST_HIDE_FOLLOW_TIP = "room_first_hide_follow_tip";
    private static final String KEY_BID_BTN_TIP = "room_bid_btn_tip";
    /**
     * This is a prefix. For room "42" the key becomes "room_send_share_msg_time42".
     */
    private static final String KEY_SEND_SHARE_MSG_TIME = "room_send_share_msg_time";
    /**
     * This prefix has no separator, so live id "7" gives the key "apply_seat_info7".
     */
    private static final String KEY_APPLY_SEAT_INFO = "apply_seat_info";

    /**
     * 是否首次隐藏 上/下麦tip
     *
     * @return true 是
     */
    public static boolean isFirstHideUpseatMicTip() {
        // The default is false, so this reads false until hideUpseatMicTip has run at least once.
        return MmkvUtils.getBoolean(getMmkv(), KEY_FIRST_HIDE_UPSEAT_MIC_TIP, false);
    }

    /**
     * 是否首次隐藏 左右滑动tip
     *
     * @return true 是
     */
    public static boolean isFirstHideSwipeTip() {
        return MmkvUtils.getBoolean(getMmkv(), KEY_FIRST_HIDE_SWIPE_TIP, false);
    }

    /**
     * 是否隐藏 直播间规则按钮tip
     *
     * @return true 是
     */
    public static boolean isRuleBtnTip() {
        return MmkvUtils.getBoolean(getMmkv(), KEY_RULE_BTN_TIP, false);
    }

    /**
     * 是否首次隐藏 关注按钮tip
     *
     * @return true 是
     */
    public static boolean isFirstHideFollowTip() {
        return MmkvUtils.getBoolean(getMmkv(), KEY_FIRST_HIDE_FOLLOW_TIP, false);
    }

    /**
     * 是否首次隐藏 竞拍按钮tip
     *
     * @return true 是
     */
    public static boolean isBidBtnTip() {
        return MmkvUtils.getBoolean(getMmkv(), KEY_BID_BTN_TIP, false);
    }

    /**
     * 隐藏 上/下麦tip
     */
    public static void hideUpseatMicTip() {
        // The write persists in the store, so after it the getter keeps returning true across
        // later calls.
        MmkvUtils.putBoolean(getMmkv(), KEY_FIRST_HIDE_UPSEAT_MIC_TIP, true);
    }

    /**
     * 隐藏 左右滑动tip
     */
    public static void setFirstHideSwipeTip() {
        MmkvUtils.putBoolean(getMmkv(), KEY_FIRST_HIDE_SWIPE_TIP, true);
    }

    /**
     * 隐藏 直播间规则按钮tip
     */
    public static void setRuleBtnTip() {
        MmkvUtils.putBoolean(getMmkv(), KEY_RULE_BTN_TIP, true);
    }

    /**
     * 首次隐藏 关注按钮tip
     */
    public static void setFirstHideFollowTip() {
        MmkvUtils.putBoolean(getMmkv(), KEY_FIRST_HIDE_FOLLOW_TIP, true);
    }

    /**
     * 首次隐藏 竞拍按钮tip
     */
    public static void hideBidBtnTip() {
        MmkvUtils.putBoolean(getMmkv(), KEY_BID_BTN_TIP, true);
    }

    /**
     * Every call looks up the store by the ID "dashi_live" and the mode value 2. Each getter and
     * setter here calls this once.
     */
    public static MMKV getMmkv() {
        return MMKV.mmkvWithID("dashi_live", 2);
    }

    /**
     * @param liveRoom 直播间ID
     */
    public static void setSendShareMsgTime(String liveRoom) {
        // String.concat throws NullPointerException when liveRoom is null. The stored time is the
        // current time in milliseconds.
        MmkvUtils.putLong(getMmkv(), KEY_SEND_SHARE_MSG_TIME.concat(liveRoom), TimeFormatUtils.getCurrentTimeMillis());
    }

    /**
     * @return 时间戳
     */
    public static long getSendShareMsgTime(String liveRoom) {
        // This returns 0 when nothing has been recorded for the room, so any elapsed-time check
        // against it counts from the epoch.
        return MmkvUtils.getLong(getMmkv(), KEY_SEND_SHARE_MSG_TIME.concat(liveRoom), 0L);
    }

    /**
     * 申请上麦信息缓存
     */
    public static void saveApplySeatInfo(String applyInfo, String liveId) {
        // Each save for the same liveId overwrites the previous string. The stored value holds
        // only the latest call.
        MmkvUtils.putString(getMmkv(), KEY_APPLY_SEAT_INFO.concat(liveId), applyInfo);
    }

    /**
     * 获取申请上麦信息缓存
     */
    public static String getApplySeatInfo(String liveId) {
        // This returns the default "" when nothing has been saved for the liveId. A null liveId
        // throws through concat.
        return MmkvUtils.getString(getMmkv(), KEY_APPLY_SEAT_INFO.concat(liveId), "");
    }
}
