/*
 * Describes one rating tag from JSON: an id, its text and whether it is selected, all read-only
 * once Gson fills them.
 */
package com.lanvovo.dashi.call.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EvaluateTagModel implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("desc")
    private String desc;
    @SerializedName("select")
    private boolean select;

    public String getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isSelect() {
        return select;
    }
}
