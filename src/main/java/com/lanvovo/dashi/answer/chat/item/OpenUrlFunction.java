/*
 * Adapts ReceiverTextMsgItem.openUrl to Kotlin's one-argument function type, so it can be passed
 * where a lambda is expected.
 */
package com.lanvovo.dashi.answer.chat.item;

import kotlin.jvm.functions.Function1;

/**
 * Passes its string argument on to ReceiverTextMsgItem.openUrl.
 */
public final class OpenUrlFunction implements Function1 {
    public final ReceiverTextMsgItem item;

    public OpenUrlFunction(ReceiverTextMsgItem item) {
        this.item = item;
    }

    @Override
    public final Object invoke(Object o) {
        // A non-String argument fails this cast. The return value is always null.
        item.openUrl((String) o);
        return null;
    }
}
