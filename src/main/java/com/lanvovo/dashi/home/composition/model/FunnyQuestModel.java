/*
 * Holds one answer option: id and content come from JSON through Gson, while questionId and
 * checked have setters so the app can tie the option to its question and record the user's pick.
 * Being Serializable, an instance can be put in a Bundle.
 */
package com.lanvovo.dashi.home.composition.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One option of a funny question card.
 */
public class FunnyQuestModel implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("content")
    private String content;
    private String questionId;
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
