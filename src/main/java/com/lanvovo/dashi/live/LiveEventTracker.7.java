package com.lanvovo.dashi.live;

import android.content.Context;

import analysis.track.path.core.PathPoster;
import oms.mmc.analytics.AnalysisManager;

/**
 * Stateless helpers. Each call reports one event twice: to AnalysisManager under its key and to
 * PathPoster under its display name, adding l_id when a room id is passed.
 */
public class LiveEventTracker {

    //支付成功切换免费咨询
    public static void trackPaySuccessFreeConsult(Context context, String lid) {
        // A null lid still formats, giving the label "l_id:null". PathPoster gets the raw value as
        // its l_id param.
        AnalysisManager.trackEvent(context, "V145_live_room_paysucc_go_freeconsult", String.format("l_id:%s", lid));
        PathPoster.getInstance()
                .eventBuilder()
                .setEventName("\u76f4\u64ad\u95f4-\u9876\u90e8\u652f\u4ed8\u6210\u529f\u6d88\u606f\u70b9\u51fb")
                .putParam("l_id", lid).build()
                .post();
    }

    //V140支付成功事件接入埋点
    public static void trackServicePaySuccess(Context context) {
        // No label and no params. Context is used only by AnalysisManager; PathPoster goes through
        // its own singleton.
        AnalysisManager.trackEvent(context, "V140_service_pay_succ");
        PathPoster.getInstance()
                .eventBuilder()
                .setEventName("\u9ad8\u7ea7\u670d\u52a1-\u652f\u4ed8\u6210\u529f")
                .build().post();
    }

    //V132拒绝连麦邀请点击
    public static void trackRefuseInvite(Context context, String lid) {
        // The label here is the bare lid, not the "l_id:..." form the V145 events use, so the two
        // label styles cannot be read alike.
        AnalysisManager.trackEvent(context, "V132_live_refuse_invite", lid);
        PathPoster.getInstance()
                .eventBuilder()
                .setEventName("\u62d2\u7edd\u8fde\u9ea6\u9080\u8bf7_\u70b9\u51fb")
                .putParam("l_id", lid).build()
                .post();
    }

    //打开竞价模式确认按钮点击
    public static void trackBiddingModeOpenConfirm(Context context) {
        AnalysisManager.trackEvent(context, "V140_live_bidding_mode_open_confirm");
        PathPoster.getInstance()
                .eventBuilder()
                .setEventName("\u76f4\u64ad\u95f4-\u662f\u5426\u5f00\u542f\u7ade\u4ef7\u6a21\u5f0f-\u786e\u5b9a\u5f00\u542f-\u70b9\u51fb")
                .build().post();
    }

    //开启竞价模式
    public static void sendBiddingSeat(Context context, String lid) {
        // Sends the bidding-mode open event whatever the method name suggests.
        AnalysisManager.trackEvent(context, "V140_live_bidding_mode_open", lid);
        PathPoster.getInstance()
                .eventBuilder()
                .setEventName("\u7ade\u4ef7\u6a21\u5f0f-\u5f00\u542f\u7ade\u4ef7\u6a21\u5f0f")
                .putParam("l_id", lid).build()
                .post();
    }

    //关闭竞价模式
    public static void trackBiddingManual(Context context, String lid) {
        // Sends the bidding-mode close event; the method name does not say so.
        AnalysisManager.trackEvent(context, "V140_live_bidding_mode_close", lid);
        PathPoster.getInstance()
                .eventBuilder()
                .setEventName("\u7ade\u4ef7\u6a21\u5f0f-\u5173\u95ed\u7ade\u4ef7\u6a21\u5f0f")
                .putParam("l_id", lid).build()
                .post();
    }

    //开始倒计时
    public static void trackBiddingCountdownClick(Context context, String lid) {
        AnalysisManager.trackEvent(context, "V140_live_bidding_mode_countdown", lid);
        PathPoster.getInstance()
                .eventBuilder()
                .setEventName("\u7ade\u4ef7\u6a21\u5f0f-\u5f00\u59cb\u5012\u8ba1\u65f6\u70b9\u51fb")
                .putParam("l_id", lid).build()
                .post();
    }

    //竞价模式贡献榜点击
    public static void trackBiddingAddPriceNoMoney(Context context, String lid) {
        // Sends the contribution-list click event under this name.
        AnalysisManager.trackEvent(context, "V140_live_bidding_mode_contribution", lid);
        PathPoster.getInstance()
                .eventBuilder()
                .setEventName("\u7ade\u4ef7\u6a21\u5f0f-\u8d21\u732e\u699c-\u70b9\u51fb")
                .putParam("l_id", lid).build()
                .post();
    }

    //立即充值点击
    public static void trackRechargeNow(Context context, String lid, String money) {
        // money goes in as text, unformatted: lid "88" and money "60" give "l_id:88,coin:60".
        // PathPoster gets the same two values as separate params.
        AnalysisManager.trackEvent(context, "V140_live_room_recharge_now", String.format("l_id:%s,coin:%s", lid, money));
        PathPoster.getInstance()
                .eventBuilder()
                .setEventName("\u76f4\u64ad\u95f4-\u5145\u503c-\u7acb\u5373\u5145\u503c-\u70b9\u51fb")
                .putParam("l_id", lid).putParam("coin", money)
                .build().post();
    }

    //充值档数点击
    public static void trackRoomRewardSend(Context context, String lid, String money) {
        // Reports the recharge-item key despite the name, with the label built the same way as in
        // trackRechargeNow.
        AnalysisManager.trackEvent(context, "V140_live_room_recharge_item", String.format("l_id:%s,coin:%s", lid, money));
        PathPoster.getInstance()
                .eventBuilder()
                .setEventName("\u76f4\u64ad\u95f4-\u5145\u503c-\u5145\u503c\u6863\u6570-\u70b9\u51fb")
                .putParam("l_id", lid).putParam("coin", money)
                .build().post();
    }

    //支付失败切换免费咨询
    public static void trackPayFailFreeConsult(Context context, String lid) {
        AnalysisManager.trackEvent(context, "V145_live_room_payfail_go_freeconsult", String.format("l_id:%s", lid));
        PathPoster.getInstance()
                .eventBuilder()
                .setEventName("\u76f4\u64ad\u95f4-\u9876\u90e8\u652f\u4ed8\u5931\u8d25\u6d88\u606f\u70b9\u51fb")
                .putParam("l_id", lid).build()
                .post();
    }

    // 直播结束切换免费咨询
    public static void trackLiveOverFreeConsult(Context context, String lid) {
        AnalysisManager.trackEvent(context, "V145_live_over_go_freeconsult", String.format("l_id:%s", lid));
        PathPoster.getInstance()
                .eventBuilder()
                .setEventName("\u76f4\u64ad\u7ed3\u675f-\u9876\u90e8\u53bb\u79c1\u4fe1\u6d88\u606f\u70b9\u51fb")
                .putParam("l_id", lid).build()
                .post();
    }


    //竞价模式关闭麦克风
    //关麦
    public static void trackBiddingCloseMic(Context context) {
        // Carries no room id, unlike the other bidding-mode events.
        AnalysisManager.trackEvent(context, "V140_live_bidding_mode_close_mic");
        PathPoster.getInstance()
                .eventBuilder()
                .setEventName("\u7ade\u4ef7\u6a21\u5f0f-\u95ed\u9ea6-\u70b9\u51fb")
                .build().post();
    }


    /**
     * 直播间服务支付成功后点击进入咨询室
     */
    public static void trackBuyServiceSuccessGoChat(Context context) {
        AnalysisManager.trackEvent(context, "V140_live_room_buy_service_succ_go_chat");
        PathPoster.getInstance()
                .eventBuilder()
                .setEventName("\u76f4\u64ad\u95f4-\u670d\u52a1\u652f\u4ed8\u6210\u529f-\u8fdb\u5165\u54a8\u8be2\u5ba4-\u70b9\u51fb")
                .build().post();
    }

    //新用户活动红包入口点击
    public static void trackRedBagClick(Context context) {
        AnalysisManager.trackEvent(context, "V140_live_room_newuseract_redbag_click");
        PathPoster.getInstance()
                .eventBuilder()
                .setEventName("\u76f4\u64ad\u95f4-\u7ea2\u5305\u70b9\u51fb")
                .build().post();
    }
}
