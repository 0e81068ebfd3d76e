package com.lanvovo.dashi.service.home;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import java.io.Serializable;

/**
 * Gson-mapped follow entry: a user plus a nested HTTP reply carrying followed-teacher list data.
 */
public class FollowItemModel implements Serializable {

    @SerializedName("home_follow_tea_data")
    private HttpModel<? extends HttpListModel> homeFollowTeaData;
    @SerializedName("user")
    private User user;

    /**
     * The wildcard leaves the concrete list type open, so reading the list needs a cast to the
     * expected subtype.
     */
    public HttpModel<? extends HttpListModel> getHomeFollowTeaData() {
        return homeFollowTeaData;
    }

    public User getUser() {
        return user;
    }

}
