/*
 * Holds the birth details for one quick-test request: id, message id, user name, gender, birthday,
 * birth hour, calendar flag and place of birth. Gson reads and writes the annotated fields under
 * snake_case keys such as "mess_id" and "bir_timestamp". All ten fields are set together by the
 * constructor, and each setter returns this so calls can be chained.
 */
package com.lanvovo.dashi.service.answer.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FastTestServerModel implements Serializable {
    private static final long serialVersionUID = -721050456581170300L;
    @SerializedName(value = "id")
    private String id;
    @SerializedName(value = "mess_id")
    private String messId;
    @SerializedName(value = "user_name")
    private String userName;
    private int gender; // 性别
    private String birthday; // 生日日期
    @SerializedName(value = "bir_timestamp")
    private long birTimeStamp; // 生日的时间戳
    private String hours; // 出生小时
    @SerializedName(value = "is_calendar")
    private int isCalendar; // 阴历阳历
    private String province; // 省
    private String city; // 市


    /**
     * Takes all ten fields in their declared order. Several neighbouring parameters are Strings
     * (id, messId, userName, and later province and city), so swapped arguments still compile.
     */
    public FastTestServerModel(String id, String messId, String userName, int gender, String birthday, long birTimeStamp, String hours, int isCalendar, String province, String city) {
        this.id = id;
        this.messId = messId;
        this.userName = userName;
        this.gender = gender;
        this.birthday = birthday;
        this.birTimeStamp = birTimeStamp;
        this.hours = hours;
        this.isCalendar = isCalendar;
        this.province = province;
        this.city = city;
    }

    public long getBirTimeStamp() {
        return birTimeStamp;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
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

    public String getMessId() {
        return messId;
    }

    public String getProvince() {
        return province;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Returns this so edits can be chained, for example
     * model.setProvince(p).setCity(c).setHours(h).
     */
    public FastTestServerModel setBirTimeStamp(long birTimeStamp) {
        this.birTimeStamp = birTimeStamp;
        return this;
    }

    public FastTestServerModel setBirthday(String birthday) {
        this.birthday = birthday;
        return this;
    }

    public FastTestServerModel setCity(String city) {
        this.city = city;
        return this;
    }

    public FastTestServerModel setGender(int gender) {
        this.gender = gender;
        return this;
    }

    public FastTestServerModel setHours(String hours) {
        this.hours = hours;
        return this;
    }

    public FastTestServerModel setId(String id) {
        this.id = id;
        return this;
    }

    public FastTestServerModel setIsCalendar(int isCalendar) {
        this.isCalendar = isCalendar;
        return this;
    }

    public FastTestServerModel setMessId(String messId) {
        this.messId = messId;
        return this;
    }

    public FastTestServerModel setProvince(String province) {
        this.province = province;
        return this;
    }

    public FastTestServerModel setUserName(String userName) {
        this.userName = userName;
        return this;
    }

}
