package com.lanvovo.dashi.association_enter;

/**
 * Where the user-center pages enter a fans group from; the values are those of
 * {@link AssociationRouter}'s sources.
 */
public final class EnterSource {
    public static final String USER_CENTER = AssociationRouter.SOURCE_USER_CENTER;
    public static final String UCENTER = AssociationRouter.SOURCE_TEACHER_CENTER;

    private EnterSource() {
    }
}
