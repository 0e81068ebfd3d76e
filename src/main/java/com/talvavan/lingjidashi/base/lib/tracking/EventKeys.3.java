package com.talvavan.lingjidashi.base.lib.tracking;

/**
 * Analytics event ids. Constants ending in _NAME hold the readable label that goes with an event id.
 */
public interface EventKeys {

    /**
     * Course and community events. The ids here use two prefixes, community_ and course_, and the
     * constant names follow the same split. Each field is implicitly public static final. Because
     * each value is a compile-time constant, callers keep their own copy of it until they are
     * recompiled.
     */
    interface CommunityEvents {

        /**
         * Each event comes as a pair: the id is the value sent, and the matching _NAME constant
         * holds its readable label. Changing an id's value changes what gets recorded. Renaming
         * the constant changes nothing that is sent.
         */
        String COMMUNITY_ANNUAL_FESTIVAL_ICON = "community_annual_festival_icon";
        /**
         * Labels name the page, then the section, then the control, joined by underscores. For
         * example, the label for COURSE_COMMUNITY_SIGNIN names the course community page and then
         * its sign-in control.
         */
        String COMMUNITY_ANNUAL_FESTIVAL_ICON_NAME = "社群_年度盛典icon";
        String COMMUNITY_MORE_SEEK = "community_more_seek";
        String COMMUNITY_MORE_SEEK_NAME = "课程社群_右上角三个点_查找聊天内容";
        String COMMUNITY_COURSE_VIDEO = "community_course_video";
        String COMMUNITY_COURSE_VIDEO_NAME = "社群_课程视频";
        String COURSE_MINE_DETAIL = "course_mine_detail";
        String COURSE_MINE_DETAIL_NAME = "我的课程_查看详情";
        String COURSE_MINE_GROUP = "course_mine_group";
        String COURSE_MINE_GROUP_NAME = "我的课程_进入小组";
        String COURSE_MINE_MYEXERCISE = "course_mine_myexercise";
        String COURSE_MINE_MYEXERCISE_NAME = "我的课程_我的练习";
        String COURSE_MINE_RECORD = "course_mine_record";
        String COURSE_MINE_RECORD_NAME = "我的课程_课程记录";
        String COURSE_QUESTIONNAIRE_CLOSE = "course_questionnaire_close";
        String COURSE_QUESTIONNAIRE_CLOSE_NAME = "课程_调研问卷_关闭";
        String COURSE_QUESTIONNAIRE_SUBMIT = "course_questionnaire_submit";
        String COURSE_QUESTIONNAIRE_SUBMIT_NAME = "课程_调研问卷_提交";
        String COURSE_PRACTISE_MARK_CLOSE = "course_practise_mark_close";
        String COURSE_PRACTISE_MARK_CLOSE_NAME = "课程练习题_分数卡片_关闭";
        String COURSE_PRACTISE_MARK_SHARE = "course_practise_mark_share";
        String COURSE_PRACTISE_MARK_SHARE_NAME = "课程练习题_分数卡片_分享";
        /**
         * Within a pair the label sometimes comes before the id. Pairs are matched only by the
         * shared constant name plus _NAME, not by their order in the file.
         */
        String COURSE_PRACTISE_CLOSE_NAME = "课程练习题_关闭";
        String COURSE_PRACTISE_CLOSE = "course_practise_close";
        String COURSE_PRACTISE_SUBMIT_NAME = "课程练习题_提交";
        String COURSE_PRACTISE_SUBMIT = "course_practise_submit";
        String COURSE_COMMUNITY_MEMBER_AVATAR_NAME = "课程社群_用户头像";
        String COURSE_COMMUNITY_MEMBER_AVATAR = "course_community_member_avatar";
        String COURSE_COMMUNITY_OPERATION_AVATAR_NAME = "课程社群_班主任头像";
        String COURSE_COMMUNITY_OPERATION_AVATAR = "course_community_operation_avatar";
        String COURSE_COMMUNITY_TEACHER_AVATAR_NAME = "课程社群_老师头像";
        String COURSE_COMMUNITY_TEACHER_AVATAR = "course_community_teacher_avatar";
        String COURSE_COMMUNITY_MORE_NAME = "课程社群_更多";
        String COURSE_COMMUNITY_MORE = "course_community_more";
        String COURSE_COMMUNITY_COUPON_NAME = "课程社群_优惠券";
        String COURSE_COMMUNITY_COUPON = "course_community_coupon";
        String COURSE_COMMUNITY_QUESTIONNAIRE_CARD_NAME = "课程社群_调研问卷卡片";
        String COURSE_COMMUNITY_QUESTIONNAIRE_CARD = "course_community_questionnaire_card";
        String COURSE_COMMUNITY_PRACTISE_CARD_NAME = "课程社群_练习卡片";
        String COURSE_COMMUNITY_PRACTISE_CARD = "course_community_practise_card";
        String COURSE_COMMUNITY_MYEXERCISE_NAME = "课程社群_我的练习";
        String COURSE_COMMUNITY_MYEXERCISE = "course_community_myexercise";
        String COURSE_COMMUNITY_SIGNIN_NAME = "课程社群_签到";
        String COURSE_COMMUNITY_SIGNIN = "course_community_signin";
        String COURSE_COMMUNITY_ENTER_NAME = "课程详情_进入课程小组";
        String COURSE_COMMUNITY_ENTER = "course_community_enter";
        String COURSE_SIGNUP_SUCC_NAME = "课程详情_报名成功";
        String COURSE_SIGNUP_SUCC = "course_signup_succ";
        String COURSE_SIGNUP_NAME = "课程详情_立即报名";
        String COURSE_SIGNUP = "course_signup";
        String COURSE_UV_NAME = "课程详情_uv";
        String COURSE_UV = "course_uv";
    }
    
    /**
     * Events from the "my" tab and the order pages. The id prefixes here differ from the constant
     * names: TAB_MY_* ids start with dashi_my_, while the rest start with my_service_, my_order_
     * or my_edit_.
     */
    interface MyEvents {
        String TAB_MY_COLLECTION = "dashi_my_collection";
        /**
         * TAB_MY_* labels separate their levels with hyphens, unlike the underscore labels used
         * elsewhere in this file.
         */
        String TAB_MY_COLLECTION_NAME = "我的tab-我的收藏";
        String TAB_MY_ORDER_ALL = "dashi_my_order_all";
        String MY_SERVICE_ABOUT_US = "my_service_about_us";
        String MY_SERVICE_HELP_FEEDBACK_NAME = "我的_帮助与反馈";
        String MY_SERVICE_HELP_FEEDBACK = "my_service_help_feedback";
        String MY_SERVICE_COMMUNITY_COURSE_DETAILS_NAME = "我的服务_社群课程_课程详情";
        String MY_SERVICE_COMMUNITY_COURSE_DETAILS = "my_service_community_course_details";
        String MY_SERVICE_COMMUNITY_COURSE_NAME = "我的服务_社群课程";
        String MY_SERVICE_COMMUNITY_COURSE = "my_service_community_course";
        String MY_SERVICE_RADIO_SUBSCRIPTION_PLAY_ALL_NAME = "我的服务_电台订阅_播放全部";
        String MY_SERVICE_RADIO_SUBSCRIPTION_PLAY_ALL = "my_service_radio_subscription_play_all";
        String MY_SERVICE_RADIO_SUBSCRIPTION_PROGRAM_NAME = "我的服务_电台订阅_节目";
        /**
         * Label for TAB_MY_ORDER_ALL, which is declared further up rather than next to this line.
         */
        String TAB_MY_ORDER_ALL_NAME = "我的tab-我的订单-查看全部";
        String TAB_MY_ORDER_CONSULTING_ROOM = "dashi_my_order_consulting_room";
        String TAB_MY_ORDER_CONSULTING_ROOM_NAME = "我的tab-我的订单-咨询室";
        String TAB_MY_ORDER_FLASH_TEST = "dashi_my_order_flash_test";
        String TAB_MY_ORDER_FLASH_TEST_NAME = "我的tab-我的订单-闪测";
        String TAB_MY_ORDER_QUIZ = "dashi_my_order_quiz";
        String MY_ORDER_CONSULTING_ROOM_DETAILS_PRIORITY_NAME = "我的订单_咨询室_订单详情_优先服务";
        String MY_ORDER_CONSULTING_ROOM_DETAILS_PRIORITY = "my_order_consulting_room_details_priority";
        String MY_ORDER_CONSULTING_ROOM_PRIORITY_USE_NAME = "我的订单_咨询室_优先服务弹窗_立即使用";
        String MY_ORDER_CONSULTING_ROOM_PRIORITY_USE = "my_order_consulting_room_priority_use";
        String MY_ORDER_CONSULTING_ROOM_PRIORITY_NAME = "我的订单_咨询室_优先服务";
        String MY_ORDER_CONSULTING_ROOM_PRIORITY = "my_order_consulting_room_priority";
        String MY_ORDER_FLASH_TEST_REMIND_NAME = "我的订单_闪测_提醒回答";
        String MY_ORDER_FLASH_TEST_REMIND = "my_order_flash_test_remind";
        String MY_ORDER_FLASH_TEST_TAB_NAME = "我的订单_闪测";
        String MY_ORDER_FLASH_TEST_TAB = "my_order_flash_test_tab";
        String MY_ORDER_CONSULTING_ROOM_COMPLETED_NAME = "我的订单_咨询室_确认完成";
        String MY_ORDER_CONSULTING_ROOM_COMPLETED = "my_order_consulting_room_completed";
        String MY_ORDER_CONSULTING_ROOM_DELETE_NAME = "我的订单_咨询室_删除订单";
        String MY_ORDER_CONSULTING_ROOM_DELETE = "my_order_consulting_room_delete";
        String MY_ORDER_CONSULTING_ROOM_EVALUATION_SUBMIT_NAME = "我的订单_咨询室_评价_提交";
        String MY_ORDER_CONSULTING_ROOM_EVALUATION_SUBMIT = "my_order_consulting_room_evaluation_submit";
        String MY_ORDER_CONSULTING_ROOM_EVALUATION_NAME = "我的订单_咨询室_评价";
        String MY_ORDER_CONSULTING_ROOM_EVALUATION = "my_order_consulting_room_evaluation";
        String MY_ORDER_CONSULTING_ROOM_VIEW_MESSAGES_NAME = "我的订单_咨询室_查看消息";
        String MY_ORDER_CONSULTING_ROOM_VIEW_MESSAGES = "my_order_consulting_room_view_messages";
        String MY_EDIT_DATA_GENDER = "my_edit_data_gender";
    }

    /**
     * Consulting room events. Every id in this group starts with chat_room_, and the constant
     * names leave that prefix out. For example, BOTTOM_VOICE holds "chat_room_bottom_voice".
     */
    interface ChatRoomEvents {

        String REPLY_SERVICE_RECOMMEND = "chat_room_reply_service_recommend";
        String REPLY_SERVICE_RECOMMEND_NAME = "咨询室_自动回复_服务推荐";
        String REPLY_SERVICE_RECOMMEND_ORDER = "chat_room_reply_service_recommend_order";
        String REPLY_SERVICE_RECOMMEND_ORDER_NAME = "咨询室_自动回复_服务推荐_立即下单";
        String REPLY_SERVICE_RECOMMEND_MORE = "chat_room_reply_service_recommend_more";
        String REPLY_SERVICE_RECOMMEND_MORE_NAME = "咨询室_自动回复_服务推荐_查看更多";
        String QUESTION_WINDOWS = "chat_room_question_windows";
        String QUESTION_WINDOWS_NAME = "咨询室_问题互动弹窗";
        String QUESTION_WINDOWS_GO = "chat_room_question_windows_go";
        String QUESTION_WINDOWS_GO_NAME = "咨询室_问题互动弹窗_立即领取";
        String QUESTION_WINDOWS_CLOSE = "chat_room_question_windows_close";
        String QUESTION_WINDOWS_CLOSE_NAME = "咨询室_问题互动弹窗_关闭";
        String NEW_CALL_GO = "chat_room_new_call_go";
        String NEW_CALL_GO_NAME = "咨询室_新人免费连线悬浮栏_立即拨打";
        String QUESTION_CARD = "chat_room_question_card";
        String QUESTION_CARD_NAME = "咨询室_问题互动引导卡片";
        String QUESTION_CARD_GO = "chat_room_question_card_go";
        String QUESTION_CARD_GO_NAME = "咨询室_问题互动引导卡片_前往";
        String CALL_WINDOWS = "chat_room_call_windows";
        String CALL_WINDOWS_NAME = "咨询室_推荐连线弹窗";
        String CALL_WINDOWS_GO = "chat_room_call_windows_go";
        String CALL_WINDOWS_GO_NAME = "咨询室_推荐连线弹窗_立即拨打";
        String CALL_WINDOWS_CLOSE = "chat_room_call_windows_close";
        String CALL_WINDOWS_CLOSE_NAME = "咨询室_推荐连线弹窗_关闭";
        String ASK_WINDOWS = "chat_room_ask_windows";
        String ASK_WINDOWS_NAME = "咨询室_问题互动_追问弹窗";
        String MESSAGE_WINDOWS_NAME = "咨询室_完善信息弹窗";
        String MESSAGE_WINDOWS_GO = "chat_room_message_windows_go";
        String MESSAGE_WINDOWS_GO_NAME = "咨询室_完善信息弹窗_立即前往";
        String MESSAGE_WINDOWS_CLOSE = "chat_room_message_windows_close";
        String MESSAGE_WINDOWS_CLOSE_NAME = "咨询室_完善信息弹窗__关闭";
        String DATA_CARD_UNFOLD = "chat_room_data_card_unfold";
        String DATA_CARD_UNFOLD_NAME = "咨询室_数据卡片_展开";
        String DATA_CARD_UP = "chat_room_data_card_up";
        String DATA_CARD_UP_NAME = "咨询室_数据卡片_收起";
        String ORDER_NAME = "咨询室_马上下单";
        String ORDER = "chat_room_order";
        String SERVICE_PUSH_ORDER_NAME = "咨询室_对话服务卡片_下单";
        String SERVICE_PUSH_ORDER = "chat_room_service_push_order";
        String SERVICE_PUSH_NAME = "咨询室_对话服务卡片推送";
        String SERVICE_PUSH = "chat_room_service_push";
        String BOTTOM_OTHER_NAME = "咨询室_底部栏_其他";
        String BOTTOM_OTHER = "chat_room_bottom_other";
        String BOTTOM_GIFT_DETERMINE_NAME = "咨询室_底部栏_打赏_打赏老师";
        String BOTTOM_GIFT_DETERMINE = "chat_room_bottom_gift_determine";
        String BOTTOM_GIFT_NAME = "咨询室_底部栏_打赏";
        String BOTTOM_GIFT = "chat_room_bottom_gift";
        String BOTTOM_TALK_NAME = "咨询室_底部栏_对话框";
        String BOTTOM_TALK = "chat_room_bottom_talk";
        String BOTTOM_VOICE_NAME = "咨询室_底部栏_语音";
        String BOTTOM_VOICE = "chat_room_bottom_voice";
        String MORE_DELETE_NAME = "咨询室_更多_删除聊天记录";
        String MORE_DELETE = "chat_room_more_delete";
        String MORE_TOP_NAME = "咨询室_更多_设为置顶";
        String MORE_TOP = "chat_room_more_top";
        String MORE_RECORD_NAME = "咨询室_更多_查询咨询记录";
        String MORE_RECORD = "chat_room_more_record";
        String MORE_NAME = "咨询室_更多";
        String MORE = "chat_room_more";
        String EVALUATE_NAME = "咨询室_评价";
        String EVALUATE = "chat_room_evaluate";
        String FOLLOW_NAME = "咨询室_关注";
        String FOLLOW = "chat_room_follow";
        String HEAD_NAME = "咨询室_老师头像";
        String HEAD = "chat_room_head";
        String UV_NAME = "咨询室_uv";
        String UV = "chat_room_uv";
        /**
         * The readable label for this id is SUGGEST_CARD_NAME, declared further down beside
         * SUGGEST_CARD_GO.
         */
        String SUGGEST_CARD = "chat_room_suggest_card";
        /**
         * Exposure events are separate ids from click events on the same element.
         * CALL_END_BANNER_EXPOSURE and CALL_END_BANNER are two distinct events.
         */
        String CALL_END_BANNER_EXPOSURE_NAME = "咨询室_通话结束_banner_曝光";
        String CALL_END_BANNER_EXPOSURE = "chat_room_call_end_banner_exposure";
        String CALL_END_BANNER_NAME = "咨询室_通话结束_banner";
        String CALL_END_BANNER = "chat_room_call_end_banner";
        String RESOURCE_EXPOSURE_NAME = "咨询室_资源位_曝光";
        String RESOURCE_EXPOSURE = "chat_room_resource_exposure";
        String CALL_LIVE_WINDOWS_CLOSE_NAME = "咨询室_拨打通话_直播中弹窗_取消";
        String CALL_LIVE_WINDOWS_CLOSE = "chat_room_call_live_windows_close";
        /**
         * The id for this label is CALL_LIVE_WINDOWS_GO, declared further down next to
         * CALL_LIVE_WINDOWS.
         */
        String CALL_LIVE_WINDOWS_GO_NAME = "咨询室_拨打通话_直播中弹窗_前往直播间";
        String TEACHER_WINDOWS_CHAT = "chat_room_teacher_windows_chat";
        String TEACHER_WINDOWS_CHANGE_NAME = "咨询室_老师推荐弹窗_换一批";
        String TEACHER_WINDOWS_CHANGE = "chat_room_teacher_windows_change";
        String TEACHER_WINDOWS_QUESTION_NAME = "咨询室_老师推荐弹窗_问题选项";
        String TEACHER_WINDOWS_QUESTION = "chat_room_teacher_windows_question";
        String TEACHER_WINDOWS_NAME = "咨询室_老师推荐弹窗";
        String TEACHER_WINDOWS = "chat_room_teacher_windows";
        String SUGGEST_CARD_GO_NAME = "咨询室_推荐好友卡片_推荐给朋友";
        String SUGGEST_CARD_GO = "chat_room_suggest_card_go";
        String SUGGEST_CARD_NAME = "咨询室_推荐好友卡片";
        String CALL_LIVE_WINDOWS_GO = "chat_room_call_live_windows_go";
        String CALL_LIVE_WINDOWS_NAME = "咨询室_拨打通话_直播中弹窗";
        String CALL_LIVE_WINDOWS = "chat_room_call_live_windows";
        String BOTTOM_GUESS_QUESTION_NAME = "咨询室_底部栏_猜你想问_问题点击";
        String BOTTOM_GUESS_QUESTION = "chat_room_bottom_guess_question";
        String BOTTOM_GUESS_CLASSIFY_NAME = "咨询室_底部栏_猜你想问_问题分类";
        String BOTTOM_GUESS_CLASSIFY = "chat_room_bottom_guess_classify";
        String BOTTOM_GUESS_NAME = "咨询室_底部栏_猜你想问";
        String BOTTOM_GUESS = "chat_room_bottom_guess";
        String CALL_COLUMN_PROMPTLY_NAME = "咨询室_通话栏_立即拨打";
        String CALL_COLUMN_PROMPTLY = "chat_room_call_column_promptly";
        String PAY_WINDOWS_SVIP_SUCCESS_NAME = "咨询室_支付浮窗_SVIP勾选_支付成功";
        /**
         * This id keeps the uppercase SVIP, unlike the all-lowercase ids around it. It is sent
         * exactly as written, case included.
         */
        String PAY_WINDOWS_SVIP_SUCCESS = "chat_room_pay_windows_SVIP_success";
        String PAY_WINDOWS_SVIP_CANCEL_NAME = "咨询室_支付浮窗_SVIP取消勾选";
        String TAROT_WINDOWS_CLOSE_NAME = "咨询室_塔罗五元素弹窗_关闭";
        String TAROT_WINDOWS_CLOSE = "chat_room_tarot_windows_close";
        String TAROT_WINDOWS_GO_NAME = "咨询室_塔罗五元素弹窗_按钮点击";
        String TAROT_WINDOWS_GO = "chat_room_tarot_windows_go";
    }
}
