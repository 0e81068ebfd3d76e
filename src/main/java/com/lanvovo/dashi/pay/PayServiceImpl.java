/*
 * Payment service registered under a router path. Its methods work in two ways. Some pack
 * arguments into a Bundle and open a page by route path through RouterHelper. Others hand the call
 * straight to the matching PayHelper static method, passing this instance first. No state is kept
 * apart from the shared request code.
 */
package com.lanvovo.dashi.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.service.pay.BillingUtil;
import com.lanvovo.dashi.service.pay.PayCallback;
import com.lanvovo.dashi.service.pay.PayHelper;
import com.lanvovo.dashi.service.pay.PayService;
import com.talvavan.lingjidashi.base.lib.RouterHelper;

/**
 * ARouter registers this class under the path, so other modules can find the service by path
 * rather than by type.
 */
@Route(path = "/pays/main", name = "支付组件")
public class PayServiceImpl implements PayService {
    // 电话充值界面的请求码
    public static int ACTION_CALL_RECHARGE = 0x1c7;

    @Override
    public void reqPayWay(String address) {

    }

    @Override
    public void goVocFixList(FragmentActivity fragmentActivity, String uid) {
        Bundle bundle = new Bundle();
        // The key string must match the one the call-recharge page reads.
        bundle.putString("extra_im_call_to_uid", uid);
        // Opened for a result, so the outcome returns to fragmentActivity with
        // ACTION_CALL_RECHARGE as the request code.
        RouterHelper.ServiceRouter.navigateForResult(fragmentActivity, "/pay/recharge_call", PayServiceImpl.ACTION_CALL_RECHARGE, bundle);
    }

    @Override
    public void rechargeCoin(String uid, String liveId, LifecycleOwner owner) {
    }

    @Override
    public void goPay(String uid, String liveId, String payId, String callId) {
    }

    @Override
    public void rechargeCoinLive(boolean isNoEnough, String goodsId) {
        Bundle bundle = new Bundle();
        // Both extras go under fixed keys the live-recharge page expects; the goods id is stored
        // under the "lid" key.
        bundle.putBoolean("extra_live_charge_nomal_noenough", isNoEnough);
        bundle.putString("extra_live_charge_lid", goodsId);
        RouterHelper.ServiceRouter.navigate("/pay/recharge_live", bundle);
    }

    @Override
    public void rechargeStar(String goodsId,String tUid) {
        Bundle bundle = new Bundle();
        // Reuses the same "lid" key as rechargeCoinLive, adding the target uid under its own key.
        bundle.putString("extra_live_charge_lid", goodsId);
        bundle.putString("extra_live_charge_t_uid", tUid);
        RouterHelper.ServiceRouter.navigate("/pay/recharge_live_star", bundle);
    }

    @Override
    public void routeRechargeIngotList() {
        Bundle bundle = new Bundle();
        // Always true here, unlike routeMyWallet, which opens the same path with no bundle, so the
        // flag is absent there.
        bundle.putBoolean("extra_ingot_rechargelist", true);
        RouterHelper.ServiceRouter.navigate("/pay/ingot_recharge", bundle);
    }

    @Override
    public void wxpay(Activity currActivity, String payParams, PayCallback payCallback) {
        // Delegates with this instance first; payCallback is passed on unchanged.
        PayHelper.wxpay(this, currActivity, payParams, payCallback);
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public void checkClient(LifecycleOwner lifecycleOwner) {
        // Same delegation pattern, passing the owner through.
        PayHelper.checkClient(this, lifecycleOwner);
    }

    @Override
    public void routeMyWallet() {
        RouterHelper.ServiceRouter.navigate("/pay/ingot_recharge");
    }

    @Override
    public void alipay(Activity context, String alipayParams, PayCallback payCallback) {
        PayHelper.alipay(this, context, alipayParams, payCallback);
    }

    @Override
    public void wxpayH5(Activity currActivity, String payParams, PayCallback payCallback) {
        PayHelper.wxpayH5(this, currActivity, payParams, payCallback);
    }

    @Override
    public boolean isInstallWeixin(Context context) {
        return PayHelper.isInstallWeixin(this, context);
    }

    @Override
    public void initGooglePay(Context context) {
        // Same delegation pattern as the other PayHelper calls.
        PayHelper.initGooglePay(this, context);
    }

    @Override
    public void launchBillingFlow(FragmentActivity activity, LifecycleOwner lifecycleOwner, String skuId, String charge, final BillingUtil.BillingCallback billingCallback) {
        // All arguments, including the billing callback, are passed to PayHelper in the same
        // order.
        PayHelper.launchBillingFlow(this, activity, lifecycleOwner, skuId, charge, billingCallback);
    }

    @Override
    public void querySkuDetailsAsync(String params, BillingUtil.SkuDetailsCallback skuDetailsCallback) {
        PayHelper.querySkuDetailsAsync(this, params, skuDetailsCallback);
    }

    @Override
    public void setupWxPayFinish() {
        PayHelper.setupWxPayFinish(this);
    }
}
