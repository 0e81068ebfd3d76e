/*
 * Adapts a two-argument Kotlin function to ImComponent.uploadImage. Both arguments are cast to
 * String, in order, and the result is always null.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import kotlin.jvm.functions.Function2;

public final class ImMessageInvoker implements Function2 {
    public final ImComponent imComponent;

    public ImMessageInvoker(ImComponent imComponent) {
        this.imComponent = imComponent;
    }

    @Override
    public final Object invoke(Object fileUrl, Object size) {
        this.imComponent.uploadImage((String) fileUrl, (String) size);
        return null;
    }
}
