package com.talvavan.lingjidashi.base.lib.tracking;

/**
 * Every field here is implicitly public static final, and each String literal is a compile-time
 * constant that the compiler copies into the classes that use it. A changed value only takes
 * effect in a class after that class is recompiled.
 */
public interface EventKeys {
    /**
     * Keys mostly come in pairs: a Chinese label ending in _ZH, followed by its English event id.
     * A pair often does not share a constant name, so match pairs by position, not by name.
     */
    interface HomepageEventKeys {
        String RECOMMEND_SUSPEND_RESOURCE_ZH = "首页_推荐_悬浮资源位";
        String HOMEPAGE_RECOMMEND_SUSPEND = "homepage_recommend_suspend";

        String RECOMMEND_SUSPEND_RESOURCE_EXPOSURE_ZH = "首页_推荐_悬浮资源位_曝光";
        String HOMEPAGE_RECOMMEND_SUSPEND_EXPOSURE = "homepage_recommend_suspend_exposure";

        String ALL_SITE_BANNER_ZH = "首页_全站横幅";
        String HOMEPAGE_ALL_PLACE_BANNER = "homepage_all_place_banner";

        String ALL_SITE_BANNER_EXPOSURE_ZH = "首页_全站横幅_曝光";
        String HOMEPAGE_ALL_PLACE_BANNER_EXPOSURE = "homepage_all_place_banner_exposure";

        String HOMEPAGE_1YUAN_WINDOWS_CLOSE_ZH = "首页_1元礼包弹窗_关闭";
        String HOMEPAGE_1YUAN_WINDOWS_CLOSE = "homepage_1yuan_windows_close";

        String HOMEPAGE_1YUAN_WINDOWS_GET_ZH = "首页_1元礼包弹窗_立即领取";
        String HOMEPAGE_1YUAN_WINDOWS_GET = "homepage_1yuan_windows_get";

        String HOMEPAGE_1YUAN_WINDOWS_ZH = "首页_1元礼包弹窗";
        String HOMEPAGE_1YUAN_WINDOWS = "homepage_1yuan_windows";
        /**
         * This reject label pairs with the live window close id on the next line, not with a
         * reject id.
         */
        String LIVE_RECOMMEND_WINDOWS_REJECT_ZH = "首页_直播推荐弹窗_拒绝邀请";
        String HOMEPAGE_LIVE_WINDOWS_CLOSE = "homepage_live_windows_close";
        String LIVE_RECOMMEND_WINDOWS_GO_ZH = "首页_直播推荐弹窗_立即前往";
        String HOMEPAGE_LIVE_WINDOWS_GO = "homepage_live_windows_go";

        /**
         * This label's paired id is homepage_live_chart, although the label names the live
         * recommend window.
         */
        String LIVE_RECOMMEND_WINDOWS_ZH = "首页_直播推荐弹窗";
        String HOMEPAGE_LIVE_CHART = "homepage_live_chart";

        /**
         * This label and the next have no English id next to them.
         */
        String NEWBIE_GIFT2_VIEW_ALL_ZH = "首页_新人礼包2_查看全部";

        String NEWBIE_GIFT2_DAY2_VIEW_ZH = "首页_新人礼包2_第二天_前往查看";

        String MESSAGE_NOTIFICATION_OPEN_ZH = "首页-打开消息通知-前往开启";
        /**
         * This value is the only uppercase id in this interface. Code that matches ids by exact
         * string must use this casing.
         */
        String HOMEPAGE_MESSAGE_NOTIFICATION_OPEN = "HOMEPAGE_MESSAGE_NOTIFICATION_OPEN";

        String MESSAGE_NOTIFICATION_CLOSE_ZH = "首页-打开消息通知-关闭";
        String HOMEPAGE_MESSAGE_NOTIFICATION_CLOSE = "homepage_message_notification_close";
        String SYNASTRY_MESSAGE_WARN_POPUP_ZH = "合盘消息提醒浮窗_弹出";
        String SYNASTRY_MESSAGE_WARN = "synastry_message_warn";

        String NEW_MESSAGE_WARN_POPUP_ZH = "新消息提醒浮窗_弹出";
        String NEW_MESSAGE_WARN = "new_message_warn";

        String SYNASTRY_MESSAGE_WARN_CLICK_ZH = "合盘消息提醒浮窗_点击";
        String SYNASTRY_MESSAGE_WARN_CLICK = "synastry_message_warn_click";

        /**
         * These three labels have no paired English ids.
         */
        String FOCUS_FOLLOW_TAB_UV_ZH = "首页_关注tab_uv";
        String RECOMMEND_DAILY_SIGN_CLOSE_ZH = "首页_推荐_日签_关闭";
        String RECOMMEND_LINK_USE_NOW_ZH = "首页_推荐连线模块_立即使用";

        String NEWBAG2_CLOSE_WINDOW_ZH = "首页_礼包弹窗2_关闭弹窗";
        String HOMEPAGE_NEWBAG2_SHUT = "homepage_newbag2_shut";

        /**
         * Two ids follow this one label. Which one a caller sends cannot be seen here.
         */
        String NEWBAG2_ONE_KEY_RECEIVE_ZH = "首页_礼包弹窗2_一键领取";
        String HOMEPAGE_NEWBAG2_ALL = "homepage_newbag2_all";
        String HOMEPAGE_NEWBAG2_WINDOWS_RECEIVE_ALL = "homepage_newbag2_windows_receive_all";

        String NEWBAG2_RECEIVE_DAY2_ZH = "首页_礼包弹窗2_领取第二天";
        /**
         * The constant name leaves out "windows", but the value includes it. The value is what is
         * sent.
         */
        String HOMEPAGE_NEWBAG2_RECEIVE_DAY2 = "homepage_newbag2_windows_receive_day2";

        String NEWBAG2_RECEIVE_DAY1_ZH = "首页_礼包弹窗2_领取第一天";
        String HOMEPAGE_NEWBAG2_RECEIVE_DAY1 = "homepage_newbag2_windows_receive_day1";

        String NEWBAG2_POPUP_ZH = "首页_礼包弹窗2_弹出";
        String HOMEPAGE_NEWBAG2_WINDOWS = "homepage_newbag2_windows";

        String FOCUS_SYNASTRY_TOOL_ZH = "首页_关注_合盘工具";
        String HOMEPAGE_FOCUS_SYNASTRY = "homepage_focus_synastry";

        String MASCOT_BUBBLE_CLOSE_ZH = "首页_吉祥物_气泡关闭";
        String HOMEPAGE_MASCOT_CLOSE = "homepage_mascot_close";

        String MASCOT_ENTRY_CLICK_ZH = "首页_吉祥物_入口点击";
        String HOMEPAGE_MASCOT_CLICK = "homepage_mascot_click";
    }

    /**
     * These keys follow the same label/id pattern, one line each, with every label directly above
     * its id.
     */
    interface RadioEventKeys {
        String FM_PAGE_UV_ZH = "电台页_uv";
        String FM_PAGE_UV = "fm_uv";
        String FM_MY_ZH = "电台页_我的电台";
        /**
         * The value differs from the constant name. Keep the value string unchanged even when
         * renaming the constant.
         */
        String FM_MY = "fm_myfm";
        String FM_MYFM_UV_ZH = "我的电台_uv";
        String FM_MYFM_UV = "fm_myfm_uv";
        String FM_MYFM_SUBSCRIBE_ALBUM_ZH = "我的电台_订阅的专辑";
        String FM_MYFM_SUBSCRIBE_ALBUM = "fm_myfm_subscribe_album";
        String FM_MYFM_COLLECT_PROGRAMME_ZH = "我的电台_收藏的节目";
        String FM_MYFM_COLLECT_PROGRAMME = "fm_myfm_collect_programme";
        String FM_MYFM_COLLECT_PROGRAMME_PLAY_ALL_ZH = "我的电台_收藏的节目_播放全部";
        String FM_MYFM_COLLECT_PROGRAMME_PLAY_ALL = "fm_myfm_collect_programme_playall";
        String FM_CATEGORY_ZH = "电台页_分类";
        String FM_CATEGORY = "fm_category";
        String FM_CATEGORY_PLAY_PROGRAMME_ZH = "电台页_分类_选择节目";
        String FM_CATEGORY_PLAY = "fm_category_play";
        String FM_RECOMMEND_ALBUM_ZH = "电台页_电台推荐_选择专辑";
        String FM_RECOMMEND_ALBUM = "fm_recommend_album";
        String FM_RECOMMEND_CHANGE_ZH = "电台页_电台推荐_换一换";
        String FM_RECOMMEND_CHANGE = "fm_recommend_change";
        String FM_COURSE_LIST_ZH = "电台页_精选课程";
        String FM_COURSE_LIST = "fm_course_list";
        String FM_CATEGORY_PLAY_ALL_ZH = "电台页_分类列表_播放全部";
        String FM_CATEGORY_PLAY_ALL = "fm_categorylist_playall";
        String FM_CATEGORY_PROGRAMME_ZH = "电台页_分类列表_选择节目";
        String FM_CATEGORY_PROGRAMME = "fm_categorylist_programme";
        String FM_PLAY_UV_ZH = "电台播放页_uv";
        String FM_PLAY_UV = "fm_play_uv";
        String FM_PLAY_ALBUM_NAME_ZH = "电台播放页_专辑名称";
        String FM_PLAY_ALBUM_NAME = "fm_play_album_name";
        String FM_PLAY_SHARE_ZH = "电台播放页_分享";
        String FM_PLAY_SHARE = "fm_play_share";
        String FM_PLAY_FOLLOW_WINDOW_UV_ZH = "电台播放页_引导关注弹窗_uv";
        String FM_PLAY_FOLLOW_WINDOW_UV = "fm_play_follow_window_uv";
        String FM_PLAY_FOLLOW_WINDOW_CLICK_ZH = "电台播放页_引导关注弹窗_关注";
        String FM_PLAY_FOLLOW_WINDOW_CLICK = "fm_play_follow_window_click";
        String FM_PLAY_TEACHER_NAME_ZH = "电台播放页_主播名称";
        String FM_PLAY_TEACHER_NAME = "fm_play_teacher_name";
        String FM_PLAY_FREE_SUBSCRIBE_ZH = "电台播放页_免费订阅";
        String FM_PLAY_FREE_SUBSCRIBE = "fm_play_free_subscribe";
        String FM_PLAY_COVER_ZH = "电台播放页_电台封面";
        String FM_PLAY_COVER = "fm_play_fmcover";
        String FM_PLAY_REWARD_ZH = "电台播放页_打赏";
        String FM_PLAY_REWARD = "fm_play_reward";
        String FM_PLAY_COLLECT_ZH = "电台播放页_收藏";
        String FM_PLAY_COLLECT = "fm_play_collect";
        String FM_PLAY_COMMENT_ZH = "电台播放页_评论";
        String FM_PLAY_COMMENT = "fm_play_comment";
        String FM_PLAY_COMMENT_SUCCESS_ZH = "电台播放页_评论成功";
        String FM_PLAY_COMMENT_SUCCESS = "fm_play_comment_succ";
        String FM_PLAY_MODE_ZH = "电台播放页_播放模式";
        /**
         * The value ends in "play_model", not "mode". Leave the value string as it is.
         */
        String FM_PLAY_MODE = "fm_play_play_model";
        String FM_PLAY_SPEED_ZH = "电台播放页_倍速";
        String FM_PLAY_SPEED = "fm_play_speed";
        String FM_PLAY_PREVIOUS_ZH = "电台播放页_上一首";
        String FM_PLAY_PREVIOUS = "fm_play_previous";
        String FM_PLAY_BUTTON_ZH = "电台播放页_播放按钮";
        String FM_PLAY_BUTTON = "fm_play_playbutton";
        String FM_PLAY_NEXT_ZH = "电台播放页_下一首";
        String FM_PLAY_NEXT = "fm_play_next";
        String FM_PLAY_PLAYLIST_ZH = "电台播放页_播放列表";
        String FM_PLAY_PLAYLIST = "fm_play_playlist";
        String FM_PLAY_SUBTITLES_VOLUME_ZH = "电台播放页_字幕页_音量控制";
        String FM_PLAY_SUBTITLES_VOLUME = "fm_play_subtitles_volumecontrol";
        String FM_PLAY_SUBTITLES_ALBUM_NAME_ZH = "电台播放页_字幕页_专辑名称";
        String FM_PLAY_SUBTITLES_ALBUM_NAME = "fm_play_subtitles_albumname";
        String FM_PLAY_SUBTITLES_ANCHOR_NAME_ZH = "电台播放页_字幕页_主播名称";
        String FM_PLAY_SUBTITLES_ANCHOR_NAME = "fm_play_subtitles_anchorname";
        String FM_PLAY_FREE_CHAT_ZH = "电台播放页_免费私聊";
        String FM_PLAY_FREE_CHAT = "fm_play_free_chat";
        String FM_PLAY_TEACHER_POPUP_COUNT_ZH = "电台播放页_老师弹窗_弹出次数";
        String FM_PLAY_TEACHER_POPUP = "fm_play_teacher_window_popup";
        String FM_PLAY_TEACHER_QUESTION_ZH = "电台播放页_老师弹窗_问题点击";
        String FM_PLAY_TEACHER_QUESTION = "fm_play_teacher_window_question";
        String FM_ALBUM_UV_ZH = "电台专辑页_uv";
        String FM_ALBUM_UV = "fm_album_uv";
        String FM_ALBUM_SHARE_ZH = "电台专辑页_分享";
        String FM_ALBUM_SHARE = "fm_album_share";
        String FM_ALBUM_FREE_SUBSCRIBE_ZH = "电台专辑页_免费订阅";
        /**
         * The value is spelled "substribe", unlike the other subscribe ids. Code matching on this
         * exact string must use this spelling.
         */
        String FM_ALBUM_FREE_SUBSCRIBE = "fm_album_free_substribe";
        String FM_ALBUM_INTRODUCE_TAB_ZH = "电台专辑页_简介tab";
        String FM_ALBUM_INTRODUCE_TAB = "fm_album_introduce_tab";
        String FM_ALBUM_TEACHER_PAGE_ZH = "电台专辑页_老师主页";
        String FM_ALBUM_TEACHER_PAGE = "fm_album_teacher_page";
        String FM_ALBUM_PROGRAMME_TAB_ZH = "电台专辑页_节目tab";
        String FM_ALBUM_PROGRAMME_TAB = "fm_album_programme_tab";
        String FM_ALBUM_PROGRAMME_SELECT_ZH = "电台专辑页_节目tab_选择节目";
        String FM_ALBUM_PROGRAMME_CLICK = "fm_album_programme_click";
        String FM_ALBUM_COMMENT_TAB_ZH = "电台专辑页_评论tab";
        String FM_ALBUM_COMMENT_TAB = "fm_album_comment_tab";
        String FM_ALBUM_COMMENT_LIKE_ZH = "电台专辑页_评论tab_点赞";
        String FM_ALBUM_COMMENT_LIKE = "fm_album_comment_like";
        /**
         * These teacher keys come after the album keys, although their labels belong to the play
         * page. Look them up by name, not by group position.
         */
        String FM_PLAY_TEACHER_CONSULT_ZH = "电台播放页_咨询主播";
        String FM_PLAY_TEACHER_CONSULT = "fm_play_teacher_consult";
        String FM_PLAY_TEACHER_WINDOW_CLOSE_ZH = "电台播放页_老师弹窗_关闭";
        String FM_PLAY_TEACHER_WINDOW_CLOSE = "fm_play_teacher_window_close";
        String FM_PLAY_TEACHER_WINDOW_CHAT_ZH = "电台播放页_老师弹窗_免费私聊";
        String FM_PLAY_TEACHER_WINDOW_CHAT = "fm_play_teacher_window_chat";
        String FM_PLAY_TEACHER_WINDOW_CHANGE_ZH = "电台播放页_老师弹窗_换一批";
        String FM_PLAY_TEACHER_WINDOW_CHANGE = "fm_play_teacher_window_change";
    }
}
