/*
 * Adapts a one-argument Kotlin function to the countdown callback. Each invoke casts its argument
 * to Integer and passes it to onCountdown, then returns null.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import kotlin.jvm.functions.Function1;

public final class CurrentQuestionCallback implements Function1 {
    public final CurrentQuestionComponent$Countdown$Callback currentQuestionComponent;

    public CurrentQuestionCallback(CurrentQuestionComponent$Countdown$Callback currentQuestionComponent) {
        this.currentQuestionComponent = currentQuestionComponent;
    }

    @Override
    public final Object invoke(Object countdown) {
        this.currentQuestionComponent.onCountdown((Integer) countdown);
        return null;
    }
}
