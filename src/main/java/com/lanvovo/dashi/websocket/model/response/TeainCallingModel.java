/*
 * Models the push telling the user the teacher is on a call: the SendMsgModel fields plus one
 * TeacherCalling, which Gson fills from "teacher_calling" and leaves null when that key is
 * missing.
 */
package com.lanvovo.dashi.websocket.model.response;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.answer.chat.model.response.SendMsgModel;
import com.lanvovo.dashi.websocket.model.response.msg.TeacherCalling;

/**
 * 老师通话中提示推送（msg_type 22）
 */
public class TeainCallingModel extends SendMsgModel {

    private static final long serialVersionUID = 3956957380441106266L;

    @SerializedName("teacher_calling")
    private TeacherCalling teacherCalling;

    public TeacherCalling getTeacherCalling() {
        return teacherCalling;
    }

    public void setTeacherCalling(TeacherCalling teacherCalling) {
        this.teacherCalling = teacherCalling;
    }
}
