/*
 * Carries a coin amount as a String from coin_num; callers parse it and handle null.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class IMUserCoinModel extends IIMBaseModel implements Serializable {

    @SerializedName("coin_num")
    private String coinNum;

    public String getCoinNum() {
        return coinNum;
    }

}
