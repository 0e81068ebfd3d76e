/*
 * Extends the IM seat-user model with room facts about a user: a teacher flag, link permission,
 * seat and queue position, its own and the other party's role types, and a mic status and ranking
 * along with whether to show that ranking. Only mikeStatus has a JSON name. The rest are set by
 * callers, and setTeacher, setHasLink and setQueueFirstUser chain while the other setters return
 * void.
 */
package com.lanvovo.dashi.live.room.model;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.live.enums.LiveRoleType;
import com.lanvovo.dashi.livestream.model.IMOutSitModel;

import java.io.Serializable;

/**
 * The superclass's fields are serialized only if IMOutSitModel is itself Serializable, because
 * Java skips the state of a non-serializable superclass.
 */
public class RoomUserModel extends IMOutSitModel implements Serializable{

    private static final long serialVersionUID = 6984374350407572198L;

    /**
     * 是否是老师
     */
    private boolean isTeacher;

    /**
     * 是否有连麦权限
     */
    private boolean hasLink;

    /**
     * Set independently of isInSeatQueue and isQueueFirstUser; nothing here keeps the three
     * consistent, so callers must update them together.
     */
    private boolean isInSeatUp;

    /**
     * 是否在排麦队列
     */
    private boolean isInSeatQueue;

    /**
     * 是否在排麦队列首位
     */
    private boolean isQueueFirstUser;

    /**
     * 当前身份
     */
    private LiveRoleType selfRoleType;

    /**
     * 对方身份
     */
    private LiveRoleType targetRoleType;

    /**
     * Read from the JSON key mike_status as a raw int, and this class does not map it to
     * SeatUpMicStatusEnum.
     */
    @SerializedName("mike_status")
    private int mikeStatus;
    private int ranking;
    /**
     * Only this flag decides display, and ranking keeps its value whether or not it is shown.
     */
    private boolean isShowRanking;

    public boolean isShowRanking() {
        return isShowRanking;
    }

    public void setShowRanking(boolean showRanking) {
        isShowRanking = showRanking;
    }

    public int getMikeStatus() {
        return mikeStatus;
    }

    public void setMikeStatus(int mikeStatus) {
        this.mikeStatus = mikeStatus;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public boolean isTeacher() {
        return isTeacher;
    }

    /**
     * Read through hasLink() but written through setHasLink, which returns this.
     */
    public boolean hasLink() {
        return hasLink;
    }

    public boolean isInSeatUp() {
        return isInSeatUp;
    }

    public void setInSeatUp(boolean inSeatUp) {
        isInSeatUp = inSeatUp;
    }

    public boolean isInSeatQueue() {
        return isInSeatQueue;
    }

    public void setInSeatQueue(boolean inSeatQueue) {
        isInSeatQueue = inSeatQueue;
    }

    public LiveRoleType getSelfRoleType() {
        return selfRoleType;
    }

    public void setSelfRoleType(LiveRoleType selfRoleType) {
        this.selfRoleType = selfRoleType;
    }

    public LiveRoleType getTargetRoleType() {
        return targetRoleType;
    }

    public void setTargetRoleType(LiveRoleType targetRoleType) {
        this.targetRoleType = targetRoleType;
    }

    public RoomUserModel setTeacher(boolean teacher) {
        isTeacher = teacher;
        return this;
    }

    public RoomUserModel setHasLink(boolean hasLink) {
        this.hasLink = hasLink;
        return this;
    }

    public boolean isQueueFirstUser() {
        return isQueueFirstUser;
    }

    public RoomUserModel setQueueFirstUser(boolean queueFirstUser) {
        isQueueFirstUser = queueFirstUser;
        return this;
    }
}
