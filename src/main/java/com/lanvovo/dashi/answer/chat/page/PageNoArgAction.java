/*
 * Function0 adapter whose invoke calls handleCallback on the stored AbstractChatPage and returns
 * null.
 */
package com.lanvovo.dashi.answer.chat.page;

import kotlin.jvm.functions.Function0;

public final class PageNoArgAction implements Function0 {
    public final AbstractChatPage page;

    @Override
    public final Object invoke() {
        this.page.handleCallback();
        return null;
    }

    public PageNoArgAction(AbstractChatPage page) {
        this.page = page;
    }
}
