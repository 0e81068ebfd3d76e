/*
 * A serializable value object for one option row. It holds a display title, a selected flag and an
 * arbitrary payload, and its setters let callers change an instance in place.
 */
package com.lanvovo.dashi.login.info.model;

import java.io.Serializable;

public class SingleSelectOptionModel implements Serializable {

    /**
     * A fixed ID keeps serialized instances compatible across recompilation.
     */
    private static final long serialVersionUID = 8125513809510416864L;

    /**
     * 标题
     */
    private String title;

    /**
     * 是否选中
     */
    private boolean isSelect;

    /**
     * 选项对应的数据
     */
    private Object itemData;

    /**
     * itemData must itself be Serializable for an instance to serialize.
     */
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
