/*
 * Gson fills text and the optional special_remind object. The no-argument constructor leaves both
 * null, and the String constructor sets only the text.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A text message of a room; it may carry a special reminder (a highlighted mention).
 */
public class IMTextModel extends IIMBaseModel implements Serializable {

    @SerializedName("text")
    private String text;
    /**
     * Null when the message has no special_remind key. Callers reading its list need a null check
     * here and again on the list itself.
     */
    @SerializedName("special_remind")
    private IMSpecialRemindModel specialRemindModel;

    public IMTextModel() {
    }

    public IMTextModel(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public IMSpecialRemindModel getSpecialRemindModel() {
        return specialRemindModel;
    }

    public void setSpecialRemindModel(IMSpecialRemindModel specialRemindModel) {
        this.specialRemindModel = specialRemindModel;
    }
}
