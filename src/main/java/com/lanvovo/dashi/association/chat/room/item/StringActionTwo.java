/*
 * Shared stateless Kotlin one-argument function that passes its String argument to
 * AnnouncementBinder.openUrl and returns null.
 */
package com.lanvovo.dashi.association.chat.room.item;

import kotlin.jvm.functions.Function1;

public final class StringActionTwo implements Function1 {
    public static final StringActionTwo INSTANCE = new StringActionTwo();

    private StringActionTwo() {
    }

    @Override
    public final Object invoke(Object url) {
        AnnouncementBinder.openUrl((String) url);
        return null;
    }
}
