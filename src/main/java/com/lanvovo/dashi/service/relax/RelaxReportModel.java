package com.lanvovo.dashi.service.relax;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A relax tool record picked to send to the teacher: the tool ident, the time spent, the score and
 * the count of uses.
 */
public class RelaxReportModel implements Serializable {

    @SerializedName("ident")
    private String ident;
    @SerializedName("duration")
    private String duration;
    @SerializedName("score")
    private int score;
    @SerializedName("num")
    private int num;

    public String getIdent() {
        return ident;
    }

    public String getDuration() {
        return duration;
    }

    public int getScore() {
        return score;
    }

    public int getNum() {
        return num;
    }
}
