/*
 * Holds the subtitle text of the invite-teacher list header; it is set once in the constructor and
 * has no setter.
 */
package com.lanvovo.dashi.topic.inviteteacher.model;

import java.io.Serializable;

/**
 * 邀请老师列表的头部提示
 */
public class InviteTopViewModel implements Serializable {

    private String subTitle;

    public InviteTopViewModel(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
