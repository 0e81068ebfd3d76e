/*
 * Holds a rob seat payload as Gson maps it from JSON: an id, a message, a count under sitting_num,
 * a boolean read from msg_push_code and a nested user object. The nested UserModel carries the
 * uid, nickname and avatar of that user, all as strings. Both classes implement Serializable, so
 * the nested user must stay serializable for the outer object to serialize. Fields absent from the
 * JSON keep Java defaults: zero, false or null.
 */
package com.lanvovo.dashi.live.room.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RobSeatModel implements Serializable {


    private static final long serialVersionUID = -8779420580062030180L;

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("sitting_num")
    @Expose
    private int sittingNum;
    @SerializedName("msg_push_code")
    @Expose
    private boolean msgPushCode;
    /**
     * Null when the JSON has no user object, so callers of getUser should check before reading its
     * fields.
     */
    @SerializedName("user")
    @Expose
    private UserModel user;

    public int getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public int getSittingNum() {
        return sittingNum;
    }

    public UserModel getUser() {
        return user;
    }

    public boolean isMsgPushCode() {
        return msgPushCode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsgPushCode(boolean msgPushCode) {
        this.msgPushCode = msgPushCode;
    }

    public void setSittingNum(int sittingNum) {
        this.sittingNum = sittingNum;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    /**
     * Filled from the object under the user key; it needs its own serialVersionUID because it is
     * serialized along with the outer model.
     */
    public static class UserModel implements Serializable {
        private static final long serialVersionUID = -2085285758079758474L;

        @SerializedName("uid")
        @Expose
        private String uid;
        @SerializedName("nickname")
        @Expose
        private String nickname;
        @SerializedName("avatar")
        @Expose
        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUid() {
            return uid;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
