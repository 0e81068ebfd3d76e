/*
 * Group data mapped by Gson: the IM group id, the group's own id, a join flag and the user's fan
 * details.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class GroupInfo implements Serializable {

    @SerializedName("im_group_id")
    private String imGroupId;
    @SerializedName("id")
    private String id;
    /**
     * An integer from JSON; getIsJoin treats only 1 as joined, so 0, 2 or a missing key all read
     * as not joined.
     */
    @SerializedName("is_join")
    private int isJoin;
    @SerializedName("user")
    private GroupUser user;

    public String getImGroupId() {
        return imGroupId;
    }

    public void setImGroupId(String imGroupId) {
        this.imGroupId = imGroupId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean getIsJoin() {
        return isJoin == 1;
    }

    public void setIsJoin(int isJoin) {
        this.isJoin = isJoin;
    }

    public GroupUser getUser() {
        return user;
    }

}
