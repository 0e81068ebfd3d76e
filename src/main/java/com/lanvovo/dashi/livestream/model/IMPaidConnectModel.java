/*
 * The summary of a paid call: who took part, how long it was connected, what it cost and what was
 * returned.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class IMPaidConnectModel extends IIMBaseModel implements Serializable {

    @SerializedName("nickname")
    private String nickname;

    /** Connected seconds of the paid call. */
    @SerializedName("connect_time")
    private long connectTime;

    /**
     * Money amounts stay the Strings that were sent, so no floating-point rounding happens here;
     * parse them before any arithmetic.
     */
    @SerializedName("consume_money")
    private String consumeMoney;

    @SerializedName("return_money")
    private String returnMoney;

    public long getConnectTime() {
        return connectTime;
    }

    public String getConsumeMoney() {
        return consumeMoney;
    }

    public String getReturnMoney() {
        return returnMoney;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

}
