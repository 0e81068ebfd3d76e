/*
 * Serializable holder for one list title. The no-argument constructor leaves title null, so
 * readers must handle a null title.
 */
package com.talvavan.lingjidashi.base.lib.base.viewbinder.model;

import java.io.Serializable;

/**
 * 列表中的标题条目
 */
public class BaseTitleModel implements Serializable {

    private String title;

    public BaseTitleModel() {
    }

    public BaseTitleModel(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
