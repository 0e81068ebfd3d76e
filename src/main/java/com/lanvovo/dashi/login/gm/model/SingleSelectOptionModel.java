/*
 * Holds one option of a single-choice list: a display title, a selected flag and an arbitrary
 * payload object, all changeable through setters and serializable with the model.
 */
package com.lanvovo.dashi.login.gm.model;

import java.io.Serializable;

/**
 * desction:单选选项
 */

public class SingleSelectOptionModel implements Serializable {

    private static final long serialVersionUID = 8125513809510416864L;

    /**
     * Arbitrary payload carried with the option; it must itself be serializable for the whole
     * model to serialize.
     */
    private Object itemData;

    /**
     * 选项标题
     */
    private String title;

    /**
     * 选中状态
     */
    private boolean isSelect;

    public SingleSelectOptionModel(String title, boolean isSelect, Object itemData) {
        this.title = title;
        this.isSelect = isSelect;
        this.itemData = itemData;
    }


    public Object getItemData() {
        return itemData;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setItemData(Object itemData) {
        this.itemData = itemData;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
