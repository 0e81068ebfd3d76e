package com.lanvovo.dashi.association_enter.model;

import com.google.gson.annotations.SerializedName;
import com.talvavan.lingjidashi.base.lib.view.banner.model.ActionModel;

import java.io.Serializable;
import java.util.List;

/**
 * What a joined fan sees: the group, its members, the user's own level row and the tasks.
 */
public class FansGroupTaskModel implements Serializable {

    @SerializedName("group")
    private FansGroupItemModel group;
    @SerializedName("users")
    private FansGroupUserListModel users;
    @SerializedName("user")
    private FansGroupUserModel user;
    @SerializedName("task")
    private List<TaskModel> task;

    public FansGroupItemModel getGroup() {
        return group;
    }

    public FansGroupUserListModel getUsers() {
        return users;
    }

    public FansGroupUserModel getUser() {
        return user;
    }

    public List<TaskModel> getTask() {
        return task;
    }

    /**
     * One task; type is "jump", "gift" or "share". A jump task carries its action, and
     * watch_live marks the one that asks to watch the live.
     */
    public static class TaskModel implements Serializable {
        @SerializedName("type")
        private String type;
        @SerializedName("icon")
        private String icon;
        @SerializedName("title")
        private String title;
        @SerializedName("description")
        private String description;
        @SerializedName("btn_text")
        private String btnText;
        @SerializedName("is_finish")
        private boolean finish;
        @SerializedName("watch_live")
        private boolean watchLive;
        @SerializedName("jump")
        private ActionModel jump;

        public String getType() {
            return type;
        }

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getBtnText() {
            return btnText;
        }

        public boolean taskiIsFinish() {
            return finish;
        }

        public boolean isWatchLive() {
            return watchLive;
        }

        public ActionModel getJump() {
            return jump;
        }
    }
}
