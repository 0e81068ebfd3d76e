/*
 * Wraps a TeacherCenterHelper2 as a Kotlin one-argument function; invoke casts its argument to
 * Integer, passes it to handleIntValue, returns null.
 */
package com.lanvovo.dashi.ucenter.tcenter;

import kotlin.jvm.functions.Function1;

public final class IntegerFunction implements Function1 {
    @Override
    public final Object invoke(Object value) {
        this.presenter.handleIntValue((Integer) value);
        return null;
    }

    public IntegerFunction(TeacherCenterHelper2 presenter) {
        this.presenter = presenter;
    }

    public final TeacherCenterHelper2 presenter;

}
