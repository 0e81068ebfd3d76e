/*
 * Records analytics events for the topic, viewpoint, topic-release, dynamic-post and article
 * detail screens, with each public static method turning one user action into one named event.
 * Three routes are used: methods taking a Context go through the inherited track and
 * trackWithParams, context-free ones go through trackGlobal and trackGlobalWithParams, and a block
 * of methods builds a TrackEvent with its fluent builder and invokes it. Events with parameters
 * fill a string-to-string map from createParams with the caller's ids before handing it over. The
 * class keeps no state of its own; the only shared data it reads is the current user's uid and
 * level from UserLoginStore.
 */
package com.lanvovo.dashi.topic;

import android.content.Context;

import analytics.event.track.core.TrackEvent;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;

import java.util.HashMap;

/**
 * 话题与文章埋点统计
 *
 */

public class TopicTracker extends EventTracker {

    /**
     * 观点详情页-分享-点击
     */
    public static void trackViewpointShareClick(Context context, String pointId) {
        // Viewpoint detail events key the map on point_id and pass it, with the event key and its
        // Chinese label, to the Context-bound trackWithParams. A null pointId is stored as a null
        // value, since HashMap accepts null values.
        HashMap<String, String> params = createParams(1);
        params.put("point_id", pointId);
        trackWithParams(context, "V100_viewpoint_particular_share_click", "话题模块-观点详情页-分享-点击", params);
    }

    /**
     * 观点详情页-举报-点击
     */
    public static void trackViewpointReportClick(Context context, String pointId) {
        HashMap<String, String> params = createParams(1);
        params.put("point_id", pointId);
        trackWithParams(context, "V100_viewpoint_particular_report_click", "话题模块-观点详情页-举报-点击", params);
    }

    /**
     * 观点详情页-查看全部讨论-点击
     */
    public static void trackViewpointSeeFullDiscussClick(Context context, String topicId) {
        // This event is keyed on topic_id rather than point_id, so the record identifies the topic
        // whose full discussion is opened, not the viewpoint being read.
        HashMap<String, String> params = createParams(1);
        params.put("topic_id", topicId);
        trackWithParams(context, "V100_viewpoint_particular_seefulldisc_click", "话题模块-观点详情页-查看全部讨论-点击", params);
    }

    /**
     * 观点详情页-点赞-点击
     */
    public static void trackViewpointLikeClick(Context context, String pointId) {
        HashMap<String, String> params = createParams(1);
        params.put("point_id", pointId);
        trackWithParams(context, "V100_viewpoint_particular_like_click", "话题模块-观点详情页-点赞-点击", params);
    }

    /**
     * 观点详情页-关注按钮-点击
     */
    public static void trackViewpointFocusClick(Context context, String uid) {
        // The follow button records the uid passed in, not a point id, so every record of this
        // event carries the uid chosen by the caller.
        HashMap<String, String> params = createParams(1);
        params.put("uid", uid);
        trackWithParams(context, "V100_viewpoint_particular_focus_click", "话题模块-观点详情页-关注按钮-点击", params);
    }

    /**
     * 观点详情页-评论-点击
     */
    public static void trackViewpointCommentClick(Context context, String pointId) {
        HashMap<String, String> params = createParams(1);
        params.put("point_id", pointId);
        trackWithParams(context, "V100_viewpoint_particular_comment_click", "话题模块-观点详情页-评论-点击", params);
    }

    /**
     * 观点详情页-收藏-点击
     */
    public static void trackViewpointFavoriteClick(Context context, String pointId) {
        HashMap<String, String> params = createParams(1);
        params.put("point_id", pointId);
        trackWithParams(context, "V100_viewpoint_particular_favorite_click", "话题模块-观点详情页-收藏-点击", params);
    }

    /**
     * 观点详情页-老师头像-点击
     */
    public static void trackViewpointTeacherPhotoClick(Context context, String uid) {
        // Like the follow and ask events, the avatar click is keyed on uid, so these three events
        // can be grouped by person rather than by viewpoint.
        HashMap<String, String> params = createParams(1);
        params.put("uid", uid);
        trackWithParams(context, "V100_viewpoint_particular_teacherphoto_click", "话题模块-观点详情页-老师头像-点击", params);
    }

    /**
     * 观点详情页-咨询按钮-点击
     */
    public static void trackViewpointAskClick(Context context, String uid) {
        HashMap<String, String> params = createParams(1);
        params.put("uid", uid);
        trackWithParams(context, "V100_viewpoint_particular_ask_click", "话题模块-观点详情页-咨询按钮-点击", params);
    }

    /**
     * 观点详情页-广告-点击
     */
    public static void trackViewpointAdClick(Context context, String pointId) {
        HashMap<String, String> params = createParams(1);
        params.put("point_id", pointId);
        trackWithParams(context, "V100_viewpoint_particular_ad_click", "话题模块-观点详情页-广告-点击", params);
    }

    /**
     * 观点详情页-uv
     */
    public static void trackViewpointUv(Context context, String pointId) {
        // The uv event has the same shape as the click events, one point_id entry sent through
        // trackWithParams, and differs only in its key and label.
        HashMap<String, String> params = createParams(1);
        params.put("point_id", pointId);
        trackWithParams(context, "V100_viewpoint_particular_uv", "话题模块-观点详情页-uv", params);
    }

    /**
     * 观点详情-心情工具卡片
     *
     */
    public static void trackPointDetailGoWht() {
        // This call passes no Context and no map; trackGlobal receives only the event key and its
        // label.
        trackGlobal("V180_point_detail_go_wht", "观点详情-心情工具卡片");
    }

    /************************************
     * 发布话题页埋点
     **********************************/

    public static void trackReleaseSummitClick(Context context) {
        // Topic-release page events carry no parameters, only the Context and the key and label
        // pair, so their records cannot tell one submission from another.
        track(context, "V100_release_summit_click", "发布话题-提交按钮-点击");
    }

    public static void trackReleaseSucCheckQuizClick(Context context) {
        track(context, "V100_release_suc_checkquiz_click", "发布话题-发布成功-查看提问-点击");
    }

    public static void trackReleaseInvitedAnswerClick(Context context) {
        track(context, "V100_release_suc_invited _click", "发布话题-发布成功-邀请回答-点击");
    }

    public static void trackReleaseSucConsultClick(Context context) {
        track(context, "V100_release_suc_consult_click", "发布话题-发布成功-直接咨询-点击");
    }

    public static void trackReleaseReleaseClick(Context context) {
        track(context, "V100_release_release_click", "发布话题-发布按钮-点击");
    }

    /**
     * @param id  动态id
     * @param uid 老师id
     * @Description 动态-详情页-选项问题
     */
    public static void trackDynamicChat(String id, String uid) {
        // The calls are qualified with EventTracker, but they reach the same inherited static
        // helpers that other methods call unqualified. Two entries go into the map: content_id
        // holds the dynamic post id and uid holds the teacher id.
        HashMap<String, String> params = EventTracker.createParams(1);
        params.put("content_id", id);
        params.put("uid", uid);
        EventTracker.trackGlobalWithParams("dynamic_detail_question_choose", "动态_详情页_选项问题", params);
    }

    /**
     * @param id  动态id
     * @Description 动态-详情页-免费私聊
     */
    public static void trackDynamicDetailChat(String id, String uid) {
        // This builds the same two-entry map as trackDynamicChat, content_id and uid. The two
        // events differ only in their key and label, which tells the choice-question action apart
        // from the free-chat action.
        HashMap<String, String> params = EventTracker.createParams(1);
        params.put("content_id", id);
        params.put("uid", uid);
        EventTracker.trackGlobalWithParams("dynamic_detail_chat", "动态_详情页_免费私聊", params);
    }

    public static void reportViewpoint(String topicId, String viewpointId) {
        // Builder-based events skip EventTracker entirely. Each call chains eventName, the put
        // calls, build and then invoke, and invoke on the freshly built event is the final step of
        // every one of these methods.
        TrackEvent.newBuilder().eventName("ReportView")
                .put("topic_id", topicId)
                .put("viewpoint_id", viewpointId)
                .build()
                .invoke();
    }


    public static void reportTopic(String topicId) {
        // Topic-level events in this group put only topic_id, while viewpoint-level events add
        // viewpoint_id next to it.
        TrackEvent.newBuilder().eventName("ReportTopic")
                .put("topic_id", topicId)
                .build()
                .invoke();
    }

    public static void releaseViewpoint(String topicId, String viewpointId) {
        // Publishing a viewpoint records both the parent topic id and the viewpoint id, so the
        // record places the new viewpoint under its topic.
        TrackEvent.newBuilder().eventName("ReleaseView")
                .put("topic_id", topicId)
                .put("viewpoint_id", viewpointId)
                .build()
                .invoke();
    }

    public static void releaseTopic(String topicId) {
        // This has the same single-field shape as ReportTopic and differs only in the event name.
        TrackEvent.newBuilder().eventName("ReleaseTopic")
                .put("topic_id", topicId)
                .build()
                .invoke();
    }

    public static void likeViewpoint(String topicId, String viewpointId) {
        // Likes, comments and collects on a viewpoint each send the same topic_id and viewpoint_id
        // pair under their own event name.
        TrackEvent.newBuilder().eventName("LikeView")
                .put("topic_id", topicId)
                .put("viewpoint_id", viewpointId)
                .build()
                .invoke();
    }

    public static void followTopic(String topicId) {
        // Following is recorded at topic level, so only topic_id is put.
        TrackEvent.newBuilder().eventName("FollowTopic")
                .put("topic_id", topicId)
                .build()
                .invoke();
    }

    public static void commentViewpoint(String topicId, String viewpointId) {
        // This has the same two-field shape as LikeView, with CommentView as the event name.
        TrackEvent.newBuilder().eventName("CommentView")
                .put("topic_id", topicId)
                .put("viewpoint_id", viewpointId)
                .build()
                .invoke();
    }

    public static void collectViewpoint(String topicId, String viewpointId) {
        // This has the same two-field shape as LikeView, with CollectView as the event name.
        TrackEvent.newBuilder().eventName("CollectView")
                .put("topic_id", topicId)
                .put("viewpoint_id", viewpointId)
                .build()
                .invoke();
    }

    public static void pageView(String topicId, String viewpointId, long time, String title, String category) {
        // The long time value is turned into text with String.valueOf because every put value in
        // these chains is a String; for example, 1500 becomes "1500". The uid is read from
        // UserLoginStore when the event is built, so it reflects whoever is logged in at that
        // moment, not when the page was opened.
        TrackEvent.newBuilder().eventName("PageView")
                .put("topic_id", topicId)
                .put("viewpoint_id", viewpointId)
                .put("duration", String.valueOf(time))
                .put("content_title", title)
                .put("content_category", category)
                .put("uid", UserLoginStore.getUid())
                .build()
                .invoke();
    }

    public static void browseTopic(String topicId, long duration) {
        // The duration is converted with String.valueOf in the same way as in pageView, but this
        // event carries only the topic id and no uid or title fields.
        TrackEvent.newBuilder().eventName("BrowseTopic")
                .put("topic_id", topicId)
                .put("duration", String.valueOf(duration))
                .build()
                .invoke();
    }

    /**
     * 文章详情页uv
     *
     * @param essayId 文章id
     */
    public static void trackArticleDetailUv(String essayId) {
        // Article detail events use the context-free trackGlobalWithParams, and content_id always
        // carries the essay id passed by the caller.
        HashMap<String, String> param = createParams(1);
        param.put("content_id", essayId);
        trackGlobalWithParams("article_detail_uv", "文章_详情页_uv", param);
    }

    /**
     * 文章详情页-发布故事
     */
    public static void trackArticleUploadStory() {
        HashMap<String, String> param = createParams(1);
        // Unlike the other article events, grade is not a parameter here. It is read from
        // UserLoginStore and turned into text by concatenating an empty string, so a level of 3 is
        // recorded as "3".
        param.put("grade", UserLoginStore.getUserLevel() + "");
        trackGlobalWithParams("article_detail_upload_story", "文章_详情页_发布故事", param);
    }

    /**
     * 文章详情页-分享-第三方平台
     *
     * @param action 行为id
     */
    public static void trackArticleShareThird(String action) {
        HashMap<String, String> param = createParams(1);
        // The action id is stored unchanged under the action key. No essay id is attached, so this
        // event alone does not show which article was shared.
        param.put("action", action);
        trackGlobalWithParams("article_detail_share_third", "文章_详情页_分享_第三方平台", param);
    }

    /**
     * 文章详情页-分享按钮-点击
     *
     * @param essayId 文章id
     * @param grade   等级
     */
    public static void trackArticleShare(String essayId, String grade) {
        // The share button event pairs the essay id with the grade supplied by the caller rather
        // than one read from UserLoginStore.
        HashMap<String, String> param = createParams(2);
        param.put("content_id", essayId);
        param.put("grade", grade);
        trackGlobalWithParams("article_detail_share", "文章_详情页_分享", param);
    }

    /**
     * 文章详情页-举报-点击
     *
     * @param tUid    老师id
     * @param essayId 文章id
     * @param uid     用户id
     */
    public static void trackArticleReport(String tUid, String essayId, String uid) {
        // The teacher id and the user id go under separate keys, t_uid and uid, so both can be
        // recorded on one report without one overwriting the other.
        HashMap<String, String> param = createParams(3);
        param.put("t_uid", tUid);
        param.put("content_id", essayId);
        param.put("uid", uid);
        trackGlobalWithParams("article_detail_report", "文章_详情页_举报", param);
    }

    /**
     * 推荐老师-免费私聊
     *
     * @param tUid    老师id
     * @param essayId 文章id
     * @param grade   等级
     */
    public static void trackArticleReferrerTeacherChat(String tUid, String essayId, String grade) {
        // The recommended-teacher, service and goods events all put the same three keys, t_uid,
        // content_id and grade, and are told apart only by their event keys.
        HashMap<String, String> param = createParams(3);
        param.put("t_uid", tUid);
        param.put("content_id", essayId);
        param.put("grade", grade);
        trackGlobalWithParams("article_detail_referrer_teacher_chat", "文章_详情页_推荐老师_免费私聊", param);
    }

    /**
     * 文章详情页-推荐老师-老师卡片
     *
     * @param tUid    老师id
     * @param essayId 文章id
     * @param grade   等级
     */
    public static void trackArticleReferrerTeacherCard(String tUid, String essayId, String grade) {
        // The teacher card event has the same three-key map as the free-chat event, under a
        // different key and label.
        HashMap<String, String> param = createParams(3);
        param.put("t_uid", tUid);
        param.put("content_id", essayId);
        param.put("grade", grade);
        trackGlobalWithParams("article_detail_referrer_teacher_card", "文章_详情页_推荐老师_老师卡片", param);
    }

    /**
     * 文章详情页-推荐服务-查看详情
     *
     * @param tUid    老师id
     * @param essayId 文章id
     * @param grade   等级
     */
    public static void trackArticleReferrerServiceDetail(String tUid, String essayId, String grade) {
        // The service detail event has the same three-key map, with its own key and label.
        HashMap<String, String> param = createParams(3);
        param.put("t_uid", tUid);
        param.put("content_id", essayId);
        param.put("grade", grade);
        trackGlobalWithParams("article_detail_referrer_service_detail", "文章_详情页_推荐服务_查看详情", param);
    }

    /**
     * 文章详情页-推荐商品-查看详情
     *
     * @param tUid    老师id
     * @param essayId 文章id
     * @param grade   等级
     */
    public static void trackArticleReferrerGoodsDetail(String tUid, String essayId, String grade) {
        // The goods detail event has the same three-key map, with its own key and label.
        HashMap<String, String> param = createParams(3);
        param.put("t_uid", tUid);
        param.put("content_id", essayId);
        param.put("grade", grade);
        trackGlobalWithParams("article_detail_referrer_goods_detail", "文章_详情页_推荐商品_查看详情", param);
    }

    /**
     * 文章详情页-选项问题
     *
     * @param teacherId 老师id
     * @param essayId   文章id
     */
    public static void trackArticleQuestionChoose(String teacherId, String essayId) {
        // The choice-question event omits grade and records only the teacher and essay ids.
        HashMap<String, String> param = createParams(2);
        param.put("t_uid", teacherId);
        param.put("content_id", essayId);
        trackGlobalWithParams("article_detail_question_choose", "文章_详情页_选项问题", param);
    }

    /**
     * 文章详情页-点赞-点击
     *
     * @param teacherId 老师id
     * @param essayId   文章id
     * @param grade     等级
     */
    public static void trackArticleLike(String teacherId, String essayId, String grade) {
        // Like and like-cancel build identical maps, so the event key is the only thing that
        // separates the two actions in the records.
        HashMap<String, String> param = createParams(3);
        param.put("t_uid", teacherId);
        param.put("content_id", essayId);
        param.put("grade", grade);
        trackGlobalWithParams("article_detail_like", "文章_详情页_点赞", param);
    }

    /**
     * 文章详情页-取消点赞-点击
     *
     * @param teacherId 老师id
     * @param essayId   文章id
     * @param grade     等级
     */
    public static void trackArticleLikeCancel(String teacherId, String essayId, String grade) {
        // This is the cancel counterpart of trackArticleLike: it puts the same t_uid, content_id
        // and grade entries under a separate key.
        HashMap<String, String> param = createParams(3);
        param.put("t_uid", teacherId);
        param.put("content_id", essayId);
        param.put("grade", grade);
        trackGlobalWithParams("article_detail_like_cancel", "文章_详情页_取消点赞", param);
    }

    /**
     * 文章详情页-关注-点击
     *
     * @param teacherId 老师id
     * @param essayId   文章id
     */
    public static void trackArticleFollow(String teacherId, String essayId) {
        // Following records the teacher and the essay but no grade.
        HashMap<String, String> param = createParams(2);
        param.put("t_uid", teacherId);
        param.put("content_id", essayId);
        trackGlobalWithParams("article_detail_follow", "文章_详情页_关注", param);
    }

    /**
     * 文章详情页-点踩-点击
     *
     * @param teacherId 老师id
     * @param essayId   文章id
     * @param grade     等级
     */
    public static void trackArticleDislike(String teacherId, String essayId, String grade) {
        // Dislike and its cancel form mirror the like pair, with the same three entries under
        // their own keys.
        HashMap<String, String> param = createParams(3);
        param.put("t_uid", teacherId);
        param.put("content_id", essayId);
        param.put("grade", grade);
        trackGlobalWithParams("article_detail_dislike", "文章_详情页_点踩", param);
    }

    /**
     * 文章详情页-取消点踩-点击
     *
     * @param teacherId 老师id
     * @param essayId   文章id
     * @param grade     等级
     */
    public static void trackArticleDislikeCancel(String teacherId, String essayId, String grade) {
        // This is the cancel counterpart of trackArticleDislike, with an identical map under the
        // cancel key.
        HashMap<String, String> param = createParams(3);
        param.put("t_uid", teacherId);
        param.put("content_id", essayId);
        param.put("grade", grade);
        trackGlobalWithParams("article_detail_dislike_cancel", "文章_详情页_取消点踩", param);
    }

    /**
     * 文章详情页-收藏-点击
     *
     * @param essayId 文章id
     * @param grade   等级
     */
    public static void trackArticleCollect(String essayId, String grade) {
        // Collect and collect-cancel record no teacher id, only the essay id and grade.
        HashMap<String, String> param = createParams(2);
        param.put("content_id", essayId);
        param.put("grade", grade);
        trackGlobalWithParams("article_detail_collect", "文章_详情页_收藏", param);
    }

    /**
     * 文章详情页-取消收藏-点击
     *
     * @param essayId 文章id
     * @param grade   等级
     */
    public static void trackArticleCollectCancel(String essayId, String grade) {
        // This is the cancel counterpart of trackArticleCollect, with the same two entries under a
        // separate key.
        HashMap<String, String> param = createParams(2);
        param.put("content_id", essayId);
        param.put("grade", grade);
        trackGlobalWithParams("article_detail_collect_cancel", "文章_详情页_取消收藏", param);
    }

    /**
     * 文章详情页-免费私聊-点击
     *
     * @param tUid    老师id
     * @param essayId 文章id
     * @param grade   等级
     */
    public static void trackArticleChat(String tUid, String essayId, String grade) {
        // The article-page free-chat event has the same three-key shape as the recommended-teacher
        // chat but uses its own key and label, so chats started from the two places are recorded
        // separately.
        HashMap<String, String> param = createParams(3);
        param.put("t_uid", tUid);
        param.put("content_id", essayId);
        param.put("grade", grade);
        trackGlobalWithParams("article_detail_chat", "文章_详情页_免费私聊", param);
    }
}
