/*
 * Gson model holding one image address, read from the "img" field.
 */
package com.lanvovo.dashi.dailyactivity.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CommandModel implements Serializable {

    @SerializedName("img")
    private String img;

    public String getImg() {
        return img;
    }

}
