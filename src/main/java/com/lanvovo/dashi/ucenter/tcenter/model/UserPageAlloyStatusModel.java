package com.lanvovo.dashi.ucenter.tcenter.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * State of the compatibility (合盘) invitation between the viewer and this user.
 */
public class UserPageAlloyStatusModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private int status;
    @SerializedName("alloy_plate_id")
    private String alloyPlateId;
    private long countdown;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAlloyPlateId() {
        return alloyPlateId;
    }

    public void setAlloyPlateId(String alloyPlateId) {
        this.alloyPlateId = alloyPlateId;
    }

    public long getCountdown() {
        return countdown;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

}
