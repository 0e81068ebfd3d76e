/*
 * Function0 adapter that ties a FreeChatPresenter to one HttpModel; each invoke passes that same
 * captured model to handleModel and returns null, so the handling can be deferred or repeated.
 */
package com.lanvovo.dashi.answer.chat.page;

import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

import kotlin.jvm.functions.Function0;

public final class ControllerModelAction implements Function0 {
    public final FreeChatPresenter controller;
    public final HttpModel model;

    @Override
    public final Object invoke() {
        controller.handleModel(model);
        return null;
    }

    public ControllerModelAction(FreeChatPresenter controller, HttpModel model) {
        this.controller = controller;
        this.model = model;
    }
}
