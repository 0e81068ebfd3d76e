/*
 * Sends payment and wallet analytics. Each log method records a fixed event id through
 * EventUtils.onEvent, then builds and sends a click event with a fixed title through TrackManager.
 * The two order methods skip EventUtils and send only a TrackManager property event or action
 * event, whose properties come from their arguments. Every method is static and keeps no state, so
 * calls can come in any order.
 */
package com.lanvovo.dashi.pay.gm;

import analysis.sdk.track.core.event.ActionEvent;
import analysis.sdk.track.core.event.PropertyEvent;
import analysis.sdk.track.core.TrackManager;

import android.content.Context;
import android.text.TextUtils;

import oms.mmc.statistics.EventUtils;

public class PayStatHelper {

    public static void logWalletProtocol(Context context) {
        EventUtils.onEvent(context, "V140_wallet_protocol");
        TrackManager.getInstance()
                .clickEvent()
                .setTitle("我的钱包-消费者服务协议-点击")
                .build()
                .send();
    }

    public static void logWalletGuide(Context context) {
        EventUtils.onEvent(context, "V140_wallet_guide");
        TrackManager.getInstance()
                .clickEvent()
                .setTitle("我的钱包-元宝说明-点击")
                .build()
                .send();
    }

    /**
     * rechargeValue goes to both trackers: as the third EventUtils argument and as the "coin"
     * property.
     */
    public static void logRechargeItem(Context context, String rechargeValue) {
        EventUtils.onEvent(context, "V140_wallet_recharge_item", rechargeValue);
        TrackManager.getInstance()
                .clickEvent()
                .setTitle("我的钱包-充值档数-点击")
                .addProperty("coin", rechargeValue)
                .build()
                .send();
    }

    public static void logGoldCoinItem(Context context) {
        EventUtils.onEvent(context, "V140_pay_item_gold_coin");
        TrackManager.getInstance()
                .clickEvent()
                .setTitle("支付服务-元宝支付-选中")
                .build()
                .send();
    }

    /**
     * payWay becomes the event name. jpushType, jpushData and userId are sent as "source", "t_uid"
     * and "service_id", even when they are null or empty.
     */
    public static void sendPayOrder(String payWay, String jpushType, String jpushData, String userId, String payValue) {
        PropertyEvent.Builder builder = TrackManager.getInstance().propertyEvent()
                .setName(payWay)
                .addProperty("source", jpushType)
                .addProperty("t_uid", jpushData)
                .addProperty("service_id", userId);
        // "l_id" is added only when payValue is non-null and non-empty.
        if (!TextUtils.isEmpty(payValue)) {
            builder.addProperty("l_id", payValue);
        }
        builder.build().send();
    }

    /**
     * The payment way reaches only TrackManager, as "way". EventUtils gets the bare event id.
     */
    public static void logPaySuccess(Context context, String payWay) {
        EventUtils.onEvent(context, "V149_pay_success");
        TrackManager.getInstance()
                .clickEvent()
                .setTitle("支付服务-支付成功")
                .addProperty("way", payWay)
                .build()
                .send();
    }

    public static void logWechatItem(Context context) {
        EventUtils.onEvent(context, "V140_pay_item_wechat");
        TrackManager.getInstance()
                .clickEvent()
                .setTitle("支付服务-微信支付-选中")
                .build()
                .send();
    }

    /**
     * payValue becomes the event name and payWay the event type. The other four arguments map in
     * order to "source", "t_uid", "service_id" and "l_id".
     */
    public static void sendWechatPayOrder(String payWay, String payValue, String userId, String payType, String payMoney, String gwSource) {
        ActionEvent.Builder builder = TrackManager.getInstance().actionEvent()
                .setEnabled(true)
                .setName(payValue)
                .setType(payWay);

        // Each optional property is skipped when its value is null or empty, so an event can go
        // out with only its name and type.
        if (!TextUtils.isEmpty(userId)) {
            builder.addProperty("source", userId);
        }
        if (!TextUtils.isEmpty(payType)) {
            builder.addProperty("t_uid", payType);
        }
        if (!TextUtils.isEmpty(payMoney)) {
            builder.addProperty("service_id", payMoney);
        }
        if (!TextUtils.isEmpty(gwSource)) {
            builder.addProperty("l_id", gwSource);
        }
        builder.build()
                .send();
    }

    public static void logAlipayItem(Context context) {
        EventUtils.onEvent(context, "V140_pay_item_alipay");
        TrackManager.getInstance()
                .clickEvent()
                .setTitle("支付服务-支付宝支付-选中")
                .build()
                .send();
    }

    /**
     * Like logPaySuccess, the chosen way is sent to TrackManager only.
     */
    public static void logConfirmPay(Context context, String payWay) {
        EventUtils.onEvent(context, "V140_pay_go_pay");
        TrackManager.getInstance()
                .clickEvent()
                .setTitle("支付服务-确认支付")
                .addProperty("way", payWay)
                .build()
                .send();

    }
}
