/*
 * Lists every method a pay provider implements: routes to recharge, wallet and payment pages, the
 * Alipay and WeChat channels that report through PayCallback, and Google Play billing through
 * BillingUtil callbacks. A provider may hand methods it does not offer to PayHelper, whose bodies
 * end a payment with onFailure and pass billing setup and checkClient on to the billing provider.
 */
package com.lanvovo.dashi.service.pay;

import android.app.Activity;
import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Payment service, an ARouter provider at "/pays/main" (also "/alipay/pays/main", "/wxpay/pays/main", "/billing/pays/main").
 */
public interface PayService extends IProvider {

    void reqPayWay(String address);

    void goVocFixList(FragmentActivity fragmentActivity, String uid);

    void rechargeCoin(String uid, String liveId, LifecycleOwner owner);

    void goPay(String uid, String liveId, String payId, String callId);

    void rechargeCoinLive(boolean isNoEnough, String goodsId);

    void rechargeStar(String goodsId,String tUid);

    void routeRechargeIngotList();

    void wxpay(Activity currActivity, String payParams, PayCallback payCallback);

    /**
     * PayHelper passes this to the billing provider only in GM mode, and never back to the
     * provider that is asking.
     */
    void checkClient(LifecycleOwner lifecycleOwner);

    void routeMyWallet();

    void alipay(Activity context, String alipayParams, PayCallback payCallback);

    void wxpayH5(Activity currActivity, String payParams, PayCallback payCallback);

    boolean isInstallWeixin(Context context);

    void initGooglePay(Context context);

    void launchBillingFlow(FragmentActivity activity, LifecycleOwner lifecycleOwner, String skuId, String charge, BillingUtil.BillingCallback billingCallback);

    void querySkuDetailsAsync(String params, BillingUtil.SkuDetailsCallback skuDetailsCallback);

    void setupWxPayFinish();
}
