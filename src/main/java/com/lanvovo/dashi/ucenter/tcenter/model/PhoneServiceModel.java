/*
 * Groups the teacher's User and the SVIP info for the phone consult row; it is built empty and
 * filled through the setters, so either field may still be null when read.
 */
package com.lanvovo.dashi.ucenter.tcenter.model;

import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.ucenter.SVIPInfoModel;
import java.io.Serializable;

/**
 * Row of the phone consult service: the teacher and the SVIP info.
 */
public class PhoneServiceModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private User user;
    private SVIPInfoModel svipInfoModel;

    public PhoneServiceModel() {
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public SVIPInfoModel getSvipInfoModel() {
        return svipInfoModel;
    }

    public void setSvipInfoModel(SVIPInfoModel svipInfoModel) {
        this.svipInfoModel = svipInfoModel;
    }

}
