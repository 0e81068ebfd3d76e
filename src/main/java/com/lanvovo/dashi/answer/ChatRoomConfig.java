/*
 * Settings for the online consulting chat room: timeout and retry limits, Bundle extra keys and
 * action names shared with AnswerRouter, and builders for the chat-room WebSocket URLs. Each
 * builder appends from_uid and room_id as query parameters to either the paid or the free base
 * URL.
 */
package com.lanvovo.dashi.answer;

/**
 * @Description 在线咨询聊天室 - 配置
 */
public class ChatRoomConfig {
    /**
     * 房间超时60秒
     */
    public static final long ROOM_TIMEOUT_MS = 60 * 1000;

    /**
     * 最大允许重试的次数
     */
    public static final int MAX_RETRY_COUNT = 10;
    /**
     * 重试间隔
     */
    public static final int RETRY_INTERVAL_SECONDS = 6;

    /**
     * Both bases end in a slash, so the builders place "?from_uid=" right after them; the fields
     * are private, so only this class can reach them.
     */
    private static String CHAT_ROOM_BASE_URL = "wss://chat.consult.example/chat_room/";
    private static String FREE_CHAT_ROOM_BASE_URL = "wss://chat.consult.example/free_chat_room/";

    /**
     * 存储Key
     */
    public static class ExtraKeys {
        /**
         * Sender and receiver must use the same string value; changing a value breaks any page
         * that still reads the old name.
         */
        public static final String ASK_ID = "ask_id";
        /**
         * ROOM_ID is used both by openChatRoom and by openEvaluationTeacher.
         */
        public static final String ROOM_ID = "extra_room_id";
        public static final String FROM_UID = "extra_from_uid";
        public static final String FRIEND_IM_ID = "extra_friend_im_id";
        public static final String FRIEND_IM_NAME = "extra_friend_im_name";
        public static final String FRIEND_IS_TEACHER = "extra_friend_is_teacher";
        public static final String TEACHER_UID = "extra_teacher_uid";
        public static final String CONSULT_OVER_TIME = "extra_consult_over_time";
        public static final String CONSULT_ROOM_SERVER_INFO = "extra_consult_room_server_info";
        public static final String CONSULT_ROOM_TYPE = "extra_consult_room_type";
        public static final String CONSULT_ROOM_AUTO_SEND_MSG_LIST = "extra_consult_room_auto_send_msg_list";
        public static final String ORDER_TYPE = "extra_order_type";
        public static final String ROOM_CLOSE_REOPEN_RESIDUE_SECONDS = "extra_room_close_reopen_residue_seconds";
        public static final String ROOM_EVALUATE = "extra_room_evaluate";
        public static final String EVALUATE = "extra_evaluate";
        public static final String USER_UID = "extra_user_uid";
        public static final String USER_TYPE = "extra_user_type";
        public static final String USER = "extra_user";
        public static final String TEACHER_USER = "extra_teacher_user";
        public static final String UPDATE_ITEM_ID = "upadate_item_id";
        public static final String UPDATE_ITEM_TYPE = "upadate_item_type";
        public static final String MSG_TYPE = "extra_msg_type";
        // ====== 聊天页面开始 ======
        public static final String IMG_NUM = "extra_img_num";
        public static final String IS_PRESS_OVER = "extra_is_press_over";
        public static final String TEACHER_NICKNAME = "extra_teacher_nickname";
        public static final String IS_ONLINE = "extra_is_online";
        public static final String IMG_PATH = "extra_img_path";
        public static final String TEXT_CONTENT = "extra_text_content";
        public static final String MULTIPLE_IMAGE_URL = "extra_multiple_image_url";
        public static final String PHRASE_TEXT = "extra_phrase_text";
        // ====== 聊天页面结束 ======

        public static final String QUESTION_ID = "extra_question_id";
        /**
         * ASK_TYPE holds the QuestionTypeEnum that openAskDetail stores as a Serializable.
         */
        public static final String ASK_TYPE = "extra_ask_type";
        public static final String FAST_TEST_ID = "extra_fast_test_id";
        public static final String CATEGORY_SERVER_ID = "extra_category_server_id";
        /**
         * The list and its type are always sent together by openCategoryServerList.
         */
        public static final String CATEGORY_SERVER_LIST = "extra_category_server_list";
        public static final String CATEGORY_SERVER_LIST_TYPE = "extra_category_server_list_type";
    }

    /**
     * Action names each start with "action_", which keeps them apart from the extra keys.
     */
    public static class ActionKeys {
        public static final String ACTION_SEND_IMG_MSG_SUCCESS = "action_send_img_msg_success";
        public static final String ACTION_SEND_TEXT_MSG_SUCCESS = "action_send_text_msg_success";
        public static final String ACTION_CHOOSE_PHRASE = "action_choose_phrase";
        public static final String ACTION_SEND_IMG_MSG_CHOOSE_IMAGE = "action_send_img_msg_choose_image";
        public static final String ACTION_USER_ONLINE = "action_user_online";
        public static final String ACTION_USER_EVALUATION_SUCCESS = "action_user_evaluation_success";
        public static final String ACTION_UPDATE_ITEM = "action_update_item";
        public static final String ACTION_PUBLISH_PRESS_QUESTION_SUCCESS = "action_publish_press_question_success";
    }


    /**
     * 构建付费聊天房间的链接
     *
     * @param fromUid fromUid
     * @param roomId  roomId
     * @return 返回url
     */
    public static String buildPayChatRoomUrl(String fromUid, String roomId) {
        // The ids are joined raw, with no URL encoding, so they must not contain "&", "=" or
        // spaces. For example, "u1" and "r9" give the paid base followed by
        // "?from_uid=u1&room_id=r9".
        return CHAT_ROOM_BASE_URL + "?from_uid=" + fromUid + "&room_id=" + roomId;
    }

    /**
     * 构建免费聊天房间的链接
     *
     * @param fromUid fromUid
     * @param roomId  roomId
     * @return 返回url
     */
    public static String buildFreeChatRoomUrl(String fromUid, String roomId) {
        // Same query shape as buildPayChatRoomUrl, built on the free base.
        return FREE_CHAT_ROOM_BASE_URL + "?from_uid=" + fromUid + "&room_id=" + roomId;
    }

    /**
     * 构建聊天房间的链接
     *
     * @param fromUid    fromUid
     * @param roomId     roomId
     * @param returnFree 是否免费（true= 免费 false=付费）
     * @return 返回url
     */
    public static String buildChatRoomUrl(
            String fromUid,
            String roomId,
            boolean returnFree) {
        // true gives exactly buildFreeChatRoomUrl's result and false gives buildPayChatRoomUrl's,
        // so a change to the query format has to be made in all three builders.
        if (returnFree){
            return FREE_CHAT_ROOM_BASE_URL + "?from_uid=" + fromUid + "&room_id=" + roomId;
        } else {
            return CHAT_ROOM_BASE_URL + "?from_uid=" + fromUid + "&room_id=" + roomId;
        }
    }

}
