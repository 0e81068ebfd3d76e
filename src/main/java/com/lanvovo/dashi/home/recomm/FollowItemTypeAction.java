/*
 * Singleton callback that casts its argument to ItemTypeEnum, hands it to a static
 * HomeFollowFragment method, and returns null.
 */
package com.lanvovo.dashi.home.recomm;

import kotlin.jvm.functions.Function1;

public final class FollowItemTypeAction
    implements Function1 {

    public static final FollowItemTypeAction INSTANCE = new FollowItemTypeAction();

    private FollowItemTypeAction() {
    }

    @Override
    public final Object invoke(Object it) {
        HomeFollowFragment.access$9400(
            (ItemTypeEnum) it);
        return null;
    }
}
