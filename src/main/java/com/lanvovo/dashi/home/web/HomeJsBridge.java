/*
 * Handles JavaScript calls from the home WebView page and answers them by running JavaScript back
 * in the same WebView. Requests arrive as JSON strings. Navigation, login, payment and sharing are
 * started through app helpers, while device and user details are gathered and returned both
 * directly and through a callback. Every reply goes through sendResult, which wraps the payload as
 * {"status":1,"data":...}. Login and payment finish later, so their callback names are kept in
 * fields that the login broadcast and handlePayResult read afterwards.
 */
package com.lanvovo.dashi.home.web;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.consultservice.code.PayParams;
import com.lanvovo.dashi.consultservice.code.PayResultInfo;
import com.lanvovo.dashi.home.HomeEventTracker;
import com.lanvovo.dashi.home.router.ActionRouter;
import com.talvavan.lingjidashi.base.lib.view.share.ShareHelper;
import com.lanvovo.dashi.share.api.Platform;
import com.lanvovo.dashi.share.callback.ShareCallback;
import com.lanvovo.dashi.share.listener.SimpleShareCallback;
import com.talvavan.lingjidashi.base.lib.config.AppConfig;
import com.talvavan.lingjidashi.base.lib.config.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastRegistry;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.view.share.ShareDialog;

import io.reactivex.functions.Consumer;

import java.net.URLEncoder;

import oms.mmc.fileutil.ActivityUtil;
import oms.mmc.fileutil.AppInfoHelper;
import oms.mmc.fileutil.DebugConfig;
import oms.mmc.fileutil.FileUtils;
import oms.mmc.fileutil.VersionUtil;
import oms.mmc.fileutil.Logger;
import com.lanvovo.dashi.home.web.BaseJsBridge;
import oms.mmc.web.WebIntentParams;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeJsBridge extends BaseJsBridge implements HomeJsBridgeApi {

    /**
     * Callback name saved by MMCLogin; the login-success broadcast replies to it, and an empty or
     * null value means no reply is sent.
     */
    private String loginCallback;
    /**
     * Callback id saved by MMCOnlinePay and answered by handlePayResult only when the payment
     * result is 1.
     */
    private String payCallback;
    /**
     * Order JSON of the latest pay request, sent back unchanged as the data of the pay reply.
     */
    private JSONObject orderJson;

    public HomeJsBridge(Activity activity, Class<?> holderActivityClass, WebView webView, WebIntentParams intentParams) {
        super(activity, holderActivityClass, webView, intentParams);
        // The activity is cast to FragmentActivity, so any other Activity fails here with
        // ClassCastException. The receiver reads loginCallback only when "action_login_success"
        // arrives, so a login started earlier by MMCLogin gets an empty data object back.
        new BroadcastRegistry((FragmentActivity) activity).register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!TextUtils.isEmpty(loginCallback)) {
                    sendResult(HomeJsBridge.this.webView, loginCallback, new JSONObject(), params.getPageUrl());
                }
            }
        }, "action_login_success");
    }

    @Override
    public void MMCGoto(String desc, String callback) {
        try {
            // Expects desc like
            // {"gotoParams":{"action":...,"actioncontent":...,"closeWindow":true}}; a missing
            // action or actioncontent throws and the whole call is dropped silently, and callback
            // is never used.
            JSONObject params = new JSONObject(desc).getJSONObject("gotoParams");
            String action = params.getString("action");
            String actionContent = params.getString("actioncontent");
            // actioncontent may be plain text; a toast is shown only when it parses as JSON with a
            // non-empty "toast", and any failure here still lets routing go on.
            try {
                JSONObject actionJson = new JSONObject(actionContent);
                String toast = actionJson.getString("toast");
                if (!TextUtils.isEmpty(toast)) {
                    ToastUtils.showToast(activity, toast);
                }
            } catch (Exception ignored) {
            }
            ActionRouter.dispatchRouterAction(activity, action, actionContent);
            // optBoolean gives false when closeWindow is absent, so the page stays open by
            // default.
            if (params.optBoolean("closeWindow")) {
                if (!ActivityUtil.isActivityUnusable(activity)) {
                    activity.finish();
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void MMCLogin(String params) {
        // The whole params string is kept as the callback name and is used verbatim in the reply
        // script.
        loginCallback = params;
        RouterHelper.navigate("/login/login");
        HomeEventTracker.trackWebLogin(activity);
    }

    @Override
    public void MMCOnlinePay(String params, String id) {
        // Stored before parsing, so even a rejected request replaces the previous callback id.
        payCallback = id;
        try {
            orderJson = new JSONObject(params);
            String orderId = orderJson.getString("order_id");
            if (TextUtils.isEmpty(orderId)) {
                ToastUtils.show(activity, "参数错误!!!");
                return;
            }
            HomeEventTracker.trackConsultUv(activity);
            // Pays the order with PayParams.CHARGE_COIN; the outcome comes back later through
            // handlePayResult.
            PayParams payParams = PayParams.genPayParams(orderId, PayParams.CHARGE_COIN);
            PayParams.startPay(activity, payParams);
        } catch (Exception e) {
            e.printStackTrace();
            // Malformed JSON only shows a toast in debug builds; otherwise the page gets no
            // feedback.
            if (DebugConfig.DEBUG) {
                ToastUtils.show(activity, "请传递带有order_id和pay_point的正确的Json");
            }
        }
    }

    @Override
    public void MMCShare(String share, final String callback) {
        try {
            // Replies with an empty data object once a platform share is reported; if the share
            // never completes, no reply is sent.
            final ShareCallback shareCallback = new SimpleShareCallback() {
                @Override
                public void onShare(Platform platform) {
                    sendResult(webView, callback, new JSONObject(), params.getPageUrl());
                }
            };
            // All four keys are required; getString throws on any missing one and no dialog is
            // shown.
            JSONObject shareJson = new JSONObject(share);
            final String title = shareJson.getString("title");
            final String thumb = shareJson.getString("thumb");
            final String shareLink = shareJson.getString("shareLink");
            final String description = shareJson.getString("description");
            // activity is cast to LifecycleOwner, and binding to its lifecycle ends the dialog
            // subscription along with the activity.
            final ShareDialog shareDialog = new ShareDialog(activity, (LifecycleOwner) activity);
            ShareDialog.ShareConfig shareParam = new ShareDialog.ShareConfig();
            shareParam.setCanceledOnTouchOutside(false);
            shareParam.setCancelable(false);
            shareDialog.share(shareParam)
                    .compose(RxLifecycle.bind((LifecycleOwner) activity))
                    .subscribe(new Consumer<ShareDialog.ShareItem>() {
                        @Override
                        public void accept(ShareDialog.ShareItem shareResult) throws Exception {
                            // Runs for each platform the user picks in the dialog, sharing the
                            // link with the values read above.
                            ShareHelper.shareLink(activity, shareLink, title, thumb, description, shareResult.getPlatform(), shareCallback);
                        }
                    }, RxViews.main());
        } catch (Exception ignored) {
        }
    }

    @Override
    public String getDeviceInfo(String params) {
        JSONObject jsonObject = new JSONObject();
        try {
            // 组合pluginid和packageName
            jsonObject.put("pluginid", this.params.getPluginId() + "@" + activity.getPackageName());

            // 设备唯一标识
            jsonObject.put("udid", FileUtils.getDeviceId(activity));

            jsonObject.put("deviceid", AppInfoHelper.getDeviceKey(activity));

            // 当前设备的model：如Nexus 5
            jsonObject.put("module", Build.MODEL);

            // 当前设备的语言
            jsonObject.put("language", AppInfoHelper.getLanguage(activity));

            // 当前设备所在的地区
            jsonObject.put("area", AppInfoHelper.getArea(activity));

            // 当前设备的系统版本
            jsonObject.put("systemversion", Build.VERSION.RELEASE);

            // 当前app所属的平台
            jsonObject.put("platform", AppConfig.getInstance().getPlatform());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The result goes both to the callback named by params and out as the return value; after
        // a JSONException it still carries the keys set so far.
        sendResult(webView, params, jsonObject, this.params.getPageUrl());
        return jsonObject.toString();
    }

    @Override
    public String getUserInfo(String params) {
        JSONObject jsonObject = new JSONObject();
        try {
            // 当前用户的token，未登录时不传递
            String token = LoginPrefs.getToken();
            // Leaving the key out, rather than sending an empty value, is how the page tells a
            // logged-out user.
            if (!TextUtils.isEmpty(token)) {
                jsonObject.put("token", token);
            }
            // 当前用户所使用的appid
            jsonObject.put("appid", AppConfig.getInstance().getAppId());

            // App的版本
            jsonObject.put("version", VersionUtil.getVersion(activity));

            // 渠道
            jsonObject.put("channel", URLEncoder.encode(Logger.getChannel(activity), "UTF-8"));

            // 设备唯一标识
            jsonObject.put("deviceid", FileUtils.getDeviceId(activity));

            // 当前app所属的平台
            jsonObject.put("platform", AppConfig.getInstance().getPlatform());
        } catch (Exception ignored) {
        }
        sendResult(webView, params, jsonObject, this.params.getPageUrl());
        return jsonObject.toString();
    }


    /**
     * Builds the reply envelope and runs it as a javascript: URL. With a page URL, the reply goes
     * through MMCWKEventWeb.callJsFunc with the callback name as the first argument. Otherwise the
     * callback is called as a global function. JSONObject.quote turns the envelope into a JS
     * string literal, so the page receives a JSON string rather than an object. Nothing is sent
     * when callback is empty.
     */
    public static void sendResult(WebView webView, String callback, JSONObject result, String pageUrl) {
        JSONObject resultJson = new JSONObject();
        try {
            resultJson.put("status", 1);
            resultJson.put("data", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(callback)) {
            String data = JSONObject.quote(resultJson.toString());
            if (!TextUtils.isEmpty(pageUrl)) {
                webView.loadUrl(String.format("javascript:MMCWKEventWeb.callJsFunc('%s', %s);", callback, data));
            } else {
                webView.loadUrl("javascript:" + callback + "(" + data + ")");
            }
        }
    }

    /**
     * Must be called from the host activity's result handling so the payment started by
     * MMCOnlinePay reaches the page; the activity argument only stops replies once it is
     * finishing.
     */
    public void handlePayResult(int requestCode, int resultCode, Intent data, final FragmentActivity activity) {
        PayParams.handleResult(requestCode, resultCode, data, new PayParams.PayResultCallback() {
            @Override
            public void onResult(PayResultInfo result) {
                // Only result 1 gets a reply; any other result, or null, sends nothing back to the
                // page.
                if (result != null && result.getResult() == 1) {
                    if (activity != null && !activity.isFinishing()) {
                        if (payCallback != null) {
                            HomeJsBridge.sendResult(webView, payCallback, orderJson, params.getPageUrl());
                        }
                    }
                }
            }
        });
    }

}
