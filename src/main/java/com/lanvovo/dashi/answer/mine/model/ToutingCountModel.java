/*
 * Holds one int count, passed to the only constructor and changeable through its setter; there is
 * no no-argument constructor, so code must supply the count.
 */
package com.lanvovo.dashi.answer.mine.model;

import java.io.Serializable;

public class ToutingCountModel implements Serializable {

    private static final long serialVersionUID = -3314488711095771845L;

    private int toutingCount;

    public ToutingCountModel(int toutingCount) {
        this.toutingCount = toutingCount;
    }

    public int getToutingCount() {
        return toutingCount;
    }

    public void setToutingCount(int toutingCount) {
        this.toutingCount = toutingCount;
    }
}
