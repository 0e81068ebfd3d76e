/*
 * Carries the server's answer when sending a chat message is limited, on top of the shared
 * SendMsgModel fields. limit() turns the integer is_limit into a flag, while the notice text,
 * remaining counts, service list and bubble tips can only be read after Gson fills them. Only
 * isLimit and teacherUid have setters, so code building one by hand can set just those two.
 */
package com.lanvovo.dashi.answer.chat.model.response;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.websocket.model.response.msg.AutomaticResponseMsg;
import com.lanvovo.dashi.websocket.model.response.msg.Tip;
import java.util.List;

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
    /**
     * Has no SerializedName, so Gson maps it to the JSON key teacherUid as spelled, not to a
     * snake_case key like its neighbours.
     */
    private String teacherUid;
    /**
     * The room's limit notice, the messages left (free and paid), whether to recommend a voice
     * package, the services offered and the bubble tips.
     */
    @SerializedName("text")
    private String text;
    @SerializedName("left_msg_count")
    private int leftMsgCount;
    @SerializedName("left_pay_msg_count")
    private int leftPayMsgCount;
    @SerializedName("voc_recommend")
    private boolean vocRecommend;
    @SerializedName("service_list")
    private List<AutomaticResponseMsg.ServiceBean> serviceBeanList;
    @SerializedName("bubble_tips")
    private List<Tip> bubbleTipsModel;

    public String getText() {
        return text;
    }

    public int getLeftMsgCount() {
        return leftMsgCount;
    }

    public int getLeftPayMsgCount() {
        return leftPayMsgCount;
    }

    public boolean isVocRecommend() {
        return vocRecommend;
    }

    public List<AutomaticResponseMsg.ServiceBean> getServiceBeanList() {
        return serviceBeanList;
    }

    public List<Tip> getBubbleTipsModel() {
        return bubbleTipsModel;
    }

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
        // Only the exact value 1 counts as limited; 0, a missing key (which leaves the default 0)
        // or any other number gives false.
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
