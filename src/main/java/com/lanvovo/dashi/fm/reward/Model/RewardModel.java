/*
 * Holds the reward data that Gson fills from JSON: the users who gave a like, the reward options
 * priced in dashi coins, and the like count. The outer class and both nested classes implement
 * Serializable, so a filled instance can be carried whole between screens or saved. Gson writes
 * the private fields by reflection through the @SerializedName keys. Fields without a setter, such
 * as the discount price, are therefore filled only that way.
 */
package com.lanvovo.dashi.fm.reward.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RewardModel implements Serializable {
    /**
     * A fixed UID keeps the serialized form readable for as long as the fields stay compatible,
     * even when the class is rebuilt, because Java compares this value on deserialization.
     */
    private static final long serialVersionUID = -6512807954495021715L;
    /**
     * 赞赏人列表
     */
    @SerializedName("zan_list")
    private List<ZanUser> zanList;
    /**
     * 道场币赞赏列表
     */
    @SerializedName("list")
    private List<RewardItem> list;
    /**
     * 赞赏数量
     */
    @SerializedName("zan_count")
    private String zanCount;

    public List<RewardItem> getList() {
        return list;
    }

    /**
     * The count stays text exactly as the JSON delivers it, so callers must parse it and handle
     * null or non-numeric values themselves.
     */
    public String getZanCount() {
        return zanCount;
    }

    public List<ZanUser> getZanList() {
        return zanList;
    }

    public void setList(List<RewardItem> list) {
        this.list = list;
    }

    public void setZanCount(String zanCount) {
        this.zanCount = zanCount;
    }

    public void setZanList(List<ZanUser> zanList) {
        this.zanList = zanList;
    }

    /**
     * One entry of "zan_list", with only the display name and avatar a liker list needs.
     */
    public static class ZanUser implements Serializable {
        /**
         * 昵称
         */
        @SerializedName("nickname")
        private String nickname;
        /**
         * 头像
         */
        @SerializedName("avatar")
        private String avatar;

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    /**
     * One selectable reward option from "list"; every value, prices included, is kept as a String,
     * so amounts need parsing before any arithmetic.
     */
    public static class RewardItem implements Serializable {
        /**
         * 赞赏ID
         */
        @SerializedName("id")
        private String id;
        /**
         * 费用 道场币
         */
        @SerializedName("price")
        private String price;
        /**
         * 商品ID
         */
        @SerializedName("pay_id")
        private String payId;
        /**
         * 描述
         */
        @SerializedName("description")
        private String description;
        /**
         * 道场币
         */
        @SerializedName("discount_price")
        private String discountPrice;

        /**
         * Has no setter; the value is set only when Gson reads "discount_price".
         */
        public String getDiscountPrice() {
            return discountPrice;
        }

        /**
         * Declared after the getter above, but field order has no effect on Gson's key mapping.
         */
        @SerializedName("coin")
        private String coin;

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPayId(String payId) {
            this.payId = payId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public String getPrice() {
            return price;
        }

        public String getPayId() {
            return payId;
        }

        public String getId() {
            return id;
        }

        public String getDescription() {
            return description;
        }

        public String getCoin() {
            return coin;
        }
    }


}
