/*
 * Carries a reward amount and a selection flag for a user id.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class IMUserRewardModel extends IIMBaseModel implements Serializable {

    @SerializedName("uid")
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }



    /**
     * A float, so decimal amounts are stored approximately; for example, 0.1f is not exactly one
     * tenth. Compare with a tolerance or format before showing it.
     */
    @SerializedName("reward")
    private float reward;
    /**
     * select has a getter but no setter in this class.
     */
    @SerializedName("select")
    private boolean select;

    public float getReward() {
        return reward;
    }

    public void setReward(float reward) {
        this.reward = reward;
    }

    public boolean isSelect() {
        return select;
    }

}
