/*
 * Persists small flags and strings for the live room in one MMKV store, read and written through
 * SpHelper. Keys are fixed names, fixed names with a live id or the current user id appended, or a
 * caller-supplied id used directly as the key. Each getter gives its own default for keys never
 * written: the first-enter, host-first-enter, call-notice, per-live and SVIP dialog flags read
 * true, the other flags read false, strings read "" and the day flag reads 0.
 */
package com.lanvovo.dashi.live;

import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;
import com.talvavan.lingjidashi.base.lib.utils.SpHelper;
import com.tencent.mmkv.MMKV;

import java.util.Calendar;

public class LiveLocalStore {

	/**
	 * 观众姓名
	 */
	private static final String visitorNameKey = "ROOM_VISITOR_NAME";

	/**
	 * 主播第一次进直播间
	 */
	private static final String hostFirstEnterLiveKey = "ROOM_HOST_FIRST_ENTER_LIVE";

	/**
	 * 通话注意事项
	 */
	private static final String callNeedKnowKey = "ROOM_CALL_NEED_KNOW";

	/**
	 * 是否第一次进入直播间
	 */
	private static final String firstEnterKey = "ROOM_FIRST_ENTER";

	/**
	 * 点击免费咨询卡片
	 */
	private static final String clickFreeConsultCardKey = "ROOM_CLICK_FREE_CONSULT_CARD";

	/**
	 * 发送分享消息的日期，按直播间区分
	 */
	private static final String shareMsgTimeKey = "room_send_share_msg_time_string";

	/**
	 * 首次隐藏上麦麦克风提示
	 */
	private static final String firstHideUpseatMicTipKey = "room_first_hide_upseat_mic_tip";

	/**
	 * 是否隐藏过关注提示
	 */
	private static final String firstHideFollowTipKey = "room_first_hide_follow_tip";

	/**
	 * 是否展示gm评论弹框
	 */
	private static final String gmCommentDialogKey = "gm_comment_dialog";

	/**
	 * Prefix for per-id seat application JSON; setApplySeatInfo and getApplySeatInfo both append
	 * the id, so the same id must be passed to read back what was written.
	 */
	private static final String applySeatInfoKey = "apply_seat_info";

	/**
	 * 是否展示直播语音SVIP福利弹框，按用户区分
	 */
	private static final String showLiveVoiceSvipWelfareDialogKey = "isShowLiveVoiceSvipWelfareDialog";

	/**
	 * The visit id itself is the key, with no prefix, so it shares the store's key space with the
	 * fixed keys above.
	 */
	public static void setVisitorName(String visitId, String visitorName) {
		SpHelper.putString(getStore(), visitId, visitorName);
	}

	/**
	 * Keyed per user by appending the user id; a user with nothing written reads true from the
	 * getter below.
	 */
	public static void setShowLiveVoiceSvipWelfareDialog(boolean isShowLiveVoiceSVipWelfareDialog) {
		SpHelper.putBoolean(getStore(), showLiveVoiceSvipWelfareDialogKey + UserLoginStore.getUserId(), isShowLiveVoiceSVipWelfareDialog);
	}

	public static boolean isShowLiveVoiceSvipWelfareDialog() {
		return SpHelper.getBoolean(getStore(), showLiveVoiceSvipWelfareDialogKey + UserLoginStore.getUserId(), true);
	}

	/**
	 * Stores only the day of the year, 1 to 366, under the user id plus "fl"; for example,
	 * February 1 stores 32. The year is not kept, and getTodayFlag returns 0 when nothing is
	 * stored, a value no real day produces.
	 */
	public static void markTodayFlag() {
		Calendar instance = Calendar.getInstance();
		instance.setTimeInMillis(System.currentTimeMillis());
		String flKey = UserLoginStore.getUserId() + "fl";
		SpHelper.putInt(getStore(), flKey, instance.get(Calendar.DAY_OF_YEAR));
	}

	/**
	 * Stores today's date as an eight-digit yyyyMMdd string keyed by the live id; String.concat
	 * throws NullPointerException when lid is null.
	 */
	public static void setShareMsgTime(String lid) {
		SpHelper.putString(getStore(), shareMsgTimeKey.concat(lid), TimeFormatUtils.formatCurrentTime("yyyyMMdd"));
	}

	public static void setGmCommentDialog(boolean isFirst) {
		SpHelper.putBoolean(getStore(), gmCommentDialogKey, isFirst);
	}

	public static void setHostFirstEnterLive(boolean isFirstTime) {
		SpHelper.putBoolean(getStore(), hostFirstEnterLiveKey, isFirstTime);
	}

	/**
	 * Only ever writes true; nothing in this class sets it back to false.
	 */
	public static void setFirstHideUpseatMicTip() {
		SpHelper.putBoolean(getStore(), firstHideUpseatMicTipKey, true);
	}

	public static void setFirstEnter(boolean isFirstTime) {
		SpHelper.putBoolean(getStore(), firstEnterKey, isFirstTime);
	}

	public static void setCallNeedKnow(boolean isFirstTime) {
		SpHelper.putBoolean(getStore(), callNeedKnowKey, isFirstTime);
	}

	/**
	 * As with setVisitorName, the live id is the raw key, and an id that was never written reads
	 * true through isFlagForLive.
	 */
	public static void setFlagForLive(String liveId, boolean isFirstTime) {
		SpHelper.putBoolean(getStore(), liveId, isFirstTime);
	}

	public static void setClickFreeConsultCard(boolean clickFreeConsultCard) {
		SpHelper.putBoolean(getStore(), clickFreeConsultCardKey, clickFreeConsultCard);
	}

	public static void setApplySeatInfo(String applySeatInfoJson, String courseId) {
		SpHelper.putString(getStore(), applySeatInfoKey.concat(courseId), applySeatInfoJson);
	}

	public static boolean isGmCommentDialog() {
		return SpHelper.getBoolean(getStore(), gmCommentDialogKey, false);
	}

	public static boolean isHostFirstEnterLive() {
		return SpHelper.getBoolean(getStore(), hostFirstEnterLiveKey, true);
	}

	public static boolean isFirstHideUpseatMicTip() {
		return SpHelper.getBoolean(getStore(), firstHideUpseatMicTipKey, false);
	}

	public static boolean isFirstHideFollowTip() {
		return SpHelper.getBoolean(getStore(), firstHideFollowTipKey, false);
	}

	public static boolean isFirstEnter() {
		return SpHelper.getBoolean(getStore(), firstEnterKey, true);
	}

	public static boolean isCallNeedKnow() {
		return SpHelper.getBoolean(getStore(), callNeedKnowKey, true);
	}

	public static boolean isFlagForLive(String liveId) {
		return SpHelper.getBoolean(getStore(), liveId, true);
	}

	public static boolean isClickFreeConsultCard() {
		return SpHelper.getBoolean(getStore(), clickFreeConsultCardKey, false);
	}

	public static void setFirstHideFollowTipTrue() {
		SpHelper.putBoolean(getStore(), firstHideFollowTipKey, true);
	}

	/**
	 * Looks the store up by its fixed id on every call, in multi-process mode so other processes
	 * of the app see the same values; every accessor here goes through it, so all keys share one
	 * namespace.
	 */
	public static MMKV getStore() {
		return MMKV.mmkvWithID("dashi_live", MMKV.MULTI_PROCESS_MODE);
	}

	public static String getVisitorName(String visitId) {
		return SpHelper.getString(getStore(), visitId, "");
	}

	public static int getTodayFlag() {
		String flKey = UserLoginStore.getUserId() + "fl";
		return SpHelper.getInt(getStore(), flKey, 0);
	}

	/**
	 * Returns the yyyyMMdd string written by setShareMsgTime for this live id, or "" if none was
	 * written.
	 */
	public static String getShareMsgTime(String lid) {
		return SpHelper.getString(getStore(), shareMsgTimeKey.concat(lid), "");
	}

	public static String getApplySeatInfo(String liveId) {
		return SpHelper.getString(getStore(), applySeatInfoKey.concat(liveId), "");
	}

}
