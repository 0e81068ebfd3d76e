/*
 * Wraps the introduction text given to the constructor; it isn't checked, so null or empty text
 * passes to whoever shows it.
 */
package com.lanvovo.dashi.ucenter.tcenter.model;

import java.io.Serializable;

/**
 * The teacher's introduction text row.
 */
public class TeaIntroductionModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String introduce;

    public TeaIntroductionModel(String introduce) {
        this.introduce = introduce;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

}
