// Stand-in for the Alipay SDK's PayTask (not served): no payment can be made here, so every payment ends
// unpaid, as a payment the user cancelled (resultStatus 6001). A test can read the order string the last
// payment was handed (lastOrderInfo).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public static final String RESULT_CANCELED = "6001";

    private final Activity activity;

    private static volatile String lastOrderInfo;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Blocks like the real call would, and answers the cancelled result. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        lastOrderInfo = orderInfo;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", RESULT_CANCELED);
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }

    /** For tests: the order string the last payV2 call was handed (null before any). */
    public static String lastOrderInfo() {
        return lastOrderInfo;
    }
}
