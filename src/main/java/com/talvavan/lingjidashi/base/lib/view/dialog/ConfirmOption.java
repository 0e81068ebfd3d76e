/*
 * Holds the display options of a confirm dialog as plain fields: gravity starts at Gravity.CENTER,
 * the texts start null and both flags start false until set.
 */
package com.talvavan.lingjidashi.base.lib.view.dialog;

import android.view.Gravity;

/**
 * The texts and flags of a confirm dialog, applied at once through applyOption.
 */
public class ConfirmOption {
    private CharSequence title;
    private int gravity = Gravity.CENTER;
    private CharSequence confirmText;
    private CharSequence cancelText;
    private CharSequence officialTitle;
    private boolean showClose;
    private boolean cancelable;

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public int getGravity() {
        return gravity;
    }

    public CharSequence getConfirmText() {
        return confirmText;
    }

    public void setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
    }

    public CharSequence getCancelText() {
        return cancelText;
    }

    /**
     * No setter exists for this, showClose, gravity or cancelText, so a new option returns null,
     * false and Gravity.CENTER for them.
     */
    public CharSequence getOfficialTitle() {
        return officialTitle;
    }

    public boolean isShowClose() {
        return showClose;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }
}
