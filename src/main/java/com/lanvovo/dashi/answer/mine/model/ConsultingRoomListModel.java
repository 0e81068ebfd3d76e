/*
 * Models one page of consulting rooms: Gson maps the list key to ConsultingRoomModel entries,
 * pager to a Pager and user_type to an int. Each entry describes one paid service chat with its
 * order, amount, parties, status, remaining service time and a nested User. Both classes are
 * Serializable, so each keeps its own serialVersionUID.
 */
package com.lanvovo.dashi.answer.mine.model;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.httpcallback.Pager;

import java.io.Serializable;
import java.util.List;

public class ConsultingRoomListModel implements Serializable {
    private static final long serialVersionUID = -8581886116590231148L;

    @SerializedName("list")
    private List<ConsultingRoomModel> list;

    @SerializedName("pager")
    private Pager pager;

    @SerializedName("user_type")
    private int userType;

    /**
     * Null when the list key is absent; an empty JSON array yields an empty list instead.
     */
    public List<ConsultingRoomModel> getList() {
        return list;
    }

    /**
     * Paging data for this page; null when pager is missing from the response.
     */
    public Pager getPager() {
        return pager;
    }

    /**
     * Defaults to 0 when user_type is missing.
     */
    public int getUserType() {
        return userType;
    }

    public void setList(List<ConsultingRoomModel> list) {
        this.list = list;
    }

    public void setPager(Pager pager) {
        this.pager = pager;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * Static nested, so Gson can create entries without an outer ConsultingRoomListModel instance;
     * each element of list becomes one of these.
     */
    public static class ConsultingRoomModel implements Serializable {
        private static final long serialVersionUID = -1190755052786316501L;

        @SerializedName("amount")
        private String amount;

        @SerializedName("chat_source")
        private int chatSource;

        @SerializedName("from_uid")
        private String fromUid;

        @SerializedName("notice")
        private int notice;

        @SerializedName("order_id")
        private String orderId;

        /**
         * payTime is kept as a String while updateTime is an int, so the two need different
         * handling when compared.
         */
        @SerializedName("pay_time")
        private String payTime;

        /**
         * The JSON key is service_over but the field is remainTime; the annotation is the only
         * link, so changing its value would leave the field at 0.
         */
        @SerializedName("service_over")
        private long remainTime;

        @SerializedName("room_id")
        private String roomId;

        @SerializedName("service_intro")
        private String serviceIntro;

        @SerializedName("service_name")
        private String serviceName;

        @SerializedName("status")
        private int status;

        @SerializedName("to_uid")
        private String toUid;

        @SerializedName("update_time")
        private int updateTime;

        /**
         * Nested User parsed from the user key; null when absent.
         */
        @SerializedName("user")
        private User user;

        public String getAmount() {
            return amount;
        }

        public int getChatSource() {
            return chatSource;
        }

        public String getFromUid() {
            return fromUid;
        }

        public int getNotice() {
            return notice;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getPayTime() {
            return payTime;
        }

        /**
         * Returns the long read from service_over; 0 when that key is missing.
         */
        public long getRemainTime() {
            return remainTime;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getServiceIntro() {
            return serviceIntro;
        }

        public String getServiceName() {
            return serviceName;
        }

        /**
         * An int code with no values listed in this class; it reads 0 when absent.
         */
        public int getStatus() {
            return status;
        }

        public String getToUid() {
            return toUid;
        }

        public int getUpdateTime() {
            return updateTime;
        }

        public User getUser() {
            return user;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setChatSource(int chatSource) {
            this.chatSource = chatSource;
        }

        public void setFromUid(String fromUid) {
            this.fromUid = fromUid;
        }

        public void setNotice(int notice) {
            this.notice = notice;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        /**
         * The setter follows the field name remainTime, not service_over; only Gson uses the JSON
         * key.
         */
        public void setRemainTime(long remainTime) {
            this.remainTime = remainTime;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setServiceIntro(String serviceIntro) {
            this.serviceIntro = serviceIntro;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setToUid(String toUid) {
            this.toUid = toUid;
        }

        public void setUpdateTime(int updateTime) {
            this.updateTime = updateTime;
        }

        public void setUser(User user) {
            this.user = user;
        }
    }
}
