/*
 * Gson model of a teacher's festival ranking: rank, a cover image, and an action with its
 * actioncontent for the tap. Rank reads 0 and the strings read null when the server leaves them
 * out.
 */
package com.lanvovo.dashi.service;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class AdvStartTeacherModel implements Serializable {

    @SerializedName("rank")
    private int rank;
    @SerializedName("cover")
    private String cover;
    @SerializedName("action")
    private String action;
    @SerializedName("actioncontent")
    private String actioncontent;

    public int getRank() {
        return rank;
    }

    public String getCover() {
        return cover;
    }

    public String getAction() {
        return action;
    }

    public String getActioncontent() {
        return actioncontent;
    }

}
