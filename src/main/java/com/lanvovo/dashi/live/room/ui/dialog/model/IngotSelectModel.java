package com.lanvovo.dashi.live.room.ui.dialog.model;

/**
 * One ingot amount offered when raising a bid, and whether it is the one chosen.
 */
public class IngotSelectModel {

    private final String ingot;
    private boolean select;

    public IngotSelectModel(String ingot) {
        this.ingot = ingot;
    }

    public String getIngot() {
        return ingot;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
