/*
 * Gson-mapped payload of a bid event: an event string plus a nested user record with avatar, bid
 * price, nickname and uid. @SerializedName fixes each JSON key, and @Expose includes each field
 * when a Gson builder excludes fields without that annotation. Both classes are Serializable, so
 * instances can travel through Java serialization.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class IMBidEventModel extends IIMBaseModel implements Serializable {

    /**
     * A fixed UID keeps the serialized form compatible when members are added.
     */
    private static final long serialVersionUID = -7941253415286560507L;

    @SerializedName("event")
    @Expose
    private String event;
    @SerializedName("user")
    @Expose
    private UserModel user;

    public String getEvent() {
        return event;
    }

    public UserModel getUser() {
        return user;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    public static class UserModel implements Serializable {
        private static final long serialVersionUID = 1937997599438756123L;

        @SerializedName("avatar")
        @Expose
        private String avatar;
        /**
         * Read from the bid_price key and kept as a string, so any numeric use needs parsing by
         * the caller.
         */
        @SerializedName("bid_price")
        @Expose
        private String bidPrice;
        @SerializedName("nickname")
        @Expose
        private String nickname;
        @SerializedName("uid")
        @Expose
        private String uid;

        public String getAvatar() {
            return avatar;
        }

        public String getBidPrice() {
            return bidPrice;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUid() {
            return uid;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBidPrice(String bidPrice) {
            this.bidPrice = bidPrice;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

    }
}
