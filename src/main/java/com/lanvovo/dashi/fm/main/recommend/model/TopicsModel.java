/*
 * Gson-mapped topic record that adds a list of top icons and an audio flag to the BaseModel
 * fields, and turns BaseModel's integer flags into booleans.
 */
package com.lanvovo.dashi.fm.main.recommend.model;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.fm.main.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class TopicsModel extends BaseModel implements Serializable {

    private static final long serialVersionUID = -1114301919269114007L;

    @SerializedName("top_icon")
    private List<TopIconModel> topIcon;

    private boolean isAudioType;

    public List<TopIconModel> getTopIcon() {
        return topIcon;
    }

    /**
     * True only when isHot() is exactly 1, so 0, 2 or any other value reads as false; recommend
     * and isUserShare follow the same rule.
     */
    public boolean hot() {
        return isHot() == 1;
    }

    public boolean isAudioType() {
        return isAudioType;
    }

    public boolean isUserShare() {
        return getUserType() == 1;
    }

    public boolean recommend() {
        return isRecommend() == 1;
    }

    public void setAudioType(boolean audioType) {
        isAudioType = audioType;
    }

    public void setTopIcon(List<TopIconModel> topIcon) {
        this.topIcon = topIcon;
    }

    /**
     * Must be Serializable as well, or Java serialization of the outer model fails on the icon
     * list.
     */
    public static class TopIconModel implements Serializable {

        private static final long serialVersionUID = 7837068665250528409L;
        @SerializedName("icon")
        private String icon;
        @SerializedName("title")
        private String title;

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
