/*
 * Builds the free-chat WebSocket address and holds the keys and constants shared by the free chat
 * screens. The base address is picked once, when the class loads, from AppConfig's debug flag, so
 * later changes to that flag do not affect it. buildWebSocketUrl appends the user, room, platform,
 * version name and channel to that base as query parameters.
 */
package com.lanvovo.dashi.answer;

import com.talvavan.lingjidashi.base.lib.contextprovider.ContextHolder;
import oms.mmc.channel.ChannelHelper;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;

import oms.mmc.util.VersionHelper;

/**
 * <p>
 * 免费聊相关配置
 */

public class FreeChatConfig {
    private static String baseUrl = "";

    static {
        if (AppConfig.getInstance().isDebug()) {
            baseUrl = "wss://sandbox-chat.example/free_chat_room/";
        } else {
            baseUrl = "wss://chat.example/free_chat_room/";
        }
    }

    /**
     * 构建websocket连接地址
     *
     * @param fromUid 用户id
     * @param roomId  房间号
     */
    public static String buildWebSocketUrl(String fromUid, String roomId) {
        // getPlatform must hold a decimal integer, since parseInt throws NumberFormatException
        // otherwise, before any address is built. fromUid and roomId are concatenated as given, so
        // they must already be valid in a query string; for fromUid 7 and roomId r1 the query
        // starts ?from_uid=7&room_id=r1&platform=.
        int platform = Integer.parseInt(AppConfig.getInstance().getPlatform());
        return baseUrl
                + "?from_uid=" + fromUid
                +
                "&room_id=" + roomId
                + "&platform=" + platform
                + "&version=" + VersionHelper.getVersionName(ContextHolder.getInstance().getContext())
                + "&channel=" + ChannelHelper.getChannel(ContextHolder.getInstance().getContext());
    }

    /**
     * 60 * 1000L gives 60000, and the L suffix keeps the product in long arithmetic.
     */
    public static final long ONE_MINUTE_MS = 60 * 1000L;
    public static final int maxRetryCount = 10;
    public static final int maxRetryDelay = 6;

    /**
     * Every value here is distinct, so entries set under different keys never overwrite each
     * other. ASK_ID is the only key without the extra_ prefix, so it must be looked up through the
     * constant rather than rebuilt by hand.
     */
    public interface ExtraKeys {
        String ORDER_ONLY_NO_EVALUATE = "extra_order_only_no_evaluate";
        String ORDER_TYPE = "extra_order_type";
        String ROOM_EVALUATE = "extra_room_evaluate";
        String ROOM_ID = "extra_room_id";//房间号
        String FROM_UID = "extra_from_uid";
        String FROM_LIVING = "extra_from_living";
        String ASK_ID = "ask_id";
        String NEXT = "extra_next";
        String TYPE = "extra_type";
        String CONTENT = "extra_content";
        String TEACHER_NAME = "extra_teacher_name";
        String MESS_ID = "extra_mess_id";
        String TEACHER_UID = "extra_teacher_uid";
        String VIP_ID = "extra_vip_id";
        String ASK_TEACHER_INFO = "extra_ask_teacher_info";

        String IMG_NUM = "extra_img_num";//图片数量
        String IS_PRESS_OVER = "extra_is_press_over";//提问完成

        String CONSULT_ROOM_TYPE = "extra_consult_room_type";

        String ASK_TYPE = "extra_ask_type";
        /**
         * 问题ID
         */
        String QUESTION_ID = "extra_question_id";
        /**
         * 是否是返利逻辑
         */
        String QUESTION_FANLI = "extra_question_fanli";
        String FAST_TEST_ID = "extra_fast_test_id";

        String CATEGORY_SERVER_ID = "extra_category_server_id";
        String CATEGORY_SERVER_LIST = "extra_category_server_list";
        /**
         * 名师列表
         */
        String FAMOUS_TEACHER = "extra_famous_teacher";

        String TOP_LIST_TYPE = "extra_top_list_type";
        String TOP_SORT_TYPE = "extra_top_sort_type";
        /**
         * 分类列表
         */
        String CATEGORY_SERVER_LIST_TYPE = "extra_category_server_list_type";

        String CONSULT_ROOM_AUTO_SEND_MSG_LIST = "extra_consult_room_auto_send_msg_list";
        String FROM_NORMAL_QUESTION = "extra_from_normal_question";

        String BIRTHDAY = "extra_birthday";
        String GENDER = "extra_gender";
    }

    public interface PressQuestionActions {
        /**
         * 发布补充说明成功
         */
        String PUBLISH_PRESS_QUESTION_SUCCESS = "action_publish_press_question_success";
    }
}
