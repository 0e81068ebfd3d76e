/*
 * Function0 adapter: each invoke calls retry() on the stored FreeChatPresenter and returns null,
 * letting the call be passed as a Kotlin function.
 */
package com.lanvovo.dashi.answer.chat.page;

import kotlin.jvm.functions.Function0;

public final class ControllerRetryAction implements Function0 {
    public final FreeChatPresenter controller;

    @Override
    public final Object invoke() {
        controller.retry();
        return null;
    }

    public ControllerRetryAction(FreeChatPresenter controller) {
        this.controller = controller;
    }
}
