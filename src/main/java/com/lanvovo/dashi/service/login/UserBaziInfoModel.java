/*
 * Holds one user's chart record as read from or written to JSON under Gson names, plus a
 * client-side checked flag. It can be built empty for deserialization or copied from an
 * AddUserBaziParamsModel. After copying, the server-side ids and label fields stay unset until
 * setters or parsing fill them. isNotCompleteInfo decides whether the required birth details are
 * present.
 */
package com.lanvovo.dashi.service.login;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 用户命盘信息
 */
public class UserBaziInfoModel implements Serializable {

    private static final long serialVersionUID = -3756592475218889393L;

    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("label_id")
    @Expose
    private String labelId;
    @SerializedName("label_name")
    @Expose
    private String labelName;
    /**
     * Filled from SexEnum.getCode() in the copy constructor, so it holds that enum's numeric code
     * rather than the enum itself.
     */
    @Expose
    private int gender;
    @Expose
    private String birthday;
    @Expose
    private String hours;
    /**
     * 时间戳
     */
    @SerializedName("bir_timestamp")
    @Expose
    private long birTimestamp;
    @Expose
    private String province;
    @Expose
    private String city;
    @Expose
    private String county;
    @Expose
    private String id;
    @Expose
    private int status;

    /**
     * Has no SerializedName, so Gson reads and writes it under the key isChecked.
     */
    @Expose
    private boolean isChecked;

    /**
     * 是否是公历
     */
    @SerializedName("is_calendar")
    @Expose
    private int isCalendar;

    @SerializedName("user_id")
    @Expose
    private String userId;

    /**
     * Copies eight fields, while labelId, labelName, id, userId, county and status keep their
     * defaults. Throws a NullPointerException if the params' sexEnum or calendarTypeEnum is null,
     * since getCode() is called on each.
     */
    public UserBaziInfoModel(AddUserBaziParamsModel addUserBaziParamsModel) {
        this.userName = addUserBaziParamsModel.getName();
        this.gender = addUserBaziParamsModel.getSexEnum().getCode();
        this.birthday = addUserBaziParamsModel.getBirthday();
        this.hours = addUserBaziParamsModel.getHours();
        this.birTimestamp = addUserBaziParamsModel.getBirTimestamp();
        this.isCalendar = addUserBaziParamsModel.getCalendarTypeEnum().getCode();
        this.province = addUserBaziParamsModel.getProvince();
        this.city = addUserBaziParamsModel.getCity();
    }

    /**
     * The no-argument form is what Gson and setter-based code use to fill the fields afterwards.
     */
    public UserBaziInfoModel() {
    }

    public long getBirTimestamp() {
        return birTimestamp;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public int getGender() {
        return gender;
    }

    public String getHours() {
        return hours;
    }

    public String getId() {
        return id;
    }

    public int getIsCalendar() {
        return isCalendar;
    }

    public String getLabelId() {
        return labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getProvince() {
        return province;
    }

    public int getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Returns true when any required field is missing: userName, birthday, hours, province or city
     * is null or empty, or birTimestamp equals -1. County is not checked, and a timestamp of 0
     * counts as present. For example, all strings filled with birTimestamp 0 gives false, while
     * the same record with -1 gives true.
     */
    public boolean isNotCompleteInfo() {
        return TextUtils.isEmpty(userName)
                || TextUtils.isEmpty(birthday)
                || TextUtils.isEmpty(hours)
                || birTimestamp == -1
                || TextUtils.isEmpty(province)
                || TextUtils.isEmpty(city);
    }

    public void setBirTimestamp(long birTimestamp) {
        this.birTimestamp = birTimestamp;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * Changes only local selection state, which isChecked() reads back.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsCalendar(int isCalendar) {
        this.isCalendar = isCalendar;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
