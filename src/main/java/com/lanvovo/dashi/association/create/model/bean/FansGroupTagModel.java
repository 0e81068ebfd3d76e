/*
 * Serializable holder for one fans-group tag name and whether it is selected; both setters return
 * the same instance so calls can be chained.
 */
package com.lanvovo.dashi.association.create.model.bean;

import java.io.Serializable;

public class FansGroupTagModel implements Serializable {
    /**
     * A fixed version id keeps serialized copies readable after compatible edits to the field
     * list.
     */
    private static final long serialVersionUID = 3632165003549074018L;

    /**
     * 标签名称
     */
    private String tagName;
    /**
     * 是否选中
     */
    private boolean isSelected;


    /**
     * A tag built from its name alone starts unselected.
     */
    public FansGroupTagModel(String tagName) {
        this.tagName = tagName;
        this.isSelected = false;
    }

    public FansGroupTagModel(String tagName, boolean isSelected) {
        this.tagName = tagName;
        this.isSelected = isSelected;
    }

    public String getTagName() {
        return tagName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Changes this object in place rather than copying it, so any list holding it sees the new
     * state.
     */
    public FansGroupTagModel setSelected(boolean selected) {
        isSelected = selected;
        return this;
    }

    public FansGroupTagModel setTagName(String tagName) {
        this.tagName = tagName;
        return this;
    }
}
