/*
 * Gson model of the reply to DailyActivityApi.getNewYearRank: a cover image, a rank number, a star
 * flag, and an action with its content.
 */
package com.lanvovo.dashi.dailyactivity.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class NewYearRankModel implements Serializable {

    @SerializedName("cover")
    private String cover;
    /**
     * Defaults to 0 when the field is absent from the reply.
     */
    @SerializedName("rank")
    private int rank;
    @SerializedName("star")
    private boolean star;
    @SerializedName("action")
    private String action;
    @SerializedName("action_content")
    private String actionContent;

    public String getCover() {
        return cover;
    }

    public int getRank() {
        return rank;
    }

    public boolean isStar() {
        return star;
    }

    public String getAction() {
        return action;
    }

    public String getActionContent() {
        return actionContent;
    }

}
