/*
 * Defines the string keys the app reports as analytics events, grouped into nested constant
 * interfaces that hold no methods and no state. Most entries come in pairs: an identifier such as
 * "V150_home_top_banner_click", whose "V<number>_" prefix matches the group that holds it, and a
 * _LABEL constant holding a Chinese description of the screen path and action. Only position and
 * naming link a label to its identifier, so code that sends both must take them from the same
 * pair. The top-level keys and a few groups carry identifiers only, with no labels.
 */
package com.talvavan.lingjidashi.base.lib.tracking;

/**
 * Every field here is implicitly public, static and final, and each nested interface is implicitly
 * public and static, so values are read as TrackingEvents.Version150Events.HOME_TOP_BANNER_CLICK
 * with no instance. Each field is a String set from a literal, so it is a compile-time constant
 * that javac copies into the class files of the code using it. After a value changes, every module
 * that references it must be recompiled, or it keeps sending the old string.
 */
public interface TrackingEvents {

    /**
     * The four top-level keys have no version prefix and no _LABEL partner, unlike most nested
     * entries; they are plain lowercase snake_case strings.
     */
    String ASK_HOME_SERVICE = "ask_home_service";

    String TEACHER_HOME_SERVICE = "teacher_home_service";

    String ASK_ROOM_SERVICE = "ask_room_service";

    String LIVE_ROOM_SERVICE = "live_room_service";

    /**
     * Holds the entries whose identifiers start with "V150_". Each pair declares the _LABEL first
     * and the identifier directly below it, with the same name stem, e.g.
     * HOME_TOP_BANNER_CLICK_LABEL and HOME_TOP_BANNER_CLICK.
     */
    interface Version150Events {
        /**
         * The four ORDER_MISS_PROTECTED levels count down from 3 to 0 in declaration order. Their
         * labels share the prefix 防丢单埋点 and then name a keychain check (level 3), a cache check
         * (level 2), a second check (level 1) and an order check (level 0). Only the final digit
         * tells the identifiers apart, so swapping two would file one check's events under another
         * check's name.
         */
        String ORDER_MISS_PROTECTED_LEVEL_3_LABEL = "防丢单埋点：钥匙串校验";
        String ORDER_MISS_PROTECTED_LEVEL_3 = "V150_order_miss_protected_level_3";

        String ORDER_MISS_PROTECTED_LEVEL_2_LABEL = "防丢单埋点：缓存校验";
        String ORDER_MISS_PROTECTED_LEVEL_2 = "V150_order_miss_protected_level_2";

        String ORDER_MISS_PROTECTED_LEVEL_1_LABEL = "防丢单埋点：二次校验";
        String ORDER_MISS_PROTECTED_LEVEL_1 = "V150_order_miss_protected_level_1";

        String ORDER_MISS_PROTECTED_LEVEL_0_LABEL = "防丢单埋点：订单校验";
        String ORDER_MISS_PROTECTED_LEVEL_0 = "V150_order_miss_protected_level_0";

        /**
         * Banners are tracked as separate show and click events for three placements: home middle,
         * home top and the live room. Each show and click entry for a placement shares the same
         * stem, e.g. HOME_TOP_BANNER_SHOW and HOME_TOP_BANNER_CLICK, so the pair can be matched by
         * name.
         */
        String HOME_MIDDLE_BANNER_CLICK_LABEL = "首页中间banner点击";
        String HOME_MIDDLE_BANNER_CLICK = "V150_home_middle_banner_click";

        String HOME_MIDDLE_BANNER_SHOW_LABEL = "首页中间banner展示量";
        String HOME_MIDDLE_BANNER_SHOW = "V150_home_middle_banner_show";

        String HOME_TOP_BANNER_CLICK_LABEL = "首页顶部banner点击";
        String HOME_TOP_BANNER_CLICK = "V150_home_top_banner_click";

        String HOME_TOP_BANNER_SHOW_LABEL = "首页顶部banner展示量";
        String HOME_TOP_BANNER_SHOW = "V150_home_top_banner_show";

        String LIVE_BANNER_CLICK_LABEL = "直播间banner点击";
        String LIVE_BANNER_CLICK = "V150_live_banner_click";

        String LIVE_BANNER_SHOW_LABEL = "直播间banner展示量";
        String LIVE_BANNER_SHOW = "V150_live_banner_show";

        /**
         * These four entries share the label prefix 新人活动 (new-user activity) and split by
         * placement: a home floating window, a free item in the live room, a live-room popup and a
         * home popup. All four are clicks, and the group declares no show events for them.
         */
        String HOME_FLOAT_WINDOW_CLICK_LABEL = "新人活动 -首页新人活动悬浮点击";
        String HOME_FLOAT_WINDOW_CLICK = "V150_home_float_window_click";

        String LIVE_FREE_ITEM_CLICK_LABEL = "新人活动-免费道具点击";
        String LIVE_FREE_ITEM_CLICK = "V150_live_free_item_click";

        String LIVE_ACTIVITY_CLICK_LABEL = "新人活动-直播间弹窗点击";
        String LIVE_ACTIVITY_CLICK = "V150_live_activity_click";

        String HOME_ACTIVITY_CLICK_LABEL = "新人活动 -首页弹窗点击";
        String HOME_ACTIVITY_CLICK = "V150_home_activity_click";
    }

    /**
     * Holds the entries whose identifiers start with "V149_", label first and identifier second as
     * in Version150Events. The order-detail entries come in parallel pairs for two order kinds,
     * SHANCE and NORMAL_QUESTION, each with an "other consult" and an "order now" action, and
     * their labels share the same path up to the order-kind segment.
     */
    interface ConsultPayEvents {
        String CONSULT_NO_ORDER_QUESTION_ORDER_CLICK_LABEL = "私信-未下单-问题卡片-下单-点击";
        String CONSULT_NO_ORDER_QUESTION_ORDER_CLICK = "V149_consult_no_order_question_order_click";

        String SHANCE_ORDER_DETAIL_OTHER_CONSULT_LABEL = "我的-我的订单-闪测-订单详情-咨询其他老师";
        String SHANCE_ORDER_DETAIL_OTHER_CONSULT = "V149_shance_order_detail_other_consult";

        String NORMAL_QUESTION_ORDER_DETAIL_OTHER_CONSULT_LABEL = "我的-我的订单-普通问题-订单详情-咨询其他老师";
        String NORMAL_QUESTION_ORDER_DETAIL_OTHER_CONSULT = "V149_normal_question_order_detail_other_consult";

        String SHANCE_ORDER_DETAIL_ORDERNOW_LABEL = "我的-我的订单-闪测-订单详情-马上预约";
        String SHANCE_ORDER_DETAIL_ORDERNOW = "V149_shance_order_detail_ordernow";

        String NORMAL_QUESTION_ORDER_DETAIL_ORDERNOW_LABEL = "我的-我的订单-普通问题-订单详情-马上预约";
        String NORMAL_QUESTION_ORDER_DETAIL_ORDERNOW = "V149_normal_question_order_detail_ordernow";

        /**
         * PAY_SUCCESS is the V149 payment-success event; LiveRoomBiddingEvents also declares
         * SERVICE_PAY_SUCC with a V140 identifier, so these are two separate event strings even
         * though both labels describe a successful payment.
         */
        String PAY_SUCCESS_LABEL = "支付服务-支付成功";
        String PAY_SUCCESS = "V149_pay_success";

    }

    /**
     * Holds the V148 entries plus six identifiers with no version prefix and no label. The V148
     * entries keep the label-then-identifier order, and the unversioned ones are grouped at the
     * end of the interface.
     */
    interface LiveRoomInteractEvents {

        String CONSULT_SEND_CLICK_LABEL = "私信-发送点击";
        String CONSULT_SEND_CLICK = "V148_consult_send_click";

        String CONSULT_RECOMMEND_CARD_PAY_SUCC_LABEL = "私信-推荐付费卡片-点击-支付成功";
        String CONSULT_RECOMMEND_CARD_PAY_SUCC = "V148_consult_recommend_card_pay_succ";

        String CONSULT_RECOMMEND_CARD_CLICK_LABEL = "私信-推荐付费卡片-点击";
        String CONSULT_RECOMMEND_CARD_CLICK = "V148_consult_recommend_card_click";

        String CONSULT_QUES_CARD_NAME_CLICK_LABEL = "私信-问题卡片-问题名称-点击";
        String CONSULT_QUES_CARD_NAME_CLICK = "V148_consult_ques_card_name_click";

        String CONSULT_REPORT_CLICK_LABEL = "私信-举报点击";
        String CONSULT_REPORT_CLICK = "V148_consult_report_click";

        String CONSULT_MYFOCUS_CLICK_LABEL = "私信-关注点击";
        String CONSULT_MYFOCUS_CLICK = "V148_consult_myfocus_click";

        /**
         * The reward-insufficient popup is the only V148 entry here outside the 私信 (private
         * message) path; its label describes a top-up dialog shown when the balance is too low for
         * a reward.
         */
        String LIVE_ROOM_REWARD_INSUFFICIENT_POP_LABEL = "打赏-余额不足-充值弹窗";
        String LIVE_ROOM_REWARD_INSUFFICIENT_POP = "V148_live_room_reward_insufficient_pop";

        /**
         * BROWSE_LIVE is the only value in this file written in mixed case with no underscore.
         */
        String BROWSE_LIVE = "BrowseLive";

        /**
         * The five ENTER_LIVE_* keys have no label partner and no version prefix. Their
         * declaration order does not fix the order in which they are sent.
         */
        String ENTER_LIVE_ROOM_INFO = "enter_live_room_info";

        String ENTER_LIVE_SEATLIST = "enter_live_seatlist";

        String ENTER_LIVE_START_LOGIN = "enter_live_start_login";

        String ENTER_LIVE_TIM = "enter_live_tim";

        String ENTER_LIVE_ZEGO = "enter_live_zego";
    }

    /**
     * Holds only "V145_" identifiers, all for moves between the live room, private messages and
     * the consultation room. Each label precedes its identifier.
     */
    interface LiveRoomRewardEvents {

        String CONSULT_FREECONSULT_GO_PAYCONSULT_LABEL = "私信-前往咨询室";
        String CONSULT_FREECONSULT_GO_PAYCONSULT = "V145_consult_freeconsult_go_payconsult";

        String LIVE_OVER_GO_FREECONSULT_LABEL = "直播结束-顶部去私信消息点击";
        String LIVE_OVER_GO_FREECONSULT = "V145_live_over_go_freeconsult";

        String LIVE_ROOM_PAYFAIL_GO_FREECONSULT_LABEL = "直播间-顶部支付失败消息点击";
        String LIVE_ROOM_PAYFAIL_GO_FREECONSULT = "V145_live_room_payfail_go_freeconsult";

        String LIVE_ROOM_PAYSUCC_GO_FREECONSULT_LABEL = "直播间-顶部支付成功消息点击";
        String LIVE_ROOM_PAYSUCC_GO_FREECONSULT = "V145_live_room_paysucc_go_freeconsult";

    }

    /**
     * Holds every "V140_" identifier in the file, not only bidding ones. It also covers reward
     * success by entry point, order-list continuations, payment method selection, the wallet,
     * top-ups, follows, the new-user dialog, red packets, and web login and payment.
     */
    interface LiveRoomBiddingEvents {

        String LIVE_ROOM_OVER_REWARD_SUCC_LABEL = "直播间-直播结束-打赏成功";
        String LIVE_ROOM_OVER_REWARD_SUCC = "V140_live_room_over_reward_succ";

        String LIVE_ROOM_CONTRIBUTION_REWARD_SUCC_LABEL = "直播间-贡献榜-打赏成功";
        String LIVE_ROOM_CONTRIBUTION_REWARD_SUCC = "V140_live_room_contribution_reward_succ";

        String LIVE_ROOM_OUT_SEAT_REWARD_SUCC_LABEL = "直播间-上座用户下座-打赏成功";
        String LIVE_ROOM_OUT_SEAT_REWARD_SUCC = "V140_live_room_out_seat_reward_succ";

        String LIVE_ROOM_BOTTOM_BAR_REWARD_SUCC_LABEL = "直播间-底部打赏按钮-打赏成功";
        String LIVE_ROOM_BOTTOM_BAR_REWARD_SUCC = "V140_live_room_bottom_bar_reward_succ";

        /**
         * In this pair and several below, the label name and the identifier name differ
         * (RECOMMEND_REWARD_CARD versus REWARD_CARD). The pair is then recognisable only by
         * adjacency and by the label text, not by a shared name stem.
         */
        String LIVE_ROOM_RECOMMEND_REWARD_CARD_SUCC_LABEL = "直播间-推荐打赏卡片-打赏成功";
        String LIVE_ROOM_REWARD_CARD_REWARD_SUCC = "V140_live_room_reward_card_reward_succ";

        /**
         * The three continue-consult pairs use MY_ORDER_* for the label and ORDER_LIST_* for the
         * identifier, one pair per order kind: FAST, QUESTION and CHAT.
         */
        String MY_ORDER_FAST_CONTINUE_LABEL = "我的订单-闪测-继续咨询";
        String ORDER_LIST_FAST_CONTINUE = "V140_order_list_fast_continue";

        String MY_ORDER_QUESTION_CONTINUE_LABEL = "我的订单-普通问题-继续咨询";
        String ORDER_LIST_QUESTION_CONTINUE = "V140_order_list_question_continue";

        String MY_ORDER_CHAT_CONTINUE_LABEL = "我的订单-咨询室-继续咨询";
        String ORDER_LIST_CHAT_CONTINUE = "V140_order_list_chat_continue";

        String LIVE_ROOM_TEACHER_AVATAR_CENTER_LABEL = "直播间-老师头像-主页-点击";
        String LIVE_ROOM_TEACHER_AVATAR_CENTER = "V140_live_room_teacher_avatar_center";

        String LIVE_ROOM_TEACHER_AVATAR_CHAT_LABEL = "直播间-老师头像-私信-点击";
        String LIVE_ROOM_TEACHER_AVATAR_CHAT = "V140_live_room_teacher_avatar_chat";

        String LIVE_ROOM_TEACHER_AVATAR_LABEL = "直播间-老师头像-点击";
        String LIVE_ROOM_TEACHER_AVATAR = "V140_live_room_teacher_avatar";

        /**
         * Records a click to keep competing after being removed from a seat in bidding mode. Like
         * every BIDDING_MODE_* identifier in this group, its value starts with
         * "V140_live_bidding_mode_".
         */
        String BIDDING_MODE_CONTINUE_RAB_SEAT_LABEL = "竞价模式-被踢下座位-继续抢-点击";
        String BIDDING_MODE_CONTINUE_RAB_SEAT = "V140_live_bidding_mode_continue_rab_seat";

        String LIVE_ROOM_BUY_SERVICE_SUCC_GO_CHAT_LABEL = "直播间-服务支付成功-进入咨询室-点击";
        String LIVE_ROOM_BUY_SERVICE_SUCC_GO_CHAT = "V140_live_room_buy_service_succ_go_chat";

        String LIVE_ROOM_BUY_SERVICE_SUCC_RETURN_LIVE_LABEL = "直播间-服务支付成功-返回直播-点击";
        String LIVE_ROOM_BUY_SERVICE_SUCC_RETURN_LIVE = "V140_live_room_buy_service_succ_returen_live";

        /**
         * PAY_GO_PAY marks the confirm-payment tap, while the three PAY_ITEM_* entries below
         * record which payment method was selected. Selection and confirmation are separate
         * events, so one payment attempt can produce several of them.
         */
        String PAY_GO_PAY_LABEL = "支付服务-确认支付";
        String PAY_GO_PAY = "V140_pay_go_pay";

        String PAY_ITEM_GOLD_COIN_LABEL = "支付服务-元宝支付-选中";
        String PAY_ITEM_GOLD_COIN = "V140_pay_item_gold_coin";

        String PAY_ITEM_ALIPAY_LABEL = "支付服务-支付宝支付-选中";
        String PAY_ITEM_ALIPAY = "V140_pay_item_alipay";

        String PAY_ITEM_WECHAT_LABEL = "支付服务-微信支付-选中";
        String PAY_ITEM_WECHAT = "V140_pay_item_wechat";

        /**
         * WALLET_GOLD_COIN_GUIDE_LABEL pairs with WALLET_GUIDE; the label name is longer than the
         * identifier name, so match them by adjacency rather than by stem when updating either.
         */
        String WALLET_GOLD_COIN_GUIDE_LABEL = "我的钱包-元宝说明-点击";
        String WALLET_GUIDE = "V140_wallet_guide";

        String WALLET_PROTOCOL_LABEL = "我的钱包-消费者服务协议-点击";
        String WALLET_PROTOCOL = "V140_wallet_protocol";

        String WALLET_RECHARGE_ITEM_LABEL = "我的钱包-充值档数-点击";
        String WALLET_RECHARGE_ITEM = "V140_wallet_recharge_item";

        String LIVE_ROOM_RECHARGE_NOW_LABEL = "直播间-充值-立即充值-点击";
        String LIVE_ROOM_RECHARGE_NOW = "V140_live_room_recharge_now";

        String LIVE_ROOM_RECHARGE_ITEM_LABEL = "直播间-充值-充值档数-点击";
        String LIVE_ROOM_RECHARGE_ITEM = "V140_live_room_recharge_item";

        String LIVE_ROOM_REWARD_SEND_LABEL = "直播间-打赏-发送-点击";
        String LIVE_ROOM_REWARD_SEND = "V140_live_room_reward_send";

        String LIVE_ROOM_REWARD_RECHARGE_LABEL = "直播间-打赏-充值-点击";
        String LIVE_ROOM_REWARD_RECHARGE = "V140_live_room_reward_recharge";

        String LIVE_ROOM_REWARD_ITEM_LABEL = "直播间-打赏-档数-点击";
        String LIVE_ROOM_REWARD_ITEM = "V140_live_room_reward_item";

        String BIDDING_MODE_ADD_PRICE_NOMONEY_LABEL = "竞价模式-加价余额不足充值-点击";
        String BIDDING_MODE_ADD_PRICE_NOMONEY = "V140_live_bidding_mode_add_price_nomoney";

        String BIDDING_MODE_APPLY_SEAT_LABEL = "竞价模式-加价申请上座-点击";
        String BIDDING_MODE_APPLY_SEAT = "V140_live_bidding_mode_apply_seat";

        String BIDDING_MODE_CUSTOM_PRICE_LABEL = "竞价模式-加价其他金额-点击";
        String BIDDING_MODE_CUSTOM_PRICE = "V140_live_bidding_mode_custom_price";

        String BIDDING_MODE_ADD_PRICE_LABEL = "竞价模式-加价金额-点击";
        String BIDDING_MODE_ADD_PRICE = "V140_live_bidding_mode_add_price";

        String LIVE_ROOM_USER_CARD_UCENTER_LABEL = "直播间-用户卡片-主页-点击";
        String LIVE_ROOM_USER_CARD_UCENTER = "V140_live_room_user_card_ucenter";

        /**
         * The NEWUSERACT_DIALOG_* entries track a home activity dialog: shown, closed, claim now
         * and claim after login. The go-to-live and view-recharge pairs sit further down, after
         * the red-packet entries.
         */
        String NEWUSERACT_DIALOG_CLOSE_LABEL = "首页-弹窗弹出-关闭";
        String NEWUSERACT_DIALOG_CLOSE = "V140_newuseract_dialog_close";

        String NEWUSERACT_DIALOG_NOW_GET_LABEL = "首页-活动弹窗-立即领取";
        String NEWUSERACT_DIALOG_NOW_GET = "V140_newuseract_dialog_now_get";

        String NEWUSERACT_DIALOG_LOGIN_GET_LABEL = "首页-活动弹窗-登录领取";
        String NEWUSERACT_DIALOG_LOGIN_GET = "V140_newuseract_dialog_login_get";

        String NEWUSERACT_DIALOG_SHOW_LABEL = "首页-活动弹窗-弹出";
        String NEWUSERACT_DIALOG_SHOW = "V140_newuseract_dialog_show";

        String SERVICE_PAY_SUCC_LABEL = "高级服务-支付成功";
        String SERVICE_PAY_SUCC = "V140_service_pay_succ";

        /**
         * WEB_PAY has no label directly above it. Its label is WEB_PAY_LABEL, declared further
         * down after WEB_LOGIN, so the usual label-above-identifier order does not hold for this
         * pair.
         */
        String WEB_PAY = "V140_web_pay";

        String LIVE_ROOM_NEWUSERACT_REDBAG_CLICK_LABEL = "直播间-红包点击";
        String LIVE_ROOM_NEWUSERACT_REDBAG_CLICK = "V140_live_room_newuseract_redbag_click";

        String NEWUSERACT_REDBAG_CLICK_LABEL = "首页-红包点击";
        String NEWUSERACT_REDBAG_CLICK = "V140_newuseract_redbag_click";

        String NEWUSERACT_DIALOG_LOOK_LIVE_LABEL = "首页-弹窗弹出-去直播";
        String NEWUSERACT_DIALOG_LOOK_LIVE = "V140_newuseract_dialog_look_live";

        String NEWUSERACT_DIALOG_LOOK_RECHARGE_LABEL = "首页-弹窗弹出-查看充值活动";
        String NEWUSERACT_DIALOG_LOOK_RECHARGE = "V140_newuseract_dialog_look_recharge";

        String LIVE_ROOM_CARD_FOLLOW_LABEL = "直播间-卡片-关注";
        String LIVE_ROOM_CARD_FOLLOW = "V140_live_room_card_follow";

        String LIVE_ROOM_TEACHER_AVATAR_FOLLOW_LABEL = "直播间-老师头像-关注-点击";
        String LIVE_ROOM_TEACHER_AVATAR_FOLLOW = "V140_live_room_teacher_avatar_follow";

        String LIVE_ROOM_TOP_FOLLOW_LABEL = "直播间-顶部-关注";
        String LIVE_ROOM_TOP_FOLLOW = "V140_live_room_top_follow";

        String WEB_LOGIN_LABEL = "网页-去登录";
        String WEB_LOGIN = "V140_web_login";

        String WEB_PAY_LABEL = "网页-去支付";

        /**
         * The label and identifier names differ here too (USER_AVATAR_LABEL and USER_AVART); refer
         * to each by its exact name.
         */
        String LIVE_ROOM_USER_AVATAR_LABEL = "直播间-信息流用户头像-点击";
        String LIVE_ROOM_USER_AVART = "V140_live_room_user_avart";

        /**
         * These two entries record the outcome of the dialog that asks whether to turn bidding
         * mode on: confirm, or close the dialog (THINK).
         */
        String BIDDING_MODE_OPEN_CONFIRM_LABEL = "直播间-是否开启竞价模式-确定开启-点击";
        String BIDDING_MODE_OPEN_CONFIRM = "V140_live_bidding_mode_open_confirm";

        String BIDDING_MODE_OPEN_THINK_LABEL = "直播间-是否开启竞价模式-对话框关闭-点击";
        String BIDDING_MODE_OPEN_THINK = "V140_live_bidding_mode_open_think";

        String BIDDING_MODE_MANUAL_LABEL = "竞价模式-手动成交-点击";
        String BIDDING_MODE_MANUAL = "V140_live_bidding_mode_manual";

        String BIDDING_MODE_COUNTDOWN_LABEL = "竞价模式-开始倒计时点击";
        String BIDDING_MODE_COUNTDOWN = "V140_live_bidding_mode_countdown";

        String BIDDING_MODE_LOOK_RULE_LABEL = "竞价模式-竞拍规则-点击查看规则-点击";
        String BIDDING_MODE_LOOK_RULE = "V140_live_bidding_mode_look_rule";

        String BIDDING_MODE_OPEN_MIC_LABEL = "竞价模式-开麦-点击";
        String BIDDING_MODE_OPEN_MIC = "V140_live_bidding_mode_open_mic";

        String BIDDING_MODE_CLOSE_MIC_LABEL = "竞价模式-闭麦-点击";
        String BIDDING_MODE_CLOSE_MIC = "V140_live_bidding_mode_close_mic";

        String BIDDING_MODE_RECOMMEND_REWARD_LABEL = "竞价模式-老师推荐打赏-点击";
        String BIDDING_MODE_RECOMMEND_REWARD = "V140_live_bidding_mode_recommend_reward";

        String BIDDING_MODE_REWARD_LABEL = "竞价模式-打赏-点击";
        String BIDDING_MODE_REWARD = "V140_live_bidding_mode_reward";

        String BIDDING_MODE_COIN_LABEL = "竞价模式-元宝数量-点击";
        String BIDDING_MODE_COIN = "V140_live_bidding_mode_coin";

        String BIDDING_MODE_RULE_LABEL = "竞价模式-竞拍规则-点击";
        String BIDDING_MODE_RULE = "V140_live_bidding_mode_rule";

        String BIDDING_MODE_CONTRIBUTION_LABEL = "竞价模式-贡献榜-点击";
        String BIDDING_MODE_CONTRIBUTION = "V140_live_bidding_mode_contribution";

        /**
         * The last three pairs record grabbing a seat and closing or opening bidding mode. They
         * are separate from BIDDING_MODE_OPEN_CONFIRM, which records the confirmation inside the
         * dialog.
         */
        String BIDDING_MODE_RAB_SEAT_LABEL = "竞价模式-抢座";
        String BIDDING_MODE_RAB_SEAT = "V140_live_bidding_mode_rab_seat";

        String BIDDING_MODE_CLOSE_LABEL = "竞价模式-关闭竞价模式";
        String BIDDING_MODE_CLOSE = "V140_live_bidding_mode_close";

        String BIDDING_MODE_OPEN_LABEL = "竞价模式-开启竞价模式";
        String BIDDING_MODE_OPEN = "V140_live_bidding_mode_open";
    }

    /**
     * Holds a single V134 pair for a click on the question card in the live room.
     */
    interface AskPayLiveEvents {
        String LIVE_ROOM_QUES_CARD_LABEL = "直播间-提问卡片-点击";
        String LIVE_ROOM_QUES_CARD = "V134_live_room_ques_card";
    }

    /**
     * In this V132 group the order is reversed: every identifier comes first and its label follows
     * on the next line. The label names rarely share the identifier's stem; for example,
     * LIVE_BAG_QUES_SERVICE_BUY is described by BAG_RECOMMEND_ASK_SERVICE_BUY_LABEL. Labels here
     * also separate path segments with underscores instead of hyphens.
     */
    interface BagQuestionEvents {

        String LIVE_BAG_QUES_SERVICE_BUY = "V132_live_bag_ques_service_buy";

        String BAG_RECOMMEND_ASK_SERVICE_BUY_LABEL = "购物袋_推荐提问_推荐服务_购买_点击";
        String LIVE_BAG_QUES_POP = "V132_live_bag_ques_pop";

        String BAG_RECOMMEND_ASK_POP_LABEL = "购物袋_推荐提问_弹出提问卡片_点击";
        String LIVE_BAG_QUES_FREE_ASK = "V132_live_bag_ques_free_ask";

        String BAG_RECOMMEND_ASK_FREE_LABEL = "购物袋_推荐提问_免费提问_点击";
        String LIVE_REFUSE_INVITE = "V132_live_refuse_invite";

        String LIVE_REFUSE_INVITE_LABEL = "拒绝连麦邀请_点击";
        String LIVE_ACCEPT_INVITE = "V132_live_accept_invite";

        String LIVE_ACCEPT_INVITE_LABEL = "接受连麦邀请_点击";
        String SERVICE_CATEGORY = "V132_service_category";

        String SERVICE_CATEGORY_LABEL = "问大师_分类_点击";
        String SERVICE_LIMIT_SERVICE_BUY = "V132_service_limit_service_buy";

        String SERVICE_LIMIT_BUY_LABEL = "问大师_限量服务_马上抢_点击";
        String SERVICE_LIMIT_SERVICE_CARD = "V132_service_limit_service_card";

        String SERVICE_LIMIT_CARD_LABEL = "问大师_限量服务_卡片_点击";
        String RECOMMEND_LIMIT_SERVICE_BUY = "V132_recommend_limit_service_buy";

        String RECOMMEND_LIMIT_BUY_LABEL = "首页_限量服务_马上抢_点击";
        String RECOMMEND_LIMIT_SERVICE_CARD = "V132_recommend_limit_service_card";

        String RECOMMEND_LIMIT_CARD_LABEL = "首页_限量服务_卡片_点击";
        String TCENTER_LIVE_CARD = "V132_tcenter_live_card";

        String TCENTER_LIVE_CARD_LABEL = "问大师_老师主页_直播卡片_点击";
        String TCENTER_TOP_BANNER = "V132_tcenter_top_banner";

        String TCENTER_TOP_BANNER_LABEL = "问大师_老师主页_轮播图_点击";
        String TCENTER_POINT = "V132_tcenter_point";

        String TCENTER_POINT_LABEL = "问大师_老师主页_观点_点击";
        String TCENTER_EVALUATE = "V132_tcenter_evaluate";

        String TCENTER_EVALUATE_LABEL = "问大师_老师主页_我的评价_点击";
        String TCENTER_SERVICE = "V132_tcenter_service";

        String TCENTER_SERVICE_LABEL = "问大师_老师主页_服务_点击";
        String TCENTER_SERVICE_CARD = "V132_tcenter_service_card";

        String TCENTER_SERVICE_CARD_LABEL = "问大师_老师列表_服务卡片_点击";
        /**
         * OPEN_HOME is described by HOME_UV_LABEL, whose text is 首页_uv, so by its label it counts
         * home-page unique visitors.
         */
        String OPEN_HOME = "V132_open_home";

        String HOME_UV_LABEL = "首页_uv";
        /**
         * The two reward-success identifiers here split by place: the live room (LIVE_REWARD_SUCC)
         * and paid consultation (PAYCHAT_ROOM_REWARD_SUCC). LiveRoomBiddingEvents holds further
         * V140 reward-success entries split by entry point.
         */
        String LIVE_REWARD_SUCC = "V132_live_reward_succ";

        String LIVE_REWARD_SUCC_LABEL = "直播间_打赏成功";
        String PAYCHAT_ROOM_REWARD_SUCC = "V132_paychat_room_reward_succ";

        String PAYCHAT_ROOM_REWARD_SUCC_LABEL = "付费咨询_打赏成功";
        String LOGIN_PHONE_CODE = "V132_login_phone_code";

        String LOGIN_PHONE_CODE_LABEL = "登录_手机号_验证码_登陆";
    }

    /**
     * Holds only "V130_" identifiers and no label constants, so this file gives no readable
     * description for these events.
     */
    interface Version130Events {
        String LIVE_BAG_BUY = "V130_live_bag_buy";
        String LIVE_BAG = "V130_live_bag";
        String LIVE_CARD_POP = "V130_live_card_pop";
        String RECOMMEND_LIVE_ANNOUNCE_FOLLOW = "V130_recommend_live_announce_follow";
        String MAIN_SEARCH = "V130_main_search";
        String LIVE_GUIDE_KNOWN = "V130_live_guide_known";
        String ACCOUNT_BIND_QQ = "V130_account_bind_qq";
        String ACCOUNT_BIND_WECHAT = "V130_account_bind_wechat";
        String LOGIN_SKIP = "V130_login_skip";
        String LOGIN_ONEKEY_OTHER_WAY = "V130_login_onekey_other_way";
        String LOGIN_PHONE_ONEKEY_STATUS = "V130_login_phone_onekey_status";
        String LOGIN_PHONE_ONEKEY = "V130_login_phone_onekey";
        String LOGIN_WECHAT = "V130_login_wechat";
        String LOGIN_QQ = "V130_login_qq";
        String LIVE_APPLY_SERVER_RECOMMEND = "V130_live_apply_server_recommend";
        String LIVE_APPLY_SET_SERVICE = "V130_live_apply_set_service";
    }

    /**
     * Holds every "V100_" entry in the file. The editor-fold markers group message,
     * ask-the-master, recommendation and personal-page entries. More message, personal, release
     * and viewpoint entries follow after the last fold, so the module is given by the label
     * prefix, not by the fold.
     */
    interface InfoConsultPersonalEvents {
        //<editor-fold desc="消息模块">

        String INFO_COUPON_MESSAGE_CLICK_LABEL = "消息模块-通知-优惠券消息点击量";
        /**
         * Inside this interface each label again precedes its identifier. The label text starts
         * with the module name, such as 消息模块 (message module), which matches the fold marker
         * around it.
         */
        String INFO_COUPON_MESSAGE_CLICK = "V100_info_coupon_message_click";

        String INFO_NOTICE_MESSAGE_CLICK_LABEL = "消息模块-通知-通知消息点击量";
        String INFO_NOTICE_MESSAGE_CLICK = "V100_info_notice_message_click";

        String INFO_DIALOGUELIST_CLICK_LABEL = "消息模块-列表对话-点击";
        String INFO_DIALOGUELIST_CLICK = "V100_info_dialoguelist_click";

        String INFO_INTERACT_CLICK_LABEL = "消息模块-互动-点击";
        String INFO_INTERACT_CLICK = "V100_info_interact_click";

        String INFO_SERVICE_CLICK_LABEL = "消息模块-服务-点击";
        String INFO_SERVICE_CLICK = "V100_info_service_click";

        String INFO_COUPON_CLICK_LABEL = "消息模块-优惠券-点击";
        String INFO_COUPON_CLICK = "V100_info_coupon_click";

        String INFO_NOTICE_CLICK_LABEL = "消息模块-通知-点击";
        String INFO_NOTICE_CLICK = "V100_info_notice_click";

        String INFO_CLICK_LABEL = "消息模块-点击";
        String INFO_CLICK = "V100_info_click";

        String INFO_UV_LABEL = "消息模块-uv";
        /**
         * Each module section ends with a _UV pair whose label ends in uv and also has a plain
         * _CLICK pair for the module itself, e.g. INFO_CLICK beside INFO_UV.
         */
        String INFO_UV = "V100_info_uv";

        //</editor-fold>

        //<editor-fold desc="问大师模块">

        String CONSULT_PAYCONSULT_ESTIMATE_CLICK_LABEL = "问大师模块-付费咨询-去评价";
        String CONSULT_PAYCONSULT_ESTIMATE_CLICK = "V100_consult_payconsult_estimate_click";

        String CONSULT_PAYCONSULT_FINISHCONSULT_CLICK_LABEL = "问大师模块-付费咨询-结束咨询";
        String CONSULT_PAYCONSULT_FINISHCONSULT_CLICK = "V100_consult_payconsult_finishconsult_click";

        String CONSULT_PAYCONSULT_CONTINUECONSULT_CLICK_LABEL = "问大师模块-付费咨询-继续咨询";
        String CONSULT_PAYCONSULT_CONTINUECONSULT_CLICK = "V100_consult_payconsult_continueconsult_click";

        String CONSULT_FREECONSULT_ORDER_LABEL = "问大师模块-免费咨询-下单量";
        String CONSULT_FREECONSULT_ORDER = "V100_consult_freeconsult_order";

        String CONSULT_TEACHERHOME_DYNAMIC_TOPICCARD_CLICK_LABEL = "问大师模块-老师主页-动态-话题卡片-点击";
        /**
         * In the teacher-home section the identifier values spell the segment as teacherhomep
         * while the constant names say TEACHERHOME. The value string is what gets reported, so it
         * cannot be inferred from the constant name.
         */
        String CONSULT_TEACHERHOME_DYNAMIC_TOPICCARD_CLICK = "V100_consult_teacherhomep_dynamic_topiccard_click";

        String CONSULT_TEACHERHOME_SEEFULLESTIMATE_CLICK_LABEL = "问大师模块-老师主页-查看全部评价";
        String CONSULT_TEACHERHOME_SEEFULLESTIMATE_CLICK = "V100_consult_teacherhomep_seefullestimate_click";

        String CONSULT_TEACHERHOME_SERVICE_ORDER_CLICK_LABEL = "问大师模块-老师主页-提供的服务-下单-点击";
        String CONSULT_TEACHERHOME_SERVICE_ORDER_CLICK = "V100_consult_teacherhomep_service_order_click";

        String CONSULT_TEACHERHOME_CONSULT_CLICK_LABEL = "问大师模块-老师主页-免费咨询-点击";
        String CONSULT_TEACHERHOME_CONSULT_CLICK = "V100_consult_teacherhomep_consult_click";

        String CONSULT_TEACHERHOME_UV_LABEL = "问大师模块-老师主页-uv";
        String CONSULT_TEACHERHOME_UV = "V100_consult_teacherhomep_uv";

        String CONSULT_TLIST_REPLY_COUNT_CLICK_LABEL = "问大师模块-老师列表页-已答数-点击";
        /**
         * In the three sort pairs, the label names describe the tab (reply count, good review,
         * comprehensive), while the identifier names use a shortened sort segment. Each label is
         * tied to the identifier directly below it only by position.
         */
        String CONSULT_TLIST_NOCSORT_CLICK = "V100_consult_tlist_nocsort_click";

        String CONSULT_TLIST_GOOD_REVIEW_CLICK_LABEL = "问大师模块-老师列表页-好评-点击";
        String CONSULT_TLIST_REPSORT_CLICK = "V100_consult_tlist_repsort_click";

        String CONSULT_TLIST_COMPREHENSIVE_CLICK_LABEL = "问大师模块-老师列表页-综合-点击";
        String CONSULT_TLIST_SYNSORT_CLICK = "V100_consult_tlist_synsort_click";

        String CONSULT_TLIST_CARD_CLICK_LABEL = "问大师模块-老师列表页-老师卡片-点击";
        String CONSULT_TLIST_CARD_CLICK = "V100_consult_tlist_card_click";

        String CONSULT_TLIST_UV_LABEL = "问大师模块-老师列表页-uv";
        String CONSULT_TLIST_UV = "V100_consult_tlist_uv";

        String CONSULT_BANNER_CLICK_LABEL = "问大师模块-咨询页-banner点击";
        String CONSULT_BANNER_CLICK = "V100_consult_banner_click";

        String CONSULT_CLICK_LABEL = "问大师模块-点击";
        String CONSULT_CLICK = "V100_consult_click";

        String CONSULT_UV_LABEL = "问大师模块-uv";
        String CONSULT_UV = "V100_consult_uv";

        //</editor-fold>

        //<editor-fold desc="推荐模块">

        String RECOMMEND_FOCUS_CLICK_LABEL = "推荐模块-话题卡片关注-点击";
        String RECOMMEND_FOCUS_CLICK = "V100_recommend_focus_click";

        String RECOMMEND_TOPICCARD_CLICK_LABEL = "推荐模块-话题卡片-点击";
        String RECOMMEND_TOPICCARD_CLICK = "V100_recommend_topiccard_click";

        String RECOMMEND_PHOTO_CLICK_LABEL = "推荐模块-话题卡片头像-点击";
        String RECOMMEND_PHOTO_CLICK = "V100_recommend_photo_click";

        String RECOMMEND_CLICK_LABEL = "推荐模块-点击";
        String RECOMMEND_CLICK = "V100_recommend_click";

        String RECOMMEND_UV_LABEL = "推荐模块-uv";
        String RECOMMEND_UV = "V100_recommend_uv";

        //</editor-fold>

        //<editor-fold desc="我的模块">

        String PERSONAL_HOMEPAGE_CLICK_LABEL = "我的模块-我的-我的主页-点击";
        String PERSONAL_HOMEPAGE_CLICK = "V100_personal_personal_homepage_click";

        String PERSONAL_DYNAMIC_CLICK_LABEL = "我的模块-我的-动态-点击";
        String PERSONAL_DYNAMIC_CLICK = "V100_personal_personal_dynamic_click";

        String PERSONAL_UV_LABEL = "我的模块-我的-uv";
        String PERSONAL_UV = "V100_personal_personal_uv";

        //</editor-fold>

        String INFO_INTERACT_MESSAGE_CLICK_LABEL = "消息模块-互动-互动消息点击量";
        /**
         * By their labels these two message-module pairs belong with the first fold, but they are
         * declared after the last fold, next to the personal-page entries.
         */
        String INFO_INTERACT_MESSAGE_CLICK = "V100_info_interact_message_click";

        String INFO_SERVICE_MESSAGE_CLICK_LABEL = "消息模块-服务-服务消息点击量";
        String INFO_SERVICE_MESSAGE_CLICK = "V100_info_service_message_click";

        /**
         * PERSONAL_MYORDER_MORE_CLICK has no label above it. Its label is
         * PERSONAL_MYORDER_SEE_MORE_LABEL, further down between the consult-order pair and the
         * release pair.
         */
        String PERSONAL_MYORDER_MORE_CLICK = "V100_personal_personal_myorder_more_click";

        String PERSONAL_HOMEPAGE_EDIT_LABEL = "我的模块-我的-我的主页-编辑-点击";
        String PERSONAL_HOMEPAG_EDIT_CLICK = "V100_personal_personal_homepag_edit_click";

        String PERSONAL_BROWSING_HISTORY_LABEL = "我的模块-我的-浏览历史-点击";
        String PERSONAL_BROWSINGHIS_CLICK = "V100_personal_personal_browsinghis_click";

        String PERSONAL_FOCUS_TOPIC_LABEL = "我的模块-我的-关注话题-点击";
        String PERSONAL_FOCUS_CLICK = "V100_personal_personal_focus_click";

        String PERSONAL_FAVORITE_VIEWPOINT_LABEL = "我的模块-我的-收藏观点-点击";
        String PERSONAL_FAVORITE_CLICK = "V100_personal_personal_favorite_click";

        /**
         * The four my-order pairs split by order kind, each with its own identifier, and all four
         * labels share the prefix 我的模块-我的-我的订单.
         */
        String PERSONAL_MYORDER_TOUTING_LABEL = "我的模块-我的-我的订单-偷听-点击";
        String PERSONAL_MYORDER_TOUTING_CLICK = "V100_personal_personal_myorder_touting_click";

        String PERSONAL_MYORDER_QUESTION_LABEL = "我的模块-我的-我的订单-普通问题-点击";
        String PERSONAL_MYORDER_QUESTION_CLICK = "V100_personal_personal_myorder_question_click";

        String PERSONAL_MYORDER_FAST_LABEL = "我的模块-我的-我的订单-闪测-点击";
        String PERSONAL_MYORDER_FAST_CLICK = "V100_personal_personal_myorder_fast_click";

        String PERSONAL_MYORDER_CONSULT_LABEL = "我的模块-我的-我的订单-咨询室-点击";
        String PERSONAL_MYORDER_CONSULT_CLICK = "V100_personal_personal_myorder_consult_click";

        String PERSONAL_MYORDER_SEE_MORE_LABEL = "我的模块-我的-我的订单-查看更多-点击";

        /**
         * The labels of the release entries trace the topic-publishing flow: opening the release
         * page, tapping release or submit, and three follow-up actions after a successful release.
         */
        String RELEASE_TOPIC_CLICK_LABEL = "发布话题-点击";
        String RELEASE_CLICK = "V100_release_click";

        String PERSONAL_CLICK_LABEL = "我的模块-我的-点击";
        String PERSONAL_CLICK = "V100_personal_personal_click";

        String PERSONAL_SET_LABEL = "我的模块-我的-设置-点击";
        String PERSONAL_SET_CLICK = "V100_personal_personal_set_click";

        String PERSONAL_SUPPORT_LABEL = "我的模块-我的-联系客服-点击";
        String PERSONAL_SUPPORT_CLICK = "V100_personal_personal_support_click";

        String PERSONAL_LIVE_LABEL = "我的模块-我的-直播-点击";
        String PERSONAL_LIVE_CLICK = "V100_personal_personal_live_click";

        String RELEASE_SUC_INVITED_LABEL = "发布话题-发布成功-邀请回答-点击";
        String RELEASE_SUC_INVITED_CLICK = "V100_release_suc_invited _click";

        String RELEASE_SUC_CONSULT_LABEL = "发布话题-发布成功-直接咨询-点击";
        String RELEASE_SUC_CONSULT_CLICK = "V100_release_suc_consult_click";

        String RELEASE_SUC_CHECKQUIZ_LABEL = "发布话题-发布成功-查看提问-点击";
        String RELEASE_SUC_CHECKQUIZ_CLICK = "V100_release_suc_checkquiz_click";

        String RELEASE_BUTTON_LABEL = "发布话题-发布按钮-点击";
        String RELEASE_RELEASE_CLICK = "V100_release_release_click";

        String RELEASE_SUMMIT_LABEL = "发布话题-提交按钮-点击";
        String RELEASE_SUMMIT_CLICK = "V100_release_summit_click";

        /**
         * The viewpoint-detail entries share the label prefix 话题模块-观点详情页 and the identifier prefix
         * "V100_viewpoint_particular_". There is one pair per control on that page, plus a UV pair
         * at the end.
         */
        String VIEWPOINT_SEE_FULL_DISC_LABEL = "话题模块-观点详情页-查看全部讨论-点击";
        String VIEWPOINT_PARTICULAR_SEEFULLDISC_CLICK = "V100_viewpoint_particular_seefulldisc_click";

        String VIEWPOINT_REPORT_LABEL = "话题模块-观点详情页-举报-点击";
        String VIEWPOINT_PARTICULAR_REPORT_CLICK = "V100_viewpoint_particular_report_click";

        String VIEWPOINT_FAVORITE_LABEL = "话题模块-观点详情页-收藏-点击";
        String VIEWPOINT_PARTICULAR_FAVORITE_CLICK = "V100_viewpoint_particular_favorite_click";

        String VIEWPOINT_SHARE_LABEL = "话题模块-观点详情页-分享-点击";
        String VIEWPOINT_PARTICULAR_SHARE_CLICK = "V100_viewpoint_particular_share_click";

        String VIEWPOINT_AD_LABEL = "话题模块-观点详情页-广告-点击";
        String VIEWPOINT_PARTICULAR_AD_CLICK = "V100_viewpoint_particular_ad_click";

        String VIEWPOINT_COMMENT_LABEL = "话题模块-观点详情页-评论-点击";
        String VIEWPOINT_PARTICULAR_COMMENT_CLICK = "V100_viewpoint_particular_comment_click";

        String VIEWPOINT_LIKE_LABEL = "话题模块-观点详情页-点赞-点击";
        String VIEWPOINT_PARTICULAR_LIKE_CLICK = "V100_viewpoint_particular_like_click";

        String VIEWPOINT_ASK_LABEL = "话题模块-观点详情页-咨询按钮-点击";
        String VIEWPOINT_PARTICULAR_ASK_CLICK = "V100_viewpoint_particular_ask_click";

        String VIEWPOINT_FOCUS_LABEL = "话题模块-观点详情页-关注按钮-点击";
        String VIEWPOINT_PARTICULAR_FOCUS_CLICK = "V100_viewpoint_particular_focus_click";

        String VIEWPOINT_TEACHER_PHOTO_LABEL = "话题模块-观点详情页-老师头像-点击";
        String VIEWPOINT_PARTICULAR_TEACHERPHOTO_CLICK = "V100_viewpoint_particular_teacherphoto_click";

        String VIEWPOINT_UV_LABEL = "话题模块-观点详情页-uv";
        String VIEWPOINT_PARTICULAR_UV = "V100_viewpoint_particular_uv";
    }

    /**
     * Holds identifiers only, with no labels. The editor-fold markers split them into live-room
     * controls, the live announce area and the recommended-live section.
     */
    interface LiveRoomV62Events {
        //<editor-fold desc="直播间模块">
        String LIVE_ROOM_RECOMMEND_REWARD_CLICK = "V62_live_room_recommend_reward_click";
        /**
         * Live-room control clicks, one identifier per control, all starting with "V62_live_room_"
         * like the entry declared just after the fold marker.
         */
        String LIVE_ROOM_RECOMMEND_SERVER_CLICK = "V62_live_room_recommend_server_click";
        String LIVE_ROOM_PAIPAN_CLICK = "V62_live_room_paipan_click";
        String LIVE_ROOM_MINIMIZE_CLICK = "V62_live_room_minimize_click";
        String LIVE_ROOM_CLOSE_CLICK = "V62_live_room_close_click";
        String LIVE_ROOM_ANNOUNCE_HIDE_CLICK = "V62_live_room_announce_hide_click";
        String LIVE_ROOM_ANNOUNCE_SHOW_CLICK = "V62_live_room_announce_show_click";
        String LIVE_ROOM_OPEN_MIC_CLICK = "V62_live_room_open_mic_click";
        String LIVE_ROOM_CLOSE_MIC_CLICK = "V62_live_room_close_mic_click";
        String LIVE_ROOM_BAZI_PIC_CLICK = "V62_live_room_bazi_pic_click";
        String LIVE_ROOM_REWARD_CARD_CLICK = "V62_live_room_reward_card_click";
        String LIVE_ROOM_SERVER_CARD_CLICK = "V62_live_room_server_card_click";
        String LIVE_ROOM_REWARD_CLICK = "V62_live_room_reward_click";
        String LIVE_ROOM_INPUT_CLICK = "V62_live_room_input_click";
        String LIVE_ROOM_LIKE_STAR_CLICK = "V62_live_room_like_star_click";
        String LIVE_ROOM_LEAVE_SEAT_CLICK = "V62_live_room_leave_seat_click";
        String LIVE_ROOM_APPLY_SEAT_COMMIT_CLICK = "V62_live_room_apply_seat_commit_click";
        String LIVE_ROOM_APPLY_SEAT_CLICK = "V62_live_room_apply_seat_click";
        String LIVE_ROOM_SEAT_UP_TOOLS_CLICK = "V62_live_room_seat_up_tools_click";
        String LIVE_ROOM_SHARE_CLICK = "V62_live_room_share_click";
        String LIVE_ROOM_NOT_SEAT_TOOLS_CLICK = "V62_live_room_not_seat_tools_click";
        String LIVE_ROOM_CONTRIBUTION_INTRO_CLICK = "V62_live_room_contribution_intro_click";
        String LIVE_ROOM_CONTRIBUTION_GO_REWARD_CLICK = "V62_live_room_contribution_go_reward_click";
        String LIVE_ROOM_CONTRIBUTION_LIST_AVATAR_CLICK = "V62_live_room_contribution_list_avatar_click";
        String LIVE_ROOM_CONTRIBUTION_CLICK = "V62_live_room_contribution_click";
        //</editor-fold>

        //<editor-fold desc="直播间公告区模块">
        String LIVE_ANNOUNCE_ENNOTIFY_DIALOG_CLICK = "V62_live_announce_ennotify_dialog_click";
        /**
         * Announce-area clicks all share the "V62_live_announce_" prefix.
         */
        String LIVE_ANNOUNCE_UCENTER_CLICK = "V62_live_announce_ucenter_click";
        String LIVE_ANNOUNCE_ENTER_CLICK = "V62_live_announce_enter_click";
        String LIVE_ANNOUNCE_FOLLOW_CLICK = "V62_live_announce_follow_click";
        //</editor-fold>

        //<editor-fold desc="推荐直播模块">
        String RECOMMEND_LIVE_TAB_CLICK = "V062_recommend_live_tab_click";
        /**
         * The recommended-live identifiers start with "V062_" rather than the "V62_" used by the
         * rest of this group, so a match on the exact prefix "V62_" does not include them.
         */
        String RECOMMEND_LIVE_ANNOUNCE_LIVE_CLICK = "V062_recommend_live_announce_live_click";
        String RECOMMEND_LIVE_STARTED_LIVE_CLICK = "V062_recommend_live_started_live_click";
        String RECOMMEND_LIVE_MORE_CLICK = "V062_recommend_live_more_click";
        //</editor-fold>
    }
}
