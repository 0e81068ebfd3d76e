/*
 * Adapts a Kotlin one-argument function into a call to the live fragment's onTabChanged, casting
 * the argument to Integer and returning null.
 */
package com.lanvovo.dashi.home.dashi.home.fragment;

import kotlin.jvm.functions.Function1;

public final class DaShiHomeLiveCallback implements Function1 {
    public final DaShiHomeLiveFragment fragment;

    public DaShiHomeLiveCallback(DaShiHomeLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        fragment.onTabChanged((Integer) value);
        return null;
    }
}
