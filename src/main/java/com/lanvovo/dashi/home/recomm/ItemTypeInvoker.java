/*
 * Callback bound to one HomeRecommFragment; each call casts its argument to ItemTypeEnum, passes
 * it to invokeItemAction, and returns null.
 */
package com.lanvovo.dashi.home.recomm;

import kotlin.jvm.functions.Function1;

public final class ItemTypeInvoker implements Function1 {

    public final HomeRecommFragment fragment;

    public ItemTypeInvoker(HomeRecommFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object itemType) {
        fragment.invokeItemAction((ItemTypeEnum) itemType);
        return null;
    }
}
