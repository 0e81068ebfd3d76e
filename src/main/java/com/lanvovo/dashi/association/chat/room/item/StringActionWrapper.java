/*
 * Kotlin one-argument function bound to one binder that forwards its String argument to
 * copyTextCallback and returns null.
 */
package com.lanvovo.dashi.association.chat.room.item;

import kotlin.jvm.functions.Function1;

public final class StringActionWrapper implements Function1 {
    public final ReceiveTextBinder binder;

    public StringActionWrapper(ReceiveTextBinder binder) {
        this.binder = binder;
    }

    @Override
    public final Object invoke(Object text) {
        binder.copyTextCallback((String) text);
        return null;
    }
}
