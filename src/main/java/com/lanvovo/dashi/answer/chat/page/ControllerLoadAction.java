/*
 * Function0 adapter: invoking it calls load() on the stored FreeChatPresenter and returns null, so
 * the call can be handed to Kotlin code.
 */
package com.lanvovo.dashi.answer.chat.page;

import kotlin.jvm.functions.Function0;

public final class ControllerLoadAction implements Function0 {
    public final FreeChatPresenter controller;

    @Override
    public final Object invoke() {
        controller.load();
        return null;
    }

    public ControllerLoadAction(FreeChatPresenter controller) {
        this.controller = controller;
    }
}
