/*
 * Checks a phone number or a verification code before a login request. It returns false for bad
 * input and shows a toast that names the problem.
 */
package com.lanvovo.dashi.login.util;

import android.content.Context;
import android.text.TextUtils;

import com.lanvovo.dashi.login.R;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

public class LoginValidator {

    public static boolean isValidPhone(Context context, String phoneNumber, boolean isChinaNumber, boolean needJudgeNull) {
        boolean isEmpty = TextUtils.isEmpty(phoneNumber);
        if (!isChinaNumber) {
            // For non-China numbers, the string "00" alone counts as empty, as do null and "".
            isEmpty =  isEmpty || "00".equals(phoneNumber);
        }
        if (isEmpty) {
            // needJudgeNull controls the toast both here and on a format failure below.
            if (needJudgeNull) {
                ToastUtils.showToast(context, R.string.login_number_input_hint);
            }
            return false;
        }
        // A China number must be 11 digits starting with 1, so "12345678901" passes. Any other
        // number must be 3 to 17 digits, so "12" fails and "123" passes.
        if (!phoneNumber.matches(isChinaNumber ? "^1[0-9]{10}$" : "^[0-9]{3,17}$")) {
            if (needJudgeNull) {
                ToastUtils.showToast(context, R.string.login_phone_format_error);
            }
            return false;
        }
        return true;
    }

    public static boolean isValidCode(Context context, String code) {
        // Any non-empty code passes, whatever its length or characters.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(context, R.string.login_code_input_hint);
            return false;
        }
        return true;
    }
}
