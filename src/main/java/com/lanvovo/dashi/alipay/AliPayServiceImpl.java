/*
 * Registers a PayService with ARouter at "/alipay/pays/main" and fulfils it in two ways. alipay
 * builds a fresh AliPayHelper for each call, while every other method hands its arguments to the
 * static PayHelper method of the same name, with this instance added as the first argument. The
 * behaviour of recharging, WeChat payment, Google billing, wallet routing and client checks is
 * therefore decided by PayHelper rather than by this class.
 */
package com.lanvovo.dashi.alipay;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.service.pay.BillingUtil;
import com.lanvovo.dashi.service.pay.PayCallback;
import com.lanvovo.dashi.service.pay.PayHelper;
import com.lanvovo.dashi.service.pay.PayService;

/**
 * 支付宝支付服务
 */
@Route(path = "/alipay/pays/main", name = "支付宝支付服务")
public class AliPayServiceImpl implements PayService {
    /**
     * A new helper per call keeps each payment's callback and Handler separate, so two payments in
     * flight cannot overwrite each other's callback. infoId is passed straight through as the
     * helper's JSON payload, so it must hold the nested "parameters" JSON, not a bare id.
     */
    @Override
    public void alipay(Activity activity, String infoId, PayCallback callback) {
        AliPayHelper aliPayHelper = new AliPayHelper();
        aliPayHelper.pay(activity, infoId, callback);
    }

    @Override
    public void rechargeCoinLive(boolean isAlipay, String money) {
        PayHelper.rechargeCoinLive(this, isAlipay, money);
    }

    @Override
    public void rechargeStar(String money, String from) {
        PayHelper.rechargeStar(this, money, from);
    }

    @Override
    public void rechargeCoin(String money, String from, LifecycleOwner owner) {
        PayHelper.rechargeCoin(this, money, from, owner);
    }

    @Override
    public void goPay(String goodId, String from, String type, String vip) {
        PayHelper.goPay(this, goodId, from, type, vip);
    }

    @Override
    public void reqPayWay(String type) {
        PayHelper.reqPayWay(this, type);
    }

    /**
     * Unlike Alipay, WeChat payment is not handled in this class; PayHelper receives the activity,
     * payment string and callback unchanged.
     */
    @Override
    public void wxpay(Activity context, String payStr, PayCallback payCallback) {
        PayHelper.wxpay(this, context, payStr, payCallback);
    }

    @Override
    public void setupWxPayFinish() {
        PayHelper.setupWxPayFinish(this);
    }

    @Override
    public void goVocFixList(FragmentActivity context, String answerId) {
        PayHelper.goVocFixList(this, context, answerId);
    }

    @Override
    public void checkClient(LifecycleOwner owner) {
        PayHelper.checkClient(this, owner);
    }

    @Override
    public void wxpayH5(Activity activity, String orderId, PayCallback payCallback) {
        PayHelper.wxpayH5(this, activity, orderId, payCallback);
    }

    @Override
    public void initGooglePay(Context context) {
        PayHelper.initGooglePay(this, context);
    }

    @Override
    public void launchBillingFlow(FragmentActivity activity, LifecycleOwner owner, String skuId, String from, BillingUtil.BillingCallback callback) {
        PayHelper.launchBillingFlow(this, activity, owner, skuId, from, callback);
    }

    @Override
    public void init(Context context) {
        PayHelper.init(this, context);
    }

    @Override
    public void querySkuDetailsAsync(String from, BillingUtil.SkuDetailsCallback callback) {
        PayHelper.querySkuDetailsAsync(this, from, callback);
    }


    /**
     * The only delegating method that returns a value; the result is whatever PayHelper reports
     * for the given context.
     */
    @Override
    public boolean isInstallWeixin(Context context) {
        return PayHelper.isInstallWeixin(this, context);
    }

    @Override
    public void routeMyWallet() {
        PayHelper.routeMyWallet(this);
    }

    @Override
    public void routeRechargeIngotList() {
        PayHelper.routeRechargeIngotList(this);
    }

}
