/*
 * Function1 adapter that casts its single argument to String, forwards it to the page's queryOrder
 * and returns null; a non-String argument fails with ClassCastException.
 */
package com.lanvovo.dashi.answer.chat.page;

import kotlin.jvm.functions.Function1;

public final class PageCallbackAction implements Function1 {
    public final AbstractChatPage page;

    @Override
    public final Object invoke(Object value) {
        this.page.queryOrder((String) value);
        return null;
    }

    public PageCallbackAction(AbstractChatPage page) {
        this.page = page;
    }
}
