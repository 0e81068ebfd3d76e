/*
 * Serializable snapshot of what the live room info area shows about the teacher: teacher, live and
 * room ids, avatar, name, popularity text, online count, follow flag, room status code and group
 * info. RoomInfoAreaView reads it on bind and writes the online count and follow flag back into it
 * as updates arrive, so the same instance stays the current state.
 */
package com.lanvovo.dashi.live.room.widget.infoview;

import com.lanvovo.dashi.livestream.model.GroupInfo;

import java.io.Serializable;

public class RoomInfoAreaModel implements Serializable {

    /**
     * Kept fixed so serialized instances stay readable while it is unchanged; GroupInfo must also
     * be serializable for the whole object to be written.
     */
    private static final long serialVersionUID = -1604559116804074235L;
    // 当前自己是老师吗
    private boolean selfIsTeacher;

    private String tuid;

    private String lid;

    private String roomId;
    /**
     * 老师的头像
     */
    private String avatarUrl;
    /**
     * 老师的名字
     */
    private String name;
    /**
     * 老师的人气值
     */
    private String popularityCount;
    /**
     * 老师的在线人数
     */
    private int onlineNum;
    /**
     * 老师是否已经关注
     */
    private boolean isFollow;
    /**
     * 直播间状态，参考 {@link com.lanvovo.dashi.service.live.LiveStatusEnum}
     */
    private int status;

    /**
     * When true, the view hides the follow button and join-group area in refreshInfo, and shows
     * the gold icon instead of the join text.
     */
    private boolean self;

    private GroupInfo groupInfo;

    /**
     * Argument order differs from field order: status comes before isFollow, so positional calls
     * must pass them in that order.
     */
    public RoomInfoAreaModel(boolean selfIsTeacher, String tuid, String lid, String roomId, String avatarUrl, String name, String popularityCount, int onlineNum, int status, boolean isFollow, boolean self, GroupInfo groupInfo) {
        this.selfIsTeacher = selfIsTeacher;
        this.tuid = tuid;
        this.lid = lid;
        this.roomId = roomId;
        this.avatarUrl = avatarUrl;
        this.name = name;
        this.popularityCount = popularityCount;
        this.onlineNum = onlineNum;
        this.status = status;
        this.isFollow = isFollow;
        this.self = self;
        this.groupInfo = groupInfo;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public GroupInfo getGroupInfo() {
        return groupInfo;
    }

    public String getLid() {
        return lid;
    }

    public String getName() {
        return name;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public String getPopularityCount() {
        return popularityCount;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getStatus() {
        return status;
    }

    public String getTuid() {
        return tuid;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public boolean isSelf() {
        return self;
    }

    public boolean isSelfIsTeacher() {
        return selfIsTeacher;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    /**
     * Returns this so it can be chained, unlike the other setters.
     */
    public RoomInfoAreaModel setGroupInfo(GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
        return this;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    public void setPopularityCount(String popularityCount) {
        this.popularityCount = popularityCount;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTuid(String tuid) {
        this.tuid = tuid;
    }
}
