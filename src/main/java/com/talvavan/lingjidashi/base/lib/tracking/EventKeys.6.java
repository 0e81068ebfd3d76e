package com.talvavan.lingjidashi.base.lib.tracking;

/**
 * Every field here is implicitly public, static and final, and each is a compile-time constant, so
 * the Java compiler copies the string into every class that reads it. A changed value takes effect
 * only in classes recompiled against this file. A stale build keeps sending the old string.
 */
public interface EventKeys {
    /**
     * Nested interfaces of an interface are implicitly public and static, so callers reach these
     * as EventKeys.HomepageEventKeys.X without any instance. Keys come in pairs: one holds a
     * lowercase snake_case value, and the constant with the same name plus _ZH holds Chinese text.
     * Pairs are matched by name, not by position. Declaration order carries no meaning, and
     * partners are often far apart.
     */
    interface HomepageEventKeys {
        /**
         * String values must stay distinct across the whole block. Anything that receives only the
         * string could not tell two equal values apart. Equal literals are also interned, so even
         * a reference comparison would treat them as one.
         */
        String NEW_USER_STEP1 = "new_user_step1";
        String NEW_USER_STEP1_ZH = "新人引导_步骤1";
        String NEW_USER_STEP2 = "new_user_step2";
        /**
         * Its partner HOMEPAGE_LIVE_CHART_WEEK_ZH is declared much further down, next to the month
         * keys.
         */
        String HOMEPAGE_LIVE_CHART_WEEK = "homepage_live_chart_week";
        String HOMEPAGE_LIVE_CHART_DAY_ZH = "首页_直播_直播排行榜_日榜";
        String HOMEPAGE_LIVE_CHART_DAY = "homepage_live_chart_day";
        String HOMEPAGE_LIVE_CHART_CHAT_ZH = "首页_直播_直播排行榜_向ta倾诉";
        String HOMEPAGE_LIVE_CHART_CHAT = "homepage_live_chart_chat";
        String HOMEPAGE_LIVE_CHART_GO_ZH = "首页_直播_直播排行榜_前往直播";
        String HOMEPAGE_LIVE_CHART_GO = "homepage_live_chart_go";
        String HOMEPAGE_LIVE_CHART_UV_ZH = "首页_直播_直播排行榜_uv";
        String HOMEPAGE_LIVE_CHART_UV = "homepage_live_chart_uv";
        String HOMEPAGE_LIVE_CHART_ZH = "首页_直播_直播排行榜";
        String NEW_USER_STEP2_ZH = "新人引导_步骤2";
        String NEW_USER_STEP3 = "new_user_step3";
        String NEW_USER_STEP3_ZH = "新人引导_步骤3";
        String NEW_WELFARE_CLICK = "new_welfare_click";
        String NEW_WELFARE_CLICK_ZH = "新人福利_点击";
        /**
         * Its partner HOMEPAGE_QUESTION_FREE_ZH sits among the start-up image keys, not here.
         */
        String HOMEPAGE_QUESTION_FREE = "homepage_question_free";
        String HOMEPAGE_FOCUS_LIKE_CONSULTING_ROOM_ZH = "首页_关注_猜你喜欢_私密咨询室";
        String HOMEPAGE_FOCUS_LIKE_CONSULTING_ROOM = "homepage_focus_like_consulting_room";
        String HOMEPAGE_FOCUS_LIKE_DYNAMIC_ZH = "首页_关注_猜你喜欢_动态";
        String HOMEPAGE_FOCUS_LIKE_DYNAMIC = "homepage_focus_like_dynamic";
        String HOMEPAGE_FOCUS_DYNAMIC_ZH = "首页_关注_动态";
        String HOMEPAGE_FOCUS_DYNAMIC = "homepage_focus_dynamic";
        String HOMEPAGE_FOCUS_TOPIC_ZH = "首页_关注_话题";
        String HOMEPAGE_FOCUS_TOPIC = "homepage_focus_topic";
        String HOMEPAGE_FOCUS_LIVE_ZH = "首页_关注_直播间";
        String HOMEPAGE_FOCUS_LIVE = "homepage_focus_live";
        String HOMEPAGE_FOCUS_CONSULTING_ROOM_ZH = "首页_关注_私密咨询室";
        String HOMEPAGE_FOCUS_CONSULTING_ROOM = "homepage_focus_consulting_room";
        String HOMEPAGE_FOCUS_FOLLOW_LIVE_ZH = "首页_关注_正在关注_直播中";
        String HOMEPAGE_FOCUS_FOLLOW_LIVE = "homepage_focus_follow_live";
        String HOMEPAGE_FOCUS_FOLLOW_PRIVATE_CHAT_ZH = "首页_关注_正在关注_私聊";
        String HOMEPAGE_FOCUS_FOLLOW_PRIVATE_CHAT = "homepage_focus_follow_private_chat";
        String HOMEPAGE_FOCUS_FOLLOW_IMAGE_NICKNAME_ZH = "首页_关注_正在关注_头像昵称";
        String HOMEPAGE_FOCUS_FOLLOW_IMAGE_NICKNAME = "homepage_focus_follow_image_nickname";
        String HOMEPAGE_LIVE_TRAILER_CLOSE_ZH = "首页_直播_直播预告_关闭";
        String HOMEPAGE_LIVE_TRAILER_CLOSE = "homepage_live_trailer_close";
        String HOMEPAGE_LIVE_TRAILER_FOLLOW_ZH = "首页_直播_直播预告_关注";
        String HOMEPAGE_LIVE_TRAILER_FOLLOW = "homepage_live_trailer_follow";
        String HOMEPAGE_LIVE_TRAILER_TA_PAGE_ZH = "首页_直播_直播预告_ta的主页";
        String HOMEPAGE_LIVE_TRAILER_TA_PAGE = "homepage_live_trailer_ta_page";
        String HOMEPAGE_LIVE_TRAILER_ENTER_ZH = "首页_直播_直播预告_进入直播间";
        String HOMEPAGE_LIVE_TRAILER_ENTER = "homepage_live_trailer_enter";
        String HOMEPAGE_LIVE_TRAILER_ZH = "首页_直播_直播预告";
        String HOMEPAGE_LIVE_TRAILER = "homepage_live_trailer";
        String HOMEPAGE_LIVE_BROADCAST_ZH = "首页_直播_正在直播";
        String HOMEPAGE_LIVE_BROADCAST = "homepage_live_broadcast";
        String HOMEPAGE_RECOMMEND_POPOVER_BANNER_ZH = "首页_推荐_弹窗banner";
        String HOMEPAGE_RECOMMEND_POPOVER_BANNER = "homepage_recommend_popover_banner";
        String HOMEPAGE_RECOMMEND_POPOVER_BANNER_UV_ZH = "首页_推荐_弹窗banner_uv";
        String HOMEPAGE_RECOMMEND_POPOVER_BANNER_UV = "homepage_recommend_popover_banner_uv";
        String HOMEPAGE_STARTUP_DIAGRAM_ZH = "首页_启动图";
        String HOMEPAGE_STARTUP_DIAGRAM = "homepage_startup_diagram";
        String HOMEPAGE_STARTUP_DIAGRAM_UV_ZH = "首页_启动图_uv";
        String HOMEPAGE_QUESTION_FREE_ZH = "首页_问题互动模块_免费领取";
        /**
         * No _ZH constant shares this exact name. The nearby labels HOMEPAGE_QUESTION_USE_NOW_ZH
         * and HOMEPAGE_QUESTION_USE_TOMORROW_ZH carry longer names. Match on the full identifier
         * before treating two constants as a pair.
         */
        String HOMEPAGE_QUESTION_USE = "homepage_question_use";
        String HOMEPAGE_STARTUP_DIAGRAM_UV = "homepage_startup_diagram_uv";
        String HOMEPAGE_RECOMMEND_TOPIC_IMAGE_NICKNAME_ZH = "首页_推荐_话题推荐_头像昵称";
        String HOMEPAGE_RECOMMEND_TOPIC_IMAGE_NICKNAME = "homepage_recommend_topic_image_nickname";
        String HOMEPAGE_RECOMMEND_TOPIC_COMMENT_ZH = "首页_推荐_话题推荐_评论";
        String HOMEPAGE_RECOMMEND_TOPIC_COMMENT = "homepage_recommend_topic_comment";
        String HOMEPAGE_RECOMMEND_TOPIC_LIKE_ZH = "首页_推荐_话题推荐_点赞";
        String HOMEPAGE_RECOMMEND_TOPIC_LIKE = "homepage_recommend_topic_like";
        String HOMEPAGE_RECOMMEND_TOPIC_FOLLOW_ZH = "首页_推荐_话题推荐_关注";
        String HOMEPAGE_RECOMMEND_TOPIC_FOLLOW = "homepage_recommend_topic_follow";
        String HOMEPAGE_RECOMMEND_TOPIC_ZH = "首页_推荐_话题推荐_话题";
        String HOMEPAGE_RECOMMEND_TOPIC = "homepage_recommend_topic";
        String HOME_NEW_BAG_ZH = "首页_推荐_新人礼包悬浮入口";
        String HOME_NEW_BAG = "home_new_bag";
        String HOMEPAGE_RECOMMEND_SELECTED_COURSES_ZH = "首页_推荐_精选课程_课程";
        String HOMEPAGE_RECOMMEND_SELECTED_COURSES = "homepage_recommend_selected_courses";
        String HOMEPAGE_RECOMMEND_DAILY_LISTEN_MORE_ZH = "首页_推荐_每日必听_更多";
        String HOMEPAGE_RECOMMEND_DAILY_LISTEN_MORE = "homepage_recommend_daily_listen_more";
        String HOMEPAGE_RECOMMEND_DAILY_LISTEN_AUDIO_ZH = "首页_推荐_每日必听_音频";
        String HOMEPAGE_RECOMMEND_DAILY_LISTEN_AUDIO = "homepage_recommend_daily_listen_audio";
        String HOMEPAGE_RECOMMEND_DAILY_LISTEN_ALBUM_ZH = "首页_推荐_每日必听_专辑";
        String HOMEPAGE_RECOMMEND_DAILY_LISTEN_ALBUM = "homepage_recommend_daily_listen_album";
        String INSTANT_LIST_PAGE_CONSULTING_ROOM_ZH = "即时倾诉列表页_咨询室";
        String INSTANT_LIST_PAGE_CONSULTING_ROOM = "instant_list_page_consulting_room";
        String INSTANT_LIST_PAGE_UV_ZH = "即时倾诉列表页_uv";
        String INSTANT_LIST_PAGE_UV = "instant_list_page_uv";
        String HOMEPAGE_QUESTION_USE_TOMORROW_ZH = "首页_问题互动模块_明日使用";
        String SOLVE_PROBLEM_FIND_TEACHER_ZH = "解决问题页面_找老师";
        String SOLVE_PROBLEM_FIND_TEACHER = "solve_problem_find_teacher";
        String SOLVE_PROBLEM_LUCK_ZH = "解决问题页面_测运势";
        String SOLVE_PROBLEM_LUCK = "solve_problem_luck";
        String SOLVE_PROBLEM_UV_ZH = "解决问题页面_uv";
        String SOLVE_PROBLEM_UV = "solve_problem_uv";
        String NEW_MESSAGE_WARN_CLICK_ZH = "新消息提醒浮窗_点击";
        String NEW_MESSAGE_WARN_CLICK = "new_message_warn_click";
        String HOMEPAGE_REPLY_COURSE_WINDOWS_CHECK_ZH = "课程订单引导弹窗_立即查看";
        String HOMEPAGE_REPLY_COURSE_WINDOWS_CHECK = "homepage_reply_course_windows_check";
        String HOMEPAGE_REFERRER_ESSAY_ZH = "首页_内容推荐_文章";
        String HOMEPAGE_QUESTION_GO = "homepage_question_go";
        /**
         * The newbag2 keys form a separate family from the HOMEPAGE_NEWBAG_* keys below. The digit
         * is part of the value, so "homepage_newbag2_day1_receive" and
         * "homepage_newbag_day1_receive" are different strings.
         */
        String HOMEPAGE_NEWBAG2_DAY2_DETAIL = "homepage_newbag2_day2_detail";
        String HOMEPAGE_NEWBAG2_DAY2_RECEIVE_ZH = "首页_新人礼包2_第二天_立即领取";
        String HOMEPAGE_NEWBAG2_DAY2_RECEIVE = "homepage_newbag2_day2_receive";
        String HOMEPAGE_NEWBAG2_DAY1_CHAT_ZH = "首页_新人礼包2_第一天_前往私聊";
        String HOMEPAGE_NEWBAG2_DAY1_CHAT = "homepage_newbag2_day1_chat";
        String HOMEPAGE_NEWBAG2_DAY1_RECEIVE_ZH = "首页_新人礼包2_第一天_立即领取";
        String HOMEPAGE_NEWBAG2_DAY1_RECEIVE = "homepage_newbag2_day1_receive";
        String HOMEPAGE_LIVE_CHART_MONTH_ZH = "首页_直播_直播排行榜_月榜";
        String HOMEPAGE_LIVE_CHART_MONTH = "homepage_live_chart_month";
        String HOMEPAGE_LIVE_CHART_WEEK_ZH = "首页_直播_直播排行榜_周榜";
        String HOMEPAGE_QUESTION_USE_NOW_ZH = "首页_问题互动模块_立即使用";
        String HOMEPAGE_QUESTION_WINDOWS = "homepage_question_windows";
        String HOMEPAGE_FOCUS_POPULARITY_FOLLOW_ZH = "首页_关注_人气榜_关注";
        String HOMEPAGE_FOCUS_POPULARITY_FOLLOW = "homepage_focus_popularity_follow";
        String HOMEPAGE_FOCUS_POPULARITY_IMAGE_NICKNAME_ZH = "首页_关注_人气榜_头像昵称";
        String HOMEPAGE_FOCUS_POPULARITY_IMAGE_NICKNAME = "homepage_focus_popularity_image_nickname";
        String HOMEPAGE_FOCUS_QUICK_REPLY_FOLLOW_ZH = "首页_关注_快速回复榜_关注";
        String HOMEPAGE_FOCUS_QUICK_REPLY_FOLLOW = "homepage_focus_quick_reply_follow";
        String HOMEPAGE_FOCUS_QUICK_REPLY_IMAGE_NICKNAME_ZH = "首页_关注_快速回复榜_头像昵称";
        String HOMEPAGE_FOCUS_QUICK_REPLY_IMAGE_NICKNAME = "homepage_focus_quick_reply_image_nickname";
        String HOMEPAGE_FOCUS_RADIO_ZH = "首页_关注_电台fm";
        String HOMEPAGE_FOCUS_RADIO = "homepage_focus_radio";
        /**
         * The day 2 and day 1 values differ only in their last character. When editing either,
         * keep the suffix in step with its _ZH label: 领取第二天 goes with day2 and 领取第一天 with day1.
         */
        String HOMEPAGE_NEWBAG_WINDOWS_RECEIVE_DAY2 = "homepage_newbag_windows_receive_day2";
        String HOMEPAGE_NEWBAG_WINDOWS_RECEIVE_DAY1_ZH = "首页_礼包弹窗_领取第一天";
        String HOMEPAGE_NEWBAG_WINDOWS_RECEIVE_DAY1 = "homepage_newbag_windows_receive_day1";
        String HOMEPAGE_FOCUS_BANNER_ZH = "首页_关注_banner";
        String HOMEPAGE_FOCUS_BANNER = "homepage_focus_banner";
        String HOMEPAGE_FOCUS_PRAISE_FOLLOW_ZH = "首页_关注_好评榜_关注";
        String HOMEPAGE_FOCUS_PRAISE_FOLLOW = "homepage_focus_praise_follow";
        String HOMEPAGE_FOCUS_PRAISE_IMAGE_NICKNAME_ZH = "首页_关注_好评榜_头像昵称";
        String HOMEPAGE_FOCUS_PRAISE_IMAGE_NICKNAME = "homepage_focus_praise_image_nickname";
        String HOMEPAGE_REFERRER_ESSAY = "homepage_referrer_essay";
        String TAROT_FREE_GET_ZH = "新人免费塔罗_立即抢";
        String TAROT_FREE_GET = "tarot_free_get";
        String HOMEPAGE_TREPLY_ARROW_WINDOWS_CHECK_ZH = "智能回复塔罗弹窗_立即查看";
        String HOMEPAGE_TREPLY_ARROW_WINDOWS_CHECK = "homepage_treply_arrow_windows_check";
        String HOMEPAGE_NEWBAG_ALL_ZH = "首页_新人礼包_查看全部";
        String HOMEPAGE_NEWBAG_ALL = "homepage_newbag_all";
        String HOMEPAGE_NEWBAG_DAY2_USE_ZH = "首页_新人礼包_第二天_前往使用";
        String HOMEPAGE_NEWBAG_DAY2_USE = "homepage_newbag_day2_use";
        String HOMEPAGE_QUESTION_WINDOWS_ZH = "首页_问题互动弹窗";
        String HOMEPAGE_QUESTION_WINDOWS_REMIND = "homepage_question_windows_remind";
        String HOMEPAGE_MEMBER_UPGRADE_WINDOWS_ZH = "首页_会员_升级弹窗";
        String HOMEPAGE_MEMBER_UPGRADE_WINDOWS = "homepage_member_upgrade_windows";
        String HOMEPAGE_RECOMMEND_DAILY_SIGN_SAVE_ZH = "首页_推荐_日签_保存";
        String HOMEPAGE_RECOMMEND_DAILY_SIGN_SAVE = "homepage_recommend_daily_sign_save";
        String HOMEPAGE_NEWBAG_SHUT_ZH = "首页_礼包弹窗_关闭弹窗";
        String HOMEPAGE_NEWBAG_SHUT = "homepage_newbag_shut";
        String HOMEPAGE_NEWBAG_WINDOWS_RECEIVE_ALL_ZH = "首页_礼包弹窗_一键领取";
        String HOMEPAGE_NEWBAG_WINDOWS_RECEIVE_ALL = "homepage_newbag_windows_receive_all";
        String HOMEPAGE_NEWBAG_WINDOWS_RECEIVE_DAY2_ZH = "首页_礼包弹窗_领取第二天";
        String HOMEPAGE_QUESTION_WINDOWS_REMIND_ZH = "首页_问题互动弹窗_明天提醒我";
        String HOMEPAGE_QUESTION_WINDOWS_GET = "homepage_question_windows_get";
        String HOMEPAGE_NEWBAG_DAY2_RECEIVE_ZH = "首页_新人礼包_第二天_立即领取";
        String HOMEPAGE_NEWBAG_DAY2_RECEIVE = "homepage_newbag_day2_receive";
        String HOMEPAGE_NEWBAG_DAY1_USE_ZH = "首页_新人礼包_第一天_前往使用";
        String HOMEPAGE_NEWBAG_DAY1_USE = "homepage_newbag_day1_use";
        String HOMEPAGE_NEWBAG_DAY1_RECEIVE_ZH = "首页_新人礼包_第一天_立即领取";
        String HOMEPAGE_NEWBAG_DAY1_RECEIVE = "homepage_newbag_day1_receive";
        String HOMEPAGE_MEMBER_UPGRADE_CLOSE_ZH = "首页_会员_升级弹窗_关闭";
        String HOMEPAGE_MEMBER_UPGRADE_CLOSE = "homepage_member_upgrade_close";
        String HOMEPAGE_MEMBER_UPGRADE_GIFT_ZH = "首页_会员_升级弹窗_领取升级好礼";
        String HOMEPAGE_MEMBER_UPGRADE_GIFT = "homepage_member_upgrade_gift";
        String HOMEPAGE_QUESTION_WINDOWS_GOT_IT_ZH = "首页_问题互动弹窗_我知道了";
        /**
         * Its partner HOMEPAGE_QUESTION_WINDOWS_CLOSE_ZH is declared after the consulting-scheme
         * keys.
         */
        String HOMEPAGE_QUESTION_WINDOWS_CLOSE = "homepage_question_windows_close";
        String HOMEPAGE_LIVE_WINDOWS = "homepage_live_windows";
        String CONSULTING_SCHEME_BACK_ZH = "咨询方式页面_返回";
        String CONSULTING_SCHEME_BACK = "consulting_scheme_back";
        String CONSULTING_SCHEME_CHATROOM_ZH = "咨询方式页面_聊天室";
        String CONSULTING_SCHEME_CHATROOM = "consulting_scheme_chatroom";
        String CONSULTING_SCHEME_LIVE_ZH = "咨询方式页面_直播";
        String CONSULTING_SCHEME_LIVE = "consulting_scheme_live";
        String CONSULTING_SCHEME_UV_ZH = "咨询方式页面_uv";
        String CONSULTING_SCHEME_UV = "consulting_scheme_uv";
        String SOLVE_PROBLEM_HAND_AROUND_ZH = "解决问题页面_到处逛逛";
        String SOLVE_PROBLEM_HAND_AROUND = "solve_problem_hand_around";
        String HOMEPAGE_QUESTION_WINDOWS_CLOSE_ZH = "首页_问题互动弹窗_关闭";
        String HOMEPAGE_CALL_USE = "homepage_call_use";
        String HOMEPAGE_RECOMMEND_INSTANT_MORE_ZH = "首页_推荐_即时倾诉_更多";
        String HOMEPAGE_RECOMMEND_INSTANT_MORE = "homepage_recommend_instant_more";
        String HOMEPAGE_RECOMMEND_INSTANT_CONSULTING_ROOM_ZH = "首页_推荐_即时倾诉_咨询室";
        String HOMEPAGE_RECOMMEND_INSTANT_CONSULTING_ROOM = "homepage_recommend_instant_consulting_room";
        String HOMEPAGE_RECOMMEND_INSTANT_CLASSIFICATION_ZH = "首页_推荐_即时倾诉_分类";
        String HOMEPAGE_RECOMMEND_INSTANT_CLASSIFICATION = "homepage_recommend_instant_classification";
        String HOMEPAGE_RECOMMEND_LIVE_MORE_ZH = "首页_推荐_直播_更多";
        String HOMEPAGE_RECOMMEND_LIVE_MORE = "homepage_recommend_live_more";
        String HOMEPAGE_RECOMMEND_LIVE_ZH = "首页_推荐_直播间";
        String HOMEPAGE_RECOMMEND_LIVE = "homepage_recommend_live";
        String HOMEPAGE_REFERRER_DYNAMIC_ZH = "首页_内容推荐_动态";
        String HOMEPAGE_REFERRER_DYNAMIC = "homepage_referrer_dynamic";
        String HOMEPAGE_RECOMMEND_BANNER_ZH = "首页_推荐_banner";
        String HOMEPAGE_RECOMMEND_BANNER = "homepage_recommend_banner";
        /**
         * This key is separate from HOMEPAGE_RECOMMEND_BANNER. The two values share a prefix, but
         * renaming one leaves the other unchanged.
         */
        String HOMEPAGE_RECOMMEND_BANNER_EXPOSURE_ZH = "首页_推荐_banner_曝光";
        String HOMEPAGE_RECOMMEND_BANNER_EXPOSURE = "homepage_recommend_banner_exposure";
        String HOMEPAGE_RECOMMEND_DAILY_SIGN_SHARE_CHANNEL_ZH = "首页_推荐_日签_分享渠道";
        String HOMEPAGE_RECOMMEND_DAILY_SIGN_SHARE_CHANNEL = "homepage_recommend_daily_sign_share_channel";
        String HOMEPAGE_RECOMMEND_DAILY_SIGN_SHARE_ZH = "首页_推荐_日签_分享";
        String HOMEPAGE_RECOMMEND_DAILY_SIGN_SHARE = "homepage_recommend_daily_sign_share";
        String HOMEPAGE_RECOMMEND_DAILY_SIGN_CLOSE_ZH = "首页_推荐_日签_关闭";
        String HOMEPAGE_RECOMMEND_DAILY_SIGN_CLOSE = "homepage_recommend_daily_sign_close";
        String HOMEPAGE_RECOMMEND_DAILY_SIGN_UV_ZH = "首页_推荐_日签_uv";
        String HOMEPAGE_RECOMMEND_DAILY_SIGN_UV = "homepage_recommend_daily_sign_uv";
        String HOMEPAGE_LIVE_TAB_UV_ZH = "首页_直播tab_uv";
        String HOMEPAGE_LIVE_TAB_UV = "homepage_live_tab_uv";
        String HOMEPAGE_FOCUS_TAB_UV_ZH = "首页_关注tab_uv";
        String HOMEPAGE_FOCUS_TAB_UV = "homepage_focus_tab_uv";
        String HOMEPAGE_RECOMMEND_TAB_UV_ZH = "首页_推荐tab_uv";
        String HOMEPAGE_RECOMMEND_TAB_UV = "homepage_recommend_tab_uv";
        String FM_MINIMIZE_ICON_ZH = "电台最小化悬浮图标";
        String FM_MINIMIZE_ICON = "fm_minimize_icon";
    }

    /**
     * The SVIP keys sit in their own nested interface, so a static import of HomepageEventKeys
     * members does not bring them in.
     */
    interface SvipMessageKeys {
        /**
         * Unlike every value in HomepageEventKeys, these values start with an uppercase "SVIP".
         * String.equals is case-sensitive, so lowercasing the prefix would produce a different
         * key.
         */
        String SVIP_MESSAGE_WARN_CLICK = "SVIP_message_warn_click";
        String SVIP_MESSAGE_WARN_CLICK_ZH = "SVIP消息通知提醒_点击";
        String SVIP_MESSAGE_WARN_POPUP_ZH = "SVIP消息通知提醒_弹出";
        String SVIP_MESSAGE_WARN = "SVIP_message_warn";
    }
}
