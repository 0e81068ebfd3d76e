/*
 * Holds a fortune payload read by Gson: the JSON key "today" fills todayFortune, while messId has
 * no @Expose, so a Gson built to require @Expose neither reads nor writes it.
 */
package com.lanvovo.dashi.home.dashi.mine.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FortuneModel implements Serializable {
    private static final long serialVersionUID = -6676686807313786627L;

    private String messId;
    //今日
    @Expose
    @SerializedName("today")
    private FortuneItemModel todayFortune;

    public String getMessId() {
        return messId;
    }

    public FortuneItemModel getTodayFortune() {
        return todayFortune;
    }

    public void setMessId(String messId) {
        this.messId = messId;
    }

    /**
     * Returns this so calls can be chained, unlike setMessId, which returns nothing.
     */
    public FortuneModel setTodayFortune(FortuneItemModel todayFortune) {
        this.todayFortune = todayFortune;
        return this;
    }
}
