/*
 * Describes one info tag shown on a package: a drawable id for the background, a string resource
 * id for the label, and whether the special style with a plus sign on the right is used.
 */
package com.lanvovo.dashi.consultservice.model;

import androidx.annotation.StringRes;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 套餐的信息标签
 */
public class ServiceTagModel implements Serializable {
    private static final long serialVersionUID = -4982491119725055423L;

    /**
     * 背景
     */
    @Expose
    private int backgroundResource;
    /**
     * 标签
     */
    @Expose
    private int tagStringRes;

    /**
     * 是否显示 右边带加号的特殊风格
     */
    @Expose
    private boolean showRightContent;

    public int getBackgroundResource() {
        return backgroundResource;
    }

    public int getTagStringRes() {
        return tagStringRes;
    }

    public boolean isShowRightContent() {
        return showRightContent;
    }

    public void setBackgroundResource(int backgroundResource) {
        this.backgroundResource = backgroundResource;
    }

    public void setShowRightContent(boolean showRightContent) {
        this.showRightContent = showRightContent;
    }

    public void setTagStringRes(@StringRes int tagStringRes) {
        this.tagStringRes = tagStringRes;
    }
}
