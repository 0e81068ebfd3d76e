package com.talvavan.lingjidashi.base.lib.list.empty;

/**
 * A blank list row of the given height in pixels.
 */
public class BaseEmptySpace {

    private final int height;

    public BaseEmptySpace(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
