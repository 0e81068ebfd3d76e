/*
 * Carries a list of reservation entries from a room IM message. Gson builds one ReservationModel
 * per element of the list array. Each entry holds a nickname, a teacher nickname and four timing
 * values, and is exposed through getters only.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class IMServiceReservationModel extends IIMBaseModel implements Serializable {

    /**
     * Null when the message has no list key, so callers need a null check before iterating.
     */
    @SerializedName("list")
    private List<IMServiceReservationModel.ReservationModel> list;

    public List<IMServiceReservationModel.ReservationModel> getList() {
        return list;
    }


    public static class ReservationModel implements Serializable {

    /**
     * The four durations are plain ints. This class applies no unit conversion and no range check,
     * and a missing key reads as 0.
     */
    @SerializedName("wait_duration")
    private int waitDuration;
    @SerializedName("pop_duration")
    private int popDuration;
    @SerializedName("stay_duration")
    private int stayDuration;
    @SerializedName("dismiss_duration")
    private int dismissDuration;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("teacher_nickname")
    private String teacherNickname;

    public int getWaitDuration() {
        return waitDuration;
    }

    public int getPopDuration() {
        return popDuration;
    }

    public int getStayDuration() {
        return stayDuration;
    }

    public int getDismissDuration() {
        return dismissDuration;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTeacherNickname() {
        return teacherNickname;
    }




    }
}
