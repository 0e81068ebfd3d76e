package com.lanvovo.dashi.ucenter.tcenter;

import kotlin.jvm.functions.Function0;

/**
 * Wraps a TeacherCenterHelper2.Callback as a Kotlin no-argument function.
 */
public final class CallbackAction implements Function0 {
    @Override
    public final Object invoke() {
        presenter.onAction();
        return null;
    }

    public CallbackAction(TeacherCenterHelper2.Callback callback) {
        this.presenter = callback;
    }

    /**
     * Despite its name, this field holds the callback, not a presenter.
     */
    public final TeacherCenterHelper2.Callback presenter;

}
