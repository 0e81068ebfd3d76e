/*
 * Pairs an adviser's reserve tip text with that adviser's id; instances are built through the
 * constructor, not through JSON annotations.
 */
package com.lanvovo.dashi.answer.mine.model;

import java.io.Serializable;

public class AskReserveTipModel implements Serializable {

    private static final long serialVersionUID = -7965869968468211138L;

    /**
     * 顾问说
     */
    private String reserveTip;

    /**
     * 顾问id
     */
    private String answerUid;

    /**
     * Stores both arguments as given, with no null or empty checks.
     */
    public AskReserveTipModel(String reserveTip, String answerUid) {
        this.reserveTip = reserveTip;
        this.answerUid = answerUid;
    }

    public String getAnswerUid() {
        return answerUid;
    }

    public String getReserveTip() {
        return reserveTip;
    }

    public void setAnswerUid(String answerUid) {
        this.answerUid = answerUid;
    }

    public void setReserveTip(String reserveTip) {
        this.reserveTip = reserveTip;
    }
}
