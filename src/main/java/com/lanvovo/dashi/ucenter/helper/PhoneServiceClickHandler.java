package com.lanvovo.dashi.ucenter.helper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The phone-service row's action on the new teacher page: a tap starts the voice call with the
 * page's teacher.
 */
public class PhoneServiceClickHandler implements Function0<Unit> {

    private final UCenterTeacherHelper helper;

    public PhoneServiceClickHandler(UCenterTeacherHelper helper) {
        this.helper = helper;
    }

    @Override
    public Unit invoke() {
        return helper.onCallClick();
    }
}
