package com.talvavan.lingjidashi.base.lib.list.addimg;

/**
 * The "add picture" tile of a picture grid: how many pictures the grid takes at most, and how many
 * can still be added.
 */
public class AddImageDefault {
    private final int maxCount;
    private int needCount;

    public AddImageDefault(int maxCount) {
        this.maxCount = maxCount;
        this.needCount = maxCount;
    }

    /** Whether the grid is the nine-picture grid, which has its own tile image. */
    public boolean isNine() {
        return maxCount == 9;
    }

    public int getNeedCount() {
        return needCount;
    }

    public void setNeedCount(int needCount) {
        this.needCount = needCount;
    }
}
