/*
 * A Gson-filled funny question card that extends the board message with the question, its options
 * and its answer state. hadAnswerId comes only from the server, while answerId, hadAnswer and tip
 * can also be changed locally. checked has no SerializedName and is the flag the option binder
 * reads to decide whether taps still answer.
 */
package com.lanvovo.dashi.home.composition.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A funny question card of a plate's board (a message of type 2): the question, its options and the answer chosen on it.
 */
public class FunnyQuestInfoModel extends CompositionMessageModel {
    @SerializedName("question_id")
    private String questionId;
    @SerializedName("answer_id")
    private String answerId;
    @SerializedName("title")
    private String title;
    @SerializedName("answer_list")
    private List<FunnyQuestModel> answerList;
    @SerializedName("had_answer_id")
    private String hadAnswerId;
    @SerializedName("had_answer")
    private boolean hadAnswer;
    @SerializedName("tip")
    private String tip;
    /**
     * Gson maps this under the key "checked", so it is false after parsing unless the response
     * carries that key. Setting it true makes the card's option rows ignore further taps.
     */
    private boolean checked;

    public String getQuestionId() {
        return questionId;
    }

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public String getTitle() {
        return title;
    }

    public List<FunnyQuestModel> getAnswerList() {
        return answerList;
    }

    public String getHadAnswerId() {
        return hadAnswerId;
    }

    public boolean getHadAnswer() {
        return hadAnswer;
    }

    public void setHadAnswer(boolean hadAnswer) {
        this.hadAnswer = hadAnswer;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
