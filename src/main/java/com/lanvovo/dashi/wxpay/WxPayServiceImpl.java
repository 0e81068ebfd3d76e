/*
 * Serves as the pay service registered with ARouter, backing the WeChat app and H5 payment calls
 * with a lazily created WxPayHelper that lives until setupWxPayFinish. Each remaining method
 * passes this instance along with its arguments to a static PayHelper method and returns nothing
 * of its own.
 */
package com.lanvovo.dashi.wxpay;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.service.pay.BillingUtil;
import com.lanvovo.dashi.service.pay.PayCallback;
import com.lanvovo.dashi.service.pay.PayService;
import com.lanvovo.dashi.service.pay.PayHelper;

/**
 * ARouter route for the pay service. Only the WeChat methods have their own logic here; every
 * other PayService method hands this instance to PayHelper.
 */
@Route(
        path = "/wxpay/pays/main",
        name = "微信支付服务"
)
public class WxPayServiceImpl implements PayService {

    /**
     * Null until the first wxpay or wxpayH5 call and null again after setupWxPayFinish; both pay
     * methods share this one instance.
     */
    private WxPayHelper mPayHelper;

    @Override
    public void init(Context context) {
        // Setup is left entirely to PayHelper; no helper is created here.
        PayHelper.init(this, context);
    }

    /**
     * Needs no helper instance, since the installation check is static.
     */
    @Override
    public boolean isInstallWeixin(Context context) {
        return WxPayHelper.isWeixinInstalled(context);
    }

    /**
     * Creates the helper on demand, so a payment requested after setupWxPayFinish still gets a
     * working helper.
     */
    @Override
    public void wxpay(Activity activity, String charge, final PayCallback callback) {
        if (mPayHelper == null) {
            mPayHelper = new WxPayHelper();
        }
        mPayHelper.payWeixin(activity, charge, callback);
    }

    @Override
    public void wxpayH5(Activity activity, String charge, final PayCallback callback) {
        if (mPayHelper == null) {
            mPayHelper = new WxPayHelper();
        }
        mPayHelper.payWxH5(activity, charge, callback);
    }

    /**
     * Calls release only if a helper exists, then drops it so the next payment builds a new one;
     * calling this twice or before any payment does nothing.
     */
    @Override
    public void setupWxPayFinish() {
        if (mPayHelper != null) {
            mPayHelper.release();
            mPayHelper = null;
        }
    }

    @Override
    public void reqPayWay(String productId) {
        // From here on, each method forwards its arguments unchanged, with this service put first,
        // to the PayHelper method of the same name.
        PayHelper.reqPayWay(this, productId);
    }

    @Override
    public void initGooglePay(Context mContext) {
        PayHelper.initGooglePay(this, mContext);
    }

    /**
     * The billing callback is handed over as given; nothing in this class invokes it.
     */
    @Override
    public void launchBillingFlow(FragmentActivity activity, LifecycleOwner lifecycleOwner, String skuId, String
            coin, BillingUtil.BillingCallback callback){
        PayHelper.launchBillingFlow(this, activity, lifecycleOwner, skuId, coin, callback);
    }

    @Override
    public void checkClient(LifecycleOwner lifecycleOwner){
        PayHelper.checkClient(this, lifecycleOwner);
    }

    @Override
    public void querySkuDetailsAsync(String skuId, BillingUtil.SkuDetailsCallback callback) {
        PayHelper.querySkuDetailsAsync(this, skuId, callback);
    }

    @Override
    public void rechargeCoin(String type, String productId, LifecycleOwner lifecycleOwner) {
        PayHelper.rechargeCoin(this, type, productId, lifecycleOwner);
    }

    @Override
    public void rechargeStar(String type, String productId) {
        PayHelper.rechargeStar(this, type, productId);
    }

    @Override
    public void alipay(Activity activity, String charge, PayCallback callback) {
        PayHelper.alipay(this, activity, charge, callback);
    }

    @Override
    public void routeRechargeIngotList() {
        PayHelper.routeRechargeIngotList(this);
    }

    @Override
    public void routeMyWallet() {
        PayHelper.routeMyWallet(this);
    }

    @Override
    public void goPay(String payType, String payWay, String fromId, String toId) {
        PayHelper.goPay(this, payType, payWay, fromId, toId);
    }

    @Override
    public void goVocFixList(FragmentActivity activity, String resultCoin) {
        PayHelper.goVocFixList(this, activity, resultCoin);
    }

    @Override
    public void rechargeCoinLive(boolean firstTime, String productId) {
        PayHelper.rechargeCoinLive(this, firstTime, productId);
    }
}
