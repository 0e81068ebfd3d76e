/*
 * Gson maps each field to the key in its @SerializedName, or to the bare field name where there is
 * none (ask, images, gender, birthday, hours, province, city, tag, source). Every field has a
 * getter, and every field except isPublic and images has a setter, so on an instance built in code
 * those two stay false and null.
 */
package com.lanvovo.dashi.service.pay;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A normal question sent to a teacher, from which the server creates a paid consulting room.
 */
public class NormalQuestionServerModel implements Serializable {
    @SerializedName("teacher_uid")
    private String teacherUid;
    /**
     * The getter is named isPublic() like the field; the JSON key is_public comes from the
     * annotation, not from either name.
     */
    @SerializedName("is_public")
    private boolean isPublic;
    private String ask;
    /**
     * No setter and no default list, so getImages returns null unless the JSON supplied images.
     */
    private List<String> images;
    @SerializedName("mess_id")
    private String messId;
    @SerializedName("user_name")
    private String userName;
    private int gender;
    private String birthday;
    private String hours;
    /**
     * birTimeStamp is a long kept beside the birthday and hours strings; each has its own setter,
     * so keeping them in agreement is up to the caller.
     */
    @SerializedName("bir_timestamp")
    private long birTimeStamp;
    /**
     * An int, not a boolean, so it is set with a number rather than true or false.
     */
    @SerializedName("is_calendar")
    private int isCalendar;
    private String province;
    private String city;
    private String tag;
    /**
     * The Java name vipId differs from its key privilege_id; match on the key when comparing with
     * server fields.
     */
    @SerializedName("privilege_id")
    private String vipId;
    private String source;

    public String getTeacherUid() {
        return teacherUid;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public String getAsk() {
        return ask;
    }

    public List<String> getImages() {
        return images;
    }

    public String getMessId() {
        return messId;
    }

    public String getUserName() {
        return userName;
    }

    public int getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getHours() {
        return hours;
    }

    public long getBirTimeStamp() {
        return birTimeStamp;
    }

    public int getIsCalendar() {
        return isCalendar;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getTag() {
        return tag;
    }

    public String getVipId() {
        return vipId;
    }

    public String getSource() {
        return source;
    }

    public void setTeacherUid(String teacherUid) {
        this.teacherUid = teacherUid;
    }

    public void setAsk(String ask) {
        this.ask = ask;
    }

    public void setMessId(String messId) {
        this.messId = messId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public void setBirTimeStamp(long birTimeStamp) {
        this.birTimeStamp = birTimeStamp;
    }

    public void setIsCalendar(int isCalendar) {
        this.isCalendar = isCalendar;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
