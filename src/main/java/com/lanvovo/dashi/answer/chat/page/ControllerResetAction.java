/*
 * Function0 adapter: each invoke calls reset() on the stored FreeChatPresenter and returns null,
 * letting the call be passed as a Kotlin function.
 */
package com.lanvovo.dashi.answer.chat.page;

import kotlin.jvm.functions.Function0;

public final class ControllerResetAction implements Function0 {
    public final FreeChatPresenter controller;

    @Override
    public final Object invoke() {
        controller.reset();
        return null;
    }

    public ControllerResetAction(FreeChatPresenter controller) {
        this.controller = controller;
    }
}
