/*
 * Reports user actions in the topic module, the viewpoint detail page and the topic-publishing
 * flow to analytics through stateless static methods. The methods that take a Context first log a
 * fixed event id to EventAgent, passing any point, topic or user id as the label, and then build a
 * mapper event named by a page name with that id as a param. The methods without a Context skip
 * EventAgent and send only a mapper event named through event(...), with topic, viewpoint and
 * duration params. No fields or shared state exist, so the methods can be called in any order, but
 * every builder chain must run build() before send().
 */
package com.lanvovo.dashi.topic;

import analytics.base.event.core.BaseObservableMapper;

import android.content.Context;

import oms.mmc.statistics.EventAgent;

/**
 * <p>Description  : 统计埋点。</p>
 */
public class TopicEventTracker {


    /**
     * 点击观点分享按钮
     */
    public static void trackViewpointShare(Context context, String pointId) {
        // This call and the mapper event below report the same click to two channels. pointId is
        // EventAgent's third argument here and the "point_id" param below, so both records carry
        // the same id.
        EventAgent.onEvent(context, "V100_viewpoint_particular_share_click", pointId);
        // An event reaches the mapper channel only once build() and then send() run at the end of
        // this chain. If send() is dropped, the event is built but never dispatched.
        BaseObservableMapper.getInstance().newEvent()
                .pageName("话题模块-观点详情页-分享-点击")
                .param("point_id", pointId)
                .build()
                .send();
    }

    /**
     * 点击观点举报按钮
     */
    public static void trackViewpointReport(Context context, String pointId) {
        EventAgent.onEvent(context, "V100_viewpoint_particular_report_click", pointId);
        BaseObservableMapper.getInstance().newEvent()
                .pageName("话题模块-观点详情页-举报-点击")
                .param("point_id", pointId)
                .build()
                .send();
    }

    /**
     * 点击查看全部讨论
     */
    public static void trackViewpointSeeFullDiscussion(Context context, String topicId) {
        // Unlike the other detail-page clicks, this one carries a topic id, keyed "topic_id",
        // rather than a point id.
        EventAgent.onEvent(context, "V100_viewpoint_particular_seefulldisc_click", topicId);
        BaseObservableMapper.getInstance().newEvent()
                .pageName("话题模块-观点详情页-查看全部讨论-点击")
                .param("topic_id", topicId)
                .build()
                .send();
    }

    /**
     * 点击观点点赞按钮
     */
    public static void trackViewpointLike(Context context, String pointId) {
        EventAgent.onEvent(context, "V100_viewpoint_particular_like_click", pointId);
        BaseObservableMapper.getInstance().newEvent()
                .pageName("话题模块-观点详情页-点赞-点击")
                .param("point_id", pointId)
                .build()
                .send();
    }

    /**
     * 点击观点关注按钮
     */
    public static void trackViewpointFocus(Context context, String uid) {
        // The id here is a user id, so the mapper param key is "uid" rather than "point_id", while
        // EventAgent still gets it as the label.
        EventAgent.onEvent(context, "V100_viewpoint_particular_focus_click", uid);
        BaseObservableMapper.getInstance().newEvent()
                .pageName("话题模块-观点详情页-关注按钮-点击")
                .param("uid", uid)
                .build()
                .send();
    }

    /**
     * 点击观点评论按钮
     */
    public static void trackViewpointComment(Context context, String pointId) {
        EventAgent.onEvent(context, "V100_viewpoint_particular_comment_click", pointId);
        BaseObservableMapper.getInstance().newEvent()
                .pageName("话题模块-观点详情页-评论-点击")
                .param("point_id", pointId)
                .build()
                .send();
    }

    /**
     * 观点被举报
     */
    public static void trackReportView(String topicId, String viewpointId) {
        // This method takes no Context, so it reports only through the mapper. It names the event
        // directly with event(...) instead of newEvent().pageName(...) and sends both the topic
        // and viewpoint ids.
        BaseObservableMapper.getInstance().event("ReportView")
                .param("topic_id", topicId)
                .param("viewpoint_id", viewpointId)
                .build()
                .send();
    }

    /**
     * 上报 ReleaseView 事件
     */
    public static void trackReleaseView(String topicId, String viewpointId) {
        // It has the same two-param shape as trackReportView and differs only in the event name,
        // so callers must pass topic and viewpoint ids in the same order.
        BaseObservableMapper.getInstance().event("ReleaseView")
                .param("topic_id", topicId)
                .param("viewpoint_id", viewpointId)
                .build()
                .send();
    }

    /**
     * 话题被举报
     */
    public static void trackReportTopic(String topicId) {
        // Topic-level events such as this one carry a single "topic_id" param and no viewpoint id.
        BaseObservableMapper.getInstance().event("ReportTopic")
                .param("topic_id", topicId)
                .build()
                .send();
    }

    /**
     * 上报 ReleaseTopic 事件
     */
    public static void trackReleaseTopic(String topicId) {
        BaseObservableMapper.getInstance().event("ReleaseTopic")
                .param("topic_id", topicId)
                .build()
                .send();
    }

    /**
     * 关注话题
     */
    public static void trackFollowTopic(String topicId) {
        // Follows the single-param topic pattern of trackReportTopic, with the event name
        // "FollowTopic".
        BaseObservableMapper.getInstance().event("FollowTopic")
                .param("topic_id", topicId)
                .build()
                .send();
    }

    /**
     * 观点点赞埋点
     */
    public static void trackLikeView(String topicId, String viewpointId) {
        BaseObservableMapper.getInstance().event("LikeView")
                .param("topic_id", topicId)
                .param("viewpoint_id", viewpointId)
                .build()
                .send();
    }

    /**
     * 观点评论埋点
     */
    public static void trackCommentView(String topicId, String viewpointId) {
        BaseObservableMapper.getInstance().event("CommentView")
                .param("topic_id", topicId)
                .param("viewpoint_id", viewpointId)
                .build()
                .send();
    }

    /**
     * 浏览话题时长埋点
     */
    public static void trackBrowseTopic(String topicId, long duration) {
        // duration arrives as a long, but params here are given as strings, so String.valueOf
        // turns 1500 into "1500". Zero and negative values pass through unchanged as "0" or "-3".
        BaseObservableMapper.getInstance().event("BrowseTopic")
                .param("topic_id", topicId)
                .param("duration", String.valueOf(duration))
                .build()
                .send();
    }


    /**
     * 点击观点收藏按钮
     */
    public static void trackViewpointFavorite(Context context, String pointId) {
        // Same dual-channel pattern as the share and like clicks, keyed by the viewpoint's point
        // id.
        EventAgent.onEvent(context, "V100_viewpoint_particular_favorite_click", pointId);
        BaseObservableMapper.getInstance().newEvent()
                .pageName("话题模块-观点详情页-收藏-点击")
                .param("point_id", pointId)
                .build()
                .send();
    }

    /**
     * 点击老师头像
     */
    public static void trackViewpointTeacherPhoto(Context context, String uid) {
        // The avatar click is keyed by the teacher's user id under "uid", matching
        // trackViewpointFocus rather than the point-id clicks.
        EventAgent.onEvent(context, "V100_viewpoint_particular_teacherphoto_click", uid);
        BaseObservableMapper.getInstance().newEvent()
                .pageName("话题模块-观点详情页-老师头像-点击")
                .param("uid", uid)
                .build()
                .send();
    }

    /**
     * 点击观点详情页咨询按钮
     */
    public static void trackViewpointAsk(Context context, String uid) {
        // The consult button on the detail page also carries a user id under "uid".
        EventAgent.onEvent(context, "V100_viewpoint_particular_ask_click", uid);
        BaseObservableMapper.getInstance().newEvent()
                .pageName("话题模块-观点详情页-咨询按钮-点击")
                .param("uid", uid)
                .build()
                .send();
    }

    /**
     * 点击观点详情页广告
     */
    public static void trackViewpointAd(Context context, String pointId) {
        EventAgent.onEvent(context, "V100_viewpoint_particular_ad_click", pointId);
        BaseObservableMapper.getInstance().newEvent()
                .pageName("话题模块-观点详情页-广告-点击")
                .param("point_id", pointId)
                .build()
                .send();
    }

    /**
     * 收藏观点
     */
    public static void trackCollectView(String topicId, String viewpointId){
        // It has the same topic-plus-viewpoint param pair as trackLikeView and trackCommentView
        // under its own event name.
        BaseObservableMapper.getInstance().event("CollectView")
                .param("topic_id", topicId)
                .param("viewpoint_id", viewpointId)
                .build()
                .send();
    }

    /**
     * 发布话题-提交按钮-点击
     */
    public static void trackReleaseSummit(Context context){
        // The publishing-flow clicks carry no id, so EventAgent is called with just the context
        // and event id, and the mapper event has a page name but no params.
        EventAgent.onEvent(context, "V100_release_summit_click");
        BaseObservableMapper.getInstance().newEvent()
                .pageName("发布话题-提交按钮-点击")
                .build()
                .send();
    }

    /**
     * 发布话题-发布成功-查看提问-点击
     */
    public static void trackReleaseSucCheckQuiz(Context context){
        // Another id-less publishing click, with both channels given only names.
        EventAgent.onEvent(context, "V100_release_suc_checkquiz_click");
        BaseObservableMapper.getInstance().newEvent()
                .pageName("发布话题-发布成功-查看提问-点击")
                .build()
                .send();
    }

    /**
     * 话题页面停留时长埋点
     */
    public static void trackPageView(String topicId, String viewpointId, long duration) {
        // This is the only event here with three params. duration is converted with String.valueOf
        // as in trackBrowseTopic, so 3000 is sent as "3000" alongside both ids.
        BaseObservableMapper.getInstance().event("PageView")
                .param("topic_id", topicId)
                .param("viewpoint_id", viewpointId)
                .param("duration", String.valueOf(duration))
                .build()
                .send();
    }

    /**
     * 发布话题-发布成功-邀请回答-点击
     */
    public static void trackReleaseSucInvited(Context context) {
        EventAgent.onEvent(context, "V100_release_suc_invited _click");
        BaseObservableMapper.getInstance().newEvent()
                .pageName("发布话题-发布成功-邀请回答-点击")
                .build()
                .send();
    }

    /**
     * 发布话题-发布成功-直接咨询-点击
     */
    public static void trackReleaseSucConsult(Context context) {
        // The same id-less publishing pattern applies, for the consult option shown after
        // publishing succeeds.
        EventAgent.onEvent(context, "V100_release_suc_consult_click");
        BaseObservableMapper.getInstance().newEvent()
                .pageName("发布话题-发布成功-直接咨询-点击")
                .build()
                .send();
    }

    /**
     * 进入观点详情页-UV统计
     */
    public static void trackViewpointUv(Context context,String pointId) {
        // This records a page entry rather than a click, yet uses the same two-channel shape and
        // "point_id" key as the detail-page button events.
        EventAgent.onEvent(context, "V100_viewpoint_particular_uv", pointId);
        BaseObservableMapper.getInstance().newEvent()
                .pageName("话题模块-观点详情页-uv")
                .param("point_id", pointId)
                .build()
                .send();
    }

    /**
     * 点击“发布话题”按钮
     */
    public static void trackReleaseRelease(Context context) {
        // The publish-button click in the release flow sends no id to either channel.
        EventAgent.onEvent(context, "V100_release_release_click");
        BaseObservableMapper.getInstance().newEvent()
                .pageName("发布话题-发布按钮-点击")
                .build()
                .send();
    }

}
