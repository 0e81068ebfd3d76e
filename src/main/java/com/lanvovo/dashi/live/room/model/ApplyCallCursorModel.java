/*
 * Holds the state of the call-queue cursor: a display state drawn from three string constants, two
 * time values read from JSON, and a flag for an apply-call gift. Setters return the instance so
 * callers can chain them when building or updating it. A new instance starts in HIDE with the gift
 * flag true.
 */
package com.lanvovo.dashi.live.room.model;

import androidx.annotation.StringDef;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ApplyCallCursorModel implements Serializable {

    private static final long serialVersionUID = 7315057294264950114L;

    public static final String HIDE = "hide";
    public static final String DEFAULT = "default";
    public static final String COUNTDOWN = "countdown";

    /**
     * Source retention means only lint checks that HIDE, DEFAULT or COUNTDOWN are used where
     * annotated, and setCursorState accepts any string because its parameter carries no
     * annotation.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({HIDE, DEFAULT, COUNTDOWN})
    public @interface CursorState{};

    /**
     * 排麦订单剩余封顶时间
     */
    @SerializedName("free_total_time")
    private long freeTotalTime;

    /**
     * 开始连麦时间戳
     */
    @SerializedName("sitting_at")
    private long sittingAt;

    /**
     * Has no JSON name, so Gson maps it from a key named exactly hasApplyCallGift and otherwise
     * keeps the initial value true.
     */
    private boolean hasApplyCallGift = true;

    @CursorState
    private String cursorState = HIDE;


    public String getCursorState() {
        return cursorState;
    }

    public long getFreeTotalTime() {
        return freeTotalTime;
    }

    public long getSittingAt() {
        return sittingAt;
    }

    public boolean isHasApplyCallGift() {
        return hasApplyCallGift;
    }

    public ApplyCallCursorModel setCursorState(String cursorState) {
        this.cursorState = cursorState;
        return this;
    }

    public ApplyCallCursorModel setFreeTotalTime(long freeTotalTime) {
        this.freeTotalTime = freeTotalTime;
        return this;
    }

    public ApplyCallCursorModel setHasApplyCallGift(boolean hasApplyCallGift) {
        this.hasApplyCallGift = hasApplyCallGift;
        return this;
    }

    public ApplyCallCursorModel setSittingAt(long sittingAt) {
        this.sittingAt = sittingAt;
        return this;
    }
}
