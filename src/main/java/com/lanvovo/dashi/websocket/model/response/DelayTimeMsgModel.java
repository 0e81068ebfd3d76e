/*
 * Wraps the delay-time push: the delaytime object is parsed into the nested Delaytime class, whose
 * only field is the new end time. The wrapper field is null when delaytime is missing.
 */
package com.lanvovo.dashi.websocket.model.response;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.answer.chat.model.response.SendMsgModel;

import java.io.Serializable;

/**
 * 咨询续期（大忙延时）推送（msg_type 9）
 */
public class DelayTimeMsgModel extends SendMsgModel {

    private static final long serialVersionUID = -2590736612084125578L;

    @SerializedName("delaytime")
    private Delaytime delaytime;

    public Delaytime getDelaytime() {
        return delaytime;
    }

    public void setDelaytime(Delaytime delaytime) {
        this.delaytime = delaytime;
    }

    /**
     * endTime is a primitive long, so a missing end_time reads as 0, and a value of 0 cannot be
     * told apart from an absent key.
     */
    public static class Delaytime implements Serializable {

        private static final long serialVersionUID = 8420961358820774913L;

        /**
         * 新的结束时间（秒）
         */
        @SerializedName("end_time")
        private long endTime;

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }
    }
}
