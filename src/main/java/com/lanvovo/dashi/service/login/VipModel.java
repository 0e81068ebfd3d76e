/*
 * Wraps membership data from JSON and turns the raw privilege fields into answers about free
 * services. A privilege counts only when its id is neither empty nor "0". birthdayPrivilegeType
 * decides whether it is a free ask ("free_ask") or a free high-end service ("free_high_service"),
 * and newTeacherExperience is a second source for free asks. The has-methods test these rules, and
 * the get-id methods return the matching id or "" under the same rules.
 */
package com.lanvovo.dashi.service.login;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 会员相关
 */
public class VipModel implements Serializable {

    private static final long serialVersionUID = 6752544454073670677L;

    @Expose
    @SerializedName("level")
    private int level;

    /**
     * 高端服务免费算命权益
     */
    @Expose
    @SerializedName("birthday_privilege_id")
    private String birthdayPrivilegeId;

    /**
     * 高端服务免费算命类型
     */
    @Expose
    @SerializedName("birthday_privilege_type")
    private String birthdayPrivilegeType;

    /**
     * 会员是否能退款
     */
    @Expose
    @SerializedName("refund")
    private boolean refund;

    /**
     * 新人免费算命权益
     */
    @Expose
    @SerializedName("new_teacher_experience")
    private String newTeacherExperience;

    //是否是优先抢单会员
    private boolean priority;

    @SerializedName("priority_remain_num")
    private int priorityRemainNum;


    public String getBirthdayPrivilegeId() {
        return birthdayPrivilegeId;
    }

    public String getBirthdayPrivilegeType() {
        return birthdayPrivilegeType;
    }

    /**
     * 获得高端服务的用户会员ID
     *
     * @return String
     */
    public String getHighServiceVipId() {
        // For example, type "free_high_service" with id "5" gives "5", while id "0" or type
        // "free_ask" gives "".
        if (hasFreeHighService()) {
            return birthdayPrivilegeId;
        } else {
            return "";
        }
    }

    public int getLevel() {
        return level;
    }

    public String getNewTeacherExperience() {
        return newTeacherExperience;
    }

    /**
     * 获得普通问米用户会员ID
     *
     * @return String
     */
    public String getNormalAskVipId() {
        // The type-tagged privilege wins over newTeacherExperience when both qualify. The result
        // is non-empty exactly when hasFreeAskExperience() is true.
        if (TextUtils.equals(birthdayPrivilegeType, "free_ask")
                && !TextUtils.isEmpty(birthdayPrivilegeId)
                && !TextUtils.equals(birthdayPrivilegeId, "0")) {
            return birthdayPrivilegeId;
        }
        if (!TextUtils.isEmpty(newTeacherExperience)
                && !TextUtils.equals(newTeacherExperience, "0")) {
            return newTeacherExperience;
        }
        return "";
    }

    public int getPriorityRemainNum() {
        return priorityRemainNum;
    }

    public boolean hasFreeAskExperience() {
        if (TextUtils.equals(birthdayPrivilegeType, "free_ask")
                && !TextUtils.isEmpty(birthdayPrivilegeId)
                && !TextUtils.equals(birthdayPrivilegeId, "0")) {
            return true;
        }

        // Reached only when the birthday privilege is not a valid free ask, so
        // newTeacherExperience alone decides.
        return !TextUtils.isEmpty(newTeacherExperience)
                && !TextUtils.equals(newTeacherExperience, "0");
    }

    public boolean hasFreeHighService() {
        return TextUtils.equals(birthdayPrivilegeType, "free_high_service")
                && !TextUtils.isEmpty(birthdayPrivilegeId)
                && !TextUtils.equals(birthdayPrivilegeId, "0");
    }

    public boolean isPriority() {
        return priority;
    }

    public boolean isRefund() {
        return refund;
    }

    /**
     * Setters return this for chaining, except setPriority and setPriorityRemainNum, which return
     * void.
     */
    public VipModel setBirthdayPrivilegeId(String birthdayPrivilegeId) {
        this.birthdayPrivilegeId = birthdayPrivilegeId;
        return this;
    }

    public VipModel setBirthdayPrivilegeType(String birthdayPrivilegeType) {
        this.birthdayPrivilegeType = birthdayPrivilegeType;
        return this;
    }

    public VipModel setLevel(int level) {
        this.level = level;
        return this;
    }

    public VipModel setNewTeacherExperience(String newTeacherExperience) {
        this.newTeacherExperience = newTeacherExperience;
        return this;
    }

    public void setPriority(boolean priority) {
        this.priority = priority;
    }

    public void setPriorityRemainNum(int priorityRemainNum) {
        this.priorityRemainNum = priorityRemainNum;
    }

    public VipModel setRefund(boolean refund) {
        this.refund = refund;
        return this;
    }

}
