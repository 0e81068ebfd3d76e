/*
 * Has only getters, so both fields stay null unless deserialization or reflection fills them.
 */
package com.talvavan.lingjidashi.base.lib.model;

import java.io.Serializable;

/**
 * 平台推荐的老师：uid 与昵称
 */
public class PlatformRecommendTeacherModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String uid;
    private String nickname;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }
}
