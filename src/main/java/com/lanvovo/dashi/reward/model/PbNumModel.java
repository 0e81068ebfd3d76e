/*
 * Gson model holding only a number, which is 0 when the key is absent.
 */
package com.lanvovo.dashi.reward.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PbNumModel implements Serializable {

    @SerializedName("number")
    private int number;

    public int getNumber() {
        return number;
    }

}
