/*
 * Checks phone-number and verification-code input before a login request, showing a toast that
 * names the problem and returning false on the first failed check, or true if the input passes.
 */
package com.lanvovo.dashi.login.gm.InputValidator;

import android.content.Context;
import android.text.TextUtils;

import com.lanvovo.dashi.login.gm.R;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

/**
 * 手机号验证
 */
public class LoginValidator {
    /**
     * 是否手机号已符合规则
     *
     * @param context  Context
     * @param phone    手机号码
     * @param isMobile 是否为手机号码
     * @return 手机号码是否符合规则
     */
    public static boolean validatePhoneNumber(Context context, String phone, boolean isMobile) {
        // For a mobile number only null or an empty string counts as missing, so "00" falls
        // through to the format check and fails the regex there instead.
        boolean isEmpty = TextUtils.isEmpty(phone);
        // 非手机号时，"00" 也视为未输入
        if (!isMobile) {
            isEmpty = TextUtils.isEmpty(phone) || "00".equals(phone);
        }
        if (isEmpty) {
            ToastUtils.showToast(context, R.string.login_number_input_hint);
            return false;
        }
        // Mobile numbers must be exactly 11 digits starting with 1 (e.g. "13800138000" passes,
        // "23800138000" fails); other numbers may be any 3 to 17 digits, so "123" passes and "12"
        // fails.
        String regex = isMobile ? "^1[0-9]{10}$" : "^[0-9]{3,17}$";
        // phone is known to be non-null here because the empty check above has already returned.
        if (!phone.matches(regex)) {
            ToastUtils.showToast(context, R.string.login_phone_format_error);
            return false;
        }
        return true;
    }

    /**
     * 验证验证码合法性
     *
     * @param context Context
     * @param code    验证码
     * @return 是否符合规则
     */
    public static boolean validateVerifyCode(Context context, String code) {
        // Only emptiness is checked; a code of any length or content passes.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(context, R.string.login_code_input_hint);
            return false;
        }
        return true;
    }
}
