/*
 * Records consultation-related user actions by sending each one to two analytics channels. The
 * first is a keyed event through EventTracker.logEvent with the caller's Context. The second is a
 * labelled event built on the BaseObservableMapper singleton and sent at once. Each static method
 * pairs one fixed key with one fixed label; methods that take ids pass them as the logEvent value
 * and as named builder params. No state is shared between calls, so the methods can run in any
 * order.
 */
package com.lanvovo.dashi.answer;

import tracking.analytics.event.core.BaseObservableMapper;

import android.content.Context;

import oms.mmc.statistics.EventTracker;

/**
 * A stateless holder of static methods, so callers never create an instance. Each method runs both
 * channels in sequence, so if the first call throws, the second is never reached.
 */
public class ConsultClickTracker {
    /**
     * The builder chain must run in this order: newEvent starts an event, event sets its label,
     * build finishes it and send dispatches it. Methods without arguments send only the key and
     * the label.
     */
    public static void trackTeacherListSynsortClick(Context context) {
        EventTracker.logEvent(context, "V100_consult_tlist_synsort_click");
        BaseObservableMapper.getInstance().newEvent().event("问大师模块-老师列表页-综合-点击").build().send();
    }

    public static void trackTeacherListNoCsortClick(Context context) {
        EventTracker.logEvent(context, "V100_consult_tlist_nocsort_click");
        BaseObservableMapper.getInstance().newEvent().event("问大师模块-老师列表页-已答数-点击").build().send();
    }

    public static void trackTeacherListReputationSortClick(Context context) {
        EventTracker.logEvent(context, "V100_consult_tlist_repsort_click");
        BaseObservableMapper.getInstance().newEvent().event("问大师模块-老师列表页-好评-点击").build().send();
    }

    public static void trackPrivateChatSendClick(Context context) {
        EventTracker.logEvent(context, "V148_consult_send_click");
        BaseObservableMapper.getInstance().newEvent().event("私信-发送点击").build().send();
    }

    public static void trackRewardSuccess(Context context) {
        EventTracker.logEvent(context, "V132_paychat_room_reward_succ");
        BaseObservableMapper.getInstance().newEvent().event("付费咨询_打赏成功").build().send();
    }

    public static void trackServicePaySuccess(Context context) {
        EventTracker.logEvent(context, "V140_service_pay_succ");
        BaseObservableMapper.getInstance().newEvent().event("高级服务-支付成功").build().send();
    }

    public static void trackOrderQuestionContinueClick(Context context) {
        EventTracker.logEvent(context, "V140_order_list_question_continue");
        BaseObservableMapper.getInstance().newEvent().event("我的订单-普通问题-继续咨询").build().send();
    }

    public static void trackOrderFastContinueClick(Context context) {
        EventTracker.logEvent(context, "V140_order_list_fast_continue");
        BaseObservableMapper.getInstance().newEvent().event("我的订单-闪测-继续咨询").build().send();
    }

    public static void trackOrderChatContinueClick(Context context) {
        EventTracker.logEvent(context, "V140_order_list_chat_continue");
        BaseObservableMapper.getInstance().newEvent().event("我的订单-咨询室-继续咨询").build().send();
    }

    public static void trackFreeConsultOrderClick(Context context) {
        EventTracker.logEvent(context, "V100_consult_freeconsult_order");
        BaseObservableMapper.getInstance().newEvent().event("问大师模块-免费咨询-下单量").build().send();
    }

    public static void trackPayConsultEstimateClick(Context context) {
        EventTracker.logEvent(context, "V100_consult_payconsult_estimate_click");
        BaseObservableMapper.getInstance().newEvent().event("问大师模块-付费咨询-去评价").build().send();
    }

    public static void trackPayConsultFinishClick(Context context) {
        EventTracker.logEvent(context, "V100_consult_payconsult_finishconsult_click");
        BaseObservableMapper.getInstance().newEvent().event("问大师模块-付费咨询-结束咨询").build().send();
    }

    /**
     * The single cateId travels unchanged to both channels: as the logEvent value, and as the
     * builder param named cate_id.
     */
    public static void trackTeacherListUv(Context context, String cateId) {
        EventTracker.logEvent(context, "V100_consult_tlist_uv", cateId);
        BaseObservableMapper.getInstance().newEvent().event("问大师模块-老师列表页-uv").param("cate_id", cateId).build().send();
    }

    /**
     * The teacher id goes to logEvent as a plain value and to the builder under the param name
     * t_uid. Several later methods follow this same pattern.
     */
    public static void trackOrderDetailOtherConsultClick(Context context, String tuid) {
        EventTracker.logEvent(context, "V149_normal_question_order_detail_other_consult", tuid);
        BaseObservableMapper.getInstance().newEvent().event("我的-我的订单-普通问题-订单详情-咨询其他老师").param("t_uid", tuid).build().send();
    }

    public static void trackOrderDetailOrderNowClick(Context context, String tuid) {
        EventTracker.logEvent(context, "V149_normal_question_order_detail_ordernow", tuid);
        BaseObservableMapper.getInstance().newEvent().event("我的-我的订单-普通问题-订单详情-马上预约").param("t_uid", tuid).build().send();
    }

    /**
     * The question text is passed as is to both channels, and the builder receives it under the
     * param name ques.
     */
    public static void trackQuesCardNameClick(Context context, String ques) {
        EventTracker.logEvent(context, "V148_consult_ques_card_name_click", ques);
        BaseObservableMapper.getInstance().newEvent().event("私信-问题卡片-问题名称-点击").param("ques", ques).build().send();
    }

    public static void trackReportClick(Context context, String tuid) {
        EventTracker.logEvent(context, "V148_consult_report_click", tuid);
        BaseObservableMapper.getInstance().newEvent().event("私信-举报点击").param("t_uid", tuid).build().send();
    }

    public static void trackMyFocusClick(Context context, String tuid) {
        EventTracker.logEvent(context, "V148_consult_myfocus_click", tuid);
        BaseObservableMapper.getInstance().newEvent().event("私信-关注点击").param("t_uid", tuid).build().send();
    }

    /**
     * logEvent takes one value here, so the two ids are joined into a single string. For example,
     * tuid "42" and sid "7" give "t_uid:42,service_id:7". String.format writes a null argument as
     * "null". The builder, by contrast, keeps the ids as two separate params.
     */
    public static void trackRecommendCardClick(Context context, String tuid, String sid) {
        EventTracker.logEvent(context, "V148_consult_recommend_card_click", String.format("t_uid:%s,service_id:%s", tuid, sid));
        BaseObservableMapper.getInstance().newEvent().event("私信-推荐付费卡片-点击").param("t_uid", tuid).param("service_id", sid).build().send();
    }

    /**
     * Formats the two ids in the same way as the card-click method, so both events carry the same
     * value layout.
     */
    public static void trackRecommendCardPaySuccess(Context context, String tuid, String sid) {
        EventTracker.logEvent(context, "V148_consult_recommend_card_pay_succ", String.format("t_uid:%s,service_id:%s", tuid, sid));
        BaseObservableMapper.getInstance().newEvent().event("私信-推荐付费卡片-点击-支付成功").param("t_uid", tuid).param("service_id", sid).build().send();
    }

    /**
     * logEvent receives the key alone here, so tuid and sid reach only the builder event, as t_uid
     * and service_id.
     */
    public static void trackNoOrderQuestionOrderClick(Context context, String tuid, String sid) {
        EventTracker.logEvent(context, "V149_consult_no_order_question_order_click");
        BaseObservableMapper.getInstance().newEvent().event("私信-未下单-问题卡片-下单-点击").param("t_uid", tuid).param("service_id", sid).build().send();
    }

    /**
     * The combined value puts cate_id first and t_uid second. For example, category "3" and
     * teacher "42" give "cate_id:3,t_uid:42". This is the reverse of the id-then-service order
     * used in the recommend-card methods.
     */
    public static void trackTeacherListCardClick(Context context, String cate_id, String tuid) {
        EventTracker.logEvent(context, "V100_consult_tlist_card_click", String.format("cate_id:%s,t_uid:%s", cate_id, tuid));
        BaseObservableMapper.getInstance().newEvent().event("问大师模块-老师列表页-老师卡片-点击").param("cate_id", cate_id).param("t_uid", tuid).build().send();
    }

    public static void trackShanceOrderDetailOrderNowClick(Context context, String tuid) {
        EventTracker.logEvent(context, "V149_shance_order_detail_ordernow", tuid);
        BaseObservableMapper.getInstance().newEvent().event("我的-我的订单-闪测-订单详情-马上预约").param("t_uid", tuid).build().send();
    }

    /**
     * The room id goes to logEvent as a plain value and to the builder under the param name
     * room_id.
     */
    public static void trackFreeConsultGoPayConsultClick(Context context, String room_id) {
        EventTracker.logEvent(context, "V145_consult_freeconsult_go_payconsult", room_id);
        BaseObservableMapper.getInstance().newEvent().event("私信-前往咨询室").param("room_id", room_id).build().send();
    }

    public static void trackShanceOrderDetailOtherConsultClick(Context context, String tuid) {
        EventTracker.logEvent(context, "V149_shance_order_detail_other_consult", tuid);
        BaseObservableMapper.getInstance().newEvent().event("我的-我的订单-闪测-订单详情-咨询其他老师").param("t_uid", tuid).build().send();
    }

    /**
     * Like the other paid-consultation methods, this one takes no ids and sends only the fixed key
     * and label.
     */
    public static void trackPayConsultContinueClick(Context context) {
        EventTracker.logEvent(context, "V100_consult_payconsult_continueconsult_click");
        BaseObservableMapper.getInstance().newEvent().event("问大师模块-付费咨询-继续咨询").build().send();
    }
}
