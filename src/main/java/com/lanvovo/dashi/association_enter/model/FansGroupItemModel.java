package com.lanvovo.dashi.association_enter.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One fans group: ids (server and IM), cover, owner, member count, whether the user has joined
 * (1) or not (0), and for group type 1 the info page opened instead of a join.
 */
public class FansGroupItemModel implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("im_group_id")
    private String imGroupId;
    @SerializedName("name")
    private String name;
    @SerializedName("cover")
    private String cover;
    @SerializedName("teacher")
    private FansGroupTeacherModel teacher;
    @SerializedName("users_count")
    private int usersCount;
    @SerializedName("is_join")
    private int isJoin;
    @SerializedName("group_type")
    private int groupType;
    @SerializedName("info_url")
    private String infoUrl;

    public String getId() {
        return id;
    }

    public String getImGroupId() {
        return imGroupId;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public FansGroupTeacherModel getTeacher() {
        return teacher;
    }

    public int getUsersCount() {
        return usersCount;
    }

    public int join() {
        return isJoin;
    }

    public int getGroupType() {
        return groupType;
    }

    public String getInfoUrl() {
        return infoUrl;
    }
}
