package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class IMSpecialRemindModel implements Serializable {

    @SerializedName("list")
    private String list;

    public String getList() {
        return list;
    }


    public static class RemindModel implements Serializable {

    @SerializedName("nick_name")
    private String nickName;

    public String getNickName() {
        return nickName;
    }




    }
}
