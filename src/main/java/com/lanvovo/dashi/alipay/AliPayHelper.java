/*
 * Starts an Alipay payment from a JSON payload and reports the outcome through a PayCallback. pay
 * extracts the order string, runs the SDK's blocking payV2 call on a new thread and posts the
 * returned map to a main-looper Handler. The Handler maps the result status to onSuccess, onCancel
 * or onFailure on the stored callback, so the callback field is state shared between pay and the
 * Handler.
 */
package com.lanvovo.dashi.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.lanvovo.dashi.pay.gm.internal.PayResult;
import com.lanvovo.dashi.service.pay.PayCallback;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AliPayHelper {

    /**
     * Set by each pay call and read later on the main thread when the result arrives, so calling
     * pay again on this instance before then redirects the earlier result to the newer callback.
     */
    private PayCallback callback;
    /**
     * 支付宝支付业务
     */
    public static final int MSG_PAY_RESULT = 1;

    /**
     * 支付成功
     */
    private static final String CODE_SUCCESS = "9000";

    /**
     * 支付取消
     */
    private static final String CODE_CANCELLED = "6001";

    /**
     * Bound to the main looper, so callback methods run on the main thread even though the result
     * is produced on the worker thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, CODE_SUCCESS)) {
                        if (null != callback) {
                            callback.onSuccess();
                        }

                    } else if (TextUtils.equals(resultStatus, CODE_CANCELLED)) {
                        if (null != callback) {
                            callback.onCancel();
                        }

                    } else {
                        // Every status other than "9000" and "6001", a null status included, ends
                        // here as a failure.
                        if (null != callback) {
                            callback.onFailure();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public void pay(final Activity activity, final String payInfoJson, final PayCallback callback) {
        this.callback = callback;
        if (TextUtils.isEmpty(payInfoJson)) {
            if (null != callback) {
                callback.onFailure();
            }
            return;
        }

        try {
            // The payload nests JSON: "parameters" must itself parse as an object whose "string"
            // field is the order info, e.g. {"parameters":"{\"string\":\"…\"}"}; a missing key or
            // bad JSON throws JSONException.
            String parameters = new JSONObject(payInfoJson).getString("parameters");
            final String orderInfo = new JSONObject(parameters).getString("string");
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(activity);
                    Map<String, String> result = alipay.payV2(orderInfo, true);

                    Message msg = new Message();
                    msg.what = MSG_PAY_RESULT;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }
            };

            // payV2 blocks until the Alipay flow finishes, so it runs off the calling thread.
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } catch (JSONException e) {
            e.printStackTrace();
            if (null != callback) {
                callback.onFailure();
            }
        }
    }
}
