/*
 * Tells that joining a group succeeded, carrying only the id of the group that was joined.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class IMGroupJoinSuccessModel extends IIMBaseModel implements Serializable {

    @SerializedName("group_id")
    private String groupId;

    public String getGroupId() {
        return groupId;
    }

}
