/*
 * Gson-mapped recommended question for a live application: the question text, a noEdit flag that
 * marks questions users may not change, and a hint read from the "question_tip" key. The hint
 * keeps its "12字内" default when that key is absent from the JSON.
 */
package com.lanvovo.dashi.live.applyfor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApplyLiveRecommQuestionModel implements Serializable {
    private static final long serialVersionUID = -972217016175409722L;
    @Expose
    private String question;

    public boolean isNoEdit() {
        return noEdit;
    }

    public void setNoEdit(boolean noEdit) {
        this.noEdit = noEdit;
    }

    // 某些推荐问题不能编辑
    @Expose
    private boolean noEdit;

    /**
     * Initialized in the field declaration, so objects built with the no-argument constructor
     * start with this hint.
     */
    @SerializedName("question_tip")
    @Expose
    private String questionTip = "12字内";

    public String getQuestion() {
        return question;
    }

    public String getQuestionTip() {
        return questionTip;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionTip(String questionTip) {
        this.questionTip = questionTip;
    }

}
