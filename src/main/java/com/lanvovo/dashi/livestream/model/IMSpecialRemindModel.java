/*
 * Holds the reminder entries that IMTextModel carries under special_remind. Each entry holds only
 * a nickname read from nick_name.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class IMSpecialRemindModel implements Serializable {

    /**
     * Null when the JSON has no list key.
     */
    @SerializedName("list")
    private List<RemindModel> list;

    public List<RemindModel> getList() {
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
