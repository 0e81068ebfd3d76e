/*
 * Wraps a TeacherCenterHelper2 as a Kotlin no-argument function whose invoke runs handleInit on it
 * and returns null.
 */
package com.lanvovo.dashi.ucenter.tcenter;

import kotlin.jvm.functions.Function0;

public final class InitAction implements Function0 {
    @Override
    public final Object invoke() {
        this.presenter.handleInit();
        return null;
    }

    public InitAction(TeacherCenterHelper2 presenter) {
        this.presenter = presenter;
    }

    public final TeacherCenterHelper2 presenter;

}
