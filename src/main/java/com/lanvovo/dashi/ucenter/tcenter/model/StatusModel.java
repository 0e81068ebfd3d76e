/*
 * Holds one int state for a list placeholder row; the no-argument constructor leaves it at 0,
 * which is none of the three states listed on the class.
 */
package com.lanvovo.dashi.ucenter.tcenter.model;

import java.io.Serializable;

/**
 * State of the list placeholder row: 1 loading, 2 failed, 3 empty.
 */
public class StatusModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private int status;

    public StatusModel() {
    }

    public StatusModel(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
