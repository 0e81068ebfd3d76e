/*
 * Serializable holder for one like count, set by the constructor and replaceable through the
 * setter.
 */
package com.lanvovo.dashi.ucenter.model;

import java.io.Serializable;

/**
 * <b>功能描述：</b>老师获赞总数模型<br>
 */
public class AcquireLikeModel implements Serializable {

    private static final long serialVersionUID = -8515936649579768463L;

    /**
     * A plain int with no range check, so zero or negative counts are kept as given.
     */
    private int acquireLikeCount;

    public AcquireLikeModel(int acquireLikeCount) {
        this.acquireLikeCount = acquireLikeCount;
    }

    public int getAcquireLikeCount() {
        return acquireLikeCount;
    }

    public void setAcquireLikeCount(int acquireLikeCount) {
        this.acquireLikeCount = acquireLikeCount;
    }
}
