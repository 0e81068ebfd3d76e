package com.talvavan.lingjidashi.base.lib.tracking;

/**
 * Analytics event names: each *_LABEL holds the display name of the event, the field after it the event key.
 */
public interface EventKeys {

    /**
     * Fields of an interface are implicitly public static final, and String constants like these
     * are compile-time constants that the compiler copies into each caller. After changing a
     * value, rebuild every module that uses it, or those modules keep sending the old string.
     */
    public interface LoginKeys {
        /**
         * The labels hold Chinese text, so the compiler must read this file in the encoding it was
         * saved in, or the labels become garbled strings.
         */
        String LOGIN_WINDOWS_CLOSE_LABEL = "登录弹窗_关闭";
        String LOGIN_WINDOWS_CLOSE = "login_windows_close";
        String LOGIN_WINDOWS_OTHER_WAY_LABEL = "登录弹窗_其他方式登录";
        String LOGIN_WINDOWS_OTHER_WAY = "login_windows_other_way";
        String LOGIN_WINDOWS_AGREE_LABEL = "登录弹窗_同意协议并登录";
        String LOGIN_WINDOWS_AGREE = "login_windows_agree";
        String LOGIN_WINDOWS_LABEL = "登录弹窗";
        String LOGIN_WINDOWS = "login_windows";
        String LOGIN_OTHERWAY_THIRD_PHONE_SUCC_LABEL = "登录_其他方式_第三方登录_绑定手机成功";
        String LOGIN_OTHERWAY_THIRD_PHONE_SUCC = "login_otherway_third_phone_succ";
        String LOGIN_OTHERWAY_THIRD_PHONE_LABEL = "登录_其他方式_第三方登录_绑定手机";
        String LOGIN_OTHERWAY_THIRD_PHONE = "login_otherway_third_phone";
        String LOGIN_OTHERWAY_THIRD_LABEL = "登录_其他方式_第三方登录";
        String LOGIN_OTHERWAY_THIRD = "login_otherway_third";
        String LOGIN_PHONENUMBER_FAIL_LABEL = "登录_手机号登录_登录失败";
        String LOGIN_PHONENUMBER_FAIL = "login_phonenumber_fail";
        String LOGIN_PHONENUMBER_SUCC_LABEL = "登录_手机号登录_登录成功";
        String LOGIN_PHONENUMBER_SUCC = "login_phonenumber_succ";
        String LOGIN_PHONENUMBER_BUTTON_LABEL = "登录_手机号登录_登录按钮";
        String LOGIN_PHONENUMBER_BUTTON = "login_phonenumber_button";
        String LOGIN_PHONENUMBER_CODE_TYPE_LABEL = "登录_手机号登录_输入验证码";
        String LOGIN_PHONENUMBER_CODE_TYPE = "login_phonenumber_code_type";
        String LOGIN_PHONENUMBER_GETCODE_LABEL = "登录_手机号登录_获取验证码";
        String LOGIN_PHONENUMBER_GETCODE = "login_phonenumber_getcode";
        String LOGIN_PHONENUMBER_TYPE_LABEL = "登录_手机号登录_输入手机号";
        String LOGIN_PHONENUMBER_TYPE = "login_phonenumber_type";
        /**
         * This label pairs with LOGIN_PHONENUMBER_UV, because there is no LOGIN_PHONENUMBER field.
         */
        String LOGIN_PHONENUMBER_LABEL = "登录_手机号登录";
        String LOGIN_PHONENUMBER_UV = "login_phonenumber_uv";
        String LOGIN_ONEKEY_OTHERWAY_LABEL = "登录_一键登录_其他方式登录";
        String LOGIN_ONEKEY_OTHERWAY = "login_onekey_otherway";
        String LOGIN_ONEKEY_FAIL_LABEL = "登录_一键登录_登录失败";
        String LOGIN_ONEKEY_FAIL = "login_onekey_fail";
        String LOGIN_ONEKEY_SUCC_LABEL = "登录_一键登录_登录成功";
        String LOGIN_ONEKEY_SUCC = "login_onekey_succ";
        String LOGIN_ONEKEY_BUTTON_LABEL = "登录_一键登录按钮";
        String LOGIN_ONEKEY_BUTTON = "login_onekey_button";
        String LOGIN_ONEKEY_UV_LABEL = "登录_一键登录_uv";
        String LOGIN_ONEKEY_UV = "login_onekey_uv";
    }

    /**
     * Service tab keys cover the tab itself, the category lists with their filter popup, the
     * ranking lists with their "more" pages, and the recommendation popups.
     */
    public interface ServiceTabKeys {
        String SERVICE_TAB_UV_LABEL = "服务tab_uv";
        /**
         * The key drops the "tab" of the constant name: SERVICE_TAB_UV sends "service_uv", and
         * SERVICE_TAB_TAB below sends "service_tab".
         */
        String SERVICE_TAB_UV= "service_uv";
        String SERVICE_TAB_TAB_LABEL = "服务tab_tab点击";
        String SERVICE_TAB_TAB = "service_tab";
        String SERVICE_TAB_SEARCH_LABEL = "服务tab_搜索";
        String SERVICE_TAB_SEARCH = "service_search";
        String SERVICE_TAB_BANNER_EXPOSURE_LABEL = "服务tab_banner_曝光";
        String SERVICE_TAB_BANNER_EXPOSURE = "service_banner_exposure";
        String SERVICE_TAB_BANNER_LABEL = "服务tab_banner";
        String SERVICE_TAB_BANNER = "service_banner";
        String SERVICE_TAB_CATEGORY_LABEL = "服务tab_服务分类";
        String SERVICE_TAB_CATEGORY = "service_category";
        String SERVICE_CATEGORY_LIST_UV_LABEL = "服务tab_服务分类_列表uv";
        String SERVICE_CATEGORY_LIST_UV = "service_category_list_uv";
        String SERVICE_CATEGORY_LIST_SUBCATEGORY_LABEL = "服务tab_分类老师列表页_子分类";
        String SERVICE_CATEGORY_LIST_SUBCATEGORY = "service_category_list_subcategory";
        String SERVICE_CATEGORY_ACTIVE_LABEL = "服务tab_服务分类_活跃";
        String SERVICE_CATEGORY_ACTIVE = "service_category_active";
        String SERVICE_CATEGORY_SCREENING_LABEL = "服务tab_服务分类_筛选";
        String SERVICE_CATEGORY_SCREENING = "service_category_screening";
        String SERVICE_CATEGORY_SCREENING_POPUP_LABEL = "服务tab_服务分类_筛选_浮窗分类";
        String SERVICE_CATEGORY_SCREENING_POPUP = "service_category_screening_popup";
        String SERVICE_CATEGORY_SCREENING_POPUP_CONFIRM_LABEL = "服务tab_服务分类_筛选_浮窗_确定";
        String SERVICE_CATEGORY_SCREENING_POPUP_CONFIRM = "service_category_screening_popup_confirm";
        String SERVICE_CATEGORY_SCREENING_POPUP_RESET_LABEL = "服务tab_服务分类_筛选_浮窗_重置";
        String SERVICE_CATEGORY_SCREENING_POPUP_RESET = "service_category_screening_popup_reset";
        String SERVICE_CATEGORY_TEACHERS_CARD_INTRODUCE_LABEL = "服务tab_服务分类_老师卡片_介绍";
        String SERVICE_CATEGORY_TEACHERS_CARD_INTRODUCE = "service_category_teachers_card_introduce";
        String SERVICE_CATEGORY_INTRODUCE_FOLLOW_LABEL = "服务tab_服务分类_介绍弹窗_关注";
        String SERVICE_CATEGORY_INTRODUCE_FOLLOW = "service_category_introduce_follow";
        String SERVICE_CATEGORY_INTRODUCE_FM_LABEL = "服务tab_服务分类_介绍弹窗_电台";
        String SERVICE_CATEGORY_INTRODUCE_FM = "service_category_introduce_fm";
        String SERVICE_CATEGORY_RECOMMEND_CLOSE_LABEL = "服务tab_服务分类_老师推荐弹窗_关闭弹窗";
        String SERVICE_CATEGORY_RECOMMEND_CLOSE = "service_category_recommend_close";
        String SERVICE_CATEGORY_RECOMMEND_REPLACE_LABEL = "服务tab_服务分类_老师推荐弹窗_换位老师";
        String SERVICE_CATEGORY_RECOMMEND_REPLACE = "service_category_recommend_replace";
        String SERVICE_CATEGORY_RECOMMEND_WINDOWS_LABEL = "服务tab_服务分类_老师推荐弹窗";
        String SERVICE_CATEGORY_RECOMMEND_WINDOWS = "service_category_recommend_windows";
        String SERVICE_CATEGORY_RECOMMEND_CHANGE_LABEL = "服务tab_服务分类_老师推荐弹窗_换一批";
        String SERVICE_CATEGORY_RECOMMEND_CHANGE = "service_category_recommend_change";
        String SERVICE_CATEGORY_RECOMMEND_QUESTION_LABEL = "服务tab_服务分类_老师推荐弹窗_问题选项";
        String SERVICE_CATEGORY_RECOMMEND_QUESTION = "service_category_recommend_question";
        String SERVICE_CATEGORY_RECOMMEND_FREE_CHAT_LABEL = "服务tab_服务分类_老师推荐弹窗_免费私聊";
        String SERVICE_CATEGORY_RECOMMEND_FREE_CHAT = "service_category_recommend_free_chat";
        String SERVICE_CATEGORY_INTRODUCE_CHAT_LABEL = "服务tab_服务分类_介绍弹窗_向ta倾诉";
        String SERVICE_CATEGORY_INTRODUCE_CHAT = "service_category_introduce_chat";
        String SERVICE_CATEGORY_INTRODUCE_CENTER_LABEL = "服务tab_服务分类_介绍弹窗_主页";
        String SERVICE_CATEGORY_INTRODUCE_CENTER = "service_category_introduce_center";
        String SERVICE_CATEGORY_TEACHERS_CARD_LIVE_LABEL = "服务tab_服务分类_老师卡片_直播中";
        String SERVICE_CATEGORY_TEACHERS_CARD_LIVE = "service_category_teachers_card_live";
        String SERVICE_CATEGORY_LIST_DOWN_LABEL = "服务tab_分类老师列表页_分类下拉按钮";
        String SERVICE_CATEGORY_LIST_DOWN = "service_category_list_down";
        String SERVICE_CATEGORY_SEARCH_LABEL = "服务tab_服务分类_搜索";
        String SERVICE_CATEGORY_SEARCH = "service_category_search";
        String SERVICE_CATEGORY_GRADE_LABEL = "服务tab_服务分类_评分";
        String SERVICE_CATEGORY_GRADE = "service_category_grade";
        String SERVICE_CATEGORY_PRICE_LABEL = "服务tab_服务分类_价格";
        String SERVICE_CATEGORY_PRICE = "service_category_price";
        String SERVICE_CATEGORY_ANSWER_LABEL = "服务tab_服务分类_已答数";
        String SERVICE_CATEGORY_ANSWER = "service_category_answer";
        String SERVICE_CATEGORY_ALL_LABEL = "服务tab_服务分类_综合";
        String SERVICE_CATEGORY_ALL = "service_category_all";
        String SERVICE_CATEGORY_TEACHERS_CARD_LABEL = "服务tab_服务分类_老师名片";
        String SERVICE_CATEGORY_TEACHERS_CARD = "service_category_teachers_card";
        /**
         * The constant names in this group do not follow their keys. SERVICE_NEWEST sends
         * "service_preferential", SERVICE_RECOMMEND sends "service_famous_teachers", and
         * SERVICE_SOON sends "service_select_services". Search callers by constant name, and
         * search reports by key string.
         */
        String SERVICE_NEWEST_LABEL = "服务tab_特惠专区";
        String SERVICE_NEWEST = "service_preferential";
        String SERVICE_RECOMMEND_LABEL = "服务tab_名师零距离";
        String SERVICE_RECOMMEND = "service_famous_teachers";
        String SERVICE_SOON_LABEL = "服务tab_精选服务";
        String SERVICE_SOON = "service_select_services";
        /**
         * This label's partner is SERVICE_FOLLOW_TEACHERS_CARD, not a SERVICE_FOLLOW field. The
         * _LABEL suffix is the only pairing rule, and here the two stems differ.
         */
        String SERVICE_FOLLOW_LABEL = "服务tab_名师零距离_老师卡片";
        String SERVICE_FOLLOW_TEACHERS_CARD = "service_famous_teachers_card";
        /**
         * The constant names U11 to U14 stay as they are, while the key strings name the section
         * itself, as in "service_reduce_pressure".
         */
        String SERVICE_TAB_POPULARITY_U11_LABEL = "服务tab_减压疗愈";
        String SERVICE_TAB_POPULARITY_U11= "service_reduce_pressure";
        String SERVICE_TAB_POPULARITY_U12_LABEL = "服务tab_24H通话";
        /**
         * Every other key here is lower case. Keep the capital H as written, since a lowercased
         * string would be a different key.
         */
        String SERVICE_TAB_POPULARITY_U12 = "service_24H_call";
        String SERVICE_TAB_POPULARITY_U13_LABEL = "服务tab_最新入驻";
        String SERVICE_TAB_POPULARITY_U13 = "service_latest_teachers";
        String SERVICE_TAB_POPULARITY_U14_LABEL = "服务tab_动态";
        String SERVICE_TAB_POPULARITY_U14 = "service_dynamic";
        String SERVICE_RECOMMEND_CATEGORY_LABEL = "服务tab_推荐咨询_分类";
        String SERVICE_RECOMMEND_CATEGORY = "service_recommend_category";
        String SERVICE_RECOMMEND_TEACHERS_CARD_LABEL = "服务tab_推荐咨询_老师卡片";
        String SERVICE_RECOMMEND_TEACHERS_CARD = "service_recommend_teachers_card";
        String SERVICE_RECOMMEND_MORE_LABEL = "服务tab_推荐咨询_查看更多";
        String SERVICE_RECOMMEND_MORE = "service_recommend_more";
        String SERVICE_EVALUATION_TEACHERS_CARD_LABEL = "服务tab_好评榜_老师卡片";
        String SERVICE_EVALUATION_TEACHERS_CARD = "service_evaluation_teachers_card";
        String SERVICE_EVALUATION_MORE_LABEL = "服务tab_好评榜_更多";
        String SERVICE_EVALUATION_MORE = "service_evaluation_more";
        String SERVICE_LIST_DETAIL_UV_LABEL = "服务tab_榜单详情列表uv";
        String SERVICE_LIST_DETAIL_UV = "service_list_detail_uv";
        String SERVICE_LIST_DETAIL_CATEGORY_LABEL = "服务tab_榜单详情列表_分类";
        String SERVICE_LIST_DETAIL_CATEGORY = "service_list_detail_category";
        String SERVICE_EVALUATION_MORE_CATEGORY_LABEL = "服务tab_好评榜_更多_分类";
        String SERVICE_EVALUATION_MORE_CATEGORY = "service_evaluation_more_category";
        String SERVICE_EVALUATION_MORE_TEACHERS_CARD_LABEL = "服务tab_好评榜_更多_老师卡片";
        String SERVICE_EVALUATION_MORE_TEACHERS_CARD = "service_evaluation_more_teachers_card";
        String SERVICE_EVALUATION_MORE_CHAT_LABEL = "服务tab_好评榜_更多_私聊";
        String SERVICE_EVALUATION_MORE_CHAT = "service_evaluation_more_chat";
        String SERVICE_SPEED_TEACHERS_CARD_LABEL = "服务tab_快速回复榜_老师卡片";
        String SERVICE_SPEED_TEACHERS_CARD = "service_speed_teachers_card";
        String SERVICE_SPEED_MORE_LABEL = "服务tab_快速回复榜_更多";
        String SERVICE_SPEED_MORE = "service_speed_more";
        String SERVICE_SPEED_MORE_CATEGORY_LABEL = "服务tab_快速回复榜_更多_分类";
        String SERVICE_SPEED_MORE_CATEGORY = "service_speed_more_category";
        String SERVICE_SPEED_MORE_TEACHERS_CARD = "service_speed_more_teachers_card";
        String SERVICE_SPEED_MORE_TEACHERS_CARD_LABEL = "服务tab_快速回复榜_更多_老师卡片";
        String SERVICE_SPEED_MORE_CHAT = "service_speed_more_chat";
        String SERVICE_SPEED_MORE_CHAT_LABEL = "服务tab_快速回复榜_更多_私聊";
        String SERVICE_POPULAR_TEACHERS_CARD = "service_popular_teachers_card";
        String SERVICE_POPULAR_TEACHERS_CARD_LABEL = "服务tab_人气榜_老师卡片";
        String SERVICE_POPULAR_MORE = "service_popular_more";
        String SERVICE_POPULAR_MORE_LABEL = "服务tab_人气榜_更多";
        String SERVICE_POPULAR_MORE_CATEGORY = "service_popular_more_category";
        String SERVICE_POPULAR_MORE_CATEGORY_LABEL = "服务tab_人气榜_更多_分类";
        String SERVICE_USER_COMMENT_TEACHERS_CARD_LABEL = "服务tab_用户心声_老师卡片";
        String SERVICE_USER_COMMENT_TEACHERS_CARD = "service_user_comment_teachers_card";
        String SERVICE_USER_COMMENT_CHAT_LABEL = "服务tab_用户心声_咨询";
        String SERVICE_USER_COMMENT_CHAT = "service_user_comment_chat";
        String SERVICE_POPULAR_MORE_CHAT_LABEL = "服务tab_人气榜_更多_私聊";
        String SERVICE_POPULAR_MORE_CHAT = "service_popular_more_chat";
        String SERVICE_POPULAR_MORE_TEACHERS_CARD_LABEL = "服务tab_人气榜_更多_老师卡片";
        String SERVICE_POPULAR_MORE_TEACHERS_CARD = "service_popular_more_teachers_card";
        /**
         * These popup keys (service_recommend_*) and the SERVICE_CATEGORY_RECOMMEND_* ones above
         * (service_category_recommend_*) are separate events with separate strings. Edit the set
         * that belongs to the popup being changed.
         */
        String RECOMMEND_WINDOWS_LABEL = "服务tab_推荐弹窗";
        String RECOMMEND_WINDOWS = "service_recommend_windows";
        String RECOMMEND_CHANGE_LABEL = "咨询室_推荐弹窗_换一批";
        String RECOMMEND_CHANGE = "service_recommend_change";
        String RECOMMEND_QUESTION_LABEL = "服务tab_推荐弹窗_问题选项";
        String RECOMMEND_QUESTION = "service_recommend_question";
        String RECOMMEND_FREE_CHAT_LABEL = "服务tab_推荐弹窗_免费私聊";
        String RECOMMEND_FREE_CHAT = "service_recommend_free_chat";
        String RECOMMEND_CLOSE_LABEL = "服务tab_推荐弹窗_关闭弹窗";
        String RECOMMEND_CLOSE = "service_recommend_close";
        String RECOMMEND_REPLACE_LABEL = "服务tab_推荐弹窗_换位老师";
        String RECOMMEND_REPLACE = "service_recommend_replace";
        /**
         * The REPURCHASE_* constants carry no SERVICE_ prefix, but their keys still start with
         * "service_repurchase_".
         */
        String REPURCHASE_MORE_LABEL = "服务tab_复购榜_更多";
        String REPURCHASE_MORE = "service_repurchase_more";
        String REPURCHASE_MORE_CATEGORY_LABEL = "服务tab_复购榜_更多_分类";
        String REPURCHASE_MORE_CATEGORY = "service_repurchase_more_category";
        String REPURCHASE_MORE_TEACHERS_CARD_LABEL = "服务tab_复购榜_更多_老师卡片";
        String REPURCHASE_MORE_TEACHERS_CARD = "service_repurchase_more_teachers_card";
        String REPURCHASE_MORE_CHAT_LABEL = "服务tab_复购榜_更多_私聊";
        String REPURCHASE_MORE_CHAT = "service_repurchase_more_chat";
        String REPURCHASE_TEACHERS_CARD_LABEL = "服务tab_复购榜_老师卡片";
        String REPURCHASE_TEACHERS_CARD = "service_repurchase_teachers_card";
        /**
         * These keys use the "dashi_" prefix and their labels name the consulting tab, even though
         * they sit with the service tab keys.
         */
        String DASHI_SERVICE_EVALUATION_LABEL = "咨询tab_好评榜";
        String DASHI_SERVICE_EVALUATION = "dashi_service_evaluation";
        String DASHI_SERVICE_REPURCHASE_LABEL = "咨询tab_复购榜";
        String DASHI_SERVICE_REPURCHASE = "dashi_service_repurchase";
        String DASHI_SERVICE_POPULAR_LABEL = "咨询tab_人气榜";
        String DASHI_SERVICE_POPULAR = "dashi_service_popular";
        String DASHI_SERVICE_MORE_LABEL = "咨询tab_查看更多";
        String DASHI_SERVICE_MORE = "dashi_service_more";
        String DASHI_SERVICE_USER_COMMENT_SERVE_LABEL = "咨询tab_用户心声-高级服务";
        String DASHI_SERVICE_USER_COMMENT_SERVE = "dashi_service_user_comment_serve";
    }

}
