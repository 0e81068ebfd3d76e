package com.talvavan.lingjidashi.base.lib.view.rvindicator;

/**
 * One indicator dot: its images when normal and when selected, and whether it is selected.
 */
public class DotModel {
    private final int normalRes;
    private final int selectRes;
    private boolean selected;

    public DotModel(int normalRes, int selectRes) {
        this.normalRes = normalRes;
        this.selectRes = selectRes;
    }

    public int getNormalRes() {
        return normalRes;
    }

    public int getSelectRes() {
        return selectRes;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
