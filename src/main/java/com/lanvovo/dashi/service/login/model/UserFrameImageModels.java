/*
 * Gson model of one avatar-frame list item. Its server fields include is_selected, which can be
 * changed locally. It also has a local-only isDefault flag.
 */
package com.lanvovo.dashi.service.login.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 头像框列表中的一项；isDefault 为本地加在列表最前面的"不佩戴"项。
 */
public class UserFrameImageModels implements Serializable {

    @SerializedName("avatar_frame_id")
    private String avatarFrameId;
    @SerializedName("group_id")
    private String groupId;
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;
    /**
     * Deserialized from is_selected, then flipped locally through setIsSelected.
     */
    @SerializedName("is_selected")
    private boolean isSelected;

    /**
     * Being transient, this field is skipped by Gson and by Java serialization. After parsing it
     * is false, and it becomes true only through setDefault.
     */
    private transient boolean isDefault;

    public String getAvatarFrameId() {
        return avatarFrameId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    /**
     * The getter is named getIsSelected rather than isSelected.
     */
    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
