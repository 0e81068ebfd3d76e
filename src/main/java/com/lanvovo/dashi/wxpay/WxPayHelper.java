/*
 * Starts WeChat payments from a server-issued charge string and reports the outcome through a
 * PayCallback. payWeixin parses the charge into a PayReq, stores its app id, registers an IWXAPI
 * and installs a WxPayResultCallback on the shared WxPayManager before sending the request, so SDK
 * results come back as onSuccess, onFailure or onCancel. payWxH5 only opens a URL in a viewer.
 * release clears the manager once payments are over.
 */
package com.lanvovo.dashi.wxpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.lanvovo.dashi.service.pay.PayCallback;
import com.talvavan.lingjidashi.base.lib.base.KeyValueStore;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import oms.mmc.pay.wxpay.WxPayManager;
import oms.mmc.pay.wxpay.WxPayResultCallback;

import org.json.JSONObject;

public class WxPayHelper {


    /**
     * 检查微信是否安装
     *
     * @param context 上下文
     */
    public static boolean isWeixinInstalled(Context context) {
        // Any failure, including the exception getPackageInfo throws when the package is not
        // installed, ends in the final return false.
        try {
            if (context == null) {
                return false;
            }

            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return false;
            }


            PackageInfo packageInfo = packageManager.getPackageInfo("com.tencent.mm", 0);
            return packageInfo != null;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * checkSignature goes straight to the factory; regToWx decides whether the app id is
     * registered with WeChat before the api is returned.
     */
    public static IWXAPI createWxApi(Context context, String appId, boolean checkSignature, boolean regToWx) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, appId, checkSignature);
        if (regToWx) {
            iwxapi.registerApp(appId);
        }
        return iwxapi;
    }


    /**
     * All seven keys must be present; getString throws on a missing one and the catch turns that
     * into null, which payWeixin reports as a failure.
     */
    private PayReq buildPayReq(JSONObject jsonObject) {
        try {
            PayReq req = new PayReq();
            req.appId = jsonObject.getString("appid");
            req.partnerId = jsonObject.getString("partnerid");
            req.prepayId = jsonObject.getString("prepayid");
            req.nonceStr = jsonObject.getString("noncestr");
            req.timeStamp = jsonObject.getString("timestamp");
            req.packageValue = jsonObject.getString("package");
            req.sign = jsonObject.getString("sign");
            return req;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Only failures reach the callback: an empty charge, unparsable JSON, a missing "charge_url"
     * or a failed startActivity; once the viewer opens, nothing here reports success or cancel.
     */
    public void payWxH5(final Activity activity, String charge, final PayCallback callback) {
        try {
            if (TextUtils.isEmpty(charge)) {
                if (callback != null) {
                    callback.onFailure();
                }
                return;
            }
            JSONObject jsonObject = new JSONObject(charge);
            String url = jsonObject.getString("charge_url");
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure();
            }
        }
    }


    /**
     * Expects a charge like {"parameters":"{\"appid\":...,\"sign\":...}"}: the "parameters" value
     * is read as a string and parsed a second time, so it has to hold JSON text.
     */
    public void payWeixin(final Activity context, String charge, final PayCallback callback) {
        try {
            if (TextUtils.isEmpty(charge)) {
                if (callback != null) {
                    callback.onFailure();
                }
                return;
            }
            JSONObject jsonObject = new JSONObject(charge);
            String chargeobj = jsonObject.getString("parameters");
            PayReq req = buildPayReq(new JSONObject(chargeobj));

            if (req == null) {
                if (callback != null) {
                    callback.onFailure();
                }
                return;
            }

            // 在支付之前，如果应用没有注册到微信，应该先调用IWXAPI.registerApp将应用注册到微信
            KeyValueStore.saveWxAppId(req.appId);
            IWXAPI api = createWxApi(context, req.appId, false, true);
            // The callback is installed before sendReq so a result delivered to WxPayManager
            // reaches this PayCallback; onPayStart does nothing, and the strings passed with
            // success, failure or cancel are dropped.
            WxPayManager.getInstance().setCallback(context, new WxPayResultCallback() {
                @Override
                public void onPayStart() {
                }

                @Override
                public void onPaySuccess(String s) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onPayFailed(String s, String s1) {
                    if (callback != null) {
                        callback.onFailure();
                    }
                }

                @Override
                public void onPayCancel(String s) {
                    if (callback != null) {
                        callback.onCancel();
                    }
                }
            });
            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure();
            }
        }
    }

    /**
     * Acts on the WxPayManager singleton, so the callback state it clears is shared with any other
     * WxPayHelper.
     */
    public void release() {
        WxPayManager.getInstance().release();
    }
}
