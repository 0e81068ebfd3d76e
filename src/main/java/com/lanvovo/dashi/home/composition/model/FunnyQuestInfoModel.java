package com.lanvovo.dashi.home.composition.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A funny question card of a plate's board and the answer chosen on it.
 */
public class FunnyQuestInfoModel implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("question_id")
    private String questionId;
    @SerializedName("answer_id")
    private String answerId;

    public String getId() {
        return id;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getAnswerId() {
        return answerId;
    }
}
