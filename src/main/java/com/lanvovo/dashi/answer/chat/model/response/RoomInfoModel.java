/*
 * Describes one chat room as parsed from JSON: its participants, service, status and timing. Most
 * members only hold what Gson reads. getOverTime fills in the remaining seconds from
 * room_close_time when end_seconds is not positive and stores the result, and isFreeConsultValid
 * builds on it, while isClose and isTop turn int codes into booleans.
 */
package com.lanvovo.dashi.answer.chat.model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 加载聊天室信息数据类
 */
public class RoomInfoModel implements Serializable {

    private static final long serialVersionUID = 1787242746581042856L;

    @SerializedName("from_user")
    private RoomUserModel fromUser;
    /**
     * Remaining seconds read from end_seconds; getOverTime may overwrite it with a derived value.
     */
    @SerializedName("end_seconds")
    private int overTime;
    @SerializedName("room_close_time")
    private long roomCloseTime;
    @SerializedName("room_open_seconds")
    private long roomOpenSeconds;
    @SerializedName("room_open_time")
    private long roomOpenTime;
    @SerializedName("service")
    private ServerInfoModel serverInfoModel;
    @SerializedName("service_name")
    private String serviceName;
    private int status;
    @SerializedName("to_user")
    private RoomUserModel toUser;
    @SerializedName("to_users")
    private List<RoomUserModel> toUsers;
    @SerializedName("is_top")
    private int isTop;
    @SerializedName("newcomer_over_time")
    private int newcomerOverTime;
    /**
     * The key can_show_pop maps to a boolean; when absent it reads as false.
     */
    @SerializedName("can_show_pop")
    private boolean isShowPop;

    public RoomUserModel getFromUser() {
        return fromUser;
    }

    /**
     * Derives remaining seconds only when the stored value is zero or less, treating
     * room_close_time as epoch seconds. Example: overTime 0 and a close time of now plus 600 give
     * 600, while a close time already passed, or a missing one (0), leaves the stored value
     * unchanged.
     */
    public int getOverTime() {
        // Without a positive remaining time, derive it from the close time (in seconds)
        if (overTime <= 0) {
            long roomCloseTime = getRoomCloseTime();
            long timeStamp = System.currentTimeMillis() / 1000;
            if (timeStamp < roomCloseTime) {
                // The long difference is narrowed to int; the check below drops any result that
                // comes out zero or negative.
                int overTime2 = (int) (roomCloseTime - timeStamp);
                if (overTime2 > 0) {
                    // Storing the result means later calls return this same number without
                    // recounting, so it does not shrink as time passes.
                    overTime = overTime2;
                }
            }
        }
        return overTime;
    }

    public long getRoomCloseTime() {
        return roomCloseTime;
    }

    public long getRoomOpenSeconds() {
        return roomOpenSeconds;
    }

    public long getRoomOpenTime() {
        return roomOpenTime;
    }

    public ServerInfoModel getServerInfoModel() {
        return serverInfoModel;
    }

    public String getServiceName() {
        return serviceName;
    }

    public int getStatus() {
        return status;
    }

    public RoomUserModel getToUser() {
        return toUser;
    }

    public List<RoomUserModel> getToUsers() {
        return toUsers;
    }

    /**
     * Status 0 is read as closed; every other status counts as not closed.
     */
    public boolean isClose() {
        return getStatus() == 0;
    }

    public void setFromUser(RoomUserModel fromUser) {
        this.fromUser = fromUser;
    }

    public void setOverTime(int overTime) {
        this.overTime = overTime;
    }

    public void setRoomCloseTime(long roomCloseTime) {
        this.roomCloseTime = roomCloseTime;
    }

    public void setRoomOpenSeconds(long roomOpenSeconds) {
        this.roomOpenSeconds = roomOpenSeconds;
    }

    public void setRoomOpenTime(long roomOpenTime) {
        this.roomOpenTime = roomOpenTime;
    }

    public void setServerInfoModel(ServerInfoModel serverInfoModel) {
        this.serverInfoModel = serverInfoModel;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToUser(RoomUserModel toUser) {
        this.toUser = toUser;
    }

    public void setToUsers(List<RoomUserModel> toUsers) {
        this.toUsers = toUsers;
    }

    /**
     * Only 1 counts as pinned.
     */
    public boolean isTop() {
        return isTop == 1;
    }

    public int getNewcomerOverTime() {
        return newcomerOverTime;
    }

    public boolean isShowPop() {
        return isShowPop;
    }

    /**
     * True when getOverTime() is positive, so calling this can itself derive and store overTime.
     */
    public boolean isFreeConsultValid() {
        long now = System.currentTimeMillis() / 1000;
        return getOverTime() > 0;
    }


}
