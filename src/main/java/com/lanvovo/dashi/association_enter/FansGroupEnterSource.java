package com.lanvovo.dashi.association_enter;

/**
 * Where the teacher home page enters a fans group from; the value is one of
 * {@link AssociationRouter}'s sources.
 */
public final class FansGroupEnterSource {
    public static final String TEACHER_HOME = AssociationRouter.SOURCE_TEACHER_CENTER;

    private FansGroupEnterSource() {
    }
}
