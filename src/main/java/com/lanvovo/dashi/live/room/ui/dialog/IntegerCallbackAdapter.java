/*
 * Adapts a Kotlin one-argument function to IntegerReceiver: invoke casts its argument to Integer,
 * forwards it, and returns null.
 */
package com.lanvovo.dashi.live.room.ui.dialog;

import kotlin.jvm.functions.Function1;

public final class IntegerCallbackAdapter implements Function1 {
    public final IntegerReceiver receiver;

    public IntegerCallbackAdapter(IntegerReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object minute) {
        receiver.onMinuteChangedPublic((Integer) minute);
        return null;
    }
}
