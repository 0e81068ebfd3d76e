package com.lanvovo.dashi.association.chat.room.item;

import kotlin.jvm.functions.Function1;

/**
 * Stateless Kotlin one-argument function; a non-String argument throws ClassCastException. Always
 * returns null.
 */
public final class StringActionOne implements Function1 {
    public static final StringActionOne INSTANCE = new StringActionOne();

    private StringActionOne() {
    }

    @Override
    public final Object invoke(Object p1) {
        ReceiveTextBinder.copyText((String) p1);
        return null;
    }
}
