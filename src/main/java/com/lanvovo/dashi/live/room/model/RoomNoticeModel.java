/*
 * Holds one live room's notice text as a serializable value.
 */
package com.lanvovo.dashi.live.room.model;

import java.io.Serializable;

/**
 * Description : 直播间公告model（房间信息中的公告文字）
 */
public class RoomNoticeModel implements Serializable {

    /**
     * Fixed so serialized notices stay readable after class changes.
     */
    private static final long serialVersionUID = 1L;

    private String notice;

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}
