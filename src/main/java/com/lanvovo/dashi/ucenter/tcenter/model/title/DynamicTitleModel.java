package com.lanvovo.dashi.ucenter.tcenter.model.title;

import java.io.Serializable;

/**
 * Title row of the dynamics list with the number of likes they got.
 */
public class DynamicTitleModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private int dynamicLikeNum;

    public DynamicTitleModel(int dynamicLikeNum) {
        this.dynamicLikeNum = dynamicLikeNum;
    }

    public int getDynamicLikeNum() {
        return dynamicLikeNum;
    }

    public void setDynamicLikeNum(int dynamicLikeNum) {
        this.dynamicLikeNum = dynamicLikeNum;
    }

}
