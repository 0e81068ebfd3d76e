/*
 * Copies the resultStatus, result and memo entries of a string map into fields read by the getters
 * and toString; other keys are ignored.
 */
package com.lanvovo.dashi.pay.gm.internal;

import android.text.TextUtils;

import java.util.Map;

public class PayResult {
    private String resultStatus;
    private String mResult;
    private String memo;

    /**
     * Keys must match exactly. A null map or a missing key leaves the field null, and toString
     * then prints null inside its braces.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                this.resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                this.mResult = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                this.memo = rawResult.get(key);
            }
        }
    }


    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return this.mResult;
    }

    public String getMemo() {
        return this.memo;
    }

    @Override
    public String toString() {
        return "resultStatus={" + this.resultStatus + "};memo={" + this.memo
                + "};result={" + this.mResult + "}";
    }
}
