/*
 * Mutable holder for one tip string, whose setter returns this so calls can be chained.
 */
package com.lanvovo.dashi.association.chat.room.item.model;

public class TipItem {

    private String tipText;

    public TipItem(String tipText) {
        this.tipText = tipText;
    }

    public TipItem setTipText(String tipText) {
        this.tipText = tipText;
        return this;
    }

    public String getTipText() {
        return tipText;
    }
}
