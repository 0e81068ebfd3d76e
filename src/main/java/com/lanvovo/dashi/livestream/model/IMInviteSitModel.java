/*
 * A seat invitation or application message: the application id, the invited user, the applicant
 * uid, a text msg, and flags for a call request and a teacher seat.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class IMInviteSitModel extends IIMBaseModel implements Serializable {

    @SerializedName("apply_id")
    private String applyId;

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }



    /**
     * These fields are declared after the applyId accessors but still map by their SerializedName
     * keys, because Gson does not depend on declaration order.
     */
    @SerializedName("teacher_seat_up")
    private boolean teacherSeatUp;
    @SerializedName("msg")
    private String msg;
    @SerializedName("apply_call")
    private boolean applyCall;
    /**
     * A String, not a boolean, so callers must compare its text; it is null when absent, and no
     * setter exists.
     */
    @SerializedName("cancel")
    private String cancel;
    @SerializedName("uid")
    private String uid;
    @SerializedName("invite_user_id")
    private String inviteUserId;

    public boolean isTeacherSeatUp() {
        return teacherSeatUp;
    }

    public void setTeacherSeatUp(boolean teacherSeatUp) {
        this.teacherSeatUp = teacherSeatUp;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isApplyCall() {
        return applyCall;
    }

    public String getCancel() {
        return cancel;
    }

    public String getUid() {
        return uid;
    }

    public String getInviteUserId() {
        return inviteUserId;
    }

    public void setInviteUserId(String inviteUserId) {
        this.inviteUserId = inviteUserId;
    }

}
