/*
 * Describes a product recommended inside the chat: identity (goods_id, origin), category, title,
 * price and quantity, shipping terms through a delivery template and post settings, links to its
 * detail page and image, and its likes as a count plus a list of liking users' avatars. Every
 * instance field carries SerializedName with its snake_case key, so renaming a Java field does not
 * change the JSON it reads or writes. The class only stores values and derives nothing from them,
 * such as a total from price and quantity.
 */
package com.lanvovo.dashi.answer.chat.model.response.msg;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：推荐商品消息
 * <p>
 */
@SuppressWarnings("unused")
public class RecommendGoodsMsg implements Serializable {

    /**
     * 序列化ID
     */
    private static final long serialVersionUID = -9130380854307147826L;

    /**
     *  商品标识
     */
    @SerializedName("origin")
    @Expose
    private String origin;

    /**
     *  商品分类ID
     */
    @SerializedName("category_id")
    @Expose
    private int categoryId;

    /**
     * 商品标题
     */
    @SerializedName("title")
    @Expose
    private String title;

    /**
     * 商品分类名称
     */
    @SerializedName("category_name")
    @Expose
    private String categoryName;

    /**
     * 运费模板ID
     */
    @SerializedName("delivery_template_id")
    @Expose
    private int deliveryTemplateId;

    /**
     *  运费模板名字
     */
    @SerializedName("delivery_template_name")
    @Expose
    private String deliveryTemplateName;

    /**
     * 运费模板费用估值
     */
    @SerializedName("delivery_template_fee")
    @Expose
    private String deliveryTemplateFee;

    /**
     * 运费模板估值类型
     */
    @SerializedName("delivery_template_valuation_type")
    @Expose
    private int deliveryTemplateValuationType;

    /**
     *  物品价格
     */
    @SerializedName("price")
    @Expose
    private String price;

    /**
     * 包邮费用
     */
    @SerializedName("post_fee")
    @Expose
    private String postFee;

    /**
     * 物品数量
     */
    @SerializedName("quantity")
    @Expose
    private int quantity;

    /**
     * 物品详情地址
     */
    @SerializedName("detail_url")
    @Expose
    private String detailUrl;

    /**
     * 点赞用户列表
     */
    @SerializedName("like_user")
    @Expose
    private List<LikeUser> likeUser;

    /**
     * 商品图片地址
     */
    @SerializedName("image_url")
    @Expose
    private String imageUrl;

    /**
     * 包邮类型
     */
    @SerializedName("post_type")
    @Expose
    private int postType;


    /**
     * 点赞数
     */
    @SerializedName("like_num")
    @Expose
    private int likeNum;

    /**
     * 商品ID
     */
    @SerializedName("goods_id")
    @Expose
    private int goodsId;

    /**
     * 点赞用户
     */
    public static class LikeUser implements Serializable {

        /**
         * 序列化ID
         */
        private static final long serialVersionUID = 1373897274131386907L;

        /**
         * Each liking user holds only an avatar address; no uid or name comes with it.
         */
        @SerializedName("avatar")
        @Expose
        private String avatar;

        /**
         * 获取用户头像地址
         * @return  头像地址
         */
        public String getAvatar() {
            return avatar;
        }

        /**
         * 设置用户头像地址
         * @param avatar 头像地址
         */
        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    /**
     * 获取商品标识
     * @return  商品标识
     */
    public String getOrigin() {
        return origin;
    }

    /**
     * 获取商品分类ID
     * @return 商品分类ID
     */
    public int getCategoryId() {
        // 0 when category_id is absent, as with the other int fields.
        return categoryId;
    }

    /**
     * 获取商品标题
     * @return  商品标题
     */
    public String getTitle() {
        return title;
    }

    /**
     * 获取商品分类名称
     * @return  商品分类名称
     */
    public String getCategoryName() {
        return categoryName;
    }

    /**
     * 获取运费模板ID
     * @return  运费模板ID
     */
    public int getDeliveryTemplateId() {
        return deliveryTemplateId;
    }

    /**
     * 获取运费模板名称
     * @return 运费模板名称
     */
    public String getDeliveryTemplateName() {
        return deliveryTemplateName;
    }

    /**
     * 获取运费模板费用
     * @return  运费模板费用
     */
    public String getDeliveryTemplateFee() {
        // Money values such as this fee, price and post_fee are strings, so they keep the server's
        // formatting and must be parsed before any arithmetic.
        return deliveryTemplateFee;
    }

    /**
     * 获取运费模板估值类型
     * @return 运费模板估值类型
     */
    public int getDeliveryTemplateValuationType() {
        // Returns 0 when the key is absent, which cannot be told apart from a sent 0.
        return deliveryTemplateValuationType;
    }

    /**
     * 获取商品价格
     * @return  商品价格
     */
    public String getPrice() {
        return price;
    }

    /**
     * 获取包邮费用
     * @return 包邮费用
     */
    public String getPostFee() {
        return postFee;
    }

    /**
     * 获取商品数量
     * @return 商品数量
     */
    public int getQuantity() {
        // Returned as stored; setQuantity does not check it, so zero or negative values pass
        // through unchanged.
        return quantity;
    }

    /**
     * 获取商品地址
     * @return 商品地址
     */
    public String getDetailUrl() {
        return detailUrl;
    }

    /**
     * 获取商品图片地址
     * @return  商品图片地址
     */
    public String getImageUrl() {
        // Like detailUrl, returned exactly as received, and null when image_url is absent.
        return imageUrl;
    }

    /**
     * 获取赞了的用户列表
     * @return 用户列表
     */
    public List<LikeUser> getLikeUser() {
        // Null when like_user is missing from the JSON; an empty array gives an empty list
        // instead.
        return likeUser;
    }

    /**
     * 获取该商品推荐点赞数
     * @return  点赞数
     */
    public int getLikeNum() {
        // like_num is sent separately from like_user, so this count and the list's length are not
        // tied together by this class.
        return likeNum;
    }

    /**
     * 获取物品的包邮类型
     * @return  包邮类型
     */
    public int getPostType() {
        // postType and postFee are stored independently; this class does not derive one from the
        // other.
        return postType;
    }

    /**
     * Like the other setters, it assigns without checking, letting a recommendation be built
     * without JSON.
     */
    public void setOrigin(String origin) {
        this.origin = origin;
    }

    /**
     * categoryId and categoryName are set separately; setting one does not update the other.
     */
    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setDeliveryTemplateId(int deliveryTemplateId) {
        this.deliveryTemplateId = deliveryTemplateId;
    }

    public void setDeliveryTemplateName(String deliveryTemplateName) {
        this.deliveryTemplateName = deliveryTemplateName;
    }

    public void setDeliveryTemplateFee(String deliveryTemplateFee) {
        this.deliveryTemplateFee = deliveryTemplateFee;
    }

    public void setDeliveryTemplateValuationType(int deliveryTemplateValuationType) {
        this.deliveryTemplateValuationType = deliveryTemplateValuationType;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPostFee(String postFee) {
        this.postFee = postFee;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    /**
     * Stores the given list itself, so later changes to the caller's list show through
     * getLikeUser.
     */
    public void setLikeUser(List<LikeUser> likeUser) {
        this.likeUser = likeUser;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    /**
     * 获取商品ID
     *
     * @return
     */
    public int getGoodsId() {
        // goods_id is an int, so an id above Integer.MAX_VALUE in the JSON makes Gson fail to
        // parse the message.
        return goodsId;
    }

    /**
     * 设置商品ID
     *
     * @param goodsId 商品ID
     */
    public void setGoodsId(int goodsId) {
        // Setting goodsId alone does not touch origin, the other identifying field.
        this.goodsId = goodsId;
    }
}
