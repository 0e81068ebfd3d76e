/*
 * Stands alone rather than extending SendMsgModel and carries only the newcomer countdown; a push
 * without "new_comer_over_time" leaves it at 0, because the field is a primitive long.
 */
package com.lanvovo.dashi.websocket.model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 更新过期时间推送（update_over_time）
 */
public class UpdateOverTimeModel implements Serializable {

    private static final long serialVersionUID = -5475270654777870840L;

    /**
     * 新人免费咨询倒计时（秒）
     */
    @SerializedName("new_comer_over_time")
    private long newComerOverTime;

    public long getNewComerOverTime() {
        return newComerOverTime;
    }

    public void setNewComerOverTime(long newComerOverTime) {
        this.newComerOverTime = newComerOverTime;
    }
}
