package com.lanvovo.dashi.ucenter.tcenter.model;

import java.io.Serializable;

/**
 * Row shown when the teacher has no evaluation yet.
 */
public class UserCommendNoDataModel implements Serializable {

    private static final long serialVersionUID = 1L;


    public UserCommendNoDataModel() {
    }

}
