/*
 * Holds one server reply that Gson fills from the JSON keys named in the @SerializedName
 * annotations. It is Serializable and carries a status code, a button text, an image, an
 * ActionModel protocol, two flags and an end duration.
 */
package com.lanvovo.dashi.service.answer.model;

import com.google.gson.annotations.SerializedName;
import com.talvavan.lingjidashi.base.lib.view.banner.model.ActionModel;
import java.io.Serializable;

public class NewPathModel implements Serializable {

    /**
     * Gson leaves a field at its Java default when its key is absent, so a missing status reads as
     * 0 and missing flags read as false.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("button")
    private String button;
    @SerializedName("image")
    private String image;
    @SerializedName("protocol")
    private ActionModel protocol;
    /**
     * perfectInfo and showPop have getters only, so only deserialization sets them; the other
     * fields can also be changed through their setters.
     */
    @SerializedName("is_perfect_info")
    private boolean perfectInfo;
    @SerializedName("can_show_pop")
    private boolean showPop;
    @SerializedName("end_duration")
    private int endDuration;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public ActionModel getProtocol() {
        return protocol;
    }

    public void setProtocol(ActionModel protocol) {
        this.protocol = protocol;
    }

    public boolean isPerfectInfo() {
        return perfectInfo;
    }

    public boolean isShowPop() {
        return showPop;
    }

    public int getEndDuration() {
        return endDuration;
    }

    public void setEndDuration(int endDuration) {
        this.endDuration = endDuration;
    }




}
