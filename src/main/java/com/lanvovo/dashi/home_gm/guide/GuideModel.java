/*
 * Serializable value holder for one guide page, pairing an image resource id with a flag for
 * whether it is the last page. Both setters return this, so calls can be chained.
 */
package com.lanvovo.dashi.home_gm.guide;

import java.io.Serializable;

/**
 * @desc: 引导页model
 *
 */
public class GuideModel implements Serializable {

    /**
     * A fixed serial version keeps serialized instances readable while the fields stay the same.
     */
    private static final long serialVersionUID = -6767443093126022356L;

    private int guideImgResId;

    private boolean isLast;

    /**
     * With this constructor, isLast keeps its default of false.
     */
    public GuideModel(int guideImgResId) {
        this.guideImgResId = guideImgResId;
    }

    public GuideModel(int guideImgResId, boolean isLast) {
        this.guideImgResId = guideImgResId;
        this.isLast = isLast;
    }

    public int getGuideImgResId() {
        return guideImgResId;
    }

    public boolean isLast() {
        return isLast;
    }

    public GuideModel setGuideImgResId(int guideImgResId) {
        this.guideImgResId = guideImgResId;
        return this;
    }

    public GuideModel setLast(boolean last) {
        isLast = last;
        return this;
    }
}
