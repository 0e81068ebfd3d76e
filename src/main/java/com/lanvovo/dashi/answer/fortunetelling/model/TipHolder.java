/*
 * Mutable holder for one tip string, set at construction and replaceable later.
 */
package com.lanvovo.dashi.answer.fortunetelling.model;

public class TipHolder {

    public TipHolder(String tip) {
        this.tip = tip;
    }

    private String tip;

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getTip() {
        return tip;
    }
}
