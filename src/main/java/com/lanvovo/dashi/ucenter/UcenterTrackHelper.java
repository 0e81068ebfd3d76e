/*
 * Reports user-center and teacher-homepage taps to two analytics back ends at once. Each static
 * method first calls StatHelper.onEvent with a fixed event id, sometimes with one attribute
 * string. It then builds a StatManager event with a fixed label and optional named parameters, and
 * sends it. The methods share no state, so call order does not matter. In most methods that take
 * identifiers, StatHelper gets them packed into one string while StatManager gets them as separate
 * parameters.
 */
package com.lanvovo.dashi.ucenter;

import android.content.Context;

import analytics.core.event.api.StatManager;

import oms.mmc.stat.StatHelper;

/**
 * 老师主页相关埋点事件：t_uid是老师的uid，server_id是服务ID
 */
public class UcenterTrackHelper {

    /**
     * 顶部轮播图点击事件
     */
    public static void trackTopBannerClick(Context context) {
        // The StatHelper event id and the StatManager label below are independent strings, so
        // changing one leaves the other event as it was.
        StatHelper.onEvent(context, "V132_tcenter_top_banner");
        StatManager.getInstance().newEvent()
                .setLabel("\u95ee\u5927\u5e08_\u8001\u5e08\u4e3b\u9875_\u8f6e\u64ad\u56fe_\u70b9\u51fb")
                .build().send();
    }

    /**
     * 服务栏目事件
     */
    public static void trackServiceClick(Context context) {
        StatHelper.onEvent(context, "V132_tcenter_service");
        StatManager.getInstance().newEvent()
                .setLabel("\u95ee\u5927\u5e08_\u8001\u5e08\u4e3b\u9875_\u670d\u52a1_\u70b9\u51fb")
                .build().send();
    }

    /**
     * 观点栏目事件
     */
    public static void trackPointClick(Context context) {
        StatHelper.onEvent(context, "V132_tcenter_point");
        StatManager.getInstance().newEvent()
                .setLabel("\u95ee\u5927\u5e08_\u8001\u5e08\u4e3b\u9875_\u89c2\u70b9_\u70b9\u51fb")
                .build().send();
    }

    /**
     * 我的评价栏目事件
     */
    public static void trackEvaluateClick(Context context) {
        StatHelper.onEvent(context, "V132_tcenter_evaluate");
        StatManager.getInstance().newEvent()
                .setLabel("\u95ee\u5927\u5e08_\u8001\u5e08\u4e3b\u9875_\u6211\u7684\u8bc4\u4ef7_\u70b9\u51fb")
                .build().send();
    }

    /**
     * 老师列表服务卡片点击事件
     *
     * @param uid     老师uid
     * @param order   服务id
     */
    public static void trackServiceCardClick(Context context, String uid, String order) {
        // The attribute is built as t_uid:<uid>,server_id:<order>. For example, uid "42" and order
        // "7" give "t_uid:42,server_id:7", and a null argument is formatted as the text null.
        StatHelper.onEvent(context, "V132_tcenter_service_card",
                String.format("t_uid:%s,server_id:%s", uid, order));
        // The same two values go out here as separate named parameters, with order sent under the
        // key server_id.
        StatManager.getInstance().newEvent()
                .setLabel("\u95ee\u5927\u5e08_\u8001\u5e08\u5217\u8868_\u670d\u52a1\u5361\u7247_\u70b9\u51fb")
                .addParam("t_uid", uid)
                .addParam("server_id", order)
                .build().send();
    }

    /**
     * 老师主页直播卡片点击事件
     *
     * @param uid     老师uid
     * @param liveId  直播id
     */
    public static void trackLiveCardClick(Context context, String uid, String liveId) {
        // Same layout, keyed by l_id: uid "42" and liveId "9" give "t_uid:42,l_id:9".
        StatHelper.onEvent(context, "V132_tcenter_live_card",
                String.format("t_uid:%s,l_id:%s", uid, liveId));
        StatManager.getInstance().newEvent()
                .setLabel("\u95ee\u5927\u5e08_\u8001\u5e08\u4e3b\u9875_\u76f4\u64ad\u5361\u7247_\u70b9\u51fb")
                .addParam("t_uid", uid).addParam("l_id", liveId)
                .build().send();
    }

    /**
     * 高级服务支付成功.
     */
    public static void trackServicePaySuccess(Context context) {
        // No identifiers are attached, so this records only that a payment succeeded.
        StatHelper.onEvent(context, "V140_service_pay_succ");
        StatManager.getInstance().newEvent()
                .setLabel("\u9ad8\u7ea7\u670d\u52a1-\u652f\u4ed8\u6210\u529f")
                .build().send();
    }


    /**
     * 老师主页提供的服务下单点击埋点
     *
     * @param teacherUuid 老师uid
     * @param serviceId   服务id
     */
    public static void trackServiceOrderClick(Context context, String teacherUuid,
                                              String serviceId) {
        // Uses the same t_uid/server_id attribute format as trackServiceCardClick, but under a
        // different event id.
        StatHelper.onEvent(context, "V100_consult_teacherhomep_service_order_click",
                String.format("t_uid:%s,server_id:%s", teacherUuid, serviceId));
        StatManager.getInstance()
                .newEvent()
                .setLabel("\u95ee\u5927\u5e08\u6a21\u5757-\u8001\u5e08\u4e3b\u9875-\u63d0\u4f9b\u7684\u670d\u52a1-\u4e0b\u5355-\u70b9\u51fb")
                .addParam("t_uid", teacherUuid)
                .addParam("server_id", serviceId)
                .build()
                .send();
    }

    /**
     * 老师主页uv
     */
    public static void trackUvClick(Context context) {
        // Sends no identifiers, so each call is recorded the same way whichever teacher page it
        // came from.
        StatHelper.onEvent(context, "V100_consult_teacherhomep_uv");
        StatManager.getInstance()
                .newEvent()
                .setLabel("\u95ee\u5927\u5e08\u6a21\u5757-\u8001\u5e08\u4e3b\u9875-uv")
                .build()
                .send();
    }

    /**
     * 老师主页免费咨询点击
     *
     * @param teacherUuid 老师uid
     */
    public static void trackFreeConsultClick(Context context, String teacherUuid) {
        // The teacher uid is passed raw as the attribute, not in the key:value form the card
        // events use.
        StatHelper.onEvent(context, "V100_consult_teacherhomep_consult_click", teacherUuid);
        StatManager.getInstance().newEvent()
                .setLabel("\u95ee\u5927\u5e08\u6a21\u5757-\u8001\u5e08\u4e3b\u9875-\u514d\u8d39\u54a8\u8be2-\u70b9\u51fb")
                .addParam("t_uid", teacherUuid)
                .build()
                .send();
    }

    /**
     * 查看全部评价点击
     *
     * @param teacherUuid 老师uid
     */
    public static void trackSeeAllReviewsClick(Context context, String teacherUuid) {
        // As with the free-consult event, the attribute is only the bare teacher uid.
        StatHelper.onEvent(context, "V100_consult_teacherhomep_seefullestimate_click",
                teacherUuid);
        StatManager.getInstance().newEvent()
                .setLabel("\u95ee\u5927\u5e08\u6a21\u5757-\u8001\u5e08\u4e3b\u9875-\u67e5\u770b\u5168\u90e8\u8bc4\u4ef7")
                .addParam("t_uid", teacherUuid)
                .build()
                .send();
    }

    /**
     * 话题卡点击
     */
    public static void trackTopicCardClick(Context context, String teacherUuid,
                                           String topicId, String pointId) {
        // Only the teacher uid reaches StatHelper. topicId and pointId are sent only through the
        // StatManager parameters below.
        StatHelper.onEvent(context, "V100_consult_teacherhomep_dynamic_topiccard_click",
                teacherUuid);
        StatManager.getInstance()
                .newEvent()
                .setLabel("\u95ee\u5927\u5e08\u6a21\u5757-\u8001\u5e08\u4e3b\u9875-\u52a8\u6001-\u8bdd\u9898\u5361\u7247-\u70b9\u51fb")
                .addParam("t_uid", teacherUuid)
                .addParam("point_id", pointId)
                .addParam("topic_id", topicId)
                .build()
                .send();
    }

    /**
     * 我的--->我的主页-->编辑点击
     */
    public static void trackHomepageEditClick(Context context) {
        // Carries no user id, so events from different users are not told apart by this call.
        StatHelper.onEvent(context, "V100_personal_personal_homepag_edit_click");
        StatManager.getInstance().newEvent()
                .setLabel("\u6211\u7684\u6a21\u5757-\u6211\u7684-\u6211\u7684\u4e3b\u9875-\u7f16\u8f91-\u70b9\u51fb")
                .build()
                .send();
    }
}
