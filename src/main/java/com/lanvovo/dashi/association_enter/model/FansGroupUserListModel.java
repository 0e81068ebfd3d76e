package com.lanvovo.dashi.association_enter.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The first members of a group, shown as the avatar strip.
 */
public class FansGroupUserListModel implements Serializable {

    @SerializedName("list")
    private List<FansGroupUserModel> list;

    public List<FansGroupUserModel> getList() {
        return list;
    }
}
