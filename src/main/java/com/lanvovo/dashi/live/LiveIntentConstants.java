/*
 * Holds constants only, in three nested static classes: integer request codes, string keys for
 * extras, and numeric limits. Nothing here has state or runs logic, so the classes are used purely
 * by reading their static fields. Any caller that writes a value under one of these keys and any
 * caller that reads it back must use the same constant. Changing a string value therefore breaks
 * every pair of callers that share it.
 */
package com.lanvovo.dashi.live;

public class LiveIntentConstants {

    /**
     * The three codes hold different values, 678, 891 and 567, so a comparison can tell any one of
     * them from the other two.
     */
    public static class RequestCode {
        public static final int REQUEST_CODE_FIRST = 678;
        public static final int REQUEST_CODE_SECOND = 891;
        public static final int REQUEST_CODE_THIRD = 567;
    }

    public static class Extra {

        /**
         * Each key's string is its constant name in lower case. Because of that, two keys can
         * clash only if two constant names are the same.
         */
        public static final String EXTRA_ROOM_ID = "extra_room_id";

        public static final String EXTRA_LIVE_INFO = "extra_live_info";

        public static final String EXTRA_ROOM_INFO = "extra_room_info";

        public static final String EXTRA_APPLY_SEAT_INFO = "extra_apply_seat_info";

        public final static String EXTRA_SERVER_CARD_INFO = "extra_server_card_info";//道具信息

        public final static String EXTRA_SERVER_CARD_INFO_LIST = "extra_server_card_info_list";//道具信息

        public final static String EXTRA_SERVER_QUESTION = "extra_server_question";//提问信息

        public final static String EXTRA_SERVER_QUESTION_LIST = "extra_server_question_list";//提问列表信息

        public final static String EXTRA_SERVER_ID = "extra_server_id";

        public static final String EXTRA_USER_MANAGER_TYPE = "extra_user_manager_type";

        /**
         * These two keys differ only by one letter, so take care not to swap them when you put or
         * read an extra.
         */
        public static final String EXTRA_L_ID = "extra_l_id";

        public static final String EXTRA_U_ID = "extra_u_id";

        public static final String EXTRA_LIVE_ID = "extra_live_id";
        public static final String EXTRA_LIVE_QUESTION = "extra_live_question";
        public static final String EXTRA_HOST_INFO = "extra_host_info";
        public static final String EXTRA_INVITE_SIT_INFO = "extra_invite_sit_info";
        public static final String EXTRA_ANALYZE_TYPE = "extra_analyze_type";

        /**
         * 是否发送
         */
        public static final String EXTRA_HAS_SEND = "extra_has_send";

        public static final String EXTRA_BA_ZI_ANALYZE_RESULT_PATH = "extra_ba_zi_analyze_result_path";

        public static final String EXTRA_OVER_LIVE_INFO = "extra_over_live_info";

        public static final String EXTRA_FOLLOW_HOST = "extra_follow_host";


        /**
         * 是否是主播
         */
        public static final String EXTRA_IS_HOST = "extra_is_host";

        /**
         * 直播主题
         */
        public static final String EXTRA_LIVE_THEME = "extra_live_theme";
    }

    /**
     * The values are raw ints. SHARE_MSG_INTERVAL_MS is 300000 ms, which is 5 minutes, and
     * POLL_DELAY_MS is 6000 ms, which is 6 seconds. MAX_COUNT and MAX_RETRY_COUNT are plain
     * counts, not times.
     */
    public static class Limit {
        /**
         * 发送直播间分享的时间间隔
         */
        public static final int SHARE_MSG_INTERVAL_MS = 300000;

        /**
         * 6s轮询
         */
        public static final int POLL_DELAY_MS = 6000;

        /**
         * 最大数量
         */
        public static final int MAX_COUNT = 150;

        /**
         * 最大尝试次数
         */
        public static final int MAX_RETRY_COUNT = 7;
    }
}
