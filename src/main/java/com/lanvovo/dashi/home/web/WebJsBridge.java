/*
 * Connects an H5 page in a WebView to native actions: scheme navigation, login, online payment,
 * sharing, and device and user info. Each page request stores its JavaScript callback name in a
 * field, and the native result later comes back through callJsCallback. Login results come through
 * the broadcast registered in the constructor. Payment results come through onActivityResult,
 * which the host activity must forward. Goto results come through sendPendingCallback. Each
 * callback field keeps only the latest request's name, so a second request of the same kind
 * replaces the first one's callback.
 */
package com.lanvovo.dashi.home.web;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import com.lanvovo.dashi.consultservice.code.PayParams;
import com.lanvovo.dashi.consultservice.code.PayResultInfo;
import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.HomeInitializer;
import com.lanvovo.dashi.home.scheme.SchemeDispatcher;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.login.persistence.UserViewModel;
import com.lanvovo.dashi.service.login.persistence.UserViewModelFactory;
import com.lanvovo.dashi.share.api.Platform;
import com.lanvovo.dashi.share.callback.ShareCallback;
import com.lanvovo.dashi.share.callback.ShareCallbackAdapter;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import oms.mmc.channel.ChannelHelper;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastRegistry;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.view.share.ShareDialog;
import com.talvavan.lingjidashi.base.lib.view.share.ShareHelper;

import io.reactivex.functions.Consumer;

import mmc.image.BitmapCallback;
import mmc.image.ImageLoader;

import oms.mmc.util.AppVersionUtils;
import oms.mmc.util.CommonUtils;
import oms.mmc.util.DeviceInfoUtils;
import oms.mmc.util.UdidUtils;
import oms.mmc.web.BaseWebJsBridge;
import oms.mmc.web.WebIntentParams;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.usercenter.core.manager.config.UserCenterConfig;

public class WebJsBridge extends BaseWebJsBridge implements WebJsApi {

    /**
     * Set by the latest MMCGoto and answered by sendPendingCallback.
     */
    private String gotoCallback;

    /**
     * Set by MMCOnlinePay and answered by onActivityResult only when the payment succeeds.
     */
    private String payCallback;

    /**
     * Never cleared, so every later login-success broadcast calls this same function again.
     */
    private String loginCallback;

    private FragmentActivity activity;

    /**
     * 为 true 时 sendPendingCallback 每次都回调 gotoCallback，否则只回调一次
     */
    private boolean needRefresh;

    /**
     * gotoCallback 是否已经回调过
     */
    private boolean callbackSent = false;

    /**
     * Replaced by every MMCOnlinePay before order_id is checked, so even a rejected request
     * overwrites the previous order. It is echoed back as the pay callback's data.
     */
    private JSONObject orderJson;

    /**
     * Used by getUserInfo to look up the profile of the logged-in uid.
     */
    private UserViewModel userViewModel;

    public WebJsBridge(FragmentActivity activity, Class<?> intentPreBackClassName, WebView webView, WebIntentParams intentParams) {
        super(activity, intentPreBackClassName, webView, intentParams);
        this.activity = activity;
        // 接收登录成功后 通知H5
        new BroadcastRegistry(activity)
                .register(new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // Does nothing until the page has called MMCLogin. The page receives an
                        // empty data object.
                        if (!TextUtils.isEmpty(loginCallback)) {
                            callJsCallback(WebJsBridge.this.webView, loginCallback, new JSONObject(),
                                    WebJsBridge.this.intentParams.getVersion());
                        }
                    }
                }, "action_login_success");
        // The ViewModel is scoped to the activity, so it is shared with other users of the same
        // activity.
        userViewModel = ViewModelProviders.of(activity, UserViewModelFactory.create()).get(UserViewModel.class);
    }

    /**
     * An empty title makes this an image-only share of imgUrl, and shareLink and content are then
     * ignored. Otherwise a link card is shared.
     */
    private void shareByPlatform(String shareLink, String title, String imgUrl, String content, Platform platform, ShareCallback shareCallback) {
        if (TextUtils.isEmpty(title)) {
            ShareHelper.shareImage(hostActivity,
                    imgUrl, platform, shareCallback);
        } else {
            ShareHelper.shareLink(hostActivity, shareLink,
                    title, imgUrl, content, platform, shareCallback);
        }
    }

    /**
     * A failing check reads as notifications disabled.
     */
    private boolean isNotificationEnabled(Context context) {
        boolean areNotificationsEnabled = false;
        try {
            areNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return areNotificationsEnabled;
    }

    /**
     * Expects {"gotoParams":{"action":..., "actioncontent":"<string>", "closeWindow":bool,
     * "needRefresh":bool}}. Resetting callbackSent lets the new callback fire once even in
     * one-shot mode. If parsing or dispatch throws, closeWindow and needRefresh are not applied,
     * but gotoCallback has already been replaced.
     */
    @Override
    public void MMCGoto(String json, String jsCallbackName) {
        gotoCallback = jsCallbackName;
        callbackSent = false;
        try {
            JSONObject obj = new JSONObject(json);
            // getJSONObject and getString throw when a key is missing, which sends control to the
            // outer catch.
            JSONObject params = obj.getJSONObject("gotoParams");
            String host = params.getString("action");
            String paramsJson = params.getString("actioncontent");
            // actioncontent need not be JSON or carry a toast. This inner catch swallows that
            // failure so that dispatch still runs.
            try {
                JSONObject toastParams = new JSONObject(paramsJson);
                String toast = toastParams.getString("toast");
                if (!TextUtils.isEmpty(toast)) {
                    ToastUtils.showToast(hostActivity, toast);
                }
            } catch (Exception e) {

            }
            // The action value is passed as the scheme host, and actioncontent is passed through
            // unparsed.
            SchemeDispatcher.handleMessage(hostActivity, host, paramsJson);

            boolean closeWindow = params.optBoolean("closeWindow");
            // Defaults to true when the key is absent, so sendPendingCallback fires on every call
            // unless the page passes false.
            this.needRefresh = params.optBoolean("needRefresh", true);
            if (closeWindow && !CommonUtils.isFinishing(hostActivity)) {
                hostActivity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The hint appears only in debug builds; release builds fail silently.
            if (AppConfig.getInstance().isDebug()) {
                ToastUtils.show(hostActivity, "请传递带有action和actioncontent的正确的Json");
            }
        }
    }

    /**
     * The callback is answered later by the login-success broadcast, not by this call.
     */
    @Override
    public void MMCLogin(String jsCallbackName) {
        this.loginCallback = jsCallbackName;
        ServiceRouter.navigate("/login/login");
        HomeInitializer.onWebLoginRequested(hostActivity);
    }

    @Override
    public void MMCOnlinePay(String paycallback, String jsCallbackName) {
        payCallback = jsCallbackName;
        try {
            // Expects at least {"order_id": ...}. A missing key throws and goes to the catch,
            // while a present but empty id is rejected by the check below.
            orderJson = new JSONObject(paycallback);
            String orderId = orderJson.getString("order_id");
            if (TextUtils.isEmpty(orderId)) {
                ToastUtils.show(hostActivity, "参数错误!!!");
                return;
            }
            // Runs only for a non-empty order id, just before the payment screen starts.
            HomeInitializer.onWebPayRequested(hostActivity);
            PayParams params = PayParams.genPayParams(orderId, 4);
            PayParams.startPay(hostActivity, params);
        } catch (Exception e) {
            e.printStackTrace();
            if (AppConfig.getInstance().isDebug()) {
                ToastUtils.show(hostActivity, "请传递带有order_id和pay_point的正确的Json");
            }
        }
    }

    /**
     * Tourist mode shares through the share SDK and calls jsCallbackName only on success. Any
     * other mode uses system-level helpers and never calls it back. Malformed JSON is swallowed by
     * the final catch.
     */
    @Override
    public void MMCShare(String paraams, String jsCallbackName) {
        try {
            ShareCallback shareCallback = new ShareCallbackAdapter() {
                @Override
                public void onSuccess(Platform channel) {
                    ToastUtils.showRes(hostActivity, R.string.base_share_success);
                    callJsCallback(webView, jsCallbackName, new JSONObject(), intentParams.getVersion());
                }
            };
            JSONObject json = new JSONObject(paraams);
            String title = json.optString("title");
            String thumb = json.optString("thumb");
            String shareLink = json.optString("shareLink");
            String description = json.optString("description");
            String channel = json.optString("channel");
            // Channel values map as wechat to WE_CHAT, moment to WE_CHAT_CIRCLE, qq to QQ and
            // qzone to QZONE.
            if (AppConfig.getInstance().isTourist()) {
                if (!TextUtils.isEmpty(channel)) {
                    Platform platform = null;
                    if ("wechat".equals(channel)) {
                        // 微信好友
                        platform = Platform.WE_CHAT;
                    } else if ("moment".equals(channel)) {
                        // 朋友圈
                        platform = Platform.WE_CHAT_CIRCLE;
                    } else if ("qq".equals(channel)) {
                        // QQ好友
                        platform = Platform.QQ;
                    } else if ("qzone".equals(channel)) {
                        // QQ空间
                        platform = Platform.QZONE;
                    }
                    // An empty or unknown channel leaves platform null and falls through to the
                    // picker dialog.
                    if (null != platform) {
                        shareByPlatform(shareLink, title, thumb, description, platform, shareCallback);
                        return;
                    }
                }
                // Requires hostActivity to be a LifecycleOwner; otherwise the cast throws and the
                // catch swallows it. The subscription is disposed with that lifecycle.
                new ShareDialog(hostActivity, (LifecycleOwner) hostActivity)
                        .share(new ShareDialog.ShareConfig())
                        .as(AutoDisposeUtils.bindLifecycle((LifecycleOwner) hostActivity))
                        .subscribe(new Consumer<ShareDialog.ShareItem>() {
                            @Override
                            public void accept(ShareDialog.ShareItem platform) throws Exception {
                                shareByPlatform(shareLink, title, thumb, description, platform.getPlatform(), shareCallback);
                            }
                        }, RxViews.errorHandler());
            } else {
                // An empty title means the page wants the thumb image saved as a JPEG at quality
                // 90. A failed load is ignored.
                if (TextUtils.isEmpty(title)) {
                    ImageLoader.getInstance().loadBitmap(this.hostActivity, thumb, new BitmapCallback() {
                        @Override
                        public void onBitmap(Bitmap bitmap) {
                            CommonUtils.saveImage(hostActivity, bitmap, Bitmap.CompressFormat.JPEG, 90,
                                    title, "", "");
                        }

                        @Override
                        public void onFailed() {
                        }
                    });
                } else {
                    CommonUtils.shareText(hostActivity, title, description, title + description + shareLink);
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * With needRefresh true, every call fires the goto callback. With false, it fires once until
     * the next MMCGoto resets callbackSent.
     */
    public void sendPendingCallback() {
        if (needRefresh) {
            if (!TextUtils.isEmpty(gotoCallback)) {
                callJsCallback(webView, gotoCallback, new JSONObject(),
                        intentParams.getVersion());
            }
        } else if (!callbackSent) {
            // callbackSent is set only when a name exists, so an empty name does not use up the
            // single allowed call.
            if (!TextUtils.isEmpty(gotoCallback)) {
                callbackSent = true;
                callJsCallback(webView, gotoCallback, new JSONObject(),
                        intentParams.getVersion());
            }
        }
    }

    /**
     * Only a result of 1 is treated as success. In that case the stored orderJson goes back to the
     * page, unless the activity is null or finishing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, FragmentActivity fragmentActivity) {
        PayParams.handleResult(requestCode, resultCode, data, new PayParams.PayResultCallback() {
            @Override
            public void onResult(PayResultInfo payResult) {
                if (payResult != null && payResult.getResult() == 1) {
                    if (null == fragmentActivity || fragmentActivity.isFinishing()) {
                        return;
                    }
                    if (payCallback != null) {
                        callJsCallback(webView, payCallback, orderJson, intentParams.getVersion());
                    }
                }
            }
        });
    }

    /**
     * Wraps json as {"status":1,"data":json}. With a non-empty nwVersion, it routes through
     * MMCWKEventWeb.callJsFunc with both strings escaped. Otherwise it calls the name directly,
     * but only if it is a dotted identifier: "app.onDone" passes, while "onDone()" fails the
     * pattern and nothing is sent.
     */
    public static void callJsCallback(WebView webView, String callbackName, JSONObject json, String nwVersion) {
        JSONObject callback = new JSONObject();
        try {
            callback.put("status", 1);
            callback.put("data", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(callbackName)) {
            // 转义后作为 JS 单引号字符串传入
            String payload = escapeJsString(callback.toString());
            if (!TextUtils.isEmpty(nwVersion)) {
                webView.loadUrl(String.format("javascript:"+"MMCWKEventWeb.callJsFunc('%s', '%s');", escapeJsString(callbackName), payload));
            } else if (callbackName.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*")) {
                webView.loadUrl("javascript:" + callbackName + "(" + "'" + payload + "'" + ")");
            }
        }
    }

    /**
     * Backslashes are escaped first so that the backslashes added by later steps are not doubled;
     * for example, it's becomes it\'s. U+2028 and U+2029 would otherwise end a JavaScript string
     * literal.
     */
    private static String escapeJsString(String value) {
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }

    /**
     * Sends the object to the page's callback and also returns it to a synchronous caller. A
     * JSONException leaves it partly filled.
     */
    @Override
    public String getDeviceInfo(String deviceinfoCallback) {
        JSONObject deviceinfo = new JSONObject();
        try {
            // Built as appId@packageName.
            deviceinfo.put("pluginid", intentParams.getAppId() + "@" + hostActivity.getPackageName());
            deviceinfo.put("udid", UdidUtils.getUdid(hostActivity));
            deviceinfo.put("deviceid", DeviceInfoUtils.getDeviceId(hostActivity));
            // The device model is reported under the key "module".
            deviceinfo.put("module", Build.MODEL);
            deviceinfo.put("language", DeviceInfoUtils.getLanguage(hostActivity));
            deviceinfo.put("area", DeviceInfoUtils.getArea(hostActivity));
            deviceinfo.put("systemversion", Build.VERSION.RELEASE);
            deviceinfo.put("platform", AppConfig.getInstance().getPlatform());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callJsCallback(webView, deviceinfoCallback, deviceinfo, intentParams.getVersion());
        return deviceinfo.toString();
    }

    @Override
    public String getUserInfo(String userCallback) {
        JSONObject userinfo = new JSONObject();
        try {
            String token = UserLoginStore.getToken();
            if (!TextUtils.isEmpty(token)) {
                userinfo.put("token", token);
            }
            String uid = UserLoginStore.getUid();
            if (!TextUtils.isEmpty(uid)) {
                // If getUser returns null, the next line throws, and the empty catch drops every
                // remaining field from appid onward.
                User user = userViewModel.getUser(uid);
                userinfo.put("userid", user.getId());
                // username carries the same id as userid.
                userinfo.put("username", user.getId());
                userinfo.put("nickname", user.getNickname());
                userinfo.put("avatar", user.getAvatar());
                userinfo.put("mobilephone", user.getPhone());
            }
            userinfo.put("appid", AppConfig.getInstance().getAppId());
            userinfo.put("version", AppVersionUtils.getVersion(hostActivity));
            userinfo.put("channel", ChannelHelper.getChannel(hostActivity));
            userinfo.put("deviceid", UdidUtils.getUdid(hostActivity));
            userinfo.put("platform", AppConfig.getInstance().getPlatform());
            userinfo.put("datacenter_id", AppConfig.getInstance().getDatacenterId());
            userinfo.put("user_center_id", UserCenterConfig.getInstance().getUserCenterId());
            userinfo.put("product_id", UserCenterConfig.getInstance().getProductId());
            // 通知权限是否开启
            userinfo.put("is_push_service_open", isNotificationEnabled(hostActivity));
        } catch (Exception e) {
        }
        // Whatever was filled before any exception is still sent and returned.
        callJsCallback(webView, userCallback, userinfo, intentParams.getVersion());
        return userinfo.toString();
    }

}
