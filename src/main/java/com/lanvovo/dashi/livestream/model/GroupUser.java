package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class GroupUser implements Serializable {

    @SerializedName("u_id")
    private String uId;

    public String getUId() {
        return uId;
    }







}
