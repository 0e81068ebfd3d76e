package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

// GENERATED
public class IMUserCoinModel extends IIMBaseModel implements Serializable {

    @SerializedName("coin_num")
    private String coinNum;

    public String getCoinNum() {
        return coinNum;
    }

}
