package com.lanvovo.dashi.me.main.model;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.service.login.User;

import java.io.Serializable;

/**
 * One row of the visit history list: a teacher whose page the user visited, and when.
 */
public class VisitHistoryModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("teacher_uid")
    private String teacherUid;
    @SerializedName("create_time")
    private long createTime;
    @SerializedName("user")
    private User user;

    public String getTeacherUid() {
        return teacherUid;
    }

    public long getCreateTime() {
        return createTime;
    }

    public User getUser() {
        return user;
    }
}
