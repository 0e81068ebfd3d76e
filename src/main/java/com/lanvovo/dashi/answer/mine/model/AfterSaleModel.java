/*
 * Reports which after-sale actions (complaint, refund, reminder) are open for one item, together
 * with its category id, as filled by Gson from JSON and passed along as a Serializable object.
 */
package com.lanvovo.dashi.answer.mine.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AfterSaleModel implements Serializable {

    private static final long serialVersionUID = -7687851709095486012L;
    /**
     * 0 先锋问答
     * 1 问答
     * 2 精算
     * 3 电话问答
     * 4 语音问答
     * 5 服务类
     */
    private int id;

    /**
     * 是否到了投诉时间
     */
    private boolean complaint;

    /**
     * Bound to the JSON key over by field name; like every boolean here it reads false when its
     * key is absent.
     */
    private boolean over;

    /**
     * 是否可以退款
     */
    private boolean refund;

    /**
     * 可退款数量 付费语音数量
     */
    @SerializedName("refund_num")
    private int refundNum;

    /**
     * 是否到了催单时间
     */
    private boolean reminders;

    /**
     * 是否开放催单功能
     */
    @SerializedName("reminders_begin")
    private boolean remindersBegin;

    public int getId() {
        return id;
    }

    /**
     * Reads 0 when refund_num is missing, the same value as an explicit zero count.
     */
    public int getRefundNum() {
        return refundNum;
    }

    public boolean isComplaint() {
        return complaint;
    }

    public boolean isOver() {
        return over;
    }

    public boolean isRefund() {
        return refund;
    }

    public boolean isReminders() {
        return reminders;
    }

    /**
     * Reads the reminders_begin key, which is separate from the reminders flag returned by
     * isReminders.
     */
    public boolean isRemindersBegin() {
        return remindersBegin;
    }

    public void setComplaint(boolean complaint) {
        this.complaint = complaint;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOver(boolean over) {
        this.over = over;
    }

    public void setRefund(boolean refund) {
        this.refund = refund;
    }

    public void setRefundNum(int refundNum) {
        this.refundNum = refundNum;
    }

    public void setReminders(boolean reminders) {
        this.reminders = reminders;
    }

    public void setRemindersBegin(boolean remindersBegin) {
        this.remindersBegin = remindersBegin;
    }
}
