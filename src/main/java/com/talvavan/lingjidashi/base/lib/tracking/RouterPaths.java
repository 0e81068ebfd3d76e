/*
 * Gathers the app's route path strings as constants, grouped by module, with each group sharing a
 * leading path segment. Interface fields are implicitly public static final, so every value is a
 * compile-time constant that can appear in annotations and switch labels. The login and pay groups
 * each have a twin whose first segment ends in _gm, with the same sub-paths under it.
 */
package com.talvavan.lingjidashi.base.lib.tracking;

public interface RouterPaths {
    /**
     * Unlike every other value here, this one has no leading slash and no segments.
     */
    String IS_LOGIN_INTERCEPTOR = "is_login_interceptor";

    /**
     * LOGIN 模块
     */
    String LOGINS_MAIN = "/logins/main";
    String LOGINS_GM_MAIN = "/logins_gm/main";
    String LOGIN = "/login";
    String LOGIN_LOGIN = "/login/login";
    String LOGIN_ACCOUNT = "/login/account";
    String LOGIN_LOGIN_PHONE = "/login/login/phone";
    String LOGIN_LOGIN_BIND_PHONE = "/login/login/bind_phone";
    String LOGIN_LOGIN_CHANGE_PHONE = "/login/login/change_phone";

    String LOGIN_USER_INFO_EDIT = "/login/user/information/edit";
    String LOGIN_USER_INFO_AVATAR = "/login/user/information/avatar";
    String LOGIN_USER_INFO_NICKNAME = "/login/user/information/nickname";
    String LOGIN_USER_INFO_SEX = "/login/user/information/sex";
    String LOGIN_USER_INFO_MARITAL_STATUS = "/login/user/information/marital_status";
    String LOGIN_USER_INFO_WORKING_STATUS = "/login/user/information/working_status";

    /**
     * Repeats the /login paths one for one under the /login_gm segment.
     */
    String LOGIN_GM = "/login_gm";
    String LOGIN_GM_LOGIN = "/login_gm/login";
    String LOGIN_GM_ACCOUNT = "/login_gm/account";
    String LOGIN_GM_LOGIN_PHONE = "/login_gm/login/phone";
    String LOGIN_GM_LOGIN_BIND_PHONE = "/login_gm/login/bind_phone";
    String LOGIN_GM_LOGIN_CHANGE_PHONE = "/login_gm/login/change_phone";

    String LOGIN_GM_USER_INFO_EDIT = "/login_gm/user/information/edit";
    String LOGIN_GM_USER_INFO_AVATAR = "/login_gm/user/information/avatar";
    String LOGIN_GM_USER_INFO_NICKNAME = "/login_gm/user/information/nickname";
    String LOGIN_GM_USER_INFO_SEX = "/login_gm/user/information/sex";
    String LOGIN_GM_USER_INFO_MARITAL_STATUS = "/login_gm/user/information/marital_status";
    String LOGIN_GM_USER_INFO_WORKING_STATUS = "/login_gm/user/information/working_status";

    /**
     * As a class nested in an interface it is implicitly public and static, so its string is
     * referenced as RouterPaths.ExtraKeys.EXTRA_EVER_USE_COVER rather than beside the route paths.
     */
    class ExtraKeys {
        public static final String EXTRA_EVER_USE_COVER = "extra_ever_use_cover";
    }

    /**
     * Home 模块
     */
    String HOMES_MAIN = "/homes/main";
    /**
     * A plural constant name, such as HOMES_MAIN, goes with the plural first segment, and a
     * singular one with the singular segment; for example, /homes and /home are different paths.
     */
    String HOME_HOME = "/home/home";
    String HOME_GUIDE = "/home/guide";
    String HOME_WELCOME = "/home/welcome";


    /**
     * Recoms 模块
     */
    String RECOMS_MAIN = "/recoms/main";
    /**
     * Listed under the Recoms heading, but its value begins with /pay and matches
     * PAY_GM_USER_PRIZE in the pay_gm group.
     */
    String PAY_USER_PRIZE = "/pay/user_prize";


    /**
     * pay 模块
     */
    String PAY = "/pay";

    // 充值
    String PAY_INGOT_RECHARGE = "/pay/ingot_recharge";
    String PAY_INGOT_RECORD = "/pay/ingot_record";
    String PAY_PAY_INFO_WINDOW = "/pay/pay_info_window";

    /**
     * Has the same sub-paths as the /pay group, including user_prize, whose plain counterpart is
     * PAY_USER_PRIZE above.
     */
    String PAY_GM = "/pay_gm";
    // 充值
    String PAY_GM_INGOT_RECHARGE = "/pay_gm/ingot_recharge";
    String PAY_GM_INGOT_RECORD = "/pay_gm/ingot_record";
    String PAY_GM_PAY_INFO_WINDOW = "/pay_gm/pay_info_window";
    String PAY_GM_USER_PRIZE = "/pay_gm/user_prize";

    /**
     * Recom 模块
     */
    String RECOM_SEARCH = "/recom/search";
    String RECOM_SEARCH_USER = "/recom/search/user";

    /**
     * Answers 模块
     */
    String ANSWERS_MAIN = "/answers/main";
    //    回答师老师解析
    String ANSWER_TEACHER_EVALUATION = "/answer/teacher_evaluation";
    String ANSWER_EVALUATION_TEACHER = "/answer/evaluation_teacher";
    //    答案聊天室   回答，咨询
    String ANSWER_CHAT_ROOM = "/answer/chat_room";
    /**
     * Differs from ANSWER_CHAT_ROOM only by the _free suffix on its last segment.
     */
    String ANSWER_CHAT_ROOM_FREE = "/answer/chat_room_free";
    //    我的回答
    String ANSWER_MINE = "/answer/mine";
    String ANSWER_MINE_DETAIL_FAST_TEST = "/answer/mine/detail/fast_test";
    String ANSWER_MINE_DETAIL_PRESS = "/answer/mine/detail/press";
    String ANSWER_MINE_DETAIL_QUESTION = "/answer/mine/detail/question";
    String ANSWER_MINE_DETAIL_TOUTING = "/answer/mine/detail/touting";

    //    打赏
    String ANSWER_REWARD_MONEY = "/answer/reward/money";
    //    排行榜
    String ANSWER_REWARD_RANKING_LIST = "/answer/reward/ranking_list";

    //    极速回答
    String ANSWERS_FAST_TEST = "/answers/fast_test";
    //   测试中 无大师
    String ANSWERS_FAST_TEST_NOFOUND = "/answers/fast_test_nofound";
    //   测试完成 页面
    String ANSWERS_FAST_TEST_PAYRESULT = "/answers/fast_test_payresult";

    //    分类服务列表
    String ANSWER_CATEGORY_SERVER_LIST = "/answer/category_server_list";
    //    申请回答师
    String ANSWER_APPLY_TEACHER_ANSQUES = "/answer/apply_teacher_ansques";
    //    举报回答师
    String ANSWER_REPORT_TEACHER = "/answer/report_teacher";


    /**
     * message 模块
     */
    String MESSAGES_MAIN = "/messages/main";
//    系统消息
    String MESSAGE_NOTICE = "/message/notice";
    String MESSAGE_SERVER = "/message/server";
    /**
     * MESSAGE_INTERACT_SUB_LIST below sits one segment deeper under this path.
     */
    String MESSAGE_INTERACT = "/message/interact";
    //    消息列表
    String MESSAGE_INTERACT_SUB_LIST = "/message/interact/sub_list";


    /**
     * mine 模块 首页 - 我的
     */
    String MINES_MAIN = "/mines/main";
    String MINE_LIKE = "/mine/like";
    String MINE_SETTING = "/mine/setting";
    String MINE_ABOUT = "/mine/about";
    String MINE_NOTIFY = "/mine/notify";

    //    创建个人主页
    String UCENTER_CENTER = "/ucenter/center";

    /**
     * Uses the plural /ucenters, while UCENTER_CENTER above uses /ucenter.
     */
    String UCENTERS_MAIN = "/ucenters/main";

    /**
     *   回答服务模块
     *
     */
    String TOPICS_MAIN = "/topics/main";
    //    发布
    String TOPIC_PUBLISH = "/topic/publish";
    //    发布选择标签
    String TOPIC_PUBLISH_CHOOSE_TAG = "/topic/publish/choose_tag";
    //    发布成功
    String TOPIC_PUBLISH_SUCCESS = "/topic/publish/success";
    //    回答编辑
    String TOPIC_ANSWER_EDIT = "/topic/answer/edit";
    //    回答详情
    String TOPIC_ANSWER_DETAIL = "/topic/answer/detail";
    //    提问详情
    String TOPIC_DETAIL = "/topic/detail";
    //    邀请老师（关注列表）
    String TOPIC_INVITE_TEACHER = "/topic/invite_teacher";
    //    回答列表
    String TOPIC_ANSWER_LIST = "/topic/answer/list";
    //  问题 收藏列表
    String TOPIC_COLLECT = "/topic/collect";
    //    历史
    String TOPIC_HISTORY = "/topic/history";

    //评论回复
    String COMMENT_REPLY_LIST = "/comment/reply_list";

    String LIVES_MAIN = "/lives/main";
    /**
     * Every other *_MAIN value ends in /main, but this one ends in /huawei_main under the
     * /lives_huawei segment.
     */
    String LIVES_HUAWEI_MAIN = "/lives_huawei/huawei_main";

    /**
     * 直播模块
     */
    String LIVES_HUAWEI_AUDIO_ROOM = "/lives_huawei/audio_room";

    //    语音直播
    String LIVE_AUDIO_ROOM = "/live/audio_room";
    /**
     * This value, along with LIVE_UP_APPLY_FOR and LIVE_BAZI, repeats live_ in its last segment
     * while the constant name drops it, so copy the value instead of rebuilding it from the name.
     */
    String LIVE_REWARD_LIST_DIALOG = "/live/live_reward_list_dialog";
    //    直播首页（关注大师列表）
    String LIVE_MY_LIVE = "/live/my_live";
    //    大师分享
    String LIVE_RECOMMEND_PICTURE = "/live/recommend_picture";
    String LIVE_UP_APPLY_FOR = "/live/live_up_apply_for";
    //    排盘
    String LIVE_BAZI = "/live/live_bazi";
    //    房间内普通用户
    String LIVE_ROOM_USER = "/live/room_user";
    //    房间内 管理员，房主
    String LIVE_ROOM_SERVER = "/live/room_server";
    /**
     * Differs from LIVE_ROOM_SERVER only by the _dialog suffix.
     */
    String LIVE_ROOM_SERVER_DIALOG = "/live/room_server_dialog";
    //    下播
    String LIVE_OVER = "/live/over";

}
