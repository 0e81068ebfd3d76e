/*
 * Defines analytics event names as string constants, sorted by app area into nested interfaces:
 * synastry and the message area, push, payment cancellation, the consulting room, courses and
 * community, the personal tab, profile editing, messages and group chat, teacher pages, flash-test
 * details, live rooms, the home page, SVIP notices, radio, login and the service tab. Most events
 * appear as two constants: a lowercase snake_case id and a Chinese label whose
 * underscore-separated segments run from page to control to action. Nothing here runs or holds
 * state, and no call order applies; callers read values as EventKeys.Group.name. Because the
 * values are compile-time constants, javac copies them into the classes that use them, so a
 * changed value reaches those classes only after they are recompiled.
 */
package com.talvavan.lingjidashi.base.lib.tracking;

/**
 * Declares no constants of its own, only nested interfaces, and member interfaces are implicitly
 * static, so no instance or implementation is needed to reach a group. Fields declared in an
 * interface are implicitly public, static and final, which is why the constants below carry no
 * modifiers and cannot be reassigned. A class that implements EventKeys inherits the nested type
 * names and can write SynastryKeys.x instead of EventKeys.SynastryKeys.x.
 */
public interface EventKeys {

    /**
     * Tracking event keys, each event id paired with its Chinese display name.
     */
    interface SynastryKeys {
        /**
         * Ids in this group have no suffix while labels end in Zh, but adjacency is loose: an id
         * and its label may sit apart and often use different words, so pair them by the Chinese
         * text rather than by position. This id belongs to the synastry popup for too few match
         * attempts (匹配次数不足弹窗); the popup's shown event is
         * SynastryEvents.synastryTimeLessPopupShow, whose value shares the
         * synastry_time_less_windows prefix.
         */
        String synastryTimeLessWindowsInvite = "synastry_time_less_windows_invite";
        /**
         * Reads as synastry, not-enough-matches popup, start synastry: the third segment is the
         * button tapped inside the popup named by the second, the same page_control_action layout
         * the other labels follow.
         */
        String synastryMatchCountLessWindowsTriggerZh = "合盘_匹配次数不足弹窗_发起合盘";
        /**
         * Has no label right beside it; the closest Chinese text is rematchSynastryZh further
         * down, 匹配合盘_再匹配一次 (match synastry, match once more).
         */
        String pickAgain = "pick_again";
        /**
         * Synastry result page (结果页) events, whose ids begin synastry_result_. From here the Zh
         * constants sit between ids, so a label is not necessarily the neighbour of the id it
         * describes; 告诉ta (tell them), 解读tab (interpretation tab) and 分享 (share) need matching by
         * meaning.
         */
        String synastryResultMessage = "synastry_result_message";
        String synastryResultTellTaZh = "合盘_结果页_告诉ta";
        String synastryResultTalk = "synastry_result_talk";
        String synastryResultAnalyzeTabZh = "合盘_结果页_解读tab";
        String synastryResultAnalyzeTab = "synastry_result_analyze_tab";
        String synastryResultShareZh = "合盘_结果页_分享";
        String synastryResultShare = "synastry_result_share";
        /**
         * uv, used in ids and labels across the groups, is the usual analytics abbreviation for
         * unique visitors; this label has no control segment, so it is attached to the result page
         * as a whole rather than to a named control inside it.
         */
        String synastryResultUvZh = "合盘_结果页_uv";
        String synastryResultUv = "synastry_result_uv";
        /**
         * 选择好友_已邀请 means choose friend, already invited; its id, synastryChooseInvited, is
         * declared much lower down next to the other synastry_choose_ ids.
         */
        String synastryChooseInvitedZh = "合盘_选择好友_已邀请";
        String rematchSynastryZh = "匹配合盘_再匹配一次";
        /**
         * Heart-flutter synastry (心动合盘) pairs: chat (合盘聊天) and dislike (不喜欢) each have an id
         * followed by its label. The entry into this mode is SynastryEvents.synastryBeckon, whose
         * label 合盘_心动合盘 places it one level up in the same path.
         */
        String beckonChat = "beckon_chat";
        String beckonSynastryChatZh = "心动合盘_合盘聊天";
        String beckonDislike = "beckon_dislike";
        String beckonDislikeZh = "心动合盘_不喜欢";
        /**
         * The value message_uv is distinct from MessageCommunityKeys.messageTabUv
         * (message_tab_uv); the two strings never compare equal, so they stay separate events even
         * though both concern a message screen.
         */
        String messageUv = "message_uv";
        /**
         * The featured-content tab (精选内容tab) uses content_ ids: category here, essay for the
         * article entry and dynamic for the feed entry further down. The label word 精选内容 does not
         * appear in the ids, so a search has to use both forms.
         */
        String featuredTabClassifyZh = "精选内容tab_分类";
        String contentClassify = "content_classify";
        /**
         * Article detail page events follow one shape, label 文章_详情页_<action> and id
         * article_detail_<action>, mostly label first with the id on the next line. Report (举报),
         * follow, share, collect, like, dislike and comment actions are covered, plus the
         * recommended teacher, service and goods cards.
         */
        String articleDetailReportZh = "文章_详情页_举报";
        String articleDetailReport = "article_detail_report";
        /**
         * 推荐老师 (recommended teacher), 推荐服务 (recommended service) and 推荐商品 (recommended goods)
         * appear in the ids as article_detail_referrer_; 老师卡片 is the teacher card, 查看详情 view
         * details and 免费私聊 free private chat, which become teacher_card, service_detail,
         * goods_detail and teacher_chat.
         */
        String articleDetailTeacherCardZh = "文章_详情页_推荐老师_老师卡片";
        String articleDetailReferrerTeacherCard = "article_detail_referrer_teacher_card";
        String articleDetailServiceDetailZh = "文章_详情页_推荐服务_查看详情";
        String articleDetailReferrerServiceDetail = "article_detail_referrer_service_detail";
        String articleDetailGoodsDetailZh = "文章_详情页_推荐商品_查看详情";
        String articleDetailReferrerGoodsDetail = "article_detail_referrer_goods_detail";
        String articleDetailTeacherChatZh = "文章_详情页_推荐老师_免费私聊";
        String articleDetailReferrerTeacherChat = "article_detail_referrer_teacher_chat";
        /**
         * Two share events exist: the share control (分享) and the choice of a third-party platform
         * (分享_第三方平台); the second label extends the first by one segment, placing it inside the
         * share flow.
         */
        String articleDetailShareThirdZh = "文章_详情页_分享_第三方平台";
        String articleDetailShareThird = "article_detail_share_third";
        String articleDetailShareZh = "文章_详情页_分享";
        String articleDetailShare = "article_detail_share";
        /**
         * Undo actions have ids of their own (collect_cancel, dislike_cancel, like_cancel), so a
         * tally of net collects, likes or dislikes needs the cancel count taken from the original
         * count, for example 120 collects and 15 cancels leaving 105.
         */
        String articleDetailCollectCancelZh = "文章_详情页_取消收藏";
        String articleDetailCollectCancel = "article_detail_collect_cancel";
        String articleDetailCollectZh = "文章_详情页_收藏";
        String articleDetailCollect = "article_detail_collect";
        /**
         * Comment events come in layers: 评论 is the comment control, 评论框 the input box, 评论框_发布成功 a
         * successful publish from it, and 评论区_评论 and 评论区_点赞 a reply and a like inside the comment
         * area. The like-in-area id is article_detail_discuss_like, without the area segment its
         * label has.
         */
        String articleDetailDiscussAreaDiscussZh = "文章_详情页_评论区_评论";
        String articleDetailDiscussAreaDiscuss = "article_detail_discuss_area_discuss";
        String articleDetailDiscussAreaLikeZh = "文章_详情页_评论区_点赞";
        String articleDetailDiscussLike = "article_detail_discuss_like";
        String articleDetailDiscussInputSuccessZh = "文章_详情页_评论框_发布成功";
        String articleDetailDiscussInputSuccess = "article_detail_discuss_input_success";
        String articleDetailDiscussInputZh = "文章_详情页_评论框";
        String articleDetailDiscussInput = "article_detail_discuss_input";
        String articleDetailDiscussZh = "文章_详情页_评论";
        String articleDetailDiscuss = "article_detail_discuss";
        /**
         * 点踩 is a thumbs-down and 点赞 a like, each with a cancel twin. articleDetailLikeZh's id,
         * article_detail_like, is declared a little further down, past two message-area constants.
         */
        String articleDetailDislikeCancelZh = "文章_详情页_取消点踩";
        String articleDetailDislikeCancel = "article_detail_dislike_cancel";
        String articleDetailDislikeZh = "文章_详情页_点踩";
        String articleDetailDislike = "article_detail_dislike";
        String articleDetailLikeCancelZh = "文章_详情页_取消点赞";
        String articleDetailLikeCancel = "article_detail_like_cancel";
        String articleDetailLikeZh = "文章_详情页_点赞";
        /**
         * messageFollow belongs to the message area (留言区); its label messageFollowZh, 留言区_关注, is
         * declared later. The constant right below holds 留言区_uv, the unique-visitor label for the
         * message area.
         */
        String messageFollow = "message_follow";
        String messageFollowCommentZh = "留言区_uv";
        String articleDetailLike = "article_detail_like";
        /**
         * 发布故事 is publish a story and 选项问题 an option question inside the article; the free private
         * chat label maps to the shorter id article_detail_chat.
         */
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
        /**
         * 文章_点击 is a click on an article; its id article_list_click names the list the click comes
         * from, a segment the label lacks.
         */
        String articleClickZh = "文章_点击";
        String articleListClick = "article_list_click";
        /**
         * Recommend tab (推荐tab) events come in exposure and click forms: ids ending _exposure and
         * labels ending 曝光 record that a radio, article, dynamic or banner item was shown, while
         * the names without that suffix share the label minus 曝光. Keeping both lets a
         * click-through rate be derived, for example 30 clicks on 600 exposures giving 5%.
         */
        String recommendFmExposureZh = "推荐tab_电台_曝光";
        String recommendFmExposure = "recommend_fm_exposure";
        String recommendArticleExposureZh = "推荐tab_文章_曝光";
        String recommendArticleExposure = "recommend_article_exposure";
        String recommendArticleZh = "推荐tab_文章";
        String recommendArticle = "recommend_article";
        String recommendFmZh = "推荐tab_电台";
        String recommendFm = "recommend_fm";
        /**
         * 精选课程 is featured courses and 更多 the more link; the more label appends one segment to the
         * list label, as its id appends _more.
         */
        String recommendCourseListMoreZh = "推荐tab_精选课程_更多";
        String recommendCourseListMore = "recommend_course_list_more";
        String recommendCourseListZh = "推荐tab_精选课程";
        String recommendCourseList = "recommend_course_list";
        /**
         * Label for messageFollow (message_follow), declared near the top of the group.
         */
        String messageFollowZh = "留言区_关注";
        /**
         * Synastry home page (合盘主页) labels map to shorter synastry_ ids: 立即合盘 (start now) to
         * synastry_go, 编辑信息 (edit info) to synastry_edit, 选择好友 (choose friend) to synastry_choose.
         * The invited-state labels (已邀请) have ids synastry_invited_withher and
         * synastry_invited_invite, while plain 已邀请 matches synastryInvited, declared further on.
         */
        String synastryHomeStartZh = "合盘主页_立即合盘";
        String synastryGo = "synastry_go";
        String synastryHomeEditInfoZh = "合盘主页_编辑信息";
        String synastryEdit = "synastry_edit";
        String synastryHomeChooseFriendZh = "合盘主页_选择好友";
        String synastryChoose = "synastry_choose";
        String synastryHomeInvitedWithHerZh = "合盘主页_已邀请_与ta合盘";
        String synastryInvitedWithHer = "synastry_invited_withher";
        String synastryHomeInvitedInviteZh = "合盘主页_已邀请_邀请合盘";
        String synastryInvitedInvite = "synastry_invited_invite";
        String synastryHomeInvitedZh = "合盘主页_已邀请";
        /**
         * Id for the message area's synastry detail (留言区_合盘详情); its label messageSynastryDetailZh
         * sits past the greeting events below.
         */
        String messageSynastryDetail = "message_synastry_detail";
        /**
         * user_center_follow has its label in the other group, SynastryEvents.userCenterFollowZh
         * (用户主页_关注, user home page follow), which is declared there without an id of its own.
         */
        String userCenterFollow = "user_center_follow";
        /**
         * Greeting flow in the result page's message tab: 输入框 is the input box, 打招呼 the greet
         * control, 弹出 the greeting popup appearing and 选项点击 a tap on one of its options; the popup
         * and option-click labels each extend the greet label by one segment.
         */
        String synastryResultMessageInputZh = "合盘_结果页_留言_输入框";
        String synastryResultMessageTextbox = "synastry_result_message_textbox";
        String synastryResultMessageCallClickZh = "合盘_结果页_留言_打招呼_选项点击";
        String synastryResultMessageCallClick = "synastry_result_message_call_click";
        String synastryResultMessageCallPopupZh = "合盘_结果页_留言_打招呼_弹出";
        String synastryResultMessageCallPopup = "synastry_result_message_call_popup";
        String synastryResultMessageCallZh = "合盘_结果页_留言_打招呼";
        String synastryResultMessageCall = "synastry_result_message_call";
        /**
         * Label with no id beside it; the nearby ids carry the synastry_result_message_ prefix for
         * the controls inside that tab.
         */
        String synastryResultMessageTabZh = "合盘_结果页_留言tab";
        String messageSynastryDetailZh = "留言区_合盘详情";
        /**
         * message_call is the greet control in the message area; its label messageCallZh (留言区_打招呼)
         * comes later, and the same flow's popup and option ids, message_call_popup and
         * message_call_click, have labels scattered further on, such as 弹出 and 选择文案 (choose text).
         */
        String messageCall = "message_call";
        /**
         * Radio (电台) list events: 分类 is category, 最热 hottest and 最新 newest. These ids use the
         * fm_classify prefix, unlike the fm_category ids in RadioEventKeys, so the two families
         * never share a value.
         */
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
        /**
         * Dynamic (动态) feed events: dynamic_detail_follow pairs with dynamicDetailFollowZh further
         * down. 动态_点击 is a tap on a dynamic in a list, and 动态_详情页_uv unique visitors of its detail
         * page.
         */
        String dynamicDetailFollow = "dynamic_detail_follow";
        String dynamicDetailUvZh = "动态_详情页_uv";
        String dynamicDetailUv = "dynamic_detail_uv";
        String dynamicClickZh = "动态_点击";
        String dynamicClick = "dynamic_click";
        /**
         * 推荐tab_登录按钮 is the login button on the recommend tab; 分类筛选弹窗 is the category filter
         * popup, whose button, category tap and confirm have their own recommend_screening ids
         * below.
         */
        String recommendLoginZh = "推荐tab_登录按钮";
        String recommendLogin = "recommend_login";
        String recommendScreeningWindowsZh = "推荐tab_分类筛选弹窗";
        String recommendScreeningWindows = "recommend_screening_windows";
        /**
         * synastry_invited pairs with synastryHomeInvitedZh (合盘主页_已邀请) declared earlier; the two
         * invited-state actions extend both forms by one segment.
         */
        String synastryInvited = "synastry_invited";
        String synastryHomeUvZh = "合盘主页_uv";
        String synastryUv = "synastry_uv";
        String featuredTabDynamicZh = "精选内容tab_动态";
        String contentDynamic = "content_dynamic";
        /**
         * 老师动态 is a teacher's dynamic on the recommend tab; like the other recommend items it has
         * an exposure twin.
         */
        String recommendDynamicExposureZh = "推荐tab_老师动态_曝光";
        String recommendDynamicExposure = "recommend_dynamic_exposure";
        String recommendDynamicZh = "推荐tab_老师动态";
        String recommendDynamic = "recommend_dynamic";
        /**
         * Label for message_call; the message-area greeting flow runs greet control, popup
         * (message_call_popup), then a choice of preset text (选择文案).
         */
        String messageCallZh = "留言区_打招呼";
        String messageCallPopup = "message_call_popup";
        /**
         * Dynamic detail events mirror the article ones: 点赞 like with a cancel twin, 转发 forward,
         * 选项问题 option question, 免费私聊 free chat mapped to dynamic_detail_chat, and the comment
         * button, box and successful publish. The follow label here belongs to
         * dynamic_detail_follow declared above.
         */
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
         * This label separates its segments with hyphens, not underscores, so a consumer that
         * splits labels on _ sees 我的-文章-删除 (my, article, delete) as a single segment.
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
        /**
         * message_question is the fun Q&A (趣味问答) entry in the message area; its label
         * messageFunQuestionZh and the popup, option and card ids follow further on under
         * message_question_.
         */
        String messageQuestion = "message_question";
        /**
         * synastry_withme pairs with synastryHomeWithMeZh, 合盘主页_与我合盘 (synastry with me), declared
         * later.
         */
        String synastryWithMe = "synastry_withme";
        /**
         * Home page record events: 我的合盘 my synastry, 微信_发起合盘 start synastry through 微信, and the
         * record list's click, delete (删除) and confirm delete (确定删除); delete and confirm are
         * separate ids, the confirm label extending the delete label by one segment.
         */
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
        /**
         * 趣味问答 is fun Q&A; the popup id message_question_popup sits right after its entry label.
         */
        String messageFunQuestionZh = "留言区_趣味问答";
        String messageQuestionPopup = "message_question_popup";
        /**
         * banner位 is the banner slot, with an exposure twin adding 曝光 and _exposure. The screening
         * events have a button, a category click and its confirm, the confirm label extending the
         * click label by one segment.
         */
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
        /**
         * Recommend tab topic entries: 冥想解压 meditation and stress relief, 情感测评 emotional
         * assessment, 周易八卦 Zhouyi and Bagua, 塔罗解惑 tarot answers and 塔罗日签 tarot daily sign.
         */
        String recommendMeditationZh = "推荐tab_冥想解压";
        String recommendMeditation = "recommend_meditation";
        String recommendAffectiveAssessmentZh = "推荐tab_情感测评";
        String recommendAffectiveAssessment = "recommend_affective_assessment";
        String recommendZhouyiZh = "推荐tab_周易八卦";
        String recommendZhouyi = "recommend_zhouyi";
        String recommendTarotSolutionZh = "推荐tab_塔罗解惑";
        String recommendTarotSolution = "recommend_tarrow_solution";
        String recommendTarotSignZh = "推荐tab_塔罗日签";
        String recommendTarotSign = "recommend_tarrow_sign";
        /**
         * Discover (发现) page events: taps on the radio, featured-content and recommend tabs, and
         * uv for the radio and featured-content tabs and for the discover tab itself.
         * discoverFmTabZh holds the same text as SynastryEvents.discoverRadioTab, so either
         * constant yields an identical label.
         */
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
        /**
         * 换一题 is change question in the fun Q&A popup; no id stands beside it.
         */
        String messageChooseChangeZh = "留言区_趣味问答弹窗_换一题";
        /**
         * Choose-friend page (选择好友) ids start synastry_choose_, with a followed list (已关注) and a
         * recommended list (推荐缘分), each offering 邀请合盘 invite and 与ta合盘 synastry with them; the
         * recommended list adds 换一批 next batch. synastry_choose_follow_go pairs with
         * synastryChooseFollowWithTaZh near the end of the group.
         */
        String synastryChooseFollowGo = "synastry_choose_follow_go";
        String synastryChooseUvZh = "合盘_选择好友_uv";
        String synastryChooseUv = "synastry_choose_uv";
        /**
         * Edit-info popup (编辑信息弹窗) events: close (关闭), confirm (确定) and shown (弹出), each with id
         * and label.
         */
        String synastryEditWindowCloseZh = "合盘_编辑信息弹窗_关闭";
        String synastryEditWindowClose = "synastry_edit_window_close";
        String synastryEditWindowConfirmZh = "合盘_编辑信息弹窗_确定";
        String synastryEditWindowConfirm = "synastry_edit_window_confirm";
        String synastryEditWindowPopupZh = "合盘_编辑信息弹窗_弹出";
        String synastryEditWindowPopup = "synastry_edit_window_popup";
        String synastryHomeWithMeZh = "合盘主页_与我合盘";
        /**
         * message_question_click is the option tap in the fun Q&A popup, labelled on the next
         * line; message_question_card_click below is a separate event for options tapped on the
         * inline card (卡片) rather than the popup.
         */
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
         * User home page (用户主页) ids use user_center_ and are interleaved with message-area
         * constants here: check synastry, then synastry with them, each followed by its 用户主页 label
         * two constants later.
         */
        String userCenterCheckSynastry = "user_center_check_synastry";
        String messageQuestionCardClick = "message_question_card_click";
        String userHomeCheckSynastryZh = "用户主页_查看合盘";
        String messageQuestionCardChooseZh = "留言区_趣味问答卡片_点击选项";
        String userCenterSynastry = "user_center_synastry";
        /**
         * message_textbox is the message-area input box; its label 留言区_输入框 follows two constants
         * later.
         */
        String messageTextbox = "message_textbox";
        String userHomeWithTaSynastryZh = "用户主页_与ta合盘";
        String messageInputBoxZh = "留言区_输入框";
        /**
         * synastry_sex_selection is the gender filter; its label 合盘_性别筛选 is the last constant of
         * the group, and the three choices in SynastryEvents use this id as their prefix.
         */
        String synastrySexSelection = "synastry_sex_selection";
        /**
         * Visitor id for the synastry record message page; the nearest label by meaning is
         * SynastryEvents.synastryMessagePageUvZh, 合盘_合盘/留言页面uv.
         */
        String synastryRecordMessageUv = "synastry_record_message_uv";
        String synastrySexFilterZh = "合盘_性别筛选";
    }

    /**
     * 合盘、留言、用户主页事件
     */
    interface SynastryEvents {
        // 发现_电台tab
        String discoverRadioTab = "发现_电台tab";

        /**
         * Label with no id in this group; the slash is part of the text, not a separator, so
         * splitting on _ gives two segments, 合盘 and 合盘/留言页面uv.
         */
        String synastryMessagePageUvZh = "合盘_合盘/留言页面uv";

        // 合盘tab点击
        String synastryTabClickZh = "合盘tab_点击";
        /**
         * Most events from here on are a Zh label and an id under a Chinese comment, label first.
         * The synastry tab (合盘tab) events cover the tab tap, my synastry, with me, and the record
         * list's click and delete.
         */
        String synastryTabClick = "synastry_tab_click";

        // 合盘tab_我的合盘
        String synastryTabMyZh = "合盘tab_我的合盘";
        String synastryTabMy = "synastry_tab_my";

        // 合盘tab_与我合盘
        String synastryTabWithMeZh = "合盘tab_与我合盘";
        String synastryTabWithMe = "synastry_tab_withme";

        // 合盘tab_记录点击
        String synastryTabRecordZh = "合盘tab_记录点击";
        String synastryTabRecord = "synastry_tab_record";

        // 合盘tab_记录删除
        String synastryTabRecordDeleteZh = "合盘tab_记录删除";
        String synastryTabRecordDelete = "synastry_tab_record_delete";

        // 留言tab点击
        String messageTabClickZh = "留言tab_点击";
        /**
         * 留言tab ids start message_tab_ and are distinct from SynastryKeys.messageUv and
         * MessageCommunityKeys.messageTabUv, so none of these values collide.
         */
        String messageTabClick = "message_tab_click";

        // 留言tab_留言记录点击
        String messageTabRecordMessageZh = "留言tab_留言记录点击";
        String messageTabRecordClick = "message_tab_record_click";

        // 合盘_性别筛选_不限
        String synastrySexSelectionAllZh = "合盘_性别筛选_不限";
        /**
         * The three gender filter choices extend SynastryKeys.synastrySexSelection: _all for 不限
         * (no limit), _boy for 男 (male), _girl for 女 (female).
         */
        String synastrySexSelectionAll = "synastry_sex_selection_all";

        // 合盘_性别筛选_男
        String synastrySexSelectionBoyZh = "合盘_性别筛选_男";
        String synastrySexSelectionBoy = "synastry_sex_selection_boy";

        // 合盘_性别筛选_女
        String synastrySexSelectionGirlZh = "合盘_性别筛选_女";
        String synastrySexSelectionGirl = "synastry_sex_selection_girl";

        // 合盘_玩法介绍
        String synastryStrategyZh = "合盘_玩法介绍";
        /**
         * 玩法介绍 is the how-to-play introduction; its popup has shown and close events whose ids use
         * windows for 弹窗.
         */
        String synastryStrategy = "synastry_strategy";

        // 合盘_玩法介绍弹窗_弹出
        String synastryStrategyWindowsPopupZh = "合盘_玩法介绍弹窗_弹出";
        String synastryStrategyWindowsPopup = "synastry_strategy_windows_popup";

        // 合盘_玩法介绍弹窗_关闭
        String synastryStrategyWindowsCloseZh = "合盘_玩法介绍弹窗_关闭";
        String synastryStrategyWindowsClose = "synastry_strategy_windows_close";

        // 合盘_记录私信
        String synastryRecordMessageZh = "合盘_合盘/留言";
        /**
         * The label above keeps the slash as text; the id synastry_record_message equals
         * SynastryKeys.synastryRecordMessageUv without its _uv suffix.
         */
        String synastryRecordMessage = "synastry_record_message";

        // 合盘_匹配合盘
        String synastryPickZh = "合盘_匹配合盘";
        /**
         * 匹配合盘 is match synastry and 心动合盘 heart-flutter synastry; actions inside those modes live
         * in SynastryKeys (pick_again, beckon_chat, beckon_dislike).
         */
        String synastryPick = "synastry_pick";

        // 合盘_心动合盘
        String synastryBeckonZh = "合盘_心动合盘";
        String synastryBeckon = "synastry_beckon";

        // 留言tab删除
        String messageTabDeleteZh = "留言tab_留言删除";
        String messageTabDelete = "message_tab_delete";

        // 用户主页_邀请合盘
        String userCenterInviteSynastryZh = "用户主页_邀请合盘";
        /**
         * These user home page events share the user_center_ prefix with the check, synastry and
         * follow ids in SynastryKeys.
         */
        String userCenterInviteSynastry = "user_center_invite_synastry";

        // 用户主页_关注
        String userCenterFollowZh = "用户主页_关注";

        // 用户主页_私聊
        String userCenterChatZh = "用户主页_私聊";
        String userCenterChat = "user_center_chat";

        // 吉祥物_悬浮任务
        String mascotFloatingTaskZh = "吉祥物_悬浮任务";
        /**
         * 吉祥物_悬浮任务 is the mascot floating task; the home page's mascot bubble close and entry tap
         * are in HomepageEventKeys under homepage_mascot_.
         */
        String mascotFloatingTask = "mascot_floating_task";

        // 合盘-匹配次数不足弹窗-弹出
        String synastryTimeLessPopupShowZh = "合盘_匹配次数不足弹窗_弹出";
        /**
         * Shown event of the not-enough-matches popup; the button inside the same popup is
         * SynastryKeys.synastryTimeLessWindowsInvite.
         */
        String synastryTimeLessPopupShow = "synastry_time_less_windows_popup";
    }

    /**
     * 推送事件
     */
    interface PushEvents {
        /**
         * 收到推送 is push received and 点击推送 push tapped; separate ids let an open rate be computed,
         * such as 12 clicks out of 400 arrivals giving 3%.
         */
        String pushArrivedZh = "收到推送";
        String pushArrived = "push_arrived";
        String pushClickZh = "点击推送";
        String pushClick = "push_click";
    }

    /**
     * 取消支付弹窗事件
     */
    interface CancelPayEvents {
        /**
         * Buttons of the cancel-payment popup (取消支付弹窗): contact support (联系客服), confirm leaving
         * (确认离开) and continue paying (继续支付). The popup-appearing event is
         * ChatRoomEvents.cancelPayWindowsPopup, so counts for this dialog span two groups.
         */
        String cancelPayWindowsServiceZh = "取消支付弹窗_联系客服";
        String cancelPayWindowsService = "cancel_pay_windows_service";
        String cancelPayWindowsLeaveZh = "取消支付弹窗_确认离开";
        String cancelPayWindowsLeave = "cancel_pay_windows_leave";
        String cancelPayWindowsContinueZh = "取消支付弹窗_继续支付";
        String cancelPayWindowsContinue = "cancel_pay_windows_continue";
    }

    /**
     * 咨询室
     */
    interface ChatRoomEvents {
        /**
         * Consulting room (咨询室) events begin with camelCase names whose ids start chat_room_ and
         * labels 咨询室; further down the group switches to UPPER_CASE names with a _NAME label
         * suffix. Ids and labels are interleaved, sometimes many constants apart. This first block
         * is the follow-up question popup (追问弹窗) of the question interaction, with free claim
         * (免费领取) and close; the popup itself is ASK_WINDOWS near the end.
         */
        String chatRoomAskWindowsGet = "chat_room_ask_windows_get";
        String chatRoomAskWindowsGetZh = "咨询室_问题互动_追问弹窗_免费领取";
        String chatRoomAskWindowsClose = "chat_room_ask_windows_close";
        String chatRoomAskWindowsCloseZh = "咨询室_问题互动_追问弹窗__关闭";
        /**
         * The question-interaction info popup (问题互动_完善信息弹窗) is distinct from the plain info popup
         * MESSAGE_WINDOWS_NAME with id chat_room_message_windows, which has its own go and close
         * ids.
         */
        String chatRoomInformationWindows = "chat_room_information_windows";
        String chatRoomInformationWindowsZh = "咨询室_问题互动_完善信息弹窗";
        String chatRoomInformationWindowsGet = "chat_room_information_windows_get";
        String chatRoomInformationWindowsGetZh = "咨询室_问题互动_完善信息弹窗_免费领取";
        String chatRoomInformationWindowsClose = "chat_room_information_windows_close";
        String chatRoomInformationWindowsCloseZh = "咨询室_问题互动_完善信息弹窗__关闭";
        /**
         * SVIP call popup (通话_SVIP弹窗): don't remind again, open now (立即开通) and popup count (弹出次数).
         * These ids embed upper-case SVIP, and string comparison is case-sensitive, so a lowercase
         * lookup would not match. The label for call_SVIP_windows_no_remind is
         * callSvipWindowsNoRemindZh, the last camelCase constant of the group.
         */
        String callSvipWindowsNoRemind = "call_SVIP_windows_no_remind";
        String callSvipWindowsBuyZh = "通话_SVIP弹窗_立即开通";
        String callSvipWindowsBuy = "call_SVIP_windows_buy";
        String callSvipWindowsPopupZh = "通话_SVIP弹窗_弹出次数";
        String callSvipWindowsPopup = "call_SVIP_windows_popup";
        /**
         * Appearance of the cancel-payment popup, whose buttons are in CancelPayEvents.
         */
        String cancelPayWindowsPopupZh = "取消支付弹窗_弹出";
        String cancelPayWindowsPopup = "cancel_pay_windows_popup";
        /**
         * Teacher recommendation popup (老师推荐弹窗) close; its free-chat label follows, with id
         * TEACHER_WINDOWS_CHAT much lower beside the popup's change-batch (换一批) and
         * question-option (问题选项) events.
         */
        String chatRoomTeacherWindowsCloseZh = "咨询室_老师推荐弹窗_关闭";
        String chatRoomTeacherWindowsClose = "chat_room_teacher_windows_close";
        String chatRoomTeacherWindowsFreeChatZh = "咨询室_老师推荐弹窗_免费私聊";
        String chatRoomSecretChatWindowsZh = "咨询室_私密倾诉弹窗";
        String chatRoomSecretChatWindows = "chat_room_secret_chat_windows";
        /**
         * System prompt (系统提示) events: go check (前往查看) and view order details (查看订单详情). Then come
         * the consultation report card, remind me after it ends (结束后提醒我), recommended service with
         * order now, and recommended store (商城) with go now, each action label extending its base
         * label by one segment.
         */
        String chatRoomPromptOrderCheckZh = "咨询室_系统提示_前往查看";
        String chatRoomPromptOrderCheck = "chat_room_prompt_order_check";
        String chatRoomPromptOrderDetailsZh = "咨询室_系统提示_查看订单详情";
        String chatRoomPromptOrderDetails = "chat_room_prompt_order_details";
        String chatRoomReportCardZh = "咨询室_咨询报告卡片";
        String chatRoomReportCard = "chat_room_report_card";
        String chatRoomRemindMeZh = "咨询室_结束后提醒我";
        String chatRoomRemindMe = "chat_room_remind_me";
        String chatRoomServiceRecommendOrderZh = "咨询室_推荐服务_立即下单";
        String chatRoomServiceRecommendOrder = "chat_room_service_recommend_order";
        String chatRoomServiceRecommendZh = "咨询室_推荐服务";
        String chatRoomServiceRecommend = "chat_room_service_recommend";
        String chatRoomStorePushGoZh = "咨询室_推荐商城_立即前往";
        String chatRoomStorePushGo = "chat_room_store_push_go";
        String chatRoomStorePushZh = "咨询室_推荐商城";
        String chatRoomStorePush = "chat_room_store_push";
        /**
         * Cards pushed into the chat: a teacher push, a choice card (推送选择卡片) offering a
         * recommended test (测算) or teacher, and a live card (直播卡片). The test option has a card
         * tap; the teacher option has a card tap and 向ta倾诉 (confide in them) mapped to
         * choose_push_teacher_chat. The choice card's own label sits next to
         * chat_room_choose_push_other.
         */
        String chatRoomTeacherPushZh = "咨询室_推送老师";
        String chatRoomTeacherPush = "chat_room_teacher_push";
        String chatRoomChoosePushTestCardZh = "咨询室_推送选择卡片_推荐测算_测算卡片";
        String chatRoomChoosePushTestCard = "chat_room_choose_push_test_card";
        String chatRoomChoosePushTeacherChatZh = "咨询室_推送选择卡片_推荐老师_向ta倾诉";
        String chatRoomChoosePushTeacherChat = "chat_room_choose_push_teacher_chat";
        String chatRoomChoosePushTeacherCardZh = "咨询室_推送选择卡片_推荐老师_老师卡片";
        String chatRoomChoosePushTeacherCard = "chat_room_choose_push_teacher_card";
        String chatRoomChoosePushTestZh = "咨询室_推送选择卡片_推荐测算";
        String chatRoomChoosePushTest = "chat_room_choose_push_test";
        String chatRoomChoosePushTeacherZh = "咨询室_推送选择卡片_推荐老师";
        String chatRoomChoosePushTeacher = "chat_room_choose_push_teacher";
        String chatRoomChoosePushZh = "咨询室_推送选择卡片";
        String chatRoomChoosePushOther = "chat_room_choose_push_other";
        /**
         * Live card buttons: 了解其他 learn about others and 立即前往 go now; the card itself is
         * chat_room_live_push.
         */
        String chatRoomLivePushOtherZh = "咨询室_推送直播卡片_了解其他";
        String chatRoomLivePushOther = "chat_room_live_push_other";
        String chatRoomLivePushGoZh = "咨询室_推送直播卡片_立即前往";
        String chatRoomLivePushGo = "chat_room_live_push_go";
        String chatRoomLivePushZh = "咨询室_推送直播卡片";
        String chatRoomLivePush = "chat_room_live_push";
        /**
         * Call flow (通话): the call control, closing a reminder (关闭提示), going to recharge (去充值), a
         * successful connection (成功连线), then during the call (通话中) recharge, recharge success and
         * minimise (最小化). The in-call ids add calling_, so chat_room_call_recharge and
         * chat_room_calling_recharge are different events.
         */
        String chatRoomCallingSmallZh = "咨询室_通话中_最小化";
        String chatRoomCallingSmall = "chat_room_calling_small";
        String chatRoomCallingRechargeSuccessZh = "咨询室_通话中_充值_成功充值";
        String chatRoomCallingRechargeSuccess = "chat_room_calling_recharge_success";
        String chatRoomCallingRechargeZh = "咨询室_通话中_充值";
        String chatRoomCallingRecharge = "chat_room_calling_recharge";
        String chatRoomCallSuccessZh = "咨询室_通话_成功连线";
        String chatRoomCallSuccess = "chat_room_call_success";
        String chatRoomCallRechargeZh = "咨询室_通话_去充值";
        String chatRoomCallRecharge = "chat_room_call_recharge";
        String chatRoomCallReminderCloseZh = "咨询室_通话_关闭提示";
        String chatRoomCallReminderClose = "chat_room_call_reminder_close";
        String chatRoomCallZh = "咨询室_通话";
        String chatRoomCall = "chat_room_call";
        /**
         * 马上下单_服务须知 is the service notice under order now. The next three labels nest one segment
         * each, 确定下单 confirm order, 确认支付 confirm payment, 支付成功 payment success, so determine,
         * determine_pay and determine_pay_success form a funnel; counts of 200, 80 and 60 give 75%
         * payment success after confirmation.
         */
        String chatRoomOrderNoticeZh = "咨询室_马上下单_服务须知";
        String chatRoomOrderNotice = "chat_room_order_notice";
        String chatRoomDeterminePaySuccessZh = "咨询室_确定下单_确认支付_支付成功";
        String chatRoomDeterminePaySuccess = "chat_room_determine_pay_success";
        String chatRoomDeterminePayZh = "咨询室_确定下单_确认支付";
        String chatRoomDeterminePay = "chat_room_determine_pay";
        String chatRoomDetermineZh = "咨询室_确定下单";
        String chatRoomDetermine = "chat_room_determine";
        String chatRoomContinueOrderZh = "咨询室_继续下单";
        String chatRoomContinueOrder = "chat_room_continue_order";
        /**
         * Id of the recommended call (推荐通话); its label chatRoomCallRecommendZh appears much
         * further down.
         */
        String chatRoomCallRecommend = "chat_room_call_recommend";
        /**
         * 年度盛典icon is the annual gala icon; the same icon has ids of its own in CommunityEvents,
         * TeacherCenterKeys and LiveRoomKeys, each with a page-specific prefix.
         */
        String chatRoomAnnualFestivalIconZh = "咨询室_年度盛典icon";
        String chatRoomAnnualFestivalIcon = "chat_room_annual_festival_icon";
        /**
         * 新人悬浮栏 is the newcomer floating bar, with order now and claim coupon then order (领券下单) as
         * separate ids; call now on the newcomer free-call bar is NEW_CALL_GO below.
         */
        String chatRoomNewOrderZh = "咨询室_新人悬浮栏_立即下单";
        String chatRoomNewOrder = "chat_room_new_order";
        String chatRoomNewCouponOrderZh = "咨询室_新人悬浮栏_领券下单";
        String chatRoomNewCouponOrder = "chat_room_new_coupon_order";
        /**
         * 通话结束_评价提交 is submitting a rating after a call ends; the rating input box (评价输入框) has id
         * chat_room_call_end_input, with its label a few constants away.
         */
        String chatRoomCallEndReferZh = "咨询室_通话_通话结束_评价提交";
        String chatRoomCallEndRefer = "chat_room_call_end_refer";
        /**
         * 八字排盘工具 is the Bazi chart tool: tool tap, send to teacher (发送老师) and card tap (卡片点击).
         * horoscope_tools_card_click is declared first, but its label horoscopeToolsCardClickZh
         * comes after the unlock and tarot-order events.
         */
        String horoscopeToolsCardClick = "horoscope_tools_card_click";
        String horoscopeToolsSendZh = "八字排盘工具_发送老师";
        String horoscopeToolsSend = "horoscope_tools_send";
        String horoscopeToolsClickZh = "八字排盘工具_点击";
        String horoscopeToolsClick = "horoscope_tools_click";
        /**
         * 返元宝弹窗 is the SVIP popup returning 元宝; its id call_SVIP_rebate_windows, with its check
         * (查看福利) and close ids, sits near the end of the camelCase block, so this popup's three
         * events are spread over the group.
         */
        String callSvipRebateWindowsZh = "通话_SVIP_返元宝弹窗";
        /**
         * Unlock chat (解锁聊天) funnel: unlock, confirm payment, payment success, the labels nesting
         * one segment at a time like the order funnel above.
         */
        String chatRoomUnlockPaySuccessZh = "咨询室_解锁聊天_确认支付_支付成功";
        String chatRoomUnlockPaySuccess = "chat_room_unlock_pay_success";
        String chatRoomUnlockPayZh = "咨询室_解锁聊天_确认支付";
        String chatRoomUnlockPay = "chat_room_unlock_pay";
        String chatRoomUnlockZh = "咨询室_解锁聊天";
        String chatRoomUnlock = "chat_room_unlock";
        /**
         * 塔罗订单抽牌卡片 is the tarot-order draw card, with send (发送) and click (点击) events.
         */
        String chatRoomOrderTarotSendZh = "咨询室_塔罗订单抽牌卡片发送";
        String chatRoomOrderTarotSend = "chat_room_order_tarot_send";
        String chatRoomOrderTarotClickZh = "咨询室_塔罗订单抽牌卡片点击";
        String chatRoomOrderTarotClick = "chat_room_order_tarot_click";
        String horoscopeToolsCardClickZh = "八字排盘工具_卡片点击";
        String callSvipRebateWindowsCheckZh = "通话_SVIP_返元宝弹窗_查看福利 ";
        String chatRoomCallEndInput = "chat_room_call_end_input";
        /**
         * 选择问题卡片 (choose-question card) and 猜您想问卡片 (guess-what-you-want-to-ask card) name two
         * different cards in their labels, though both ids start chat_room_ask_card_.
         */
        String chatRoomAskCardQuestionZh = "咨询室_选择问题卡片_问题";
        String chatRoomAskCardQuestion = "chat_room_ask_card_question";
        String chatRoomAskCardOptionZh = "咨询室_猜您想问卡片_选项点击";
        String chatRoomAskCardOption = "chat_room_ask_card_option";
        /**
         * 资源位 is a resource slot; its exposure is RESOURCE_EXPOSURE below, with the 曝光 label.
         */
        String chatRoomResourceZh = "咨询室_资源位";
        String chatRoomResource = "chat_room_resource";
        /**
         * 推送优惠券卡片_立即使用 is use now on a pushed coupon card.
         */
        String chatRoomDiscountPushUseZh = "咨询室_推送优惠券卡片_立即使用";
        String chatRoomDiscountPushUse = "chat_room_discount_push_use";
        String callSvipRebateWindowsClose = "call_SVIP_rebate_windows_close";
        String chatRoomCallEndInputZh = "咨询室_通话_通话结束_评价输入框";
        String callSvipRebateWindowsCloseZh = "通话_SVIP_返元宝弹窗_关闭";
        /**
         * No label stands beside chat_room_reply_message_go; the nearest reply-related label is
         * chatRoomAutoReplyInformationGoZh (自动回复_引导完善信息_立即前往, auto reply guiding to complete info,
         * go now).
         */
        String chatRoomReplyMessageGo = "chat_room_reply_message_go";
        /**
         * 塔罗五元素弹窗 is the tarot five-elements popup; its close and button-click events are
         * TAROT_WINDOWS_CLOSE and TAROT_WINDOWS_GO at the end of the group.
         */
        String chatRoomTarotWindowsZh = "咨询室_塔罗五元素弹窗";
        String chatRoomTarotWindows = "chat_room_tarot_windows";
        /**
         * 咨询卡弹窗 is the consultation card popup; 无情拒绝 (flat refusal) maps to _close and 领取并前往
         * (claim and go) to _go.
         */
        String chatRoomConsultWindowsCloseZh = "咨询室_咨询卡弹窗_无情拒绝";
        String chatRoomConsultWindowsClose = "chat_room_consult_windows_close";
        String chatRoomConsultWindowsGoZh = "咨询室_咨询卡弹窗_领取并前往";
        String chatRoomConsultWindowsGo = "chat_room_consult_windows_go";
        String chatRoomConsultWindowsZh = "咨询室_咨询卡弹窗";
        String chatRoomConsultWindows = "chat_room_consult_windows";
        String chatRoomCallRecommendZh = "咨询室_推荐通话";
        String chatRoomAutoReplyInformationGoZh = "咨询室_自动回复_引导完善信息_立即前往";
        String chatRoomMessageWindows = "chat_room_message_windows";
        /**
         * 塔罗抽牌工具 is the tarot draw tool: a tap, then a floating window (浮窗) with question input,
         * start drawing, send to teacher and close.
         */
        String tarotToolsWindowsBeginZh = "塔罗抽牌工具_浮窗_开始抽牌";
        String tarotToolsWindowsBegin = "tarot_tools_windows_begin";
        String tarotToolsWindowsInputZh = "塔罗抽牌工具_浮窗_问题输入框";
        String tarotToolsWindowsInput = "tarot_tools_windows_input";
        String tarotToolsClickZh = "塔罗抽牌工具_点击";
        String tarotToolsClick = "tarot_tools_click";
        String tarotToolsWindowsCloseZh = "塔罗抽牌工具_浮窗_关闭";
        String tarotToolsWindowsClose = "tarot_tools_windows_close";
        String tarotToolsWindowsSendZh = "塔罗抽牌工具_浮窗_发给老师";
        String tarotToolsWindowsSend = "tarot_tools_windows_send";
        String callSvipRebateWindows = "call_SVIP_rebate_windows";
        String callSvipRebateWindowsCheck = "call_SVIP_rebate_windows_check";
        /**
         * Payment floating window (支付浮窗) SVIP checkbox: check and uncheck are separate ids;
         * uncheck's label is PAY_WINDOWS_SVIP_CANCEL_NAME near the end, and payment success with
         * SVIP checked is PAY_WINDOWS_SVIP_SUCCESS. TeacherCenterKeys has the same trio under
         * serve_pay_windows_SVIP_.
         */
        String chatRoomPayWindowsSvipUncheck = "chat_room_pay_windows_SVIP_uncheck";
        String chatRoomPayWindowsSvipCheckZh = "咨询室_支付浮窗_SVIP勾选";
        String chatRoomPayWindowsSvipCheck = "chat_room_pay_windows_SVIP_check";
        /**
         * 服务浮窗_开卡购买 is buy card in the service floating window.
         */
        String chatRoomServiceBuyZh = "咨询室_服务浮窗_开卡购买";
        String chatRoomServiceBuy = "chat_room_service_buy";
        /**
         * SVIP权益提醒弹窗 is the SVIP rights reminder popup; 我知道了 is got it and 弹出次数 counts
         * appearances. LiveRoomKeys has the same popup under liveroom_SVIP_rights_windows_.
         */
        String callSvipRightsWindowsKnowZh = "通话_SVIP权益提醒弹窗_我知道了";
        String callSvipRightsWindowsKnow = "call_SVIP_rights_windows_know";
        String callSvipRightsWindowsPopupZh = "通话_SVIP权益提醒弹窗_弹出次数";
        String callSvipRightsWindowsPopup = "call_SVIP_rights_windows_popup";
        /**
         * Label for call_SVIP_windows_no_remind, declared at the start of the SVIP call block;
         * 不再提醒 is don't remind again.
         */
        String callSvipWindowsNoRemindZh = "通话_SVIP弹窗_不再提醒";


        /**
         * The rest of the group uses UPPER_CASE names: mostly the bare name holds the id and the
         * same name plus _NAME the label, so UV is chat_room_uv and UV_NAME is 咨询室_uv. Every id
         * below still starts with chat_room_. This block opens with the auto-reply service
         * recommendation (自动回复_服务推荐) and its order-now and view-more actions.
         */
        String REPLY_SERVICE_RECOMMEND = "chat_room_reply_service_recommend";
        String REPLY_SERVICE_RECOMMEND_NAME = "咨询室_自动回复_服务推荐";
        String REPLY_SERVICE_RECOMMEND_ORDER = "chat_room_reply_service_recommend_order";
        String REPLY_SERVICE_RECOMMEND_ORDER_NAME = "咨询室_自动回复_服务推荐_立即下单";
        String REPLY_SERVICE_RECOMMEND_MORE = "chat_room_reply_service_recommend_more";
        String REPLY_SERVICE_RECOMMEND_MORE_NAME = "咨询室_自动回复_服务推荐_查看更多";
        /**
         * 问题互动弹窗 is the question interaction popup with claim now (立即领取) and close; the guide card
         * (引导卡片) with its go button follows as QUESTION_CARD, and the follow-up popup as
         * ASK_WINDOWS.
         */
        String QUESTION_WINDOWS = "chat_room_question_windows";
        String QUESTION_WINDOWS_NAME = "咨询室_问题互动弹窗";
        String QUESTION_WINDOWS_GO = "chat_room_question_windows_go";
        String QUESTION_WINDOWS_GO_NAME = "咨询室_问题互动弹窗_立即领取";
        String QUESTION_WINDOWS_CLOSE = "chat_room_question_windows_close";
        String QUESTION_WINDOWS_CLOSE_NAME = "咨询室_问题互动弹窗_关闭";
        /**
         * Call now (立即拨打) on the newcomer free-call floating bar (新人免费连线悬浮栏).
         */
        String NEW_CALL_GO = "chat_room_new_call_go";
        String NEW_CALL_GO_NAME = "咨询室_新人免费连线悬浮栏_立即拨打";
        String QUESTION_CARD = "chat_room_question_card";
        String QUESTION_CARD_NAME = "咨询室_问题互动引导卡片";
        String QUESTION_CARD_GO = "chat_room_question_card_go";
        String QUESTION_CARD_GO_NAME = "咨询室_问题互动引导卡片_前往";
        /**
         * 推荐连线弹窗 is the recommended-call popup, with call now and close.
         */
        String CALL_WINDOWS = "chat_room_call_windows";
        String CALL_WINDOWS_NAME = "咨询室_推荐连线弹窗";
        String CALL_WINDOWS_GO = "chat_room_call_windows_go";
        String CALL_WINDOWS_GO_NAME = "咨询室_推荐连线弹窗_立即拨打";
        String CALL_WINDOWS_CLOSE = "chat_room_call_windows_close";
        String CALL_WINDOWS_CLOSE_NAME = "咨询室_推荐连线弹窗_关闭";
        String ASK_WINDOWS = "chat_room_ask_windows";
        String ASK_WINDOWS_NAME = "咨询室_问题互动_追问弹窗";
        /**
         * Label for the plain info popup; its id is chatRoomMessageWindows in the camelCase block,
         * while its go and close ids follow here.
         */
        String MESSAGE_WINDOWS_NAME = "咨询室_完善信息弹窗";
        String MESSAGE_WINDOWS_GO = "chat_room_message_windows_go";
        String MESSAGE_WINDOWS_GO_NAME = "咨询室_完善信息弹窗_立即前往";
        String MESSAGE_WINDOWS_CLOSE = "chat_room_message_windows_close";
        String MESSAGE_WINDOWS_CLOSE_NAME = "咨询室_完善信息弹窗__关闭";
        /**
         * 数据卡片 is the data card, with expand (展开) and collapse (收起).
         */
        String DATA_CARD_UNFOLD = "chat_room_data_card_unfold";
        String DATA_CARD_UNFOLD_NAME = "咨询室_数据卡片_展开";
        String DATA_CARD_UP = "chat_room_data_card_up";
        String DATA_CARD_UP_NAME = "咨询室_数据卡片_收起";
        /**
         * 马上下单 is order now, label before id here; the service notice under it is
         * chatRoomOrderNotice. 对话服务卡片 is the service card pushed into the conversation, whose
         * order (下单) is SERVICE_PUSH_ORDER.
         */
        String ORDER_NAME = "咨询室_马上下单";
        String ORDER = "chat_room_order";
        String SERVICE_PUSH_ORDER_NAME = "咨询室_对话服务卡片_下单";
        String SERVICE_PUSH_ORDER = "chat_room_service_push_order";
        String SERVICE_PUSH_NAME = "咨询室_对话服务卡片推送";
        String SERVICE_PUSH = "chat_room_service_push";
        /**
         * Bottom bar (底部栏): other, tip (打赏) with tip the teacher, dialogue box and voice. The
         * bar's guess-what-you-ask entries (猜你想问) with question category and question click are
         * BOTTOM_GUESS further down.
         */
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
        /**
         * 更多 is the more menu: delete chat records, pin to top (设为置顶) and query consultation
         * records, each under MORE_.
         */
        String MORE_DELETE_NAME = "咨询室_更多_删除聊天记录";
        String MORE_DELETE = "chat_room_more_delete";
        String MORE_TOP_NAME = "咨询室_更多_设为置顶";
        String MORE_TOP = "chat_room_more_top";
        String MORE_RECORD_NAME = "咨询室_更多_查询咨询记录";
        String MORE_RECORD = "chat_room_more_record";
        String MORE_NAME = "咨询室_更多";
        String MORE = "chat_room_more";
        /**
         * Header actions: 评价 rate, 关注 follow and 老师头像 teacher avatar, then the room's
         * unique-visitor event.
         */
        String EVALUATE_NAME = "咨询室_评价";
        String EVALUATE = "chat_room_evaluate";
        String FOLLOW_NAME = "咨询室_关注";
        String FOLLOW = "chat_room_follow";
        String HEAD_NAME = "咨询室_老师头像";
        String HEAD = "chat_room_head";
        String UV_NAME = "咨询室_uv";
        String UV = "chat_room_uv";
        /**
         * Recommend-a-friend card (推荐好友卡片); the bare id is declared here, but its label
         * SUGGEST_CARD_NAME and its go event (推荐给朋友, recommend to friends) are further down.
         */
        String SUGGEST_CARD = "chat_room_suggest_card";
        /**
         * 通话结束_banner is the banner after a call ends, with exposure and click ids; 资源位_曝光 is the
         * resource slot's exposure, pairing with chatRoomResource above.
         */
        String CALL_END_BANNER_EXPOSURE_NAME = "咨询室_通话结束_banner_曝光";
        String CALL_END_BANNER_EXPOSURE = "chat_room_call_end_banner_exposure";
        String CALL_END_BANNER_NAME = "咨询室_通话结束_banner";
        String CALL_END_BANNER = "chat_room_call_end_banner";
        String RESOURCE_EXPOSURE_NAME = "咨询室_资源位_曝光";
        String RESOURCE_EXPOSURE = "chat_room_resource_exposure";
        /**
         * 拨打通话_直播中弹窗 is the popup shown when calling a teacher who is live (直播中); cancel maps to
         * _close and 前往直播间 (go to the live room) to _go, whose label precedes its id by several
         * constants.
         */
        String CALL_LIVE_WINDOWS_CLOSE_NAME = "咨询室_拨打通话_直播中弹窗_取消";
        String CALL_LIVE_WINDOWS_CLOSE = "chat_room_call_live_windows_close";
        String CALL_LIVE_WINDOWS_GO_NAME = "咨询室_拨打通话_直播中弹窗_前往直播间";
        /**
         * Free chat in the teacher recommendation popup; its label is
         * chatRoomTeacherWindowsFreeChatZh in the camelCase block.
         */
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
        /**
         * 通话栏_立即拨打 is call now in the call bar.
         */
        String CALL_COLUMN_PROMPTLY_NAME = "咨询室_通话栏_立即拨打";
        String CALL_COLUMN_PROMPTLY = "chat_room_call_column_promptly";
        String PAY_WINDOWS_SVIP_SUCCESS_NAME = "咨询室_支付浮窗_SVIP勾选_支付成功";
        String PAY_WINDOWS_SVIP_SUCCESS = "chat_room_pay_windows_SVIP_success";
        String PAY_WINDOWS_SVIP_CANCEL_NAME = "咨询室_支付浮窗_SVIP取消勾选";
        /**
         * Close and button click of the tarot five-elements popup, whose appearance is
         * chatRoomTarotWindows.
         */
        String TAROT_WINDOWS_CLOSE_NAME = "咨询室_塔罗五元素弹窗_关闭";
        String TAROT_WINDOWS_CLOSE = "chat_room_tarot_windows_close";
        String TAROT_WINDOWS_GO_NAME = "咨询室_塔罗五元素弹窗_按钮点击";
        String TAROT_WINDOWS_GO = "chat_room_tarot_windows_go";
    }

    /**
     * Course and community events in UPPER_CASE with _NAME labels, each pair adjacent though the
     * order flips between id first and label first. Ids start community_, course_ or
     * course_community_, and labels start 社群, 课程社群, 课程详情, 课程练习题, 课程 or 我的课程 (community, course
     * community, course details, course exercise, course, my courses).
     */
    interface CommunityEvents {

        String COMMUNITY_ANNUAL_FESTIVAL_ICON = "community_annual_festival_icon";
        String COMMUNITY_ANNUAL_FESTIVAL_ICON_NAME = "社群_年度盛典icon";
        /**
         * 查找聊天内容 is search chat content from the three-dot menu (右上角三个点); the other three-dot
         * events are in MessageCommunityKeys under community_more_.
         */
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
        /**
         * 调研问卷 is a research questionnaire with close and submit; its card in the chat is
         * COURSE_COMMUNITY_QUESTIONNAIRE_CARD.
         */
        String COURSE_QUESTIONNAIRE_CLOSE = "course_questionnaire_close";
        String COURSE_QUESTIONNAIRE_CLOSE_NAME = "课程_调研问卷_关闭";
        String COURSE_QUESTIONNAIRE_SUBMIT = "course_questionnaire_submit";
        String COURSE_QUESTIONNAIRE_SUBMIT_NAME = "课程_调研问卷_提交";
        /**
         * 练习题 is an exercise; its score card (分数卡片) offers close and share under
         * course_practise_mark_, apart from the exercise's own close and submit.
         */
        String COURSE_PRACTISE_MARK_CLOSE = "course_practise_mark_close";
        String COURSE_PRACTISE_MARK_CLOSE_NAME = "课程练习题_分数卡片_关闭";
        String COURSE_PRACTISE_MARK_SHARE = "course_practise_mark_share";
        String COURSE_PRACTISE_MARK_SHARE_NAME = "课程练习题_分数卡片_分享";
        String COURSE_PRACTISE_CLOSE_NAME = "课程练习题_关闭";
        String COURSE_PRACTISE_CLOSE = "course_practise_close";
        String COURSE_PRACTISE_SUBMIT_NAME = "课程练习题_提交";
        String COURSE_PRACTISE_SUBMIT = "course_practise_submit";
        /**
         * Avatars in the course community are split by role: member (用户), class adviser (班主任,
         * operation in the id) and teacher.
         */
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
        /**
         * Course detail page (课程详情) funnel: uv, sign up now (立即报名), sign-up success (报名成功,
         * course_signup_succ) and enter the course group (进入课程小组). Counts of 500, 50 and 40 give a
         * 10% sign-up tap rate and 80% success.
         */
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
     * Personal tab (我的) events. Tab entry ids start dashi_my_ and their labels use hyphens
     * (我的tab-我的订单-咨询室) where the others use underscores, so the two label styles split
     * differently.
     */
    interface MyEvents {
        String TAB_MY_COLLECTION = "dashi_my_collection";
        String TAB_MY_COLLECTION_NAME = "我的tab-我的收藏";
        /**
         * 查看全部 is view all; the consulting room (咨询室) and flash test (闪测) order entries follow
         * with the same dashi_my_order_ prefix.
         */
        String TAB_MY_ORDER_ALL = "dashi_my_order_all";
        String MY_SERVICE_ABOUT_US = "my_service_about_us";
        String MY_SERVICE_HELP_FEEDBACK_NAME = "我的_帮助与反馈";
        String MY_SERVICE_HELP_FEEDBACK = "my_service_help_feedback";
        /**
         * 我的服务 is my services: community course with course details, and radio subscription (电台订阅)
         * with play all and programme.
         */
        String MY_SERVICE_COMMUNITY_COURSE_DETAILS_NAME = "我的服务_社群课程_课程详情";
        String MY_SERVICE_COMMUNITY_COURSE_DETAILS = "my_service_community_course_details";
        String MY_SERVICE_COMMUNITY_COURSE_NAME = "我的服务_社群课程";
        String MY_SERVICE_COMMUNITY_COURSE = "my_service_community_course";
        String MY_SERVICE_RADIO_SUBSCRIPTION_PLAY_ALL_NAME = "我的服务_电台订阅_播放全部";
        String MY_SERVICE_RADIO_SUBSCRIPTION_PLAY_ALL = "my_service_radio_subscription_play_all";
        String MY_SERVICE_RADIO_SUBSCRIPTION_PROGRAM_NAME = "我的服务_电台订阅_节目";
        String TAB_MY_ORDER_ALL_NAME = "我的tab-我的订单-查看全部";
        String TAB_MY_ORDER_CONSULTING_ROOM = "dashi_my_order_consulting_room";
        String TAB_MY_ORDER_CONSULTING_ROOM_NAME = "我的tab-我的订单-咨询室";
        String TAB_MY_ORDER_FLASH_TEST = "dashi_my_order_flash_test";
        String TAB_MY_ORDER_FLASH_TEST_NAME = "我的tab-我的订单-闪测";
        String TAB_MY_ORDER_QUIZ = "dashi_my_order_quiz";
        /**
         * Consulting-room order actions: priority service (优先服务) from the list, from order details
         * and its popup's use now; confirm complete (确认完成), delete order, rate with submit, and
         * view messages.
         */
        String MY_ORDER_CONSULTING_ROOM_DETAILS_PRIORITY_NAME = "我的订单_咨询室_订单详情_优先服务";
        String MY_ORDER_CONSULTING_ROOM_DETAILS_PRIORITY = "my_order_consulting_room_details_priority";
        String MY_ORDER_CONSULTING_ROOM_PRIORITY_USE_NAME = "我的订单_咨询室_优先服务弹窗_立即使用";
        String MY_ORDER_CONSULTING_ROOM_PRIORITY_USE = "my_order_consulting_room_priority_use";
        String MY_ORDER_CONSULTING_ROOM_PRIORITY_NAME = "我的订单_咨询室_优先服务";
        String MY_ORDER_CONSULTING_ROOM_PRIORITY = "my_order_consulting_room_priority";
        /**
         * 闪测_提醒回答 is remind to answer on a flash-test order; the flash-test tab id ends _tab.
         */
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
        /**
         * Holds the same string as EditDataKeys.editDataGenderKey, so the two constants are
         * interchangeable wherever the value is compared.
         */
        String MY_EDIT_DATA_GENDER = "my_edit_data_gender";
    }

    /**
     * Profile edit and recharge constants. One Key constant holds a Chinese label
     * (editDataEmotionalKey, 感情状态 relationship status) and the other an id (editDataGenderKey), so
     * the Key suffix does not say which form the value takes; rechargeNotice is the 元宝 recharge
     * notice label.
     */
    interface EditDataKeys {
        /**
         * 我的_编辑资料_感情状态
         */
        String editDataEmotionalKey = "我的_编辑资料_感情状态";

        /**
         * 我的_编辑资料_性别
         */
        String editDataGenderKey = "my_edit_data_gender";

        /**  元宝充值_充值说明   */
        String rechargeNotice = "元宝充值_充值说明";
    }

    /**
     * Message centre and group chat events. Each id is mostly followed by a Label constant named
     * as the id constant plus Label, with exceptions such as community and communityUvLabel; ids
     * start message_ or community_.
     */
    interface MessageCommunityKeys {
        /**
         * 客服 is customer service; this entry has no tab segment, unlike the system and service
         * message events that follow.
         */
        String messageCustomerService = "message_customer_service";//消息_客服
        String messageCustomerServiceLabel = "消息_客服";

        /* 消息_系统消息tab */
        String messageSystemTabRead = "message_system_tab_read";//消息_系统消息tab_全部已读
        String messageSystemTabReadLabel = "消息_系统消息tab_全部已读";

        /**
         * Clearing system messages takes two ids, the clear control and its confirm (确定), the
         * confirm label extending the clear label by one segment.
         */
        String messageSystemTabDelete = "message_system_tab_delete";//消息_系统消息tab_清空系统消息
        String messageSystemTabDeleteLabel = "消息_系统消息tab_清空系统消息";

        String messageSystemTabDeleteConfirm = "message_system_tab_delete_confirm";//消息_系统消息tab_清空系统消息_确定
        String messageSystemTabDeleteConfirmLabel = "消息_系统消息tab_清空系统消息_确定";

        String messageSystemTabUv = "message_system_tab_uv";//消息_系统消息tab_uv
        String messageSystemTabUvLabel = "消息_系统消息tab_uv";


        /* 消息_服务消息tab */
        String messageServiceTabUv = "message_service_tab_uv";//消息_服务消息tab_uv
        String messageServiceTabUvLabel = "消息_服务消息tab_uv";


        /* 消息_顶部系统消息入口 */
        String messageTopEntrance = "message_top_entrance";//消息_顶部系统消息入口
        String messageTopEntranceLabel = "消息_顶部系统消息入口";

        /*消息_服务消息点击*/
        String messageServiceMessage = "message_service_message";
        /**
         * Taps on service, coupon (优惠券) and system messages, plus the interaction message (互动消息)
         * entry, whose inner tabs and actions are the message_interact_message_ ids at the end of
         * the group.
         */
        String messageServiceMessageLabel = "消息_服务消息点击";

        /*消息_互动消息入口*/
        String messageInteractMessage = "message_interact_message";
        String messageInteractMessageLabel = "消息_互动消息入口";

        /*消息_优惠券消息点击*/
        String messageCouponMessage = "message_coupon_message";
        String messageCouponMessageLabel = "消息_优惠券消息点击";
        /*消息_系统消息点击*/
        String messageSystemMessage = "message_system_message";
        String messageSystemMessageLabel = "消息_系统消息点击";

        /**
         * The id is the bare word community, so a prefix match on community also takes in every
         * community_ event; an exact match is needed to count group visitors alone.
         */
        String community = "community";//社群uv
        String communityUvLabel = "社群_uv";

        String communityAvatar = "community_avatar";//社群_ 头像
        String communityAvatarLabel = "社群_头像";

        String communityPunch = "community_punch";//社群_ 打卡
        String communityPunchLabel = "社群_打卡";

        String communityEmoji = "community_emoji";//社群_表情
        String communityEmojiLabel = "社群_表情";

        String communityTypeSwitch = "community_type_switch";//社群_键盘切换
        String communityTypeSwitchLabel = "社群_键盘切换";

        /**
         * 福利特惠 is benefits and specials, 加号 the plus button, 图片工具 the image tool, 侧边 the side box
         * and 消息输入框 the message input box; 键盘切换 above is switching keyboard type.
         */
        String communityBenefits = "community_benefits";//社群_ 福利特惠
        String communityBenefitsLabel = "社群_福利特惠";

        String communityAdd = "community_add";//社群_ 加号
        String communityAddLabel = "社群_加号";

        String communityPhotoTool = "community_photo_tool";//社群_图片工具
        String communityPhotoToolLabel = "社群_图片工具";

        String communityRightbox = "community_rightbox";
        String communityRightboxLabel = "社群_侧边";

        String communityTextInput = "community_textinput";
        String communityTextInputLabel = "社群_消息输入框";

        /**
         * 列表对话 is a conversation in the list, and 官方派单助手入口 the entry to the official
         * order-dispatch assistant.
         */
        String messageDialogueList = "message_dialoguelist";
        String messageDialogueListLabel = "消息_列表对话";
        String messageOrderAssistant = "message_order_assistant";//消息_官方派单助手
        String messageOrderAssistantLabel = "消息_官方派单助手入口";

        String messageTabUv = "message_tab_uv";//消息tab_uv
        String messageTabUvLabel = "消息tab_uv";

        String communityAudioRecording = "community_audio_recording";//社群_  按住说话
        String communityAudioRecordingLabel = "社群_按住说话";

        /*社群_老师发布了一条动态*/
        String communityTeacherDynamic = "community_teacher_dynamic";
        String communityTeacherDynamicLabel = "社群_老师发布了一条动态";

        /*社群_右上角三个点*/
        String communityMore = "community_more";
        String communityMoreLabel = "社群_右上角三个点";

        /*社群_查看全部群成员*/
        String communityMoreMemberAll = "community_more_member_all";
        /**
         * Only the member-list, share and member-avatar labels include the group-info segment
         * (群聊信息); the other three-dot menu items hang directly off 社群, so label depth does not
         * follow menu depth.
         */
        String communityMoreMemberAllLabel = "社群_群聊信息_查看全部群成员";

        /*社群_分享群聊*/
        String communityMoreMemberShare = "community_more_member_share";
        String communityMoreMemberShareLabel = "社群_群聊信息_分享群聊";

        /*社群_全部群成员列表_头像*/
        String communityMoreMemberAvatar = "community_more_member_avatar";
        String communityMoreMemberAvatarLabel = "社群_群聊信息_全部成员列表_头像";

        /*社群_群公告*/
        String communityMoreAnnouncement = "community_more_announcement";
        String communityMoreAnnouncementLabel = "社群_群公告";

        /*社群_群公告_发布*/
        String communityMoreAnnouncementSend = "community_more_announcement_send";
        String communityMoreAnnouncementSendLabel = "社群_群公告_发布";

        /*社群_我在本群中的昵称*/
        String communityMoreGroupNicknameClick = "community_more_group_nickname_click";
        String communityMoreGroupNicknameLabel = "社群_我在本群中的昵称";

        /*社群_昵称_提交*/
        String communityMoreGroupNicknameSend = "community_more_group_nickname_send";
        String communityMoreGroupNicknameSendLabel = "社群_昵称_提交";

        /*社群_消息免打扰*/
        String communityMoreGroupSlience = "community_more_group_slience";
        String communityMoreGroupSlienceLabel = "社群_消息免打扰";

        /*社群_置顶聊天*/
        String communityMoreGroupKeepTop = "community_more_group_keep_top";
        String communityMoreGroupKeepTopLabel = "社群_置顶聊天";

        /*社群_在个人主页展示本群*/
        String communityMoreGroupShowHomepage = "community_more_group_show_homepage";
        String communityMoreGroupShowHomepageLabel = "社群_在个人主页展示本群";

        /*社群_群举报*/
        String communityMoreGroupFeedback = "community_more_group_feedback";
        /**
         * Reporting the group spans four ids under 社群_群举报: report, choose report item, submit and
         * back to chat.
         */
        String communityMoreGroupFeedbackLabel = "社群_群举报";

        /*社群_群举报_选择举报项目*/
        String communityMoreGroupFeedbackType = "community_more_group_feedback_type";
        String communityMoreGroupFeedbackTypeLabel = "社群_群举报_选择举报项目";

        /*社群_群举报_提交*/
        String communityMoreGroupFeedbackUpload = "community_more_group_feedback_upload";
        String communityMoreGroupFeedbackUploadLabel = "社群_群举报_提交";

        /*社群_群举报_返回聊天*/
        String communityMoreGroupFeedbackBack = "community_more_group_feedback_back";
        String communityMoreGroupFeedbackBackLabel = "社群_群举报_返回聊天";

        /*社群_群粉丝规则说明*/
        String communityMoreGroupRule = "community_more_group_rule";
        String communityMoreGroupRuleLabel = "社群_群粉丝规则说明";

        /*社群_退出粉丝群*/
        String communityMoreGroupQuit = "community_more_group_quit";
        /**
         * Quitting the fan group has the quit control and a second confirmation popup as separate
         * ids, the popup id ending _confirm.
         */
        String communityMoreGroupQuitLabel = "社群_退出粉丝群";

        /*社群_退出粉丝群_二次确认弹窗*/
        String communityMoreGroupQuitConfirm = "community_more_group_quit_confirm";
        String communityMoreGroupQuitConfirmLabel = "社群_退出粉丝群_二次确认弹窗";

        /*消息_互动消息_评论tab*/
        String messageInteractMessageDiscuss = "message_interact_message_discuss";
        /**
         * Interaction message tabs: comments (评论tab) and likes (点赞tab), mark all read, and inside
         * the comment tab a comment and its go to article (前往文章).
         */
        String messageInteractMessageDiscussLabel = "消息_互动消息_评论tab";

        /*消息_互动消息_点赞tab*/
        String messageInteractMessageLike = "message_interact_message_like";
        String messageInteractMessageLikeLabel = "消息_互动消息_点赞tab";

        /*消息_互动消息_全部已读*/
        String messageInteractMessageRead = "message_interact_message_read";
        String messageInteractMessageReadLabel = "消息_互动消息_全部已读";

        /*消息_互动消息_评论tab_评论*/
        String messageInteractMessageDiscussCommend = "message_interact_message_discuss_commend";
        String messageInteractMessageDiscussCommendLabel = "消息_互动消息_评论tab_评论";

        /*消息_互动消息_评论tab_评论_前往文章*/
        String messageInteractMessageDiscussCommendGo = "message_interact_message_discuss_commend_go";
        String messageInteractMessageDiscussCommendGoLabel = "消息_互动消息_评论tab_评论_前往文章";
    }

    interface TeacherCenterKeys {
        //老师主页
        String teacherCenterUv = "teacher_center_uv";
        /**
         * Teacher home page (老师主页) events and the service payment window. Names pair an id
         * constant with the same name plus Label, mostly id first; ids start teacher_center_,
         * serve_pay_windows_ or SVIP_buy_success_windows_, some with upper-case SVIP.
         */
        String teacherCenterUvLabel = "老师主页_uv";
        String teacherCenterServe = "teacher_center_serve";
        String teacherCenterServeLabel = "老师主页_ta的服务";
        String teacherCenterVoice = "teacher_center_voice";
        String teacherCenterVoiceLabel = "老师主页_语音";
        String teacherCenterFollow = "teacher_center_follow";
        String teacherCenterFollowLabel = "老师主页_关注";
        String teacherCenterInformation = "teacher_center_information";
        String teacherCenterInformationLabel = "老师主页_详细资料";
        String teacherCenterShare = "teacher_center_share";
        String teacherCenterShareLabel = "老师主页_分享";
        String teacherCenterFm = "teacher_center_fm";
        String teacherCenterFmLabel = "老师主页_电台";
        /**
         * Ask flow (提问): ask, input box, confirm ask and confirm payment; the input box and
         * confirm labels each extend the ask label, and the payment label extends confirm.
         */
        String teacherCenterConsult = "teacher_center_consult";
        String teacherCenterConsultLabel = "老师主页_提问";
        String teacherCenterConsultWrite = "teacher_center_consult_write";
        String teacherCenterConsultWriteLabel = "老师主页_提问_输入框";
        String teacherCenterConsultConfirm = "teacher_center_consult_confirm";
        String teacherCenterConsultConfirmLabel = "老师主页_提问_确定提问";
        String teacherCenterConsultConfirmPay = "teacher_center_consult_confirm_pay";
        String teacherCenterConsultConfirmPayLabel = "老师主页_提问_确定提问_确认支付";
        String teacherCenterServiceDetails = "teacher_center_service_details";
        String teacherCenterServiceDetailsLabel = "老师主页_服务_查看详情";
        String teacherCenterAllComment = "teacher_center_all_comment";
        String teacherCenterAllCommentLabel = "老师主页_查看全部评论";
        String teacherCenterDynamic = "teacher_center_dynamic";
        String teacherCenterDynamicLabel = "老师主页_动态";
        String teacherCenterDynamicUp = "teacher_center_dynamic_up";
        String teacherCenterDynamicUpLabel = "老师主页_动态_点赞";
        String teacherCenterDynamicComment = "teacher_center_dynamic_comment";
        String teacherCenterDynamicCommentLabel = "老师主页_动态_评论";
        /**
         * 超值福利弹窗 is the great-value benefits popup, with open and buy (开通并购买, _go) and close.
         */
        String teacherCenterRebateWindows = "teacher_center_rebate_windows";
        String teacherCenterRebateWindowsLabel = "老师主页_超值福利弹窗";
        String teacherCenterRebateWindowsGo = "teacher_center_rebate_windows_go";
        String teacherCenterRebateWindowsGoLabel = "老师主页_超值福利弹窗_开通并购买";
        String teacherCenterRebateWindowsClose = "teacher_center_rebate_windows_close";
        String teacherCenterRebateWindowsCloseLabel = "老师主页_超值福利弹窗_关闭";

        /**
         * 粉丝圈 is the fan circle: members, send gift and the gift popup. The filter bar (筛选栏) tabs
         * are introduce, service, rating (评价, comment in the id) and dynamic.
         */
        String teacherCenterFans = "teacher_center_fans";
        String teacherCenterFansLabel = "老师主页_粉丝圈";
        String teacherCenterFansMember = "teacher_center_fans_member";
        String teacherCenterFansMemberLabel = "老师主页_粉丝圈_群成员";
        String teacherCenterFansGift = "teacher_center_fans_gift";
        String teacherCenterFansGiftLabel = "老师主页_粉丝圈_送礼";
        String teacherCenterFansGiftWindows = "teacher_center_fans_gift_windows";
        String teacherCenterFansGiftWindowsLabel = "老师主页_粉丝圈_送礼_弹窗";
        String teacherCenterScreenIntroduce = "teacher_center_screen_introduce";
        String teacherCenterScreenIntroduceLabel = "老师主页_筛选栏_介绍";

        String teacherCenterScreenService = "teacher_center_screen_service";
        String teacherCenterScreenServiceLabel = "老师主页_筛选栏_服务";
        String teacherCenterScreenComment = "teacher_center_screen_comment";
        String teacherCenterScreenCommentLabel = "老师主页_筛选栏_评价";
        String teacherCenterScreenDynamic = "teacher_center_screen_dynamic";
        String teacherCenterScreenDynamicLabel = "老师主页_筛选栏_动态";

        String teacherCenterAnnualFestivalIcon = "teacher_center_annual_festival_icon";
        String teacherCenterAnnualFestivalIconLabel = "老师主页_年度盛典icon";

        /**
         * 通话模块_查看 is view on the call module; ids with SVIP keep it upper-case, and matching is
         * case-sensitive.
         */
        String teacherCenterSvipCallCheck = "teacher_center_SVIP_call_check";
        String teacherCenterSvipCallCheckLabel = "老师主页_通话模块_查看";
        String teacherCenterDynamicRelay = "teacher_center_dynamic_relay";
        String teacherCenterDynamicRelayLabel = "老师主页_动态_转发";

        //服务支付浮窗
        String servePaySvipCardLabel = "服务支付浮窗_SVIP卡片点击";
        /**
         * Service payment floating window (服务支付浮窗): SVIP card tap, check, uncheck, and payment
         * success with SVIP checked, each label before its id; the consulting room has a matching
         * set under chat_room_pay_windows_SVIP_.
         */
        String servePaySvipCard = "serve_pay_windows_SVIP_card";
        String servePaySvipCheckLabel = "服务支付浮窗_SVIP勾选";
        String servePaySvipCheck = "serve_pay_windows_SVIP_check";
        String servePaySvipUncheckLabel = "服务支付浮窗_SVIP取消勾选";
        String servePaySvipUncheck = "serve_pay_windows_SVIP_uncheck";
        String servePaySvipSuccessLabel = "服务支付浮窗_SVIP勾选_支付成功";
        String servePaySvipSuccess = "serve_pay_windows_SVIP_success";

        /**
         * 开卡购买 is buy card; the SVIP purchase-success popup follows with popup (弹出) and start
         * enjoying benefits (开始享受权益, _ok), ids without the teacher_center_ prefix.
         */
        String teacherCenterSvipBuy = "teacher_center_SVIP_buy";
        String teacherCenterSvipBuyLabel = "老师主页_开卡购买";
        String svipBuySuccessOk = "SVIP_buy_success_windows_ok";
        String svipBuySuccessOkLabel = "SVIP_成功购买弹窗_开始享受权益";
        String svipBuySuccessPopup = "SVIP_buy_success_windows_popup";
        String svipBuySuccessPopupLabel = "SVIP_成功购买弹窗_弹出";


        /**
         * The id ends in capital-C Check, and string comparison is case-sensitive, so only that
         * casing matches. Ordering follows: check a service, more services, confirm order, confirm
         * payment and payment success, the last two nesting under 确定下单.
         */
        String teacherCenterServeCheck = "teacher_center_serve_Check";
        String teacherCenterServeCheckLabel = "老师主页_服务_勾选";
        String teacherCenterServeMore = "teacher_center_serve_more";
        String teacherCenterServeMoreLabel = "老师主页_服务_更多服务";
        String teacherCenterServeGetOrder = "teacher_center_serve_get_order";
        String teacherCenterServeGetOrderLabel = "老师主页_确定下单";
        String teacherCenterServeGetOrderPay = "teacher_center_serve_get_order_pay";
        String teacherCenterServeGetOrderPayLabel = "老师主页_确定下单_确认支付";
        String teacherCenterServeGetOrderPaySuccess = "teacher_center_serve_get_order_pay_success";
        String teacherCenterServeGetOrderPaySuccessLabel = "老师主页_确定下单_确认支付_支付成功";
        /**
         * 定制服务 is customised service and 高级服务 premium service, each with card tap and check. TA的服务
         * has an id distinct from teacher_center_serve although the two labels differ only in the
         * case of ta.
         */
        String teacherCenterCustomizedServiceCard = "teacher_center_customized_service_card";
        String teacherCenterCustomizedServiceCardLabel = "老师主页_定制服务_卡片点击";
        String teacherCenterCustomizedServiceCheck = "teacher_center_customized_service_check";
        String teacherCenterCustomizedServiceCheckLabel = "老师主页_定制服务_勾选";
        String teacherCenterServiceCard = "teacher_center_service_card";
        String teacherCenterServiceCardLabel = "老师主页_高级服务_卡片点击";
        String teacherCenterServiceCheck = "teacher_center_service_check";
        String teacherCenterServiceCheckLabel = "老师主页_高级服务_勾选";
        String teacherCenterTaServe = "teacher_center_ta_serve";
        String teacherCenterTaServeLabel = "老师主页_TA的服务";

        /**
         * SVIP floating card, private chat, enter live room and call.
         */
        String teacherCenterSvipCard = "teacher_center_SVIP_card";
        String teacherCenterSvipCardLabel = "老师主页_SVIP悬浮卡片点击";
        String teacherCenterChat = "teacher_center_chat";
        String teacherCenterChatLabel = "老师主页_私聊";
        String teacherCenterLiveRoom = "teacher_center_live_room";
        String teacherCenterLiveRoomLabel = "老师主页_进入直播间";
        String teacherCenterCall = "teacher_center_call";
        String teacherCenterCallLabel = "老师主页_通话";

    }

    /**
     * Flash test detail page (闪测详情页) events: the label constant comes first and ends in Label, the
     * id constant ends in Key, and ids start fast_details_. Banners are split by answered (已回答,
     * reply) and unanswered (未回答, no_reply), plus a general banner.
     */
    interface FastDetailsKeys {
        String replyBannerLabel = "闪测详情页_已回答_banner位";
        String replyBannerKey = "fast_details_reply_banner";
        String noReplyBannerLabel = "闪测详情页_未回答_banner位";
        String noReplyBannerKey = "fast_details_no_reply_banner";
        String giveCardWindowsLabel = "闪测详情页_赠送咨询卡弹窗";
        String giveCardWindowsKey = "fast_details_give_card_windows";
        String backLabel = "闪测详情页_返回";
        String backKey = "fast_details_back";
        String uvLabel = "闪测详情页_uv";
        String uvKey = "fast_details_uv";
        String bannerLabel = "闪测详情页_banner位";
        String bannerKey = "fast_details_banner";
        /**
         * Recommended teacher more and free chat, the answering teacher's free chat, the live
         * recommendation popup with follow and watch now (马上看), and radio.
         */
        String recommendMoreLabel = "闪测详情页_推荐老师更多按钮";
        String recommendMoreKey = "fast_details_recommend_more";
        String recommendChatLabel = "闪测详情页_推荐老师免费私聊";
        String recommendChatKey = "fast_details_recommend_chat";
        String answerChatLabel = "闪测详情页_回答老师免费私聊";
        String answerChatKey = "fast_details_answer_chat";
        String liveroomWindowsLabel = "闪测详情页_直播推荐弹窗";
        String liveroomWindowsKey = "fast_details_liveroom_windows";
        String fmLabel = "闪测详情页_电台";
        String fmKey = "fast_details_fm";
        String liveroomFollowLabel = "闪测详情页_直播关注";
        String liveroomFollowKey = "fast_details_liveroom_follow";
        String liveroomWatchLabel = "闪测详情页_直播马上看";
        String liveroomWatchKey = "fast_details_liveroom_watch";
    }

    /**
     * Live room (直播间) and live tab events, mostly a Label then its Key. Ids mostly start
     * liveroom_, but the anniversary red packet ids start live_room_, live tab ids dashi_live_tab_
     * and myLiveSubmitKey my_live_, so a liveroom_ prefix filter leaves those out. uvKey and
     * uvLabel also exist in FastDetailsKeys; a class implementing both groups cannot use them
     * unqualified, since the reference is ambiguous and fails to compile.
     */
    interface LiveRoomKeys {
    /**
     * The first label uses a _CN suffix, its id on the next line. 付费连麦 is paid mic link, and its
     * close notice (关闭提示) offers leave the mic (下麦) or got it (知道了, upsitCloseNoticeOkKey further
     * down).
     */
    String LIVEROOM_UPSIT_CLOSE_NOTICE_LEAVE_CN = "直播间_付费连麦_关闭提示_下麦";
    String upsitCloseNoticeLeaveKey = "liveroom_upsit_close_notice_leave";
    String upsitCloseNoticeLabel = "直播间_付费连麦_关闭提示";
    String upsitCloseNoticeKey = "liveroom_upsit_close_notice";
    /**
     * 禁止付费 is payment forbidden, and 连麦中_余额不足提示 a low-balance notice during the link.
     */
    String upsitPayForbidLabel = "直播间_付费连麦_禁止付费";
    String upsitPayForbidKey = "liveroom_upsit_pay_forbid";
    String upsitBalanceNoticeLabel = "直播间_连麦中_余额不足提示";
    String upsitBalanceNoticeKey = "liveroom_upsit_balance_notice";
    /**
     * Recharge (充值) around the link: the link recharge popup and its success, and the low-balance
     * popup (余额不足弹窗) with go recharge.
     */
    String topupWindowsSuccLabel = "直播间_连麦时长_充值成功";
    String topupWindowsSuccKey = "liveroom_topup_windows_succ";
    String topupWindowsLabel = "直播间_连麦充值弹窗";
    String topupWindowsKey = "liveroom_topup_windows";
    String balanceNoticeWindowsTopupLabel = "直播间_余额不足弹窗_去充值";
    String balanceNoticeWindowsTopupKey = "liveroom_balance_notice_windows_topup";
    String balanceNoticeWindowsLabel = "直播间_余额不足弹窗";
    String balanceNoticeWindowsKey = "liveroom_balance_notice_windows";
    /**
     * 连麦须知 is the link notice popup, with confirm link (确认连麦).
     */
    String noticeWindowsConfirmLabel = "直播间_连麦须知_确认连麦";
    String noticeWindowsConfirmKey = "liveroom_notice_windows_confirm";
    String noticeWindowsLabel = "直播间_连麦须知弹窗";
    String noticeWindowsKey = "liveroom_notice_windows";
    /**
     * Guide popups: join the mic (引导上麦弹窗) with think about it (考虑一下) or join now; spend (引导消费弹窗)
     * with think about it or go view (前往查看); consultation card (咨询卡引导弹窗) with not now (暂不使用) or
     * use now.
     */
    String upsitWindowsConsiderLabel = "直播间_引导上麦弹窗_考虑一下";
    String upsitWindowsConsiderKey = "liveroom_upsit_windows_consider";
    String upsitWindowsGoLabel = "直播间_引导上麦弹窗_立即上麦";
    String upsitWindowsGoKey = "liveroom_upsit_windows_go";
    String expenseWindowsConsiderLabel = "直播间_引导消费弹窗_考虑一下";
    String expenseWindowsConsiderKey = "liveroom_expense_windows_consider";
    String expenseWindowsGoLabel = "直播间_引导消费弹窗_前往查看";
    String expenseWindowsGoKey = "liveroom_expense_windows_go";
    String expenseWindowsLabel = "直播间_引导消费弹窗";
    String expenseWindowsKey = "liveroom_expense_windows";
    String consultWindowsNoLabel = "直播间_咨询卡引导弹窗_暂不使用";
    String consultWindowsNoKey = "liveroom_consult_windows_no";
    String consultWindowsUseLabel = "直播间_咨询卡引导弹窗_立即使用";
    String consultWindowsUseKey = "liveroom_consult_windows_use";
    String consultWindowsLabel = "直播间_咨询卡引导弹窗";
    String consultWindowsKey = "liveroom_consult_windows";
    /**
     * 新人引导弹窗 is the newcomer guide popup, with next step (下一步) and got it.
     */
    String newWindowsOkLabel = "直播间_新人引导弹窗_我知道了";
    String newWindowsOkKey = "liveroom_new_windows_ok";
    String newWindowsNextLabel = "直播间_新人引导弹窗_下一步";
    String newWindowsNextKey = "liveroom_new_windows_next";
    String newWindowsLabel = "直播间_新人引导弹窗";
    String newWindowsKey = "liveroom_new_windows";
    /**
     * 结束页 end page, 底部私聊 bottom private chat, 工具 tool and 分享 share.
     */
    String endLabel = "直播间_结束页";
    String endKey = "liveroom_end";
    String chatLabel = "直播间_底部私聊";
    String chatKey = "liveroom_chat";
    String toolLabel = "直播间_工具";
    String toolKey = "liveroom_tool";
    String shareLabel = "直播间_分享";
    String shareKey = "liveroom_share";
    /**
     * 抽奖 is the lottery: get guardian stars (获取守护星) and click to draw; 背包 is the gift backpack,
     * with draw gift and send.
     */
    String extractStarsLabel = "直播间_抽奖_获取守护星";
    String extractStarsKey = "liveroom_extract_stars";
    String extractClickLabel = "直播间_抽奖_点击抽奖";
    String extractClickKey = "liveroom_extract_click";
    String extractLabel = "直播间_抽奖";
    String extractKey = "liveroom_extract";
    String giftBagExtractLabel = "直播间_礼物_背包_抽取礼物";
    String giftBagExtractKey = "liveroom_gift_bag_extract";
    String giftBagSendLabel = "直播间_礼物_背包_发送";
    String giftBagSendKey = "liveroom_gift_bag_send";
    String giftRechargeLabel = "直播间_礼物_充值";
    String giftRechargeKey = "liveroom_gift_recharge";
    /**
     * 周年活动_红包悬浮 is the anniversary red packet float; its id starts live_room_ rather than
     * liveroom_.
     */
    String activityRedbagLabel = "直播间_周年活动_红包悬浮";
    String activityRedbagKey = "live_room_activity_redbag";
    /**
     * Live tab categories: 恋爱相处 love and relationships, 事业财富 career and wealth, 婚姻家庭 marriage and
     * family, 全部 all, plus the tab's uv.
     */
    String liveTabLoveLabel = "直播tab_恋爱相处";
    String liveTabLoveKey = "dashi_live_tab_love";
    String liveTabCareerLabel = "直播tab_事业财富";
    String liveTabCareerKey = "dashi_live_tab_career";
    String liveTabFamilyLabel = "直播tab_婚姻家庭";
    String liveTabFamilyKey = "dashi_live_tab_family";
    String liveTabAllLabel = "直播tab_全部";
    String liveTabAllKey = "dashi_live_tab_all";
    String liveTabUvLabel = "直播tab_uv";
    String liveTabUvKey = "dashi_live_tab_uv";
    /**
     * 推荐卡片 is a recommend card for goods (商品), services or courses.
     */
    String recommendCardGoodsLabel = "直播间_推荐卡片_商品";
    String recommendCardGoodsKey = "liveroom_recommend_card_goods";
    String recommendCardServiceLabel = "直播间_推荐卡片_服务";
    String recommendCardServiceKey = "liveroom_recommend_card_service";
    String recommendCardCourseLabel = "直播间_推荐卡片_课程";
    String recommendCardCourseKey = "liveroom_recommend_card_course";
    /**
     * 付费连麦结束弹窗 is the popup when a paid link ends.
     */
    String leavesitWindowsLabel = "直播间_付费连麦结束弹窗";
    String leavesitWindowsKey = "liveroom_leavesit_windows";
    String upsitCloseNoticeOkLabel = "直播间_付费连麦_关闭提示_知道了";
    String upsitCloseNoticeOkKey = "liveroom_upsit_close_notice_ok";
    /**
     * Id of the annual gala icon; its label annualFestivalLabel sits further down, after the red
     * envelope rain events.
     */
    String annualFestivalIconKey = "liveroom_annual_festival_icon";
    /**
     * Camera off and on during a link (连麦).
     */
    String limewheatCloseCameraLabel = "直播间_连麦_关闭摄像头";
    String limewheatCloseCameraKey = "liveroom_limewheat_close_camera";
    String limewheatOpenCameraLabel = "直播间_连麦_开启摄像头";
    String limewheatOpenCameraKey = "liveroom_limewheat_open_camera";
    /**
     * 商品橱窗 is the goods window, with goods tap and entry tap.
     */
    String goodswindowGoodsClickLabel = "直播间_商品橱窗_商品点击";
    String goodswindowGoodsClickKey = "liveroom_goodswindow_goods_click";
    String goodswindowEntryClickLabel = "直播间_商品橱窗_入口点击";
    String goodswindowEntryClickKey = "liveroom_goodswindow_entry_click";
    /**
     * 悬浮资源位 is the floating resource slot: suspendKey is the tap, suspendExposureKey the exposure.
     */
    String suspendResourceLabel = "直播间_悬浮资源位";
    String suspendKey = "liveroom_suspend";
    String suspendExposureLabel = "直播间_悬浮资源位_曝光";
    String suspendExposureKey = "liveroom_suspend_exposure";
    /**
     * 我的_直播_我要开播_提交申请 is submitting an application to broadcast under My; its id starts my_live_.
     */
    String myLiveSubmitLabel = "我的_直播_我要开播_提交申请";
    String myLiveSubmitKey = "my_live_on_air_submit_applications";
    /**
     * 赠送咨询卡弹窗 is the gifted consultation card popup: not now here, use now and the popup itself
     * further down.
     */
    String giveConsultWindowsNoLabel = "直播间_赠送咨询卡弹窗_暂不使用";
    String giveConsultWindowsNoKey = "liveroom_give_consult_windows_no";
    /**
     * 连麦中 during the link: picture and private chat, with the picture choices from album (从相册中选择)
     * or take photo (拍照); these labels start 直播 instead of 直播间.
     */
    String topupingPictureLabel = "直播_连麦中_图片";
    String topupingPictureKey = "liveroom_topuping_picture";
    String topupingChatLabel = "直播_连麦中_私聊";
    String topupingChatKey = "liveroom_topuping_chat";
    /**
     * 红包雨 is red envelope rain, with the effect animation (动效, dynamic_effect in the id) and the
     * icon.
     */
    String redEnvelopeRainEffectLabel = "直播间_红包雨动效";
    String redEnvelopeRainEffectKey = "liveroom_red_envelope_dynamic_effect";
    String redEnvelopeRainIconLabel = "直播间_红包雨icon";
    String redEnvelopeRainIconKey = "liveroom_red_envelope_rain_icon";
    String annualFestivalLabel = "直播间_年度盛典icon";
    String giveConsultWindowsUseLabel = "直播间_赠送咨询卡弹窗_立即使用";
    String giveConsultWindowsUseKey = "liveroom_give_consult_windows_use";
    String giveConsultWindowsLabel = "直播间_赠送咨询卡弹窗";
    String giveConsultWindowsKey = "liveroom_give_consult_windows";
    /**
     * 关闭弹窗_推荐直播间 is the recommended live room inside the close popup; closeWindowsKey is that
     * popup and closeKey the close control, their labels nesting 关闭, 关闭弹窗, 推荐直播间.
     */
    String closeWindowsLiveLabel = "直播间_关闭_关闭弹窗_推荐直播间";
    String closeWindowsLiveKey = "liveroom_close_windows_live";
    String topupingPictureAlbumLabel = "直播_连麦中_图片_从相册中选择";
    String topupingPictureAlbumKey = "liveroom_topuping_picture_album";
    String topupingPicturePhotoLabel = "直播_连麦中_图片_拍照";
    String topupingPicturePhotoKey = "liveroom_topuping_picture_photo";
    /**
     * Id of the SVIP rebate popup (返元宝弹窗); its label SVIPRebateWindowsLabel is the last constant
     * of the group, after its close and go events.
     */
    String SVIPRebateWindowsKey = "liveroom_SVIP_rebate_windows";
    String SVIPRightsKnowLabel = "直播间_SVIP权益提醒弹窗_我知道了";
    String SVIPRightsKnowKey = "liveroom_SVIP_rights_windows_know";
    String SVIPRightsPopupLabel = "直播间_SVIP权益提醒弹窗_弹出";
    String SVIPRightsPopupKey = "liveroom_SVIP_rights_windows_popup";
    /**
     * SVIP card taps split by purchase state: 已购买 bought maps to liveroom_SVIP_buy_click and 未购买
     * not bought to liveroom_SVIP_unpurchased_click.
     */
    String SVIPCardBoughtLabel = "直播间_SVIP卡片_已购买_点击";
    String SVIPBuyClickKey = "liveroom_SVIP_buy_click";
    String SVIPCardUnpurchasedLabel = "直播间_SVIP卡片_未购买_点击";
    String SVIPUnpurchasedClickKey = "liveroom_SVIP_unpurchased_click";
    String activityRedbagWindowsInviteLabel = "直播间_周年活动_弹窗_邀请";
    String activityRedbagWindowsInviteKey = "live_room_activity_redbag_windows_invite";
    /**
     * 礼物 gift with 赠送 give, 对话框 dialogue box, 咨询卡弹窗 consultation card popup and 悬浮咨询卡 floating
     * consultation card.
     */
    String giftGiveLabel = "直播间_礼物_赠送";
    String giftGiveKey = "liveroom_gift_give";
    String giftLabel = "直播间_礼物";
    String giftKey = "liveroom_gift";
    String talkLabel = "直播间_对话框";
    String talkKey = "liveroom_talk";
    String consultCardWindowsLabel = "直播间_咨询卡弹窗";
    String consultCardWindowsKey = "liveroom_consult_card_windows";
    String consultCardFloatLabel = "直播间_悬浮咨询卡";
    String consultCardKey = "liveroom_consult_card";
    /**
     * 一键上麦 one-tap join, 上麦弹窗 join popup, 下麦 leave and 上麦 join.
     */
    String onekeyUpsitLabel = "直播间_一键上麦";
    String onekeyUpsitKey = "liveroom_onekey_upsit";
    String upsitWindowsLabel = "直播间_上麦弹窗";
    String upsitWindowsKey = "liveroom_upsit_windows";
    String leavesitLabel = "直播间_下麦";
    String leavesitKey = "liveroom_leavesit";
    String upsitLabel = "直播间_上麦";
    String upsitKey = "liveroom_upsit";
    /**
     * Header items whose ids carry a close_ segment their labels lack: teacher avatar to
     * liveroom_close_head, contribution board (贡献榜) to liveroom_close_devote and notice (公告) to
     * liveroom_close_notice.
     */
    String teacherHeadLabel = "直播间_老师头像";
    String closeHeadKey = "liveroom_close_head";
    String devoteRankLabel = "直播间_贡献榜";
    String closeDevoteKey = "liveroom_close_devote";
    String noticeLabel = "直播间_公告";
    String closeNoticeKey = "liveroom_close_notice";
    String closeWindowsLabel = "直播间_关闭_关闭弹窗";
    String closeWindowsKey = "liveroom_close_windows";
    String closeLabel = "直播间_关闭";
    String closeKey = "liveroom_close";
    /**
     * 关注 follow and the room's uv, a value distinct from FastDetailsKeys.uvKey though the constant
     * names match.
     */
    String followLabel = "直播间_关注";
    String followKey = "liveroom_follow";
    String uvLabel = "直播间_uv";
    String uvKey = "liveroom_uv";
    String SVIPRebateWindowsCloseLabel = "直播间_SVIP_返元宝弹窗_关闭";
    String SVIPRebateWindowsCloseKey = "liveroom_SVIP_rebate_windows_close";
    String SVIPRebateWindowsGoLabel = "直播间_SVIP_返元宝弹窗_查看福利";
    String SVIPRebateWindowsGoKey = "liveroom_SVIP_rebate_windows_go";
    String SVIPRebateWindowsLabel = "直播间_SVIP_返元宝弹窗";
}

    /**
     * Home page (首页) and related entry events. Ids are UPPER_CASE and labels the same name plus
     * _ZH, though several labels have names of their own (ALL_SITE_BANNER_ZH for
     * HOMEPAGE_ALL_PLACE_BANNER, LIVE_RECOMMEND_WINDOWS_ZH for HOMEPAGE_LIVE_WINDOWS). Most ids
     * start homepage_, others covering newcomer steps, welfare, instant confiding, problem
     * solving, consulting scheme and message reminders.
     */
    interface HomepageEventKeys {
        /**
         * 新人引导 newcomer guide steps 1 to 3 each have an id, so drop-off shows as the gap between
         * consecutive counts, such as 1000, 700 and 650.
         */
        String NEW_USER_STEP1 = "new_user_step1";
        String NEW_USER_STEP1_ZH = "新人引导_步骤1";
        String NEW_USER_STEP2 = "new_user_step2";
        /**
         * 直播排行榜 is the live ranking: day (日榜), week (周榜) and month (月榜) boards, confide (向ta倾诉),
         * go to live and uv. HOMEPAGE_LIVE_CHART itself is declared near the end beside
         * LIVE_RECOMMEND_WINDOWS_ZH, while its label HOMEPAGE_LIVE_CHART_ZH is here.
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
        /**
         * 新人福利_点击 is a tap on newcomer welfare.
         */
        String NEW_WELFARE_CLICK = "new_welfare_click";
        String NEW_WELFARE_CLICK_ZH = "新人福利_点击";
        /**
         * 问题互动模块 is the question interaction module, with labels for free claim, use now and use
         * tomorrow; its popup has the HOMEPAGE_QUESTION_WINDOWS family with remind me tomorrow,
         * got it, claim and close.
         */
        String HOMEPAGE_QUESTION_FREE = "homepage_question_free";
        /**
         * Follow tab (关注) events: guess you like (猜你喜欢) with consulting room and dynamic, followed
         * content (dynamic, topic, live room, consulting room), and the following list (正在关注) with
         * live, private chat and avatar-nickname.
         */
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
        /**
         * 直播预告 is the live trailer: close, follow, their page (ta的主页) and enter the live room;
         * 正在直播 is now live.
         */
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
        /**
         * 弹窗banner is the popup banner and 启动图 the startup image, each with a uv twin.
         */
        String HOMEPAGE_RECOMMEND_POPOVER_BANNER_ZH = "首页_推荐_弹窗banner";
        String HOMEPAGE_RECOMMEND_POPOVER_BANNER = "homepage_recommend_popover_banner";
        String HOMEPAGE_RECOMMEND_POPOVER_BANNER_UV_ZH = "首页_推荐_弹窗banner_uv";
        String HOMEPAGE_RECOMMEND_POPOVER_BANNER_UV = "homepage_recommend_popover_banner_uv";
        String HOMEPAGE_STARTUP_DIAGRAM_ZH = "首页_启动图";
        String HOMEPAGE_STARTUP_DIAGRAM = "homepage_startup_diagram";
        String HOMEPAGE_STARTUP_DIAGRAM_UV_ZH = "首页_启动图_uv";
        String HOMEPAGE_QUESTION_FREE_ZH = "首页_问题互动模块_免费领取";
        String HOMEPAGE_QUESTION_USE = "homepage_question_use";
        String HOMEPAGE_STARTUP_DIAGRAM_UV = "homepage_startup_diagram_uv";
        /**
         * 话题推荐 topic recommendation: avatar-nickname, comment, like, follow and the topic.
         */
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
        /**
         * 新人礼包悬浮入口 is the newcomer gift pack floating entry; its id home_new_bag starts home_
         * rather than homepage_.
         */
        String HOME_NEW_BAG_ZH = "首页_推荐_新人礼包悬浮入口";
        String HOME_NEW_BAG = "home_new_bag";
        /**
         * 精选课程 featured course and 每日必听 daily must-listen with more, audio and album.
         */
        String HOMEPAGE_RECOMMEND_SELECTED_COURSES_ZH = "首页_推荐_精选课程_课程";
        String HOMEPAGE_RECOMMEND_SELECTED_COURSES = "homepage_recommend_selected_courses";
        String HOMEPAGE_RECOMMEND_DAILY_LISTEN_MORE_ZH = "首页_推荐_每日必听_更多";
        String HOMEPAGE_RECOMMEND_DAILY_LISTEN_MORE = "homepage_recommend_daily_listen_more";
        String HOMEPAGE_RECOMMEND_DAILY_LISTEN_AUDIO_ZH = "首页_推荐_每日必听_音频";
        String HOMEPAGE_RECOMMEND_DAILY_LISTEN_AUDIO = "homepage_recommend_daily_listen_audio";
        String HOMEPAGE_RECOMMEND_DAILY_LISTEN_ALBUM_ZH = "首页_推荐_每日必听_专辑";
        String HOMEPAGE_RECOMMEND_DAILY_LISTEN_ALBUM = "homepage_recommend_daily_listen_album";
        /**
         * 即时倾诉列表页 is the instant confiding list page, with consulting room and uv under
         * instant_list_page_.
         */
        String INSTANT_LIST_PAGE_CONSULTING_ROOM_ZH = "即时倾诉列表页_咨询室";
        String INSTANT_LIST_PAGE_CONSULTING_ROOM = "instant_list_page_consulting_room";
        String INSTANT_LIST_PAGE_UV_ZH = "即时倾诉列表页_uv";
        String INSTANT_LIST_PAGE_UV = "instant_list_page_uv";
        String HOMEPAGE_QUESTION_USE_TOMORROW_ZH = "首页_问题互动模块_明日使用";
        /**
         * 解决问题页面 is the problem-solving page: find a teacher, test luck (测运势), wander around
         * (到处逛逛, near the end) and uv, under solve_problem_.
         */
        String SOLVE_PROBLEM_FIND_TEACHER_ZH = "解决问题页面_找老师";
        String SOLVE_PROBLEM_FIND_TEACHER = "solve_problem_find_teacher";
        String SOLVE_PROBLEM_LUCK_ZH = "解决问题页面_测运势";
        String SOLVE_PROBLEM_LUCK = "solve_problem_luck";
        String SOLVE_PROBLEM_UV_ZH = "解决问题页面_uv";
        String SOLVE_PROBLEM_UV = "solve_problem_uv";
        /**
         * 新消息提醒浮窗 is the new message reminder float, with popup id new_message_warn and click id
         * new_message_warn_click; the synastry reminder float has the parallel pair
         * synastry_message_warn and synastry_message_warn_click.
         */
        String NEW_MESSAGE_WARN_CLICK_ZH = "新消息提醒浮窗_点击";
        String NEW_MESSAGE_WARN_CLICK = "new_message_warn_click";
        /**
         * 课程订单引导弹窗_立即查看 is view now on the course order guide popup.
         */
        String HOMEPAGE_REPLY_COURSE_WINDOWS_CHECK_ZH = "课程订单引导弹窗_立即查看";
        String HOMEPAGE_REPLY_COURSE_WINDOWS_CHECK = "homepage_reply_course_windows_check";
        /**
         * 内容推荐 content recommendation: article (essay in the id) and dynamic.
         */
        String HOMEPAGE_REFERRER_ESSAY_ZH = "首页_内容推荐_文章";
        String HOMEPAGE_QUESTION_GO = "homepage_question_go";
        /**
         * 新人礼包2 is the second newcomer gift pack: day one claim now and go to private chat, day
         * two claim now and a detail id. Its popup (礼包弹窗2) events are near the end, where
         * homepage_newbag2_windows_receive_all and homepage_newbag2_all are two different values.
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
        /**
         * 人气榜 popularity, 快速回复榜 quick reply and 好评榜 praise boards, each with follow and
         * avatar-nickname; 电台fm is radio.
         */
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
         * 礼包弹窗 is the gift pack popup: claim day one, claim day two, one-tap claim (一键领取) and
         * close (homepage_newbag_shut). The gift pack card on the page has claim now and go use
         * for each day, and view all.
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
        /**
         * 新人免费塔罗_立即抢 is grab now for the newcomer free tarot; 智能回复塔罗弹窗 is the smart-reply tarot
         * popup.
         */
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
        /**
         * 会员_升级弹窗 is the member upgrade popup, with close and claim upgrade gift (领取升级好礼).
         */
        String HOMEPAGE_MEMBER_UPGRADE_WINDOWS_ZH = "首页_会员_升级弹窗";
        String HOMEPAGE_MEMBER_UPGRADE_WINDOWS = "homepage_member_upgrade_windows";
        /**
         * 日签 daily sign: save, share with share channel (分享渠道), close and uv.
         */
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
        String HOMEPAGE_QUESTION_WINDOWS_CLOSE = "homepage_question_windows_close";
        String HOMEPAGE_LIVE_WINDOWS = "homepage_live_windows";
        /**
         * 咨询方式页面 is the consulting scheme page: back, chat room, live and uv, under
         * consulting_scheme_.
         */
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
        /**
         * No label stands beside HOMEPAGE_CALL_USE; RECOMMEND_LINK_USE_NOW_ZH (推荐连线模块_立即使用) near
         * the end is the closest by meaning.
         */
        String HOMEPAGE_CALL_USE = "homepage_call_use";
        /**
         * Recommend tab sections: 即时倾诉 instant confiding with more, consulting room and category
         * (分类); 直播 live with more and live room.
         */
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
        /**
         * Recommend banner, with its exposure twin.
         */
        String HOMEPAGE_RECOMMEND_BANNER_ZH = "首页_推荐_banner";
        String HOMEPAGE_RECOMMEND_BANNER = "homepage_recommend_banner";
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
        /**
         * Tab visitors for the live, follow and recommend home tabs.
         */
        String HOMEPAGE_LIVE_TAB_UV_ZH = "首页_直播tab_uv";
        String HOMEPAGE_LIVE_TAB_UV = "homepage_live_tab_uv";
        String HOMEPAGE_FOCUS_TAB_UV_ZH = "首页_关注tab_uv";
        String HOMEPAGE_FOCUS_TAB_UV = "homepage_focus_tab_uv";
        String HOMEPAGE_RECOMMEND_TAB_UV_ZH = "首页_推荐tab_uv";
        String HOMEPAGE_RECOMMEND_TAB_UV = "homepage_recommend_tab_uv";
        /**
         * 电台最小化悬浮图标 is the minimised radio floating icon; its id starts fm_, not homepage_.
         */
        String FM_MINIMIZE_ICON_ZH = "电台最小化悬浮图标";
        String FM_MINIMIZE_ICON = "fm_minimize_icon";

        /**
         * 悬浮资源位 floating resource slot and 全站横幅 site-wide banner, each with an exposure twin; the
         * ids say all_place where the label constant names say ALL_SITE.
         */
        String RECOMMEND_SUSPEND_RESOURCE_ZH = "首页_推荐_悬浮资源位";
        String HOMEPAGE_RECOMMEND_SUSPEND = "homepage_recommend_suspend";

        String RECOMMEND_SUSPEND_RESOURCE_EXPOSURE_ZH = "首页_推荐_悬浮资源位_曝光";
        String HOMEPAGE_RECOMMEND_SUSPEND_EXPOSURE = "homepage_recommend_suspend_exposure";

        String ALL_SITE_BANNER_ZH = "首页_全站横幅";
        String HOMEPAGE_ALL_PLACE_BANNER = "homepage_all_place_banner";

        String ALL_SITE_BANNER_EXPOSURE_ZH = "首页_全站横幅_曝光";
        String HOMEPAGE_ALL_PLACE_BANNER_EXPOSURE = "homepage_all_place_banner_exposure";

        /**
         * 1元礼包弹窗 is the one-yuan gift pack popup, with close and claim now.
         */
        String HOMEPAGE_1YUAN_WINDOWS_CLOSE_ZH = "首页_1元礼包弹窗_关闭";
        String HOMEPAGE_1YUAN_WINDOWS_CLOSE = "homepage_1yuan_windows_close";

        String HOMEPAGE_1YUAN_WINDOWS_GET_ZH = "首页_1元礼包弹窗_立即领取";
        String HOMEPAGE_1YUAN_WINDOWS_GET = "homepage_1yuan_windows_get";

        String HOMEPAGE_1YUAN_WINDOWS_ZH = "首页_1元礼包弹窗";
        String HOMEPAGE_1YUAN_WINDOWS = "homepage_1yuan_windows";
        /**
         * 直播推荐弹窗 is the live recommendation popup: 拒绝邀请 decline maps to _close, 立即前往 go now to
         * _go.
         */
        String LIVE_RECOMMEND_WINDOWS_REJECT_ZH = "首页_直播推荐弹窗_拒绝邀请";
        String HOMEPAGE_LIVE_WINDOWS_CLOSE = "homepage_live_windows_close";
        String LIVE_RECOMMEND_WINDOWS_GO_ZH = "首页_直播推荐弹窗_立即前往";
        String HOMEPAGE_LIVE_WINDOWS_GO = "homepage_live_windows_go";

        String LIVE_RECOMMEND_WINDOWS_ZH = "首页_直播推荐弹窗";
        String HOMEPAGE_LIVE_CHART = "homepage_live_chart";

        String NEWBIE_GIFT2_VIEW_ALL_ZH = "首页_新人礼包2_查看全部";

        String NEWBIE_GIFT2_DAY2_VIEW_ZH = "首页_新人礼包2_第二天_前往查看";

        /**
         * 打开消息通知 is the turn-on-notifications prompt, with go enable (前往开启) and close. The open
         * id's value is upper-case, and comparison is case-sensitive, so it matches only in that
         * form.
         */
        String MESSAGE_NOTIFICATION_OPEN_ZH = "首页-打开消息通知-前往开启";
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
         * These two labels repeat the text of HOMEPAGE_FOCUS_TAB_UV_ZH and
         * HOMEPAGE_RECOMMEND_DAILY_SIGN_CLOSE_ZH exactly, so either constant of each pair yields
         * the same label.
         */
        String FOCUS_FOLLOW_TAB_UV_ZH = "首页_关注tab_uv";
        String RECOMMEND_DAILY_SIGN_CLOSE_ZH = "首页_推荐_日签_关闭";
        String RECOMMEND_LINK_USE_NOW_ZH = "首页_推荐连线模块_立即使用";

        /**
         * 礼包弹窗2 is the second gift pack popup: close, one-tap claim, claim day two, claim day one
         * and popup shown; the claim ids contain windows_receive_ although their constant names
         * leave out WINDOWS.
         */
        String NEWBAG2_CLOSE_WINDOW_ZH = "首页_礼包弹窗2_关闭弹窗";
        String HOMEPAGE_NEWBAG2_SHUT = "homepage_newbag2_shut";

        String NEWBAG2_ONE_KEY_RECEIVE_ZH = "首页_礼包弹窗2_一键领取";
        String HOMEPAGE_NEWBAG2_ALL = "homepage_newbag2_all";
        String HOMEPAGE_NEWBAG2_WINDOWS_RECEIVE_ALL = "homepage_newbag2_windows_receive_all";

        String NEWBAG2_RECEIVE_DAY2_ZH = "首页_礼包弹窗2_领取第二天";
        String HOMEPAGE_NEWBAG2_RECEIVE_DAY2 = "homepage_newbag2_windows_receive_day2";

        String NEWBAG2_RECEIVE_DAY1_ZH = "首页_礼包弹窗2_领取第一天";
        String HOMEPAGE_NEWBAG2_RECEIVE_DAY1 = "homepage_newbag2_windows_receive_day1";

        String NEWBAG2_POPUP_ZH = "首页_礼包弹窗2_弹出";
        String HOMEPAGE_NEWBAG2_WINDOWS = "homepage_newbag2_windows";

        /**
         * 合盘工具 is the synastry tool on the follow tab; 吉祥物 is the mascot, with bubble close (气泡关闭)
         * and entry tap.
         */
        String FOCUS_SYNASTRY_TOOL_ZH = "首页_关注_合盘工具";
        String HOMEPAGE_FOCUS_SYNASTRY = "homepage_focus_synastry";

        String MASCOT_BUBBLE_CLOSE_ZH = "首页_吉祥物_气泡关闭";
        String HOMEPAGE_MASCOT_CLOSE = "homepage_mascot_close";

        String MASCOT_ENTRY_CLICK_ZH = "首页_吉祥物_入口点击";
        String HOMEPAGE_MASCOT_CLICK = "homepage_mascot_click";
    }

    /**
     * SVIP message notification reminder (SVIP消息通知提醒): click and popup. Both ids start with
     * upper-case SVIP_, and comparison is case-sensitive.
     */
    interface SvipMessageKeys {
        String SVIP_MESSAGE_WARN_CLICK = "SVIP_message_warn_click";
        String SVIP_MESSAGE_WARN_CLICK_ZH = "SVIP消息通知提醒_点击";
        String SVIP_MESSAGE_WARN_POPUP_ZH = "SVIP消息通知提醒_弹出";
        String SVIP_MESSAGE_WARN = "SVIP_message_warn";
    }

    /**
     * Radio (电台) events, UPPER_CASE ids with _ZH labels, label first. Ids start fm_ and often fuse
     * words (fm_myfm, fm_categorylist_playall, fm_play_fmcover), so they cannot be rebuilt from
     * the constant names; the page uv id is fm_uv.
     */
    interface RadioEventKeys {
        String FM_PAGE_UV_ZH = "电台页_uv";
        String FM_PAGE_UV = "fm_uv";
        /**
         * 我的电台 is my radio: uv, subscribed albums (订阅的专辑) and collected programmes with play all.
         */
        String FM_MY_ZH = "电台页_我的电台";
        String FM_MY = "fm_myfm";
        String FM_MYFM_UV_ZH = "我的电台_uv";
        String FM_MYFM_UV = "fm_myfm_uv";
        String FM_MYFM_SUBSCRIBE_ALBUM_ZH = "我的电台_订阅的专辑";
        String FM_MYFM_SUBSCRIBE_ALBUM = "fm_myfm_subscribe_album";
        String FM_MYFM_COLLECT_PROGRAMME_ZH = "我的电台_收藏的节目";
        String FM_MYFM_COLLECT_PROGRAMME = "fm_myfm_collect_programme";
        String FM_MYFM_COLLECT_PROGRAMME_PLAY_ALL_ZH = "我的电台_收藏的节目_播放全部";
        String FM_MYFM_COLLECT_PROGRAMME_PLAY_ALL = "fm_myfm_collect_programme_playall";
        /**
         * 分类 category with choose programme, 电台推荐 radio recommendation with choose album and
         * change (换一换), 精选课程 featured courses, and the category list's play all and choose
         * programme.
         */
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
        /**
         * 电台播放页 is the radio play page: album name, share, follow guide popup with uv and follow,
         * host name (主播名称), free subscribe, cover, tip (打赏), collect, comment and comment success.
         */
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
        /**
         * Player controls: play mode, speed (倍速), previous, play button, next and playlist; the
         * subtitles page (字幕页) adds volume control, album name and host name.
         */
        String FM_PLAY_MODE_ZH = "电台播放页_播放模式";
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
        /**
         * 老师弹窗 is the teacher popup: popup count, question click, and further down close, free
         * chat and change batch; 咨询主播 consult the host is a separate play-page control.
         */
        String FM_PLAY_TEACHER_POPUP_COUNT_ZH = "电台播放页_老师弹窗_弹出次数";
        String FM_PLAY_TEACHER_POPUP = "fm_play_teacher_window_popup";
        String FM_PLAY_TEACHER_QUESTION_ZH = "电台播放页_老师弹窗_问题点击";
        String FM_PLAY_TEACHER_QUESTION = "fm_play_teacher_window_question";
        /**
         * 电台专辑页 is the album page: uv, share, free subscribe, intro tab (简介tab), teacher page,
         * programme tab with choose programme, and comment tab with like.
         */
        String FM_ALBUM_UV_ZH = "电台专辑页_uv";
        String FM_ALBUM_UV = "fm_album_uv";
        String FM_ALBUM_SHARE_ZH = "电台专辑页_分享";
        String FM_ALBUM_SHARE = "fm_album_share";
        String FM_ALBUM_FREE_SUBSCRIBE_ZH = "电台专辑页_免费订阅";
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
        String FM_PLAY_TEACHER_CONSULT_ZH = "电台播放页_咨询主播";
        String FM_PLAY_TEACHER_CONSULT = "fm_play_teacher_consult";
        String FM_PLAY_TEACHER_WINDOW_CLOSE_ZH = "电台播放页_老师弹窗_关闭";
        String FM_PLAY_TEACHER_WINDOW_CLOSE = "fm_play_teacher_window_close";
        String FM_PLAY_TEACHER_WINDOW_CHAT_ZH = "电台播放页_老师弹窗_免费私聊";
        String FM_PLAY_TEACHER_WINDOW_CHAT = "fm_play_teacher_window_chat";
        String FM_PLAY_TEACHER_WINDOW_CHANGE_ZH = "电台播放页_老师弹窗_换一批";
        String FM_PLAY_TEACHER_WINDOW_CHANGE = "fm_play_teacher_window_change";
    }

    /**
     * Login events, UPPER_CASE ids with _LABEL labels, label first. The login popup (登录弹窗) has
     * close, other way and agree and log in (同意协议并登录); third-party login (第三方登录) records binding a
     * phone and its success; one-tap (一键登录) and phone-number (手机号登录) login each record a button
     * and a success or failure outcome.
     */
    interface LoginKeys {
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
        /**
         * The phone flow runs type number (输入手机号), get code (获取验证码), type code (输入验证码), button,
         * then success or failure, such as 270 succ and 30 fail giving a 90% success rate;
         * LOGIN_PHONENUMBER_LABEL pairs with LOGIN_PHONENUMBER_UV.
         */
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
     * Service tab (服务tab) and consult tab (咨询tab) events, UPPER_CASE ids with _LABEL labels. Ids
     * mostly start service_; the consult tab ones at the end start dashi_service_.
     */
    interface ServiceTabKeys {
        String SERVICE_TAB_UV_LABEL = "服务tab_uv";
        String SERVICE_TAB_UV= "service_uv";
        String SERVICE_TAB_TAB_LABEL = "服务tab_tab点击";
        String SERVICE_TAB_TAB = "service_tab";
        String SERVICE_TAB_SEARCH_LABEL = "服务tab_搜索";
        String SERVICE_TAB_SEARCH = "service_search";
        String SERVICE_TAB_BANNER_EXPOSURE_LABEL = "服务tab_banner_曝光";
        String SERVICE_TAB_BANNER_EXPOSURE = "service_banner_exposure";
        String SERVICE_TAB_BANNER_LABEL = "服务tab_banner";
        String SERVICE_TAB_BANNER = "service_banner";
        /**
         * 服务分类 service category: category list uv, subcategory and dropdown on the category
         * teacher list page (分类老师列表页), active, search, and sort by rating (评分), price, answer
         * count (已答数) or overall (综合).
         */
        String SERVICE_TAB_CATEGORY_LABEL = "服务tab_服务分类";
        String SERVICE_TAB_CATEGORY = "service_category";
        String SERVICE_CATEGORY_LIST_UV_LABEL = "服务tab_服务分类_列表uv";
        String SERVICE_CATEGORY_LIST_UV = "service_category_list_uv";
        String SERVICE_CATEGORY_LIST_SUBCATEGORY_LABEL = "服务tab_分类老师列表页_子分类";
        String SERVICE_CATEGORY_LIST_SUBCATEGORY = "service_category_list_subcategory";
        String SERVICE_CATEGORY_ACTIVE_LABEL = "服务tab_服务分类_活跃";
        String SERVICE_CATEGORY_ACTIVE = "service_category_active";
        /**
         * 筛选 screening opens a floating panel (浮窗) with category, confirm and reset.
         */
        String SERVICE_CATEGORY_SCREENING_LABEL = "服务tab_服务分类_筛选";
        String SERVICE_CATEGORY_SCREENING = "service_category_screening";
        String SERVICE_CATEGORY_SCREENING_POPUP_LABEL = "服务tab_服务分类_筛选_浮窗分类";
        String SERVICE_CATEGORY_SCREENING_POPUP = "service_category_screening_popup";
        String SERVICE_CATEGORY_SCREENING_POPUP_CONFIRM_LABEL = "服务tab_服务分类_筛选_浮窗_确定";
        String SERVICE_CATEGORY_SCREENING_POPUP_CONFIRM = "service_category_screening_popup_confirm";
        String SERVICE_CATEGORY_SCREENING_POPUP_RESET_LABEL = "服务tab_服务分类_筛选_浮窗_重置";
        String SERVICE_CATEGORY_SCREENING_POPUP_RESET = "service_category_screening_popup_reset";
        /**
         * 老师卡片_介绍 opens the introduce popup (介绍弹窗) with follow, radio, confide (向ta倾诉) and home
         * page; 老师卡片_直播中 is the teacher card's now-live entry.
         */
        String SERVICE_CATEGORY_TEACHERS_CARD_INTRODUCE_LABEL = "服务tab_服务分类_老师卡片_介绍";
        String SERVICE_CATEGORY_TEACHERS_CARD_INTRODUCE = "service_category_teachers_card_introduce";
        String SERVICE_CATEGORY_INTRODUCE_FOLLOW_LABEL = "服务tab_服务分类_介绍弹窗_关注";
        String SERVICE_CATEGORY_INTRODUCE_FOLLOW = "service_category_introduce_follow";
        String SERVICE_CATEGORY_INTRODUCE_FM_LABEL = "服务tab_服务分类_介绍弹窗_电台";
        String SERVICE_CATEGORY_INTRODUCE_FM = "service_category_introduce_fm";
        /**
         * Category teacher recommendation popup: close, swap teacher (换位老师), the popup itself,
         * change batch, question option and free chat. The tab-level popup near the end
         * (RECOMMEND_WINDOWS and its actions) has the same set with ids lacking the category
         * segment.
         */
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
         * Sections named by their labels: 特惠专区 specials zone (service_preferential), 名师零距离 close
         * to famous teachers with its teacher card, and 精选服务 selected services; find these by
         * value or label rather than constant name.
         */
        String SERVICE_NEWEST_LABEL = "服务tab_特惠专区";
        String SERVICE_NEWEST = "service_preferential";
        String SERVICE_RECOMMEND_LABEL = "服务tab_名师零距离";
        String SERVICE_RECOMMEND = "service_famous_teachers";
        String SERVICE_SOON_LABEL = "服务tab_精选服务";
        String SERVICE_SOON = "service_select_services";
        String SERVICE_FOLLOW_LABEL = "服务tab_名师零距离_老师卡片";
        String SERVICE_FOLLOW_TEACHERS_CARD = "service_famous_teachers_card";
        /**
         * The values name the sections: 减压疗愈 stress relief and healing, 24H通话 24-hour calls
         * (service_24H_call, upper-case H), 最新入驻 latest teachers and 动态 dynamic.
         */
        String SERVICE_TAB_POPULARITY_U11_LABEL = "服务tab_减压疗愈";
        String SERVICE_TAB_POPULARITY_U11= "service_reduce_pressure";
        String SERVICE_TAB_POPULARITY_U12_LABEL = "服务tab_24H通话";
        String SERVICE_TAB_POPULARITY_U12 = "service_24H_call";
        String SERVICE_TAB_POPULARITY_U13_LABEL = "服务tab_最新入驻";
        String SERVICE_TAB_POPULARITY_U13 = "service_latest_teachers";
        String SERVICE_TAB_POPULARITY_U14_LABEL = "服务tab_动态";
        String SERVICE_TAB_POPULARITY_U14 = "service_dynamic";
        /**
         * 推荐咨询 recommended consulting: category, teacher card and view more.
         */
        String SERVICE_RECOMMEND_CATEGORY_LABEL = "服务tab_推荐咨询_分类";
        String SERVICE_RECOMMEND_CATEGORY = "service_recommend_category";
        String SERVICE_RECOMMEND_TEACHERS_CARD_LABEL = "服务tab_推荐咨询_老师卡片";
        String SERVICE_RECOMMEND_TEACHERS_CARD = "service_recommend_teachers_card";
        String SERVICE_RECOMMEND_MORE_LABEL = "服务tab_推荐咨询_查看更多";
        String SERVICE_RECOMMEND_MORE = "service_recommend_more";
        /**
         * Ranking boards: 好评榜 praise, 快速回复榜 quick reply, 人气榜 popularity and, further down, 复购榜
         * repurchase. Each has a teacher card and a more link, and the more page adds category,
         * teacher card and private chat under service_<board>_more_; 榜单详情列表 is the board detail
         * list with uv and category.
         */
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
        /**
         * 用户心声 user voices: teacher card and consult (咨询).
         */
        String SERVICE_USER_COMMENT_TEACHERS_CARD_LABEL = "服务tab_用户心声_老师卡片";
        String SERVICE_USER_COMMENT_TEACHERS_CARD = "service_user_comment_teachers_card";
        String SERVICE_USER_COMMENT_CHAT_LABEL = "服务tab_用户心声_咨询";
        String SERVICE_USER_COMMENT_CHAT = "service_user_comment_chat";
        String SERVICE_POPULAR_MORE_CHAT_LABEL = "服务tab_人气榜_更多_私聊";
        String SERVICE_POPULAR_MORE_CHAT = "service_popular_more_chat";
        String SERVICE_POPULAR_MORE_TEACHERS_CARD_LABEL = "服务tab_人气榜_更多_老师卡片";
        String SERVICE_POPULAR_MORE_TEACHERS_CARD = "service_popular_more_teachers_card";
        /**
         * Tab-level recommendation popup, the same set as the category popup above without the
         * category segment in ids or labels.
         */
        String RECOMMEND_WINDOWS_LABEL = "服务tab_推荐弹窗";
        String RECOMMEND_WINDOWS = "service_recommend_windows";
        String RECOMMEND_CHANGE_LABEL = "服务tab_推荐弹窗_换一批";
        String RECOMMEND_CHANGE = "service_recommend_change";
        String RECOMMEND_QUESTION_LABEL = "服务tab_推荐弹窗_问题选项";
        String RECOMMEND_QUESTION = "service_recommend_question";
        String RECOMMEND_FREE_CHAT_LABEL = "服务tab_推荐弹窗_免费私聊";
        String RECOMMEND_FREE_CHAT = "service_recommend_free_chat";
        String RECOMMEND_CLOSE_LABEL = "服务tab_推荐弹窗_关闭弹窗";
        String RECOMMEND_CLOSE = "service_recommend_close";
        String RECOMMEND_REPLACE_LABEL = "服务tab_推荐弹窗_换位老师";
        String RECOMMEND_REPLACE = "service_recommend_replace";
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
         * 咨询tab boards: praise, repurchase, popularity, view more, and user voices for premium
         * service; the last label uses a hyphen before 高级服务, so splitting on _ leaves 用户心声-高级服务 as
         * one segment.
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
