/*
 * Holds one teacher recommended after a successful publish, with a mutable flag for whether that
 * teacher is already invited; SuccRecommTeaViewBinder reads the flag to style and gate the invite
 * button.
 */
package com.lanvovo.dashi.topic.publish.model;

import com.lanvovo.dashi.service.login.User;

import java.io.Serializable;

/**
 * 发布成功后的推荐老师
 */
public class RecommTeaModel implements Serializable {
    private static final long serialVersionUID = -1123608561969222576L;

    /**
     * The flag can be changed later through setInvitation, so the same instance carries the row's
     * state across rebinds.
     */
    public RecommTeaModel(User teacher, boolean isInvitation) {
        this.teacher = teacher;
        this.isInvitation = isInvitation;
    }

    // 老师信息
    private User teacher;
    // 是否已邀请
    private boolean isInvitation;

    public User getTeacher() {
        return teacher;
    }

    public boolean isInvitation() {
        return isInvitation;
    }

    public void setInvitation(boolean invitation) {
        isInvitation = invitation;
    }

    public void setTeacher(User teacher) {
        this.teacher = teacher;
    }
}
