/*
 * Connects a routed pay service to two backends. Google Play calls (client setup, sku queries,
 * purchase flow and rechecks) go through the ApiResponse singleton and the ServiceCheckStore of
 * pending purchase checks. Every other payment and navigation call is forwarded to a static
 * PayHelper method, with this service passed as the first argument. Google Play state is shared
 * only through those singletons, not held in this class.
 */
package com.lanvovo.dashi.billing;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.service.pay.PayCallback;
import com.lanvovo.dashi.service.pay.PayHelper;
import com.lanvovo.dashi.service.pay.PayService;
import com.lanvovo.dashi.service.pay.BillingUtil.BillingCallback;
import com.lanvovo.dashi.service.pay.BillingUtil.SkuDetailsCallback;

/**
 * desc   : GMPayService 实现类
 */
@Route(name = "Google Pay 支付服务", path = "/billing/pays/main")
public class GMPayServiceImpl implements PayService {

    /**
     * Re-runs verification for every purchase still held in ServiceCheckStore, bound to the given
     * lifecycle owner, as are the checks of owned purchases that none holds.
     */
    @Override
    public void checkClient(LifecycleOwner lifecycleOwner) {
        // Each stored check gets its own verification here. The store keeps at most one check per
        // SKU.
        ServiceCheckStore.getInstance().recheckAll(lifecycleOwner);
        // The lifecycle owner reaches ApiResponse only after the stored rechecks have been started
        // with it.
        ApiResponse.getInstance().setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void initGooglePay(Context context) {
        // Google Play setup happens here, not in init, which does nothing.
        ApiResponse.getInstance().init(context);
    }

    /**
     * Delegates the whole purchase flow to the shared billing facade; the outcome is reported
     * through billingCallback.
     */
    @Override
    public void launchBillingFlow(FragmentActivity activity, LifecycleOwner lifecycleOwner, String skuDetails, String serviceOrderId, BillingCallback billingCallback) {
        // The sku details string and service order id are passed through unchanged; this method
        // returns nothing itself.
        ApiResponse.getInstance().launchBillingFlow(activity, lifecycleOwner, skuDetails, serviceOrderId, billingCallback);
    }

    @Override
    public void querySkuDetailsAsync(String skuId, @NonNull SkuDetailsCallback skuDetailsCallback) {
        // The result reaches the caller only through skuDetailsCallback, which must not be null.
        ApiResponse.getInstance().querySkuDetails(skuId, skuDetailsCallback);
    }

    /**
     * Left empty: nothing happens on routing init, so Google Play must be set up through
     * initGooglePay.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void setupWxPayFinish() {
        // Like every PayHelper call below, this passes the service itself so the helper can call
        // back into it.
        PayHelper.setupWxPayFinish(this);
    }

    @Override
    public boolean isInstallWeixin(Context context) {
        return PayHelper.isInstallWeixin(this, context);
    }

    @Override
    public void rechargeCoin(String serviceId, String payNo, LifecycleOwner lifecycleOwner) {
        PayHelper.rechargeCoin(this, serviceId, payNo, lifecycleOwner);
    }

    @Override
    public void rechargeCoinLive(boolean isAlipay, String serviceType) {
        PayHelper.rechargeCoinLive(this, isAlipay, serviceType);
    }

    @Override
    public void alipay(Activity attachActivity, String orderInfo, PayCallback callback) {
        PayHelper.alipay(this,attachActivity,orderInfo,callback);
    }

    @Override
    public void wxpay(Activity attachActivity, String orderInfo, PayCallback callback) {
        PayHelper.wxpay(this, attachActivity,orderInfo,callback);
    }

    @Override
    public void wxpayH5(Activity attachActivity, String orderInfo, PayCallback callback) {
        PayHelper.wxpayH5(this, attachActivity, orderInfo, callback);
    }

    @Override
    public void rechargeStar(String serviceId, String payNo) {
        PayHelper.rechargeStar(this, serviceId, payNo);
    }

    @Override
    public void routeMyWallet() {
        PayHelper.routeMyWallet(this);
    }

    @Override
    public void routeRechargeIngotList() {
        PayHelper.routeRechargeIngotList(this);
    }

    @Override
    public void goVocFixList(FragmentActivity attachActivity, String serviceType) {
        PayHelper.goVocFixList(this, attachActivity,serviceType);
    }

    @Override
    public void goPay(String orderId, String orderNo, String id, String tokenText) {
        PayHelper.goPay(this, orderId, orderNo, id, tokenText);
    }

    @Override
    public void reqPayWay(String payType) {
        PayHelper.reqPayWay(this, payType);
    }
}
