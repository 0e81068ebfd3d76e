/*
 * Serializable row data made of an explanation text, an image resource id and a first-item flag.
 * The constructor sets all three, and each can be changed later through its setter.
 */
package com.lanvovo.dashi.ucenter.model;

import java.io.Serializable;

/**
 * <b>功能描述：</b>进阶版服务说明模型<br>
 */
public class WhatIsAdvancedServerExplainModel implements Serializable {

    private static final long serialVersionUID = -7096818826846070270L;

    private String explain;

    /**
     * Held as a plain int, and nothing here checks that it refers to an existing resource.
     */
    private int explainImgResId;

    private boolean isFirstItem;

    public WhatIsAdvancedServerExplainModel(String explain, int explainImgResId, boolean isFirstItem) {
        this.explain = explain;
        this.explainImgResId = explainImgResId;
        this.isFirstItem = isFirstItem;
    }

    public String getExplain() {
        return explain;
    }

    public int getExplainImgResId() {
        return explainImgResId;
    }

    public boolean isFirstItem() {
        return isFirstItem;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setExplainImgResId(int explainImgResId) {
        this.explainImgResId = explainImgResId;
    }

    /**
     * The setter drops the is prefix while the getter keeps it, which follows the usual boolean
     * accessor pattern.
     */
    public void setFirstItem(boolean firstItem) {
        isFirstItem = firstItem;
    }
}
