package com.lanvovo.dashi.newuseractivity.ad;

import androidx.annotation.DrawableRes;

/**
 * Holds one dot's selected flag together with its normal and selected drawable ids.
 * DotLinearLayout.setDotCount creates one per dot only to choose which drawable the dot's
 * ImageView shows.
 */
public class DotModel {
    private boolean selected;
    private int normalResId;
    private int selectResId;

    public DotModel(boolean selected, int normalResId, int selectResId) {
        this.selected = selected;
        this.normalResId = normalResId;
        this.selectResId = selectResId;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getSelectResId() {
        return selectResId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSelectResId(@DrawableRes int selectResId) {
        this.selectResId = selectResId;
    }

    public int getNormalResId() {
        return normalResId;
    }

    public void setNormalResId(@DrawableRes int normalResId) {
        this.normalResId = normalResId;
    }

    /**
     * Leaves selected at false until setSelected is called.
     */
    public DotModel(int normalResId, int selectResId) {
        this.normalResId = normalResId;
        this.selectResId = selectResId;
    }
}
