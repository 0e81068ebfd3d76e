package com.lanvovo.dashi.service.ucenter;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class SVIPInfoModel implements Serializable {

    @SerializedName("open")
    private boolean open;
    @SerializedName("vip_today")
    private boolean vipToday;
    @SerializedName("privileges")
    private String privileges;
    @SerializedName("info_url")
    private String infoUrl;

    public boolean isOpen() {
        return open;
    }

    public boolean isVipToday() {
        return vipToday;
    }

    public String getPrivileges() {
        return privileges;
    }

    public String getInfoUrl() {
        return infoUrl;
    }

}
