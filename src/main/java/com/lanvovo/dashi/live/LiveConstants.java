/*
 * Groups the live room's string keys and numeric constants into three static nested holder
 * classes: intent extra keys, timing and limit numbers, and session-end status codes. The outer
 * class has no members of its own and serves only as a namespace. Every field is a static final
 * primitive or string, so each is a compile-time constant that the compiler inlines into the code
 * that uses it.
 */
package com.lanvovo.dashi.live;

public class LiveConstants {


	/**
	 * Each value is the constant's name in lower case, and all the values differ, so no two extras
	 * overwrite each other when put into the same Intent or Bundle.
	 */
	public static class IntentExtras {

	    /** 显示直播间免费咨询氛围弹框 */
        public static final String EXTRA_SHOW_FREE_CHAT_TIPS = "extra_show_free_chat_tips";
		/**关闭上麦管理飘窗*/
		public static final String EXTRA_CLOSE_DRAWER = "extra_close_drawer";
		public static final String EXTRA_LIVE_APPLY_ID = "extra_live_apply_id";
		public static final String EXTRA_LIVE_THEME = "extra_live_theme";
		public static final String EXTRA_IS_HOST = "extra_is_host";
		public static final String EXTRA_FOLLOW_HOST = "extra_follow_host";
		public static final String EXTRA_OVER_LIVE_INFO = "extra_over_live_info";
		public static final String EXTRA_TAROT_PATH = "extra_tarot_path";
		public static final String EXTRA_BA_ZI_ANALYZE_RESULT_PATH = "extra_ba_zi_analyze_result_path";
		public static final String EXTRA_HAS_SEND = "extra_has_send";
		public static final String EXTRA_ANALYZE_TYPE = "extra_analyze_type";
		public static final String EXTRA_INVITE_SIT_INFO = "extra_invite_sit_info";
		public static final String EXTRA_HOST_INFO = "extra_host_info";
		public static final String EXTRA_LIVE_IS_TAROT = "extra_live_is_tarot";
		public static final String EXTRA_LIVE_QUESTION = "extra_live_question";
		public static final String EXTRA_LIVE_ID = "extra_live_id";
		public static final String EXTRA_T_UID = "extra_t_uid";
		public static final String EXTRA_IS_SECRET = "extra_is_secret";
		public static final String EXTRA_U_ID = "extra_u_id";
		public static final String EXTRA_L_ID = "extra_l_id";
		public static final String EXTRA_USER_MANAGER_TYPE = "extra_user_manager_type";
		public static final String EXTRA_SERVER_ID = "extra_server_id";
		public static final String EXTRA_SERVER_QUESTION_LIST = "extra_server_question_list";
		public static final String EXTRA_SERVER_QUESTION = "extra_server_question";
		public static final String EXTRA_RECOMMEND_GOODS = "extra_recommend_goods";
		public static final String EXTRA_RECOMMEND_ACTIVITY = "extra_recommend_activity";
		public static final String EXTRA_RECOMMEND_COURSE = "extra_recommend_course";
		public static final String EXTRA_SERVER_CARD_INFO_LIST = "extra_server_card_info_list";
		public static final String EXTRA_SERVER_CARD_INFO = "extra_server_card_info";
		public static final String EXTRA_APPLY_SEAT_INFO = "extra_apply_seat_info";
		public static final String EXTRA_LIVE_STATUS_MSG = "extra_live_status_msg";
		public static final String EXTRA_LIVE_INFO = "extra_live_info";
		public static final String EXTRA_ROOM_VIDEO_TYPE = "extra_room_video_type";
		public static final String EXTRA_ROOM_INFO = "extra_room_info";
		public static final String EXTRA_ROOM_ID = "extra_room_id";

	}

	/**
	 * LIVE_NUMBER_A and LIVE_NUMBER_B are milliseconds computed as int: 120 * 1000 = 120000 and 6
	 * * 1000 = 6000, both far below the int limit. LIVE_LIMIT_150 and LIVE_NUMBER_D carry no
	 * millisecond multiplier.
	 */
	public static class LiveNumbers {
		/**
		 * 120秒（毫秒）
		 */
		public static final int LIVE_NUMBER_A = 120*1000;
		/**
		 * 6秒（毫秒）
		 */
		public static final int LIVE_NUMBER_B = 6*1000;
		/**
		 * 直播间包月免费咨询天数限制
		 */
		public static final int LIVE_LIMIT_150 = 150;
		/**
		 * 通话时长小于该时长将展示延时退出弹框
		 */
		public static final int LIVE_NUMBER_D = 7;
	}

	/**
	 * The four codes are distinct ints, so a single switch or equality check can tell which way a
	 * session ended.
	 */
	public static class LiveStatusCodes {
		/**
		 * 免费咨询结束
		 */
		public static final int LIVE_CODE_A = 678;
		/**
		 * 付费咨询结束
		 */
		public static final int LIVE_CODE_B = 345;
		/**
		 * 大师断开连接
		 */
		public static final int LIVE_CODE_C = 891;
		/**
		 * 直播已下播
		 */
		public static final int LIVE_CODE_D = 567;
	}

}
