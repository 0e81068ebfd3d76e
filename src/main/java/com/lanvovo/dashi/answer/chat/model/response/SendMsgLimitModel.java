package com.lanvovo.dashi.answer.chat.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * 描述：消息发送受限制的消息对象
 */
public class SendMsgLimitModel extends SendMsgModel {

    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 627313197411516687L;

    @SerializedName("is_limit")
    private int isLimit;
    private String teacherUid;

    public int getIsLimit() {
        return isLimit;
    }

    /**
     * @return 老师uid
     */
    public String getTeacherUid() {
        return teacherUid;
    }

    /**
     * @return 是否受限制
     */
    public boolean limit() {
        // Only the value 1 means limited. A 0 or an absent is_limit key gives false.
        return isLimit == 1;
    }

    public void setIsLimit(int isLimit) {
        this.isLimit = isLimit;
    }

    /**
     * 设置老师uid
     *
     * @param teacherUid 老师uid
     */
    public void setTeacherUid(String teacherUid) {
        this.teacherUid = teacherUid;
    }
}
