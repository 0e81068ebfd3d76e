package com.lanvovo.dashi.association_enter.model;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.talvavan.lingjidashi.base.lib.view.banner.model.ActionModel;

import java.io.Serializable;
import java.util.List;

/**
 * What a user not yet in the group sees: the group, its members, the benefits, the footer title,
 * and how to join: type "add_group" (direct join), "reward" (join by the gift) or "protocol"
 * (run the protocol action).
 */
public class FansGroupRightModel implements Serializable {

    @SerializedName("group")
    private FansGroupItemModel group;
    @SerializedName("users")
    private FansGroupUserListModel users;
    @SerializedName("introduction")
    private List<IntroductionModel> introduction;
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private String type;
    @SerializedName("gift")
    private IMUserRewardCoinModel gift;
    @SerializedName("protocol")
    private ActionModel protocol;

    public FansGroupItemModel getGroup() {
        return group;
    }

    public FansGroupUserListModel getUsers() {
        return users;
    }

    public List<IntroductionModel> getIntroduction() {
        return introduction;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public IMUserRewardCoinModel getGift() {
        return gift;
    }

    public ActionModel getProtocol() {
        return protocol;
    }

    /**
     * One benefit of the group: icon, title and text.
     */
    public static class IntroductionModel implements Serializable {
        @SerializedName("icon")
        private String icon;
        @SerializedName("title")
        private String title;
        @SerializedName("content")
        private String content;

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
