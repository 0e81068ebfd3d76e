/*
 * Groups shared string names into three nested holders: one cache key, names under which extra
 * values and user data are stored and read, and action names that label events. A writer and a
 * reader of the same value must use the same constant, because the strings are matched exactly,
 * case included, and two constants with equal values would collide. Every field is a public static
 * final String except pendingCount, a mutable static int, so nothing here needs an instance or a
 * call order.
 */
package com.lanvovo.dashi.service;

public class ServiceKeys {
    /**
     * Holds the single key under which a cached image is stored, so every writer and reader of
     * that image must use it.
     */
    public static class CacheKeys {
        public static final String CACHE_IMG_KEY = "cache_img";
    }

    /**
     * Most values here start with extra_, but the keys from USER_ID_KEY to SUBSCRIBE_TEACHER_KEY
     * use key_, QUEST_KEY ends in KEY yet its value uses extra_, TICKET has no prefix and ZNQ_KEY
     * is upper case, so a constant's name says nothing reliable about its string.
     */
    public static class ExtraKeys {
        public static final String USER_INFO_EXTRA = "extra_user_info";
        public static final String NEW_USER_INFO_EXTRA = "extra_new_user_info";
        public static final String ORDER_STATUS_EXTRA = "extra_status";
        public static final String ORDER_ID_EXTRA = "extra_id";
        public static final String ORDER_NAME_EXTRA = "extra_name";
        public static final String ORDER_INDEX_EXTRA = "extra_index";
        public static final String ORDER_GENDER_EXTRA = "extra_gender";
        public static final String ORDER_BIRTHDAY_EXTRA = "extra_birthday";
        public static final String ORDER_AVATAR_EXTRA = "extra_avatar";
        public static final String WX_PROFILE_EXTRA = "extra_wx_profile";

        public static final String IS_BAZI_USER_EXTRA = "extra_is_bazi_user";


        public static final String USER_ID_KEY = "key_user_id";
        public static final String USER_SOURCE_KEY = "key_user_source";


        public static final String QUEST_KEY = "extra_quest";

        public static final String EXTRA_IM_CALL_MODEL = "extra_im_call_model";
        public static final String EXTRA_IM_CALL_TO_UID = "extra_im_call_to_uid";
        public static final String EXTRA_IM_CALL_FROM_VOCPKG = "extra_im_call_from_vocpkg";

        public static final String EXTRA_INGOT_RECHARGE_LIST = "extra_ingot_rechargelist";


        public static final String LIKE_KEY = "key_like";
        public static final String SELECT_USER_KEY = "key_select_user";
        public static final String ONLY_TEACHER_KEY = "key_only_teacher";
        public static final String IS_JOIN_GROUP_KEY = "key_is_join_group";
        public static final String SUBSCRIBE_TEACHER_KEY = "key_subscribe_teacher";
        public static final String TICKET = "ticket";
        /**
         * Unlike every other field, pendingCount is a mutable static int starting at zero, so one
         * counter is shared by every caller that reads or writes it.
         */
        public static int pendingCount;


        public static final String ZNQ_KEY = "KEY_ZNQ";


    }

    /**
     * Action names identify events, and each value here is distinct from the others; values mix
     * snake_case, camelCase and upper case, so receivers should refer to the constant rather than
     * retype the string.
     */
    public static class ActionKeys {
        public static final String COMEND_END_ACTION = "comend_end";
        public static final String PRESS_END_ACTION = "press_end";

        //更新用户数据
        public static final  String  UPDATE_USER_INFO_ACTION = "action_update_user_info";

        //打赏大师
        public static final String  REWARD_TEACHER_ACTION = "action_reward_teacher";

        //支付服务
        public static final String  PAY_SERVICE_ACTION = "action_pay_service";

        //自由提问
        public static final String  FREE_ASK_ACTION = "action_free_ask";

        //发布
        public static final String  PUBLISH_ACTION = "action_publish";

        //展示用户操作框
        public static final String  SHOW_USER_OPERATE_DIALOG_ACTION = "action_show_user_operate_dialog";

        //登录成功
        public static final String  LOGIN_SUCCESS_ACTION = "action_login_success";

        //更新元宝
        public static final String  UPDATE_INGOT_ACTION = "action_update_ingot";

        //未读消息数
        public static final String  UNREAD_MSG_COUNT_ACTION = "action_unread_msg_count";


        //预告结束后进入直播
        public static final String GO_LIVE_FROM_FORESHOW_OVER_ACTION = "action_go_live_from_foreshow_over";


        //直播踢出
        public static final String LIVE_SHOW_KICKOUT_ACTION = "action_live_show_kickout";


        //进入直播页
        public static final String GO_LIVE_FRAGMENT_ACTION = "action_go_live_fragment";

        //初始化直播失败
        public static final String LIVE_FIRST_INIT_ERROR_ACTION = "action_live_first_init_error";


        //支付成功
        public static final String PAY_SUCCESS_ACTION = "action_pay_success";

        //刷新服务
        public static final String REFRESH_SERVICES_ACTION = "action_refresh_services";


        //切换语音
        public static final String CHANGE_AUDIO_ACTION = "action_change_audio";

        //播放类型状态改变
        public static final String PLAY_TYPE_CHANGE_ACTION = "action_play_type_change";


        //刷新问题数据
        public static final String REFRESH_QUESTION_DATA_ACTION = "action_refresh_question_data";

        //刷新大师信息
        public static final String REFRESH_TEACHER_INFO_ACTION = "action_refresh_teacher_info";

        //通话结束
        public static final String CALL_END_ACTION = "action_call_end";


        //套餐订单通话
        public static final String SETMEAL_ORDER_CALL_ACTION = "action_setmeal_order_call";


        /**
         * Although declared among the actions, its value begins with extra_ like the ExtraKeys
         * entries, so it must be referenced through this constant.
         */
        public static final String EXTRA_LIVE_EMOTION_RESULT_ACTION = "extra_live_emotion_result";


        //套餐订单服务
        public static final String SETMEAL_ORDER_SERVICE_ACTION = "action_setmeal_order_service";

        //关闭摇一摇成功弹窗
        public static final String CLOSE_SHAKE_DOWN_DIALOG_ACTION = "closeShakeDownSuccessDialog";

        //摇一摇成功
        public static final String SHAKE_DOWN_SUCCESS_ACTION = "shakeDownSuccess";

        //换头像
        public static final String AVATAR_CHANGE_ACTION ="avatar_change";
        //聊天免费结束
        public static final String CHAT_FREE_FINISH_ACTION ="chat_free_finish";

        //纪念日
        public static final String ANNIVERSARY_ACTION = "anniversary_action";

        //刷新SVIP信息
        public static final String SVIP_INFO_REFRESH_ACTION = "SVIP_INFO_REFRESH";
    }
}
