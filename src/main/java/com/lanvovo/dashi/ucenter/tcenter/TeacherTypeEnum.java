package com.lanvovo.dashi.ucenter.tcenter;

/**
 * Kinds of teacher, by the user's attribute_type. Tarot teachers take questions through their
 * own ask link.
 */
public enum TeacherTypeEnum {
    TAROT(1);

    private final int type;

    TeacherTypeEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
