/*
 * Static entry point to the modules' ARouter providers, each found by its route path and cast to
 * the caller's type. It also answers whether a login token is stored and whether WeChat is
 * installed. The home service can be pinned to a screen's lifecycle, and the Alipay and WeChat
 * payment providers are cached until release. The nested classes expose the same lookups under
 * other names.
 */
package com.lanvovo.dashi.service;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.login.LoginService;
import com.lanvovo.dashi.service.mine.MineService;
import com.lanvovo.dashi.service.pay.PayCallback;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

/**
 * One place to reach the module services (ARouter providers, looked up by path), the login state,
 * the payment providers and the WeChat check.
 */
public final class ServiceHub {

    private static HomeService homeService;

    private ServiceHub() {
    }

    /**
     * The cast is unchecked, so a path whose provider is of another type fails with
     * ClassCastException where the caller uses the result.
     */
    static <T> T service(String path) {
        @SuppressWarnings("unchecked")
        T service = (T) ARouter.getInstance().build(path).navigation();
        return service;
    }

    public static LoginService getLoginService() {
        return service("/logins/main");
    }

    public static MineService getMineService() {
        return service("/mines/main");
    }

    /** Keeps the home service while owner lives, so it is looked up once for that screen. */
    public static void registerHomeService(LifecycleOwner owner) {
        // Each call replaces the kept service. When this owner is destroyed the field is cleared,
        // even if another screen registered after it.
        homeService = service("/homes/main");
        owner.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                homeService = null;
            }
        });
    }

    /**
     * Without a registered screen, each call looks the service up again by path.
     */
    public static HomeService getHomeService() {
        return homeService != null ? homeService : service("/homes/main");
    }

    /**
     * These classes only forward to the lookups above.
     */
    public static final class Providers {
        public static LoginService loginService() {
            return getLoginService();
        }

        public static MineService mineService() {
            return getMineService();
        }
    }

    public static final class ServiceManager {
        public static LoginService getLoginService() {
            return ServiceHub.getLoginService();
        }
    }

    public static final class ServiceProvider {
        public static LoginService getLoginService() {
            return ServiceHub.getLoginService();
        }
    }

    public static final class LoginStateHolder {
        /** Logged in while a login token is stored. */
        public static boolean isLoggedIn() {
            // An empty or null token counts as logged out, and nothing here checks whether the
            // token is still valid.
            return !TextUtils.isEmpty(UserLoginStore.getToken());
        }
    }

    public static final class WechatHelper {
        /**
         * Asks the package manager for the com.tencent.mm package. NameNotFoundException means it
         * is not installed, and the method returns false.
         */
        public static boolean isWechatAvailable(Context context) {
            try {
                context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
    }

    /**
     * Pays through the Alipay and WeChat providers ("/alipay/pays/main", "/wxpay/pays/main").
     */
    public static final class PayService {

        /**
         * Cached providers, filled by init or on first use and emptied by release.
         */
        private static com.lanvovo.dashi.service.pay.PayService alipay;
        private static com.lanvovo.dashi.service.pay.PayService wxpay;

        /**
         * Looks both providers up at once. If init is skipped, alipay() and wxpay() look them up
         * on first payment.
         */
        public static void init(Application application) {
            alipay = service("/alipay/pays/main");
            wxpay = service("/wxpay/pays/main");
        }

        /**
         * Looks the provider up again when the field is empty, for example after release, so a
         * payment made after release still works.
         */
        private static com.lanvovo.dashi.service.pay.PayService alipay() {
            if (alipay == null) {
                alipay = service("/alipay/pays/main");
            }
            return alipay;
        }

        private static com.lanvovo.dashi.service.pay.PayService wxpay() {
            if (wxpay == null) {
                wxpay = service("/wxpay/pays/main");
            }
            return wxpay;
        }

        public static void payAlipay(Activity activity, String payData, PayCallback callback) {
            alipay().alipay(activity, payData, callback);
        }

        public static void payWechatApp(Activity activity, String payData, PayCallback callback) {
            wxpay().wxpay(activity, payData, callback);
        }

        public static void payWechatH5(Activity activity, String payData, PayCallback callback) {
            wxpay().wxpayH5(activity, payData, callback);
        }

        /** Google Play: starts the purchase of the product whose SKU details (JSON) are given. */
        public static void pay(androidx.fragment.app.FragmentActivity activity, LifecycleOwner owner, String skuDetail,
                               String orderId, com.lanvovo.dashi.service.pay.BillingUtil.BillingCallback callback) {
            // The billing provider is not cached; each purchase or SKU query looks it up by path.
            com.lanvovo.dashi.service.pay.PayService billing = service("/billing/pays/main");
            billing.launchBillingFlow(activity, owner, skuDetail, orderId, callback);
        }

        /** Google Play: looks up the SKU details (JSON) of a product id. */
        public static void getPayId(String payId, com.lanvovo.dashi.service.pay.BillingUtil.SkuDetailsCallback callback) {
            com.lanvovo.dashi.service.pay.PayService billing = service("/billing/pays/main");
            billing.querySkuDetailsAsync(payId, callback);
        }

        /**
         * Drops the cached providers; the next payment looks them up anew.
         */
        public static void release() {
            alipay = null;
            wxpay = null;
        }
    }
}
