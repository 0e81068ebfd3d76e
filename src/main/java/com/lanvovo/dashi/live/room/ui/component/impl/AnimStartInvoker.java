/*
 * Implements a no-argument Kotlin function that starts the animation on the given AnimComponent
 * each time it is invoked, and always returns null.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import kotlin.jvm.functions.Function0;

public final class AnimStartInvoker implements Function0 {
    public final AnimComponent animComponent;

    public AnimStartInvoker(AnimComponent animComponent) {
        this.animComponent = animComponent;
    }

    @Override
    public final Object invoke() {
        this.animComponent.startAnimation();
        return null;
    }
}
