package com.lanvovo.dashi.livestream.model.callinstruct;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.livestream.model.IIMBaseModel;

import java.io.Serializable;

/**
 * A voice-call instruction ("user_voc_call_instruct"): the call id, the user and the teacher of the
 * call, the voice room, who is calling and whether the call is paid from a voice package or the
 * balance is enough. Sent as an IM message to the callee and returned to the caller by
 * VOC_CALL_INSTRUCT.
 */
public class IMUserVocCallInstructModel extends IIMBaseModel implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("uid")
    private String uid;
    @SerializedName("teacher_id")
    private String teacherId;
    @SerializedName("voc_roomid")
    private String vocRoomid;
    @SerializedName("user")
    private CallUser user;
    @SerializedName("teacher")
    private CallUser teacher;
    /**
     * 1 when the teacher is the caller.
     */
    @SerializedName("from_teacher")
    private int fromTeacher;
    /**
     * 1 when the call is paid from a voice package (畅聊卡).
     */
    @SerializedName("is_voc_package")
    private int vocPackage;
    /**
     * 1 when the user's balance covers the call.
     */
    @SerializedName("is_balance_enough")
    private int balanceEnough;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getVocRoomid() {
        return vocRoomid;
    }

    public CallUser getUser() {
        return user;
    }

    public CallUser getTeacher() {
        return teacher;
    }

    public boolean fromTeacher() {
        return fromTeacher == 1;
    }

    public boolean isVocPkg() {
        return vocPackage == 1;
    }

    public boolean isBalanceEnough() {
        return balanceEnough == 1;
    }

    /**
     * One side of the call.
     */
    public static class CallUser implements Serializable {
        @SerializedName("id")
        private String id;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("avatar")
        private String avatar;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
