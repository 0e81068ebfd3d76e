package com.lanvovo.dashi.answer.chat.model.response;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.ucenter.UserTypeEnum;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 描述：WSS响应的用户信息
 * <p>
 */
public class RoomUserModel extends User implements Serializable {

    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 329539106831840333L;
    /**
     * Only exactly 1 counts as online. A 0, any other value, or a missing is_online key (Gson
     * leaves the int at 0) reads as offline.
     */
    @SerializedName("is_online")
    private int isOnline;

    public int getIsOnline() {
        return isOnline;
    }

    /**
     * 是否在线
     * @return
     */
    public boolean online(){
        // Takes the raw server int directly, with no range check, so online() is the only place 1
        // is turned into true.
        return isOnline == 1;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    /**
     * The room's view of this user: the teacher's status (2 = in service), whether the user is
     * the teacher's assistant (is_sales), the price notice of a chat message, and the tools the
     * room allows. Whether the teacher takes consultations now (teacher_enable) is User's.
     */
    @SerializedName("teacher_status")
    private int teacherStatus;
    @SerializedName("is_sales")
    private boolean sales;
    @SerializedName("chat_msg_tip")
    private String chatMsgTip;
    @SerializedName("chat_msg_money")
    private BigDecimal chatMsgMoney;
    @SerializedName("room_permission")
    private RoomPerModel roomPermission;
    /**
     * The free room's header: the teacher on a call, his selling hours, and the user's newcomer state
     * (classification, free gift, the newcomer coupon and whether it was received).
     */
    @SerializedName("is_calling")
    private boolean calling;
    @SerializedName("selling_hours")
    private String sellingHours;
    @SerializedName("classification")
    private int classification;
    @SerializedName("is_free_gift")
    private boolean freeGift;
    @SerializedName("newcomer_coupon_ui")
    private boolean newcomerCouponUi;
    @SerializedName("newcomer_coupon_receive")
    private boolean newcomerCouponReceive;
    @SerializedName("newcomer_coupon_info")
    private CouponModel newcomerCouponInfo;

    /**
     * An ordinary user, not a teacher (UserTypeEnum.USER).
     */
    public boolean isNormal() {
        return getUserType() == UserTypeEnum.USER.getCode();
    }

    public int getTeacherStatus() {
        return teacherStatus;
    }

    public boolean isSales() {
        return sales;
    }

    public String getChatMsgTip() {
        return chatMsgTip;
    }

    public BigDecimal getChatMsgMoney() {
        return chatMsgMoney;
    }

    public RoomPerModel getRoomPermission() {
        return roomPermission;
    }

    public boolean isCalling() {
        return calling;
    }

    public String getSellingHours() {
        return sellingHours;
    }

    public int getClassification() {
        return classification;
    }

    public boolean isFreeGift() {
        return freeGift;
    }

    public boolean isNewcomerCouponUi() {
        return newcomerCouponUi;
    }

    public boolean isNewcomerCouponReceive() {
        return newcomerCouponReceive;
    }

    public CouponModel getNewcomerCouponInfo() {
        return newcomerCouponInfo;
    }

    /**
     * The tool trays the room opens to this user.
     */
    public static class RoomPerModel implements Serializable {
        @SerializedName("bazi_tool")
        private boolean baziTool;
        @SerializedName("tarot_tool")
        private boolean tarotTool;

        public boolean isBaziTool() {
            return baziTool;
        }

        public boolean isTarotTool() {
            return tarotTool;
        }
    }
}
