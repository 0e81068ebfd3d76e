package com.lanvovo.dashi.message;

/**
 * <p>Description  : Message 模块下用到的常量
 *
 */
public interface MessageConstants {

    /**
     * Paired with END_TAG as opening and closing markers.
     */
    String START_TAG = "#>";

    String END_TAG = "<#";

    interface MessageTypes {
        int TYPE_ONE = 1;
        int TYPE_NOTICE = 2;
        int TYPE_THREE = 3;
    }

    interface MessageKeys {
        /**
         * 消息的类型
         */
        String MESSAGE_TYPE = "message_type";

        /**
         * 互动消息的类型
         */
        String INTER_TYPE = "inter_type";

        /**
         * getNoticeMessages sends this key with the value "all_notice".
         */
        String NOTICE_TYPE = "notice_type";

        String LIVE_CHAT_LIST = "live_chat_list";
    }
}
