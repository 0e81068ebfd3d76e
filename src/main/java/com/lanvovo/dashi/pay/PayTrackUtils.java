/*
 * Gathers static helpers for payment and wallet events. Most of them build a small string map of
 * event properties and hand it, with an event id and a readable label, to one of the EventTracker
 * senders this class inherits. Two methods instead assemble and execute payment-flow requests
 * through the PayFlowManager singleton. No state is kept between calls: each method builds its own
 * map or builder and drops it after sending. Some methods take a caller Context, others use
 * EventTracker.getAppContext() or a sender that needs no Context, so a call site can only use
 * methods whose signature it can satisfy.
 */
package com.lanvovo.dashi.pay;

import payflow.sdk.core.process.PayFlowManager;
import payflow.sdk.core.process.request.OrderPayRequest;
import payflow.sdk.core.process.request.PayStartRequest;

import android.content.Context;
import android.text.TextUtils;

import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.user.UserInfoUtils;

import java.util.HashMap;

public class PayTrackUtils extends EventTracker {
    /**
     * 钱包-消费者服务协议-点击
     */
    public static void trackWalletProtocolClick(Context mContext) {
        // Events with no properties go through sendEventWithContextNoParams, so no map is built.
        // Every other no-parameter event in this class follows the same pattern.
        EventTracker.sendEventWithContextNoParams(
                mContext, "V140_wallet_protocol", "我的钱包-消费者服务协议-点击");
    }

    /**
     * 钱包-充值档数-点击
     *
     * @param coin 充值档数
     */
    public static void trackWalletRechargeItemClick(Context mContext, String coin) {
        // The size given to createParams equals the number of entries put below. Keep them in
        // step when adding a key.
        HashMap<String, String> customParams = EventTracker.createParams(1);
        // coin is stored exactly as given. Nothing checks for null or empty here, unlike the
        // optional extras in startPaymentRequest.
        customParams.put("coin", coin);
        EventTracker.sendEventWithBigData(
                mContext, "V140_wallet_recharge_item", "我的钱包-充值档数-点击", customParams);
    }

    /**
     * 钱包-元宝说明-点击
     */
    public static void trackWalletGuideClick(Context mContext) {
        EventTracker.sendEventWithContextNoParams(
                mContext, "V140_wallet_guide", "我的钱包-元宝说明-点击");
    }

    /**
     * V149_pay_success 支付服务-支付成功
     *
     * @param mContext the context
     * @param way      支付方式
     */
    public static void trackPaySuccess(Context mContext, String way) {
        HashMap<String, String> customParams = EventTracker.createParams(1);
        // way is stored unchanged under the key way, the same key trackConfirmPayClick uses, so
        // both events carry the payment method under one name.
        customParams.put("way", way);
        EventTracker.sendEventWithBigData(
                mContext, "V149_pay_success", "支付服务-支付成功", customParams);
    }

    /**
     * V140_pay_item_wechat 支付方式-微信支付--选中
     */
    public static void trackWechatPayItemClick(Context mContext) {
        EventTracker.sendEventWithContextNoParams(
                mContext, "V140_pay_item_wechat", "V140_pay_item_wechat");
    }

    /**
     * 支付方式-元宝支付--选中
     */
    public static void trackGoldCoinPayItemClick(Context mContext) {
        EventTracker.sendEventWithContextNoParams(
                mContext, "V140_pay_item_gold_coin", "支付服务-元宝支付-选中");
    }

    /**
     * V140_pay_item_alipay 支付方式-支付宝支付--选中
     */
    public static void trackAlipayItemClick(Context mContext) {
        EventTracker.sendEventWithContextNoParams(
                mContext, "V140_pay_item_alipay", "支付服务-支付宝支付-选中");
    }

    /**
     * 支付失败-咨询顾问
     *
     * @param t_uid 老师uid
     */
    public static void trackPaymentFailedConsultant(Context context, String t_uid) {
        // t_uid is the same key that both payment request builders below attach, so tracking and
        // payment data share the name.
        HashMap<String, String> customParams = EventTracker.createParams(1);
        customParams.put("t_uid", t_uid);
        EventTracker.sendEventWithBigData(
                context, "V181_payment_failed_consultant", "支付失败-咨询顾问", customParams);
    }

    //region 支付流程开启

    /**
     * 开启支付流程，空的可选参数不会附带
     */
    public static void startPaymentRequest(String way,
                                           String service_order_id,
                                           String source,
                                           String t_uid,
                                           String service_id,
                                           String l_id) {
        // The builder comes from the PayFlowManager singleton with the flow enabled and the order
        // id and pay way always set. These two values are passed on even when null or zero-length,
        // because only the four extras below are checked.
        PayStartRequest.Builder builder = PayFlowManager.getInstance()
                .newPayStartRequest()
                .setEnabled(true)
                .setOrderId(service_order_id)
                .setPayWay(way);
        // TextUtils.isEmpty is true for null and for zero-length strings alike. For example,
        // source null and t_uid "42" adds only t_uid. A skipped key is left out of the request
        // entirely, rather than sent with an empty value.
        if (!TextUtils.isEmpty(source)) {
            builder.addParam("source", source);
        }
        if (!TextUtils.isEmpty(t_uid)) {
            builder.addParam("t_uid", t_uid);
        }
        if (!TextUtils.isEmpty(service_id)) {
            builder.addParam("service_id", service_id);
        }
        if (!TextUtils.isEmpty(l_id)) {
            builder.addParam("l_id", l_id);
        }
        // build() freezes the collected settings, and execute() starts the flow. Whatever execute
        // produces is not returned, so callers learn nothing about the outcome from this method.
        builder.build().execute();
    }

    /**
     * 开启支付流程--支付订单
     */
    public static void startOrderPaymentRequest(String service_order_id,
                                                String source,
                                                String t_uid,
                                                String service_id,
                                                String l_id) {
        // Unlike startPaymentRequest, this builder sets no pay way and no enabled flag. It also
        // adds source and t_uid without checking them, so they go through even if null or empty.
        // Only service_id and l_id are dropped when empty.
        OrderPayRequest.Builder builder = PayFlowManager.getInstance()
                .newOrderPayRequest()
                .setOrderId(service_order_id)
                .addParam("source", source)
                .addParam("t_uid", t_uid);
        if (!TextUtils.isEmpty(service_id)) {
            builder.addParam("service_id", service_id);
        }
        if (!TextUtils.isEmpty(l_id)) {
            builder.addParam("l_id", l_id);
        }
        // As in startPaymentRequest, the result of execute is not passed back to the caller.
        builder.build().execute();
    }

    //endregion

    //region 埋点相关

    /**
     * V140_pay_go_pay 支付服务-确认支付
     *
     * @param mContext the context
     * @param way      支付方式
     */
    public static void trackConfirmPayClick(Context mContext, String way) {
        HashMap<String, String> customParams = EventTracker.createParams(1);
        // Uses the same way key as trackPaySuccess, so confirm and success events for one payment
        // carry matching method values.
        customParams.put("way", way);
        EventTracker.sendEventWithBigData(
                mContext, "V140_pay_go_pay", "支付服务-确认支付", customParams
        );
    }

    /**
     * 直播间-充值-立即充值-点击
     *
     * @param mContext the context
     * @param l_id     直播间id
     * @param coin     充值档数
     */
    public static void trackLiveRoomRechargeNowClick(Context mContext,
                                                     String l_id,
                                                     String coin) {
        // The map holds two entries, l_id then coin. trackLiveRoomRechargeItemClick sends the same
        // two keys, so both live-room recharge events carry the room id and the tier.
        HashMap<String, String> customParams = EventTracker.createParams(2);
        customParams.put("l_id", l_id);
        customParams.put("coin", coin);
        EventTracker.sendEventWithBigData(
                mContext, "V140_live_room_recharge_now", "直播间-充值-立即充值-点击", customParams
        );
    }

    /**
     * 直播间-充值-充值档数-点击
     *
     * @param mContext the context
     * @param l_id     直播间id
     * @param coin     充值档数
     */
    public static void trackLiveRoomRechargeItemClick(Context mContext,
                                                      String l_id,
                                                      String coin) {
        // Same key pair as trackLiveRoomRechargeNowClick, so only the event id and label tell the
        // item click apart from the recharge-now click.
        HashMap<String, String> customParams = EventTracker.createParams(2);
        customParams.put("l_id", l_id);
        customParams.put("coin", coin);
        EventTracker.sendEventWithBigData(
                mContext, "V140_live_room_recharge_item", "直播间-充值-充值档数-点击", customParams
        );
    }

    /**
     * V180_liveroom_fg_package_star_get_click 直播间-转盘-获取守护星-获取-点击
     *
     * @param lid 直播间id
     */
    public static void trackGuardStarGetClick(String lid) {
        HashMap<String, String> mTrackMap = EventTracker.createParams(1);
        // The parameter is named lid, but it is stored under the key l_id, the key the other
        // live-room events use.
        mTrackMap.put("l_id", lid);
        // No Context is taken. This goes through sendEvent rather than sendEventWithBigData, so
        // the caller needs no Context.
        EventTracker.sendEvent("V180_liveroom_fg_package_star_get_click", "直播间-转盘-获取守护星-获取-点击", mTrackMap);
    }

    /**
     * 老师主页_确定下单_确认支付_支付成功
     *
     * @param service_id 服务id
     */
    public static void trackTeacherOrderPaySuccess(Context mContext, String service_id) {
        HashMap<String, String> customParams = EventTracker.createParams(1);
        customParams.put("service_id", service_id);
        // The event id here has no version prefix, unlike the V-prefixed ids elsewhere in this
        // class. Dashboards keyed on those prefixes will not group it with them.
        EventTracker.sendEventWithBigData(
                mContext,
                "teacher_center_serve_get_order_pay_success", "老师主页_确定下单_确认支付_支付成功", customParams
        );
    }

    /**
     * 老师主页_确定下单_确认支付
     *
     * @param service_id 服务id
     */
    public static void trackTeacherOrderPayConfirm(Context mContext, String service_id) {
        HashMap<String, String> customParams = EventTracker.createParams(1);
        customParams.put("service_id", service_id);
        // One call sends two events: a teacher-page event here and a consult-room event next. Both
        // use the same customParams map, which is not changed between the sends, so they carry
        // identical service_id values.
        EventTracker.sendEventWithBigData(
                mContext,
                "teacher_center_serve_get_order_pay", "老师主页_确定下单_确认支付", customParams
        );
        // Because this second send shares the map, any key added to customParams above also
        // appears in the consult-room event.
        EventTracker.sendEventWithBigData(
                mContext,
                "chat_room_determine_pay", "咨询室_确定下单_确认支付", customParams
        );
    }

    /**
     * 咨询室-解锁聊天-确认支付-支付成功
     *
     * @param t_uid 老师uid
     */
    public static void trackChatUnlockPaySuccess(String t_uid) {
        HashMap<String, String> customParams = EventTracker.createParams(2);
        customParams.put("t_uid", t_uid);
        // The user id is read from UserInfoUtils.getUid() at the moment of the call rather than
        // passed in. Both unlock events therefore record whatever getUid returns when they fire.
        customParams.put("uid", UserInfoUtils.getUid());
        EventTracker.sendEvent(
                "chat_room_unlock_pay_success", "咨询室_解锁聊天_确认支付_支付成功", customParams
        );
    }

    /**
     * 咨询室-解锁聊天-确认支付-支付
     *
     * @param t_uid 老师uid
     */
    public static void trackChatUnlockPayClick(String t_uid) {
        HashMap<String, String> customParams = EventTracker.createParams(2);
        customParams.put("t_uid", t_uid);
        // Same two keys as trackChatUnlockPaySuccess, so the click and success events can be
        // paired by t_uid and uid.
        customParams.put("uid", UserInfoUtils.getUid());
        EventTracker.sendEvent(
                "chat_room_unlock_pay", "咨询室_解锁聊天_确认支付", customParams
        );
    }

    /**
     * V151_call_dialog_pay_no_enough_recharge_wechat 连线弹窗-余额不足-去充值-微信充值
     */
    public static void trackNoBalanceWechatRechargeClick() {
        // The no-balance dialog events take no Context from the caller and pass
        // EventTracker.getAppContext() instead.
        EventTracker.sendEventWithContextNoParams(
                EventTracker.getAppContext(),
                "V151_call_dialog_pay_no_enough_recharge_wechat", "连线弹窗-余额不足-去充值-微信充值"
        );
    }

    /**
     * chat_room_calling_recharge_success 咨询室-通话中-充值-成功充值
     */
    public static void trackCallingRechargeSuccess() {
        // Uses the app context, like the no-balance events around it, so it can be called from
        // code that holds no Context.
        EventTracker.sendEventWithContextNoParams(
                EventTracker.getAppContext(),
                "chat_room_calling_recharge_success", "咨询室_通话中_充值_成功充值"
        );
    }

    /**
     * 连线弹窗-支付宝充值-点击
     */
    public static void trackNoBalanceAlipayRechargeClick() {
        // Mirrors trackNoBalanceWechatRechargeClick, differing only in the event id and label.
        EventTracker.sendEventWithContextNoParams(
                EventTracker.getAppContext(),
                "V151_call_dialog_pay_no_enough_recharge_alipay", "连线弹窗-余额不足-去充值-支付宝充值"
        );
    }

    /**
     * 连线弹窗-余额不足-去充值-60分钟-点击
     */
    public static void trackNoBalance60MinRechargeClick() {
        // The 60, 30 and 10 minute tiers each have their own method, event id and label. A new
        // tier needs a new method with its own id, because no tier value is passed as a parameter.
        EventTracker.sendEventWithContextNoParams(
                EventTracker.getAppContext(),
                "V151_call_dialog_pay_no_enough_recharge_60_minutes", "连线弹窗-余额不足-去充值-60分钟"
        );
    }

    /**
     * 连线弹窗-余额不足-去充值-30分钟-点击
     */
    public static void trackNoBalance30MinRechargeClick() {
        // Same app-context, no-parameter pattern as the 60 minute tier.
        EventTracker.sendEventWithContextNoParams(
                EventTracker.getAppContext(),
                "V151_call_dialog_pay_no_enough_recharge_30_minutes", "连线弹窗-余额不足-去充值-30分钟"
        );
    }

    /**
     * 连线弹窗-余额不足-去充值-10分钟-点击
     */
    public static void trackNoBalance10MinRechargeClick() {
        // Same app-context, no-parameter pattern as the 60 minute tier.
        EventTracker.sendEventWithContextNoParams(
                EventTracker.getAppContext(),
                "V151_call_dialog_pay_no_enough_recharge_10_minutes", "连线弹窗-余额不足-去充值-10分钟"
        );
    }

    //endregion
}
