package com.lanvovo.dashi.service.pay;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

/**
 * The default bodies of {@link PayService}: a provider hands itself here for every method it does not
 * offer. Nothing is done; a payment asked of a provider that does not offer it ends unpaid (onFailure).
 * Google Play billing is the billing service's ("/billing/pays/main"): in GM mode a pay provider starting up
 * sets it up there (PayClient starts the pay providers before any billing call), and has it check the purchases
 * kept from earlier payments again (checkClient).
 */
public final class PayHelper {

    private static final String BILLING = "/billing/pays/main";

    private PayHelper() {
    }

    private static PayService billing(PayService service) {
        Object billing = ServiceRouter.getService(BILLING);
        // the billing service answers these itself; never hand a call back to the one asking
        return billing instanceof PayService && billing != service ? (PayService) billing : null;
    }

    public static void init(PayService service, Context context) {
        if (AppConfig.getInstance().isGmMode()) {
            initGooglePay(service, context);
        }
    }

    public static void reqPayWay(PayService service, String address) {
    }

    public static void goVocFixList(PayService service, FragmentActivity activity, String uid) {
    }

    public static void rechargeCoin(PayService service, String uid, String liveId, LifecycleOwner owner) {
    }

    public static void goPay(PayService service, String uid, String liveId, String payId, String callId) {
    }

    public static void rechargeCoinLive(PayService service, boolean isNoEnough, String goodsId) {
    }

    public static void rechargeStar(PayService service, String goodsId, String tUid) {
    }

    public static void routeRechargeIngotList(PayService service) {
    }

    public static void routeMyWallet(PayService service) {
    }

    /** The lost-order recovery of Google Play purchases is the billing service's: in GM mode it is handed there. */
    public static void checkClient(PayService service, LifecycleOwner lifecycleOwner) {
        PayService billing = AppConfig.getInstance().isGmMode() ? billing(service) : null;
        if (billing != null) {
            billing.checkClient(lifecycleOwner);
        }
    }

    public static void wxpay(PayService service, Activity activity, String payParams, PayCallback callback) {
        if (callback != null) {
            callback.onFailure();
        }
    }

    public static void wxpayH5(PayService service, Activity activity, String payParams, PayCallback callback) {
        if (callback != null) {
            callback.onFailure();
        }
    }

    public static void alipay(PayService service, Activity activity, String payParams, PayCallback callback) {
        if (callback != null) {
            callback.onFailure();
        }
    }

    public static void setupWxPayFinish(PayService service) {
    }

    public static boolean isInstallWeixin(PayService service, Context context) {
        return false;
    }

    public static void initGooglePay(PayService service, Context context) {
        PayService billing = billing(service);
        if (billing != null) {
            billing.initGooglePay(context);
        }
    }

    public static void launchBillingFlow(PayService service, FragmentActivity activity, LifecycleOwner lifecycleOwner,
                                         String skuId, String charge, BillingUtil.BillingCallback callback) {
    }

    public static void querySkuDetailsAsync(PayService service, String params, BillingUtil.SkuDetailsCallback callback) {
    }
}
