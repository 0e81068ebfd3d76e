/*
 * Carries one coupon as pushed in chat: flags that tell teacher coupons from platform ones and
 * track claiming, an int status, money amounts kept as strings and two time values in seconds.
 * Gson fills every field from its snake_case key, and the setters let any field be changed after
 * parsing.
 */
package com.lanvovo.dashi.websocket.model.response.msg;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 优惠券消息体（msg_type 10）
 */
public class CouponMsg implements Serializable {

    private static final long serialVersionUID = -7750239105532208316L;

    /**
     * 券状态，对应 CouponState 的 code（未使用 / 已使用 / 已过期）
     */
    @SerializedName("status")
    private int status;

    /**
     * 老师发的券为 true，平台券为 false
     */
    @SerializedName("is_teacher_send")
    private boolean isTeacherSend;

    /**
     * 平台券是否已领取
     */
    @SerializedName("is_receive")
    private boolean isReceive;

    /**
     * 是否预付券
     */
    @SerializedName("is_advance")
    private boolean isAdvance;

    @SerializedName("describe")
    private String describe;

    /**
     * 面额
     */
    @SerializedName("amount")
    private String amount;

    /**
     * 满多少可用
     */
    @SerializedName("mininum")
    private String mininum;

    /**
     * 过期时间（秒）
     */
    @SerializedName("expire_time")
    private long expireTime;

    /**
     * 领取后的有效时长（秒）
     */
    @SerializedName("duration")
    private long duration;

    /**
     * An int code rather than an enum, so a code outside the known states is kept as it is; a
     * missing key gives 0.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isTeacherSend() {
        return isTeacherSend;
    }

    public void setTeacherSend(boolean teacherSend) {
        isTeacherSend = teacherSend;
    }

    public boolean isReceive() {
        return isReceive;
    }

    public void setReceive(boolean receive) {
        isReceive = receive;
    }

    public boolean isAdvance() {
        return isAdvance;
    }

    public void setAdvance(boolean advance) {
        isAdvance = advance;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    /**
     * Both amount and mininum are strings, so comparing a price against the threshold means
     * parsing both first.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getMininum() {
        return mininum;
    }

    public void setMininum(String mininum) {
        this.mininum = mininum;
    }

    /**
     * In seconds like duration, so a millisecond clock value must be divided by 1000, or this one
     * multiplied, before comparing; the value is 0 when the key is absent.
     */
    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * Multiply by 1000 for millisecond APIs; for example, 86400 seconds becomes 86400000 ms.
     */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
