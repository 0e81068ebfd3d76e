/*
 * Holds what the reward row needs in one object: the reward count, the avatar strings, and the
 * room, live and teacher ids used to open the live from the row, plus the mine flag. All six
 * values go to the constructor in this order, and each setter replaces one of them.
 */
package com.lanvovo.dashi.ucenter.tcenter.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reward row: how many rewards the teacher's live got, the latest avatars, and the room to open.
 */
public class RewardListModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Kept apart from avatars; nothing ties this number to the size of that list.
     */
    private int liveRewardNumber;
    private List<String> avatars;
    private String roomId;
    private String liveId;
    private String teacherId;
    /**
     * Taken from the caller as given; the class doesn't derive it from teacherId or any other
     * field.
     */
    private boolean mine;

    public RewardListModel(int liveRewardNumber, List<String> avatars, String roomId, String liveId, String teacherId, boolean mine) {
        this.liveRewardNumber = liveRewardNumber;
        this.avatars = avatars;
        this.roomId = roomId;
        this.liveId = liveId;
        this.teacherId = teacherId;
        this.mine = mine;
    }

    public int getLiveRewardNumber() {
        return liveRewardNumber;
    }

    public void setLiveRewardNumber(int liveRewardNumber) {
        this.liveRewardNumber = liveRewardNumber;
    }

    public List<String> getAvatars() {
        return avatars;
    }

    public void setAvatars(List<String> avatars) {
        this.avatars = avatars;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public boolean isMine() {
        return mine;
    }

    public void setMine(boolean mine) {
        this.mine = mine;
    }

}
