/*
 * Gson model of one "like" entry, with a last flag and a number. Missing keys leave false and 0.
 */
package com.lanvovo.dashi.reward.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class BackPackNumModel implements Serializable {

    @SerializedName("last")
    private boolean last;
    @SerializedName("number")
    private int number;

    public boolean isLast() {
        return last;
    }

    public int getNumber() {
        return number;
    }

}
