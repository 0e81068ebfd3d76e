/*
 * Holds a seat-list snapshot read by Gson: a mode code, a list of apply_user strings, a call
 * duration, and two lists of seat entries, each paired with its own count sent by the server. No
 * count is checked against its list here.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class IMSeatListModel extends IIMBaseModel implements Serializable {
    private static final long serialVersionUID = 8646405578416583568L;

    @SerializedName("mode")
    @Expose
    private int mode;

    /**
     * Each applicant is a plain string, and the field is null when the key is absent.
     */
    @SerializedName("apply_user")
    @Expose
    private List<String> applyUser;

    @SerializedName("list")
    @Expose
    private List<IMOutSitModel> list;

    /**
     * Taken from the count key, not from list, so it can differ from getList().size(); both values
     * are stored as received.
     */
    @SerializedName("count")
    @Expose
    private int listCount;

    @SerializedName("pub_call_duration")
    @Expose
    private int pubCallDuration;

    @SerializedName("situser")
    @Expose
    private List<IMOutSitModel> sitUserList;

    /**
     * Likewise read from situser_count and never compared with sitUserList.
     */
    @SerializedName("situser_count")
    @Expose
    private int sitUserCount;

    public List<String> getApplyUser() {
        return applyUser;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this model. It is null
     * if the key was absent.
     */
    public List<IMOutSitModel> getList() {
        return list;
    }

    public int getListCount() {
        return listCount;
    }

    public int getMode() {
        return mode;
    }

    public int getPubCallDuration() {
        return pubCallDuration;
    }

    public int getSitUserCount() {
        return sitUserCount;
    }

    public List<IMOutSitModel> getSitUserList() {
        return sitUserList;
    }

    public void setApplyUser(List<String> applyUser) {
        this.applyUser = applyUser;
    }

    public void setList(List<IMOutSitModel> list) {
        this.list = list;
    }

    public void setListCount(int listCount) {
        this.listCount = listCount;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setPubCallDuration(int pubCallDuration) {
        this.pubCallDuration = pubCallDuration;
    }

    public void setSitUserCount(int sitUserCount) {
        this.sitUserCount = sitUserCount;
    }

    public void setSitUserList(List<IMOutSitModel> sitUserList) {
        this.sitUserList = sitUserList;
    }
}
