package com.talvavan.lingjidashi.base.lib.view.bottomsheet.model;

/** A divider row; height in dp, 0 keeps the layout's height. */
public class DividerModel {
    private final int height;

    public DividerModel() {
        this(0);
    }

    public DividerModel(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
