/*
 * Function2 adapter that casts both arguments to String, passes them in order to the page's
 * trackEvent and returns null; non-String arguments fail with ClassCastException.
 */
package com.lanvovo.dashi.answer.chat.page;

import kotlin.jvm.functions.Function2;

public final class PageSwitchAction implements Function2 {
    public final AbstractChatPage page;

    @Override
    public final Object invoke(Object first, Object second) {
        this.page.trackEvent((String) first, (String) second);
        return null;
    }

    public PageSwitchAction(AbstractChatPage page) {
        this.page = page;
    }
}
