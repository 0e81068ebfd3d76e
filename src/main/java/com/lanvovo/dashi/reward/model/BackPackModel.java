package com.lanvovo.dashi.reward.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class BackPackModel implements Serializable {

    @SerializedName("like")
    private List<BackPackNumModel> like;
    @SerializedName("list")
    private List<String> list;

    public List<BackPackNumModel> getLike() {
        return like;
    }

    public List<String> getList() {
        return list;
    }

}
