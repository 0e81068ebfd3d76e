/*
 * Holds one integer level meant to be LOW, MEDIUM or HIGH, and starts at LOW when built with no
 * argument.
 */
package com.lanvovo.dashi.ucenter.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <b>功能描述：</b>服务等级<br>
 */
public class ServiceLevel {
    /**
     * 低级
     */
    public static final int LOW = 1;
    /**
     * 中级
     */
    public static final int MEDIUM = 2;
    /**
     * 高级
     */
    public static final int HIGH = 3;

    /**
     * Has source retention and no members, so it only documents intent and does not restrict the
     * values stored.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LevelMarker {
    }

    @LevelMarker
    private int level = LOW;

    @LevelMarker
    public int getLevel() {
        return level;
    }

    public void setLevel(@LevelMarker int level) {
        this.level = level;
    }

    /**
     * Accepts any int without checking it against the three constants.
     */
    public ServiceLevel(int level) {
        this.level = level;
    }

    public ServiceLevel() {
    }
}
