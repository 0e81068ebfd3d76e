/*
 * Adapts a TeacherCenterHelper2.Callback to a Kotlin no-argument function: each invoke calls
 * onAction on the stored callback and returns null.
 */
package com.lanvovo.dashi.ucenter.tcenter;

import kotlin.jvm.functions.Function0;

public final class CallbackAction implements Function0 {
    @Override
    public final Object invoke() {
        callback.onAction();
        return null;
    }

    public CallbackAction(TeacherCenterHelper2.Callback callback) {
        this.callback = callback;
    }

    public final TeacherCenterHelper2.Callback callback;

}
