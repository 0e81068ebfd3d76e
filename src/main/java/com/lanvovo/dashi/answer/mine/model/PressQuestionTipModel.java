/*
 * Pairs a tip message with an answerer uid, both given to the only constructor and replaceable
 * through setters; neither field has a SerializedName annotation, and answerUid is held as a
 * String.
 */
package com.lanvovo.dashi.answer.mine.model;

import java.io.Serializable;

public class PressQuestionTipModel implements Serializable {

    private static final long serialVersionUID = 5083102325473661783L;

    private String tipMsg;

    private String answerUid;

    public PressQuestionTipModel(String tipMsg, String answerUid) {
        this.tipMsg = tipMsg;
        this.answerUid = answerUid;
    }

    public String getAnswerUid() {
        return answerUid;
    }

    public String getTipMsg() {
        return tipMsg;
    }

    public void setAnswerUid(String answerUid) {
        this.answerUid = answerUid;
    }

    public void setTipMsg(String tipMsg) {
        this.tipMsg = tipMsg;
    }
}
