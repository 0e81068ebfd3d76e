package com.talvavan.lingjidashi.base.lib.tracking;

/**
 * Every field declared in an interface is implicitly public, static and final, and each value here
 * is a string literal, so each one is a compile-time constant. Classes that read these keys copy
 * the literal into their own bytecode. After changing a value, those classes must be rebuilt, or
 * they keep sending the old text.
 */
public interface EventKeys {

    /**
     * Tracking event keys, each event id paired with its Chinese display name.
     */
    interface SynastryKeys {
        /**
         * The pairing is not strict and depends on position, not names. This id and the display
         * name below it are named differently ("TimeLess" against "MatchCountLess"). Other ids,
         * such as pickAgain, beckonChat and messageUv, have no display name next to them. When
         * adding or matching a pair, go by the values, not by the field names.
         */
        String synastryTimeLessWindowsInvite = "synastry_time_less_windows_invite";
        String synastryMatchCountLessWindowsTriggerZh = "合盘_匹配次数不足弹窗_发起合盘";
        String pickAgain = "pick_again";
        String synastryResultMessage = "synastry_result_message";
        String synastryResultTellTaZh = "合盘_结果页_告诉ta";
        String synastryResultTalk = "synastry_result_talk";
        String synastryResultAnalyzeTabZh = "合盘_结果页_解读tab";
        String synastryResultAnalyzeTab = "synastry_result_analyze_tab";
        String synastryResultShareZh = "合盘_结果页_分享";
        String synastryResultShare = "synastry_result_share";
        String synastryResultUvZh = "合盘_结果页_uv";
        String synastryResultUv = "synastry_result_uv";
        String synastryChooseInvitedZh = "合盘_选择好友_已邀请";
        String rematchSynastryZh = "匹配合盘_再匹配一次";
        /**
         * A key written without the Zh suffix holds the snake_case id. A key with the Zh suffix
         * holds the Chinese display name. Display names join their levels with underscores,
         * usually page, then section, then action; for example 心动合盘_合盘聊天 has two levels.
         */
        String beckonChat = "beckon_chat";
        String beckonSynastryChatZh = "心动合盘_合盘聊天";
        String beckonDislike = "beckon_dislike";
        String beckonDislikeZh = "心动合盘_不喜欢";
        String messageUv = "message_uv";
        String featuredTabClassifyZh = "精选内容tab_分类";
        String contentClassify = "content_classify";
        String articleDetailReportZh = "文章_详情页_举报";
        String articleDetailReport = "article_detail_report";
        String articleDetailTeacherCardZh = "文章_详情页_推荐老师_老师卡片";
        String articleDetailReferrerTeacherCard = "article_detail_referrer_teacher_card";
        String articleDetailServiceDetailZh = "文章_详情页_推荐服务_查看详情";
        String articleDetailReferrerServiceDetail = "article_detail_referrer_service_detail";
        String articleDetailGoodsDetailZh = "文章_详情页_推荐商品_查看详情";
        String articleDetailReferrerGoodsDetail = "article_detail_referrer_goods_detail";
        String articleDetailTeacherChatZh = "文章_详情页_推荐老师_免费私聊";
        String articleDetailReferrerTeacherChat = "article_detail_referrer_teacher_chat";
        String articleDetailShareThirdZh = "文章_详情页_分享_第三方平台";
        String articleDetailShareThird = "article_detail_share_third";
        String articleDetailShareZh = "文章_详情页_分享";
        String articleDetailShare = "article_detail_share";
        String articleDetailCollectCancelZh = "文章_详情页_取消收藏";
        String articleDetailCollectCancel = "article_detail_collect_cancel";
        String articleDetailCollectZh = "文章_详情页_收藏";
        String articleDetailCollect = "article_detail_collect";
        String articleDetailDiscussAreaDiscussZh = "文章_详情页_评论区_评论";
        String articleDetailDiscussAreaDiscuss = "article_detail_discuss_area_discuss";
        String articleDetailDiscussAreaLikeZh = "文章_详情页_评论区_点赞";
        /**
         * This id's name drops the "Area" that its display-name partner on the line above keeps.
         * The id value itself, "article_detail_discuss_like", is what gets sent.
         */
        String articleDetailDiscussLike = "article_detail_discuss_like";
        String articleDetailDiscussInputSuccessZh = "文章_详情页_评论框_发布成功";
        String articleDetailDiscussInputSuccess = "article_detail_discuss_input_success";
        String articleDetailDiscussInputZh = "文章_详情页_评论框";
        String articleDetailDiscussInput = "article_detail_discuss_input";
        String articleDetailDiscussZh = "文章_详情页_评论";
        String articleDetailDiscuss = "article_detail_discuss";
        String articleDetailDislikeCancelZh = "文章_详情页_取消点踩";
        String articleDetailDislikeCancel = "article_detail_dislike_cancel";
        String articleDetailDislikeZh = "文章_详情页_点踩";
        String articleDetailDislike = "article_detail_dislike";
        String articleDetailLikeCancelZh = "文章_详情页_取消点赞";
        String articleDetailLikeCancel = "article_detail_like_cancel";
        String articleDetailLikeZh = "文章_详情页_点赞";
        String messageFollow = "message_follow";
        String messageFollowCommentZh = "留言区_uv";
        String articleDetailLike = "article_detail_like";
        String articleDetailUploadStoryZh = "文章_详情页_发布故事";
        String articleDetailUploadStory = "article_detail_upload_story";
        String articleDetailQuestionChooseZh = "文章_详情页_选项问题";
        String articleDetailQuestionChoose = "article_detail_question_choose";
        String articleDetailFreeChatZh = "文章_详情页_免费私聊";
        String articleDetailChat = "article_detail_chat";
        String articleDetailFollowZh = "文章_详情页_关注";
        String articleDetailFollow = "article_detail_follow";
        String articleDetailUvZh = "文章_详情页_uv";
        String articleDetailUv = "article_detail_uv";
        String articleClickZh = "文章_点击";
        String articleListClick = "article_list_click";
        String recommendFmExposureZh = "推荐tab_电台_曝光";
        String recommendFmExposure = "recommend_fm_exposure";
        String recommendArticleExposureZh = "推荐tab_文章_曝光";
        String recommendArticleExposure = "recommend_article_exposure";
        String recommendArticleZh = "推荐tab_文章";
        String recommendArticle = "recommend_article";
        String recommendFmZh = "推荐tab_电台";
        String recommendFm = "recommend_fm";
        String recommendCourseListMoreZh = "推荐tab_精选课程_更多";
        String recommendCourseListMore = "recommend_course_list_more";
        String recommendCourseListZh = "推荐tab_精选课程";
        String recommendCourseList = "recommend_course_list";
        String messageFollowZh = "留言区_关注";
        String synastryHomeStartZh = "合盘主页_立即合盘";
        String synastryGo = "synastry_go";
        String synastryHomeEditInfoZh = "合盘主页_编辑信息";
        String synastryEdit = "synastry_edit";
        String synastryHomeChooseFriendZh = "合盘主页_选择好友";
        String synastryChoose = "synastry_choose";
        String synastryHomeInvitedWithHerZh = "合盘主页_已邀请_与ta合盘";
        /**
         * The id ends in "withher" as one word, while the field name splits "WithHer". Anything
         * that matches on the key text has to use the value exactly as written.
         */
        String synastryInvitedWithHer = "synastry_invited_withher";
        String synastryHomeInvitedInviteZh = "合盘主页_已邀请_邀请合盘";
        String synastryInvitedInvite = "synastry_invited_invite";
        String synastryHomeInvitedZh = "合盘主页_已邀请";
        String messageSynastryDetail = "message_synastry_detail";
        String userCenterFollow = "user_center_follow";
        String synastryResultMessageInputZh = "合盘_结果页_留言_输入框";
        String synastryResultMessageTextbox = "synastry_result_message_textbox";
        String synastryResultMessageCallClickZh = "合盘_结果页_留言_打招呼_选项点击";
        String synastryResultMessageCallClick = "synastry_result_message_call_click";
        String synastryResultMessageCallPopupZh = "合盘_结果页_留言_打招呼_弹出";
        String synastryResultMessageCallPopup = "synastry_result_message_call_popup";
        String synastryResultMessageCallZh = "合盘_结果页_留言_打招呼";
        String synastryResultMessageCall = "synastry_result_message_call";
        String synastryResultMessageTabZh = "合盘_结果页_留言tab";
        String messageSynastryDetailZh = "留言区_合盘详情";
        String messageCall = "message_call";
        String fmClassifyHotZh = "电台_分类_最热";
        String fmClassifyHot = "fm_classify_hot";
        String fmClassifyNewZh = "电台_分类_最新";
        String fmClassifyNew = "fm_classify_new";
        String fmListClickZh = "列表_电台_点击";
        String fmListClick = "fm_list_click";
        String fmClassifyZh = "电台_分类";
        String fmClassify = "fm_classify";
        String featuredTabArticleZh = "精选内容tab_文章";
        String contentEssay = "content_essay";
        String dynamicDetailFollow = "dynamic_detail_follow";
        String dynamicDetailUvZh = "动态_详情页_uv";
        String dynamicDetailUv = "dynamic_detail_uv";
        String dynamicClickZh = "动态_点击";
        String dynamicClick = "dynamic_click";
        String recommendLoginZh = "推荐tab_登录按钮";
        String recommendLogin = "recommend_login";
        String recommendScreeningWindowsZh = "推荐tab_分类筛选弹窗";
        String recommendScreeningWindows = "recommend_screening_windows";
        String synastryInvited = "synastry_invited";
        String synastryHomeUvZh = "合盘主页_uv";
        String synastryUv = "synastry_uv";
        String featuredTabDynamicZh = "精选内容tab_动态";
        String contentDynamic = "content_dynamic";
        String recommendDynamicExposureZh = "推荐tab_老师动态_曝光";
        String recommendDynamicExposure = "recommend_dynamic_exposure";
        String recommendDynamicZh = "推荐tab_老师动态";
        String recommendDynamic = "recommend_dynamic";
        String messageCallZh = "留言区_打招呼";
        String messageCallPopup = "message_call_popup";
        String dynamicDetailLikeZh = "动态_详情页_点赞";
        String dynamicDetailLike = "dynamic_detail_like";
        String dynamicDetailForwardZh = "动态_详情页_转发";
        String dynamicDetailForward = "dynamic_detail_forward";
        String dynamicDetailQuestionChooseZh = "动态_详情页_选项问题";
        String dynamicDetailQuestionChoose = "dynamic_detail_question_choose";
        String dynamicDetailFreeChatZh = "动态_详情页_免费私聊";
        String dynamicDetailChat = "dynamic_detail_chat";
        String dynamicDetailFollowZh = "动态_详情页_关注";
        String messageCallPopupWindowZh = "留言区_打招呼_弹出";
        String messageCallClick = "message_call_click";
        /**
         * This display name is the only one here that separates its levels with hyphens instead of
         * underscores. Splitting it on "_" yields a single piece, not the three levels that "我的",
         * "文章" and "删除" would give.
         */
        String myArticleDeleteZh = "我的-文章-删除";
        String myArticleDelete = "my_article_delete";
        String dynamicDetailDiscussInputSuccessZh = "动态_详情页_评论框_发布成功";
        String dynamicDetailDiscussInputSuccess = "dynamic_detail_discuss_input_success";
        String dynamicDetailDiscussInputZh = "动态_详情页_评论框";
        String dynamicDetailDiscussInput = "dynamic_detail_discuss_input";
        String dynamicDetailDiscussButtonZh = "动态_详情页_评论按钮";
        String dynamicDetailDiscuss = "dynamic_detail_discuss";
        String dynamicDetailLikeCancelZh = "动态_详情页_取消点赞";
        String dynamicDetailLikeCancel = "dynamic_detail_like_cancel";
        String messageCallChooseCopyZh = "留言区_打招呼_选择文案";
        String messageQuestion = "message_question";
        String synastryWithMe = "synastry_withme";
        String synastryHomeMySynastryZh = "合盘主页_我的合盘";
        String synastryMy = "synastry_my";
        String synastryHomeWechatStartZh = "合盘主页_微信_发起合盘";
        String synastryWechatGo = "synastry_wechat_go";
        String synastryRecordDeleteConfirmZh = "合盘主页_合盘记录_删除_确定删除";
        String synastryRecordDeleteConfirm = "synastry_record_delete_confirm";
        String synastryRecordDeleteZh = "合盘主页_合盘记录_删除";
        String synastryRecordDelete = "synastry_record_delete";
        String synastryRecordClickZh = "合盘主页_合盘记录_记录点击";
        String synastryRecordClick = "synastry_record_click";
        String messageFunQuestionZh = "留言区_趣味问答";
        String messageQuestionPopup = "message_question_popup";
        String recommendBannerPosZh = "推荐tab_banner位";
        String recommendBanner = "recommend_banner";
        String recommendBannerExposureZh = "推荐tab_banner位_曝光";
        String recommendBannerExposure = "recommend_banner_exposure";
        String recommendScreeningClassifyConfirmZh = "推荐tab_分类筛选_分类点击_确定";
        String recommendScreeningClassifyConfirm = "recommend_screening_classify_confirm";
        String recommendScreeningClassifyZh = "推荐tab_分类筛选_分类点击";
        String recommendScreeningClassify = "recommend_screening_classify";
        String recommendScreeningButtonZh = "推荐tab_分类筛选按钮";
        String recommendScreening = "recommend_screening";
        String recommendMeditationZh = "推荐tab_冥想解压";
        String recommendMeditation = "recommend_meditation";
        String recommendAffectiveAssessmentZh = "推荐tab_情感测评";
        String recommendAffectiveAssessment = "recommend_affective_assessment";
        String recommendZhouyiZh = "推荐tab_周易八卦";
        String recommendZhouyi = "recommend_zhouyi";
        /**
         * Both tarot ids spell the word "tarrow" in their values ("recommend_tarrow_solution",
         * "recommend_tarrow_sign"), even though the field names say "Tarot". The value is what is
         * sent, so any search, filter or mapping on the sent key has to use the "tarrow" spelling.
         */
        String recommendTarotSolutionZh = "推荐tab_塔罗解惑";
        String recommendTarotSolution = "recommend_tarrow_solution";
        String recommendTarotSignZh = "推荐tab_塔罗日签";
        String recommendTarotSign = "recommend_tarrow_sign";
        String discoverFmTabZh = "发现_电台tab";
        String discoverFmTab = "discover_fm_tab";
        String discoverContentTabZh = "发现_精选内容tab";
        String discoverContentTab = "discover_content_tab";
        String discoverRecommendTabZh = "发现_推荐tab";
        String discoverRecommendTab = "discover_recommend_tab";
        String discoverFmUvZh = "发现_电台tab_uv";
        String discoverFmUv = "discover_fm_uv";
        String discoverContentUvZh = "发现_精选内容tab_uv";
        String discoverContentUv = "discover_content_uv";
        String discoverTabUvZh = "发现tab_uv";
        String discoverTabUv = "discover_tab_uv";
        String messageChooseChangeZh = "留言区_趣味问答弹窗_换一题";
        String synastryChooseFollowGo = "synastry_choose_follow_go";
        String synastryChooseUvZh = "合盘_选择好友_uv";
        String synastryChooseUv = "synastry_choose_uv";
        String synastryEditWindowCloseZh = "合盘_编辑信息弹窗_关闭";
        String synastryEditWindowClose = "synastry_edit_window_close";
        String synastryEditWindowConfirmZh = "合盘_编辑信息弹窗_确定";
        String synastryEditWindowConfirm = "synastry_edit_window_confirm";
        String synastryEditWindowPopupZh = "合盘_编辑信息弹窗_弹出";
        String synastryEditWindowPopup = "synastry_edit_window_popup";
        String synastryHomeWithMeZh = "合盘主页_与我合盘";
        String messageQuestionClick = "message_question_click";
        String messageFunQuestionPopupClickZh = "留言区_趣味问答弹窗_点击选项";
        String synastryChooseInvited = "synastry_choose_invited";
        String synastryChooseRecommendChangeBatchZh = "合盘_选择好友_推荐缘分_换一批";
        String synastryChooseRecommendChange = "synastry_choose_recommend_change";
        String synastryChooseRecommendInviteZh = "合盘_选择好友_推荐缘分_邀请合盘";
        String synastryChooseRecommendInvite = "synastry_choose_recommend_invite";
        String synastryChooseRecommendWithTaZh = "合盘_选择好友_推荐缘分_与ta合盘";
        String synastryChooseRecommendGo = "synastry_choose_recommend_go";
        String synastryChooseFollowInviteZh = "合盘_选择好友_已关注_邀请合盘";
        String synastryChooseFollowInvite = "synastry_choose_follow_invite";
        String synastryChooseFollowWithTaZh = "合盘_选择好友_已关注_与ta合盘";
        /**
         * From here to the end, ids and display names interleave without a fixed rhythm. Here a
         * user-center id is followed by a message-question id before the next display name. Treat
         * each constant on its own.
         */
        String userCenterCheckSynastry = "user_center_check_synastry";
        String messageQuestionCardClick = "message_question_card_click";
        String userHomeCheckSynastryZh = "用户主页_查看合盘";
        String messageQuestionCardChooseZh = "留言区_趣味问答卡片_点击选项";
        String userCenterSynastry = "user_center_synastry";
        String messageTextbox = "message_textbox";
        String userHomeWithTaSynastryZh = "用户主页_与ta合盘";
        String messageInputBoxZh = "留言区_输入框";
        String synastrySexSelection = "synastry_sex_selection";
        String synastryRecordMessageUv = "synastry_record_message_uv";
        /**
         * The last display name has no id after it. The id for sex selection sits two lines above,
         * separated by a record-message id.
         */
        String synastrySexFilterZh = "合盘_性别筛选";
    }
}
