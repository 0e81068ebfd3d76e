package com.lanvovo.dashi.association.chat.room.item;

import kotlin.jvm.functions.Function1;

/**
 * Kotlin one-argument function bound to one binder: copies the tapped text. A non-String argument
 * throws ClassCastException. Always returns null.
 */
public final class StringActionOne implements Function1 {
    public final ReceiveTextBinder binder;

    public StringActionOne(ReceiveTextBinder binder) {
        this.binder = binder;
    }

    @Override
    public final Object invoke(Object text) {
        binder.copyText((String) text);
        return null;
    }
}
