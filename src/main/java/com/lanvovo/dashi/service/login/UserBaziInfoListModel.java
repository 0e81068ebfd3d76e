/*
 * Gson model for the bazi list response: the JSON list array becomes a List of UserBaziInfoModel,
 * which stays null when the key is absent.
 */
package com.lanvovo.dashi.service.login;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class UserBaziInfoListModel implements Serializable {

    @SerializedName("list")
    private List<UserBaziInfoModel> list;

    public List<UserBaziInfoModel> getList() {
        return list;
    }

    public void setList(List<UserBaziInfoModel> list) {
        this.list = list;
    }

}
