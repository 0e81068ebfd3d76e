/*
 * Holds one room's data read from snake_case JSON keys: the users, service details, timing fields
 * and flags. Lombok generates the annotated accessors, and the rest are written by hand. The
 * `setRoomId` and `setIsTop` setters return `this`, so calls can be chained. `getOverTime` works
 * out the remaining seconds, and `isFreeConsultValid` is true only while that value is positive.
 */
package com.lanvovo.dashi.websocket.model.response;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.websocket.model.response.msg.RecommendServerMsg;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class RoomInfoModel implements Serializable {
    private static final long serialVersionUID = 1787242746581042856L;
    @SerializedName("to_user")
    @Getter
    @Setter
    private RoomUserModel toUser;
    @SerializedName("from_user")
    @Getter
    @Setter
    private RoomUserModel fromUser;

    @SerializedName("to_users")
    @Getter
    @Setter
    private List<RoomUserModel> toUsers;

    @SerializedName("room_id")
    private String roomId;

    @SerializedName("service")
    @Setter
    @Getter
    private RecommendServerMsg serverInfo;

    @SerializedName("end_seconds")
    private int endSeconds;

    @SerializedName("newcomer_over_time")
    @Setter
    @Getter
    private int newcomerOverTime;

    @SerializedName("room_open_seconds")
    @Setter
    @Getter
    private int roomOpenSeconds;

    @SerializedName("room_close_time")
    private long roomCloseTime;

    private int status;

    @SerializedName("is_top")
    private int isTop;

    @SerializedName("service_name")
    @Getter
    @Setter
    private String serviceName;

    @SerializedName("can_show_pop")
    @Setter
    @Getter
    private boolean isShowPop;

    @SerializedName("customer_tag")
    @Getter
    @Setter
    private String customerTag;

    @SerializedName("customer_type")
    @Getter
    @Setter
    private int customerType;

    /**
     * Uses `end_seconds` when it is positive; otherwise falls back to `room_close_time` minus the
     * current epoch second. For example, `end_seconds` 0 with a close time 90 seconds ahead gives
     * 90. Once the close time has passed, the unchanged `end_seconds` value is returned.
     */
    public int getOverTime() {
        int time = getEndSeconds();
        boolean closeEmpty = getEndSeconds() <= 0;
        //end_seconds 无效时,用 room_close_time 计算剩余时间
        if (closeEmpty) {
            long endTime = getRoomCloseTime();
            // Compared in seconds, so `room_close_time` is read as epoch seconds.
            long now = System.currentTimeMillis() / 1000;
            if (now < endTime) {
                int closeTimeOverTime = (int) (endTime - now);
                if (closeTimeOverTime > 0) {
                    time = closeTimeOverTime;
                }
            }
        }
        return time;
    }

    public long getRoomCloseTime() {
        return roomCloseTime;
    }

    public void setRoomCloseTime(long roomCloseTime) {
        this.roomCloseTime = roomCloseTime;
    }

    /**
     * Only status 0 counts as closed; every other value means open.
     */
    public boolean isClose() {
        return getStatus() == 0;
    }

    public int getEndSeconds() {
        return endSeconds;
    }

    public void setEndSeconds(int endSeconds) {
        this.endSeconds = endSeconds;
    }

    public String getRoomId() {
        return roomId;
    }

    public RoomInfoModel setRoomId(String roomId) {
        this.roomId = roomId;
        return this;
    }

    /**
     * Only `is_top` equal to 1 counts as pinned.
     */
    public boolean isTop() {
        return getIsTop() == 1;
    }

    public int getIsTop() {
        return isTop;
    }

    public RoomInfoModel setIsTop(int top) {
        isTop = top;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Reads the wall clock through `getOverTime`, so the result can change between calls when
     * `end_seconds` is not positive.
     */
    public boolean isFreeConsultValid() {
        long now = System.currentTimeMillis() / 1000;
        return getOverTime() > 0;
    }
}
