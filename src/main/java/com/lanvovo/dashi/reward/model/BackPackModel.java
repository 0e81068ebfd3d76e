/*
 * Gson model of the backpack response: "like" holds BackPackNumModel entries and "list" holds the
 * gifts owned. Either getter returns null when its key is missing from the JSON.
 */
package com.lanvovo.dashi.reward.model;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;

import java.io.Serializable;
import java.util.List;

public class BackPackModel implements Serializable {

    @SerializedName("like")
    private List<BackPackNumModel> like;
    @SerializedName("list")
    private List<IMUserRewardCoinModel> list;

    public List<BackPackNumModel> getLike() {
        return like;
    }

    public List<IMUserRewardCoinModel> getList() {
        return list;
    }

}
