package com.talvavan.lingjidashi.base.lib.list.empty;

import com.talvavan.lingjidashi.base.R;

/**
 * A gap row in a list. Its colour is a colour resource id, the page background unless given.
 */
public class Space {

    private final int dividerColor;

    public Space() {
        this(R.color.base_bg_color);
    }

    public Space(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    public int getDividerColor() {
        return dividerColor;
    }
}
