/*
 * Reports interaction events for user pages, teacher pages, dynamic posts and service purchases
 * through the static tracking helpers inherited from EventTracker. Each public method takes the
 * identifiers for one interaction and, when it has extra fields, fills a string-to-string map
 * obtained from EventTracker.createParams. It then passes a fixed event id, a readable label and
 * that map to one of four inherited calls. Most methods that take a Context use the context-taking
 * variants, and the rest use the plain ones. The class declares no fields, so calls share no state
 * and need no particular order.
 */
package com.lanvovo.dashi.ucenter;

import android.content.Context;

import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;

import java.util.HashMap;

/**
 * Extends EventTracker so its static helpers can be called unqualified; it declares no instance
 * members, and every method here is static.
 */
public class UcenterTrackEvents extends EventTracker {

    public static void trackUserPageGroupClick(String groupId) {
        // The key group_id and the event id are passed through exactly as written, so renaming
        // either changes what this call reports. A null groupId is stored as a null value, since
        // HashMap accepts null values.
        HashMap<String, String> ext = EventTracker.createParams(1);
        ext.put("group_id", groupId);
        trackEventWithParams("V180_user_page_group_click", "用户主页-粉丝群点击", ext);
    }

    public static void trackUserPageFollow() {
        // This follow event carries no extra fields: only the event id and label reach trackEvent,
        // so the followed user is not recorded here.
        trackEvent("V180_user_page_follow", "用户主页-关注");
    }

    /**
     * This method and the four plain methods after it differ only in event id and label; none of
     * them takes an identifier or a Context.
     */
    public static void trackUserDynamicCommentSend() {
        trackEvent("V180_user_page_dynamic_send", "用户主页-动态-评论-发送");
    }

    public static void trackUserDynamicCommentLike() {
        trackEvent("V180_user_page_dynamic_like_comment", "用户主页-动态-评论-点赞");
    }

    public static void trackUserDynamicLike() {
        trackEvent("V180_user_page_dynamic_like", "用户主页-动态-点赞");
    }

    public static void trackUserDynamicForward() {
        trackEvent("V180_user_page_dynamic_forward", "用户主页-动态-转发");
    }

    public static void trackUserDynamicComment() {
        trackEvent("V180_user_page_dynamic_comment", "用户主页-动态-评论");
    }

    public static void trackUserDynamicClick(String id) {
        HashMap<String, String> ext = EventTracker.createParams(1);
        // The post identifier goes under the bare key id, while the dynamic-detail methods further
        // down put theirs under content_id.
        ext.put("id", id);
        trackEventWithParams("V180_user_page_dynamic_click", "用户主页-动态-老师动态点击", ext);
    }

    public static void trackUserMainPageUv(String uid) {
        HashMap<String, String> ext = EventTracker.createParams(1);
        // The user-page methods key the viewed user as uid, while the teacher-page methods key the
        // teacher as t_uid.
        ext.put("uid", uid);
        trackEventWithParams("V180_user_main_page_uv", "用户主页_uv", ext);
    }

    public static void trackTeacherServiceShare(Context context, String tuid) {
        HashMap<String, String> ext = EventTracker.createParams(1);
        ext.put("t_uid", tuid);
        // The Context passed in reaches trackContextEventWithParams unchanged, together with the
        // one-entry map holding the teacher id.
        trackContextEventWithParams(context, "v154_teacher_service_share", "大师页-分享", ext);
    }

    public static void trackTeacherSeniorityOpen(Context context, String tuid) {
        HashMap<String, String> ext = EventTracker.createParams(1);
        ext.put("t_uid", tuid);
        // The open and close methods below differ only in their event ids and labels, so each
        // toggle direction is counted as its own event.
        trackContextEventWithParams(context, "v154_teacher_service_seniority_open", "大师页-大师资历-展开", ext);
    }

    public static void trackTeacherSeniorityClose(Context context, String tuid) {
        HashMap<String, String> ext = EventTracker.createParams(1);
        ext.put("t_uid", tuid);
        trackContextEventWithParams(context, "v154_teacher_service_seniority_close", "大师页-大师资历-收起", ext);
    }

    public static void trackTeacherGoCenter(Context context, String tuid) {
        HashMap<String, String> ext = EventTracker.createParams(1);
        ext.put("t_uid", tuid);
        trackContextEventWithParams(context, "v154_teacher_service_go_center", "大师页-老师主页", ext);
    }

    public static void trackTeacherServiceBack(Context context) {
        // Back navigation carries no identifiers, so trackContextEvent is called without a map.
        trackContextEvent(context, "v154_teacher_service_back", "大师页-返回");
    }

    public static void trackTeacherAskQuestionNow(Context context, String tuid, String sid) {
        HashMap<String, String> ext = EventTracker.createParams(3);
        ext.put("t_uid", tuid);
        // The same sid is written under both server_id and service_id, so the map holds three
        // entries, two of them equal. For example, tuid "7" and sid "42" give t_uid=7,
        // server_id=42 and service_id=42.
        ext.put("server_id", sid);
        ext.put("service_id", sid);
        trackContextEventWithParams(context, "v154_teacher_service_ask_question_now", "大师页-马上咨询", ext);
    }

    /**
     * 老师主页-动态-转发点击
     */
    public static void trackTeacherPageDynamicForward() {
        // Unlike the neighbouring teacher-page methods, this one takes neither a Context nor a
        // teacher id and reports only the event id and label.
        trackEvent("V180_teacher_page_dynamic_forward", "老师主页-动态-转发");
    }

    /**
     * 老师主页-动态-评论点击
     */
    public static void trackTeacherPageDynamicComment() {
        trackEvent("V180_teacher_page_dynamic_comment", "老师主页-动态-评论");
    }

    public static void trackTeacherCenterService(Context context, String tuid) {
        HashMap<String, String> ext = EventTracker.createParams(1);
        ext.put("t_uid", tuid);
        // This method and the v154_teacher_center methods after it share one layout: a single
        // t_uid entry sent through the context-taking call, with only the event id and label
        // changing.
        trackContextEventWithParams(context, "v154_teacher_center_service", "老师主页-大师页", ext);
    }

    public static void trackTeacherCenterRewardListClick(Context context, String tuid) {
        HashMap<String, String> ext = EventTracker.createParams(1);
        ext.put("t_uid", tuid);
        trackContextEventWithParams(context, "v154_teacher_center_reward_list_click", "老师主页-打赏榜-点击", ext);
    }

    public static void trackTeacherCenterRewardClick(Context context, String tuid) {
        HashMap<String, String> ext = EventTracker.createParams(1);
        ext.put("t_uid", tuid);
        trackContextEventWithParams(context, "v154_teacher_center_reward_click", "老师主页-打赏-点击", ext);
    }

    public static void trackTeacherCenterRecordClick(Context context, String tuid) {
        HashMap<String, String> ext = EventTracker.createParams(1);
        ext.put("t_uid", tuid);
        trackContextEventWithParams(context, "v154_teacher_center_record_click", "老师主页-老师录音点击", ext);
    }

    public static void trackTeacherCenterLiveRoomClick(Context context, String tuid) {
        HashMap<String, String> ext = EventTracker.createParams(1);
        ext.put("t_uid", tuid);
        trackContextEventWithParams(context, "v154_teacher_center_live_room_click", "老师主页-直播间卡片-点击", ext);
    }

    public static void trackTeacherCenterImpressionOpen(Context context, String tuid) {
        HashMap<String, String> ext = EventTracker.createParams(1);
        ext.put("t_uid", tuid);
        trackContextEventWithParams(context, "v154_teacher_center_impression_open", "老师主页-连线印象-展开", ext);
    }

    public static void trackTeacherCenterFollow(Context context, String tuid) {
        HashMap<String, String> ext = EventTracker.createParams(1);
        ext.put("t_uid", tuid);
        // This method and trackTeacherCenterHomeFollow further down both handle a teacher-page
        // follow, but they report different event ids, v154_teacher_center_follow and
        // teacher_center_follow, so their counts stay separate.
        trackContextEventWithParams(context, "v154_teacher_center_follow", "老师主页-关注", ext);
    }

    public static void trackTeacherCenterFmCardClick(Context context, String voc_title, String tuid, String title) {

        HashMap<String, String> ext = EventTracker.createParams(3);
        ext.put("voc_title", voc_title);
        ext.put("t_uid", tuid);
        // The title goes under $title, with a leading dollar sign, next to voc_title. Both title
        // arguments are Strings in the order voc_title, tuid, title, so the compiler will not
        // catch a call site that swaps them.
        ext.put("$title", title);
        trackContextEventWithParams(context, "V160_teacher_center_fm_click", "老师主页-fm卡片-点击", ext);
    }

    public static void trackTeacherCenterContact(Context context, String tuid) {
        HashMap<String, String> ext = EventTracker.createParams(1);
        ext.put("t_uid", tuid);
        trackContextEventWithParams(context, "v154_teacher_center_contact", "老师主页-私聊", ext);
    }

    public static void trackTeacherCenterConsultClick(Context context, String tuid) {
        HashMap<String, String> ext = EventTracker.createParams(1);
        ext.put("t_uid", tuid);
        // This top-of-page consult click and trackTeacherCenterBottomConsult further down report
        // separate event ids, so the same action from the two positions is counted apart.
        trackContextEventWithParams(context, "v154_teacher_center_consult_click", "老师主页-提问-点击", ext);

    }

    public static void trackTeacherCenterCommendMore(Context context, String tuid) {
        HashMap<String, String> ext = EventTracker.createParams(1);
        ext.put("t_uid", tuid);
        trackContextEventWithParams(context, "v154_teacher_center_commend_more", "老师主页-用户评价-查看更多", ext);

    }

    public static void trackTeacherCenterBottomService(Context context, String tuid) {
        HashMap<String, String> ext = EventTracker.createParams(1);
        ext.put("t_uid", tuid);
        // The four bottom methods repeat the layout of their counterparts higher up the page, each
        // with its own bottom event id.
        trackContextEventWithParams(context, "v154_teacher_center_bottom_service", "老师主页-底部-他的咨询服务", ext);

    }

    public static void trackTeacherCenterBottomLiveRoom(Context context, String tuid) {
        HashMap<String, String> ext = EventTracker.createParams(1);
        ext.put("t_uid", tuid);
        trackContextEventWithParams(context, "v154_teacher_center_bottom_live_room", "老师主页-底部-进入直播间", ext);

    }

    public static void trackTeacherCenterBottomContact(Context context, String tuid) {
        HashMap<String, String> ext = EventTracker.createParams(1);
        ext.put("t_uid", tuid);
        trackContextEventWithParams(context, "v154_teacher_center_bottom_contact", "老师主页-底部-连线", ext);

    }

    public static void trackTeacherCenterBottomConsult(Context context, String tuid) {
        HashMap<String, String> ext = EventTracker.createParams(1);
        ext.put("t_uid", tuid);
        // The event id here ends in consulate, not consult, and is sent exactly as written.
        trackContextEventWithParams(context, "v154_teacher_center_bottom_consulate", "老师主页-底部-提问", ext);

    }

    public static void trackTeacherDynamicTopicCardClick(Context context, String t_uid, String topic_id, String point_id) {
        // The method takes four arguments, but only the three identifiers go into the map; the
        // Context travels separately.
        HashMap<String, String> ext = EventTracker.createParams(3);
        ext.put("t_uid", t_uid);
        ext.put("topic_id", topic_id);
        ext.put("point_id", point_id);
        trackContextEventWithParams(context, "V100_consult_teacherhomep_dynamic_topiccard_click", "问大师模块-老师主页-动态-话题卡片-点击", ext);
    }

    public static void trackTcenterTopBannerClick(Context context) {
        // The banner click records no banner or teacher identifier, only the fixed id and label.
        trackContextEvent(context, "V132_tcenter_top_banner", "问大师_老师主页_轮播图_点击");
    }

    public static void trackServicePageUv(Context context, String t_uid) {
        HashMap<String, String> ext = EventTracker.createParams(1);
        ext.put("t_uid", t_uid);
        // This page-view event keys the teacher as t_uid and is reported under its own event id,
        // separate from trackTeacherHomepageUv below.
        trackContextEventWithParams(context, "V156_tcenter_service_page", "服务页-uv", ext);
    }

    public static void trackTcenterServiceCardClick(Context context, String t_uid, String service_id) {
        HashMap<String, String> ext = EventTracker.createParams(3);
        ext.put("t_uid", t_uid);
        ext.put("server_id", service_id);
        // As in trackTeacherAskQuestionNow, one service_id value is copied under both server_id
        // and service_id next to t_uid.
        ext.put("service_id", service_id);
        trackContextEventWithParams(context, "V132_tcenter_service_card", "问大师_老师列表_服务卡片_点击", ext);
    }

    public static void trackTeacherSeeFullEstimateClick(Context context, String t_uid) {
        HashMap<String, String> ext = EventTracker.createParams(1);
        ext.put("t_uid", t_uid);
        trackContextEventWithParams(context, "V100_consult_teacherhomep_seefullestimate_click", "问大师模块-老师主页-查看全部评价", ext);
    }

    public static void trackPersonalHomepageEditClick(Context context) {
        trackContextEvent(context, "V100_personal_personal_homepag_edit_click", "我的模块-我的-我的主页-编辑-点击");
    }

    public static void trackTeacherHomepageUv(Context context, String t_uid) {
        HashMap<String, String> ext = EventTracker.createParams(1);
        ext.put("t_uid", t_uid);
        // This teacher-homepage view takes a Context and goes through the context-taking call,
        // while trackMineHomepageUv just below does not.
        trackContextEventWithParams(context, "V100_consult_teacherhomep_uv", "问大师模块-老师主页-uv", ext);
    }

    public static void trackMineHomepageUv(String uid) {
        HashMap<String, String> ext = EventTracker.createParams(1);
        ext.put("uid", uid);
        // This personal-homepage view keys its identifier as uid and takes no Context, so it uses
        // trackEventWithParams.
        trackEventWithParams("V100_personal_homepage_uv", "我的模块-我的主页-uv", ext);
    }

    public static void trackTeacherConsultantClick(Context context, String t_uid) {
        HashMap<String, String> ext = EventTracker.createParams(1);
        ext.put("t_uid", t_uid);
        // This consultant click and the payment-popover close event further down both send only
        // t_uid, under different event ids.
        trackContextEventWithParams(context, "V181_service_teacher_page_consultant", "服务-老师介绍页-咨询顾问", ext);
    }

    public static void trackServicePaySuccess(Context context) {
        // The payment-success event carries no order, service or teacher identifier.
        trackContextEvent(context, "V140_service_pay_succ", "高级服务-支付成功");
    }

    public static void trackDynamicShare() {
        trackEvent("V180_dynamic_share", "老师主页-动态详情-分享");
    }

    public static void trackDynamicReport() {
        trackEvent("V180_dynamic_report", "老师主页-动态详情-举报");
    }

    public static void trackDynamicPublishTeacher() {
        trackEvent("V180_dynamic_publish_teacher", "老师端-发布动态-发布");
    }

    public static void trackDynamicDetailUv(String id) {
        HashMap<String, String> ext = EventTracker.createParams(1);
        ext.put("content_id", id);
        // The detail page keys the post as content_id, not id as in trackUserDynamicClick.
        trackEventWithParams("dynamic_detail_uv", "动态_详情页_uv", ext);
    }

    public static void trackDynamicDetailLikeCancel(String id, String uid) {
        HashMap<String, String> ext = EventTracker.createParams(1);
        ext.put("content_id", id);
        // The map ends up with two entries, content_id and uid. The like, cancel, forward, follow
        // and comment-success methods share this layout and differ only in event id and label.
        ext.put("uid", uid);
        trackEventWithParams("dynamic_detail_like_cancel", "动态_详情页_取消点赞", ext);
    }

    public static void trackDynamicDetailLike(String id, String uid) {
        HashMap<String, String> ext = EventTracker.createParams(1);
        ext.put("content_id", id);
        ext.put("uid", uid);
        trackEventWithParams("dynamic_detail_like", "动态_详情页_点赞", ext);
    }

    public static void trackDynamicDetailForward(String id, String uid) {
        HashMap<String, String> ext = EventTracker.createParams(1);
        ext.put("content_id", id);
        ext.put("uid", uid);
        trackEventWithParams("dynamic_detail_forward", "动态_详情页_转发", ext);
    }

    public static void trackDynamicDetailFollow(String id, String uid) {
        HashMap<String, String> ext = EventTracker.createParams(1);
        ext.put("content_id", id);
        ext.put("uid", uid);
        trackEventWithParams("dynamic_detail_follow", "动态_详情页_关注", ext);
    }

    public static void trackDynamicDetailDiscussInputSuccess(String id, String uid) {
        HashMap<String, String> ext = EventTracker.createParams(1);
        ext.put("content_id", id);
        ext.put("uid", uid);
        trackEventWithParams("dynamic_detail_discuss_input_success", "动态_详情页_评论框_发布成功", ext);
    }

    public static void trackDynamicDeleteTeacher() {
        // This method and the two after it take no arguments and report only their fixed ids and
        // labels.
        trackEvent("V180_dynamic_delete_teacher", "老师端-动态详情-删除");
    }

    public static void trackDynamicClicked() {
        trackEvent("V180_dynamic_clicked", "老师端-发布动态");
    }

    public static void trackDynamicAddImage() {
        trackEvent("V180_dynamic_addImage", "老师端-发布动态-加号");
    }

    public static void trackClosePaymentPopoverConsultant(Context context, String t_uid) {
        HashMap<String, String> ext = EventTracker.createParams(1);
        ext.put("t_uid", t_uid);
        trackContextEventWithParams(context, "V181_close_payment_popover_consultant", "关闭支付弹窗-咨询顾问", ext);
    }

    /**
     * 老师主页_高级服务_勾选
     *
     * @param grade    服务等级
     * @param teacherId 老师的id
     */
    public static void trackTeacherAdvancedServiceCheck(int grade, String teacherId, String serviceId) {
        HashMap<String, String> params = EventTracker.createParams(3);
        // grade + "" turns the int into decimal text because the map holds only strings; for
        // example, grade 2 is stored as "2" and -1 as "-1".
        params.put("grade", grade + "");
        params.put("t_uid", teacherId);
        // The service id goes under event_id here, not service_id as in
        // trackTcenterServiceCardClick, so readers of this event find it under event_id.
        params.put("event_id", serviceId);
        trackEventWithParams("teacher_center_service_check", "老师主页_高级服务_勾选", params);
    }

    /**
     * 老师主页_高级服务_卡片点击
     *
     * @param grade    服务等级
     * @param teacherId 老师的id
     */
    public static void trackTeacherAdvancedServiceCardClick(int grade, String teacherId, String serviceId) {
        HashMap<String, String> params = EventTracker.createParams(3);
        params.put("grade", grade + "");
        params.put("t_uid", teacherId);
        params.put("event_id", serviceId);
        // This event sends the same three fields as the check event above; only the event id and
        // label tell a card click from a check.
        trackEventWithParams("teacher_center_service_card", "老师主页_高级服务_卡片点击", params);
    }

    /**
     * 老师主页_确定下单
     */
    public static void trackTeacherCenterServeGetOrder(Context context, String serverId) {
        HashMap<String, String> params = EventTracker.createParams(1);
        // The parameter is named serverId, but its value is stored only under the key service_id.
        params.put("service_id", serverId);
        trackContextEventWithParams(context, "teacher_center_serve_get_order", "老师主页_确定下单", params);
    }

    /**
     * 老师主页_关注
     */
    public static void trackTeacherCenterHomeFollow(Context context, String teacherId) {
        HashMap<String, String> params = EventTracker.createParams(1);
        params.put("t_uid", teacherId);
        // The Context parameter is accepted but not forwarded: this call uses trackEventWithParams
        // rather than the context-taking variant.
        trackEventWithParams("teacher_center_follow", "老师主页_关注", params);
    }

    /**
     * 老师主页_粉丝圈
     */
    public static void trackTeacherCenterFans(Context context, String teacherId) {
        HashMap<String, String> params = EventTracker.createParams(1);
        params.put("t_uid", teacherId);
        // This is a context-taking call with a single t_uid entry, reported under
        // teacher_center_fans.
        trackContextEventWithParams(context, "teacher_center_fans", "老师主页_粉丝圈", params);
    }

    /**
     * 老师主页_定制服务_勾选
     *
     * @param grade    服务等级
     * @param teacherId 老师的id
     */
    public static void trackTeacherCustomizedServiceCheck(int grade, String teacherId, String serviceId) {
        HashMap<String, String> params = EventTracker.createParams(3);
        params.put("grade", grade + "");
        params.put("t_uid", teacherId);
        params.put("event_id", serviceId);
        // The customized-service methods repeat the grade, t_uid and event_id layout of the
        // advanced-service ones and differ only in event ids and labels.
        trackEventWithParams("teacher_center_customized_service_check", "老师主页_定制服务_勾选", params);
    }

    /**
     * 老师主页_定制服务_卡片点击
     *
     * @param grade    服务等级
     * @param teacherId 老师的id
     */
    public static void trackTeacherCustomizedServiceCardClick(int grade, String teacherId, String serviceId) {
        HashMap<String, String> params = EventTracker.createParams(3);
        params.put("grade", grade + "");
        params.put("t_uid", teacherId);
        params.put("event_id", serviceId);
        // Grade becomes text the same way as above; for example, grade 3 is sent as "3".
        trackEventWithParams("teacher_center_customized_service_card", "老师主页_定制服务_卡片点击", params);
    }

    /**
     * 老师主页_提问
     */
    public static void trackTeacherCenterConsult(Context context, String teacherId) {

        HashMap<String, String> params = EventTracker.createParams(1);
        params.put("t_uid", teacherId);
        // The event id teacher_center_consult is separate from v154_teacher_center_consult_click
        // higher up, so the two consult events are counted independently.
        trackContextEventWithParams(context, "teacher_center_consult", "老师主页_提问", params);
    }

    /**
     * 老师主页_通话
     */
    public static void trackTeacherCenterCall(Context context, String teacherId) {
        HashMap<String, String> params = EventTracker.createParams(1);
        params.put("t_uid", teacherId);
        // The call event follows the single t_uid, context-taking layout of the other
        // teacher_center methods in this group.
        trackContextEventWithParams(context, "teacher_center_call", "老师主页_通话", params);
    }
}
