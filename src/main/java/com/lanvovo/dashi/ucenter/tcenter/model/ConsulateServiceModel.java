/*
 * Mutable serializable row model for the normal ask service, filled in all at once by its
 * constructor. The ask-service binder reads the discount flag to choose the price string and shows
 * the price, praise count and tips. When routing a question, it also takes the uid and the VIP
 * model's normal-ask id.
 */
package com.lanvovo.dashi.ucenter.tcenter.model;

import com.lanvovo.dashi.service.login.VipModel;
import java.io.Serializable;

/**
 * Row of the normal ask service: discount flag, teacher, praise count, tips and price.
 */
public class ConsulateServiceModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean discount;
    /**
     * The teacher's id, passed to the answer service as the teacher being asked.
     */
    private String uid;
    private String teacherName;
    /**
     * The praise count, like the price and tips, is kept as a string and shown as given, with no
     * parsing.
     */
    private String praiseNumber;
    private String tips;
    private String finalPrice;
    /**
     * May be null; the binder then routes the question without a VIP id.
     */
    private VipModel vipModel;

    public ConsulateServiceModel(boolean discount, String uid, String teacherName, String praiseNumber, String tips, String finalPrice, VipModel vipModel) {
        this.discount = discount;
        this.uid = uid;
        this.teacherName = teacherName;
        this.praiseNumber = praiseNumber;
        this.tips = tips;
        this.finalPrice = finalPrice;
        this.vipModel = vipModel;
    }

    public boolean isDiscount() {
        return discount;
    }

    public void setDiscount(boolean discount) {
        this.discount = discount;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getPraiseNumber() {
        return praiseNumber;
    }

    public void setPraiseNumber(String praiseNumber) {
        this.praiseNumber = praiseNumber;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public VipModel getVipModel() {
        return vipModel;
    }

    public void setVipModel(VipModel vipModel) {
        this.vipModel = vipModel;
    }

}
