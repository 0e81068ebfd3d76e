/*
 * Wraps a TeacherCenterHelper2 as a Kotlin no-argument function whose invoke runs handleResume on
 * it and returns null.
 */
package com.lanvovo.dashi.ucenter.tcenter;

import kotlin.jvm.functions.Function0;

public final class ResumeAction implements Function0 {
    @Override
    public final Object invoke() {
        presenter.handleResume();
        return null;
    }

    public ResumeAction(TeacherCenterHelper2 presenter) {
        this.presenter = presenter;
    }

    public final TeacherCenterHelper2 presenter;

}
