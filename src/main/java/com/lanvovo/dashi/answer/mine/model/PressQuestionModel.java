/*
 * Carries the single integer read from the JSON key press_id; when the key is absent the field
 * keeps int's default of zero.
 */
package com.lanvovo.dashi.answer.mine.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Description: 追问问题
 */
public class PressQuestionModel implements Serializable {
    private static final long serialVersionUID = 8302085637624521804L;

    @SerializedName(value = "press_id")
    private int pressId;

    public int getPressId() {
        return pressId;
    }

    public void setPressId(int pressId) {
        this.pressId = pressId;
    }
}
