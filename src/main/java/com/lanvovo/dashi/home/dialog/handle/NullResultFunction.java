/*
 * Singleton no-argument Kotlin function that calls DispatchHandler.resetDispatch and returns null,
 * usable wherever a Function0 callback is expected.
 */
package com.lanvovo.dashi.home.dialog.handle;

import kotlin.jvm.functions.Function0;

public final class NullResultFunction implements Function0 {
    public static final NullResultFunction INSTANCE = new NullResultFunction();

    private NullResultFunction() {
    }

    @Override
    public final Object invoke() {
        DispatchHandler.resetDispatch();
        return null;
    }
}
