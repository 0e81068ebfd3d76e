/*
 * Serializable wrapper around one evaluation count, given at construction and changeable
 * afterward.
 */
package com.lanvovo.dashi.ucenter.model;

import java.io.Serializable;

/**
 * <b>功能描述：</b>收到的评价标签模块<br>
 */
public class ReceiveEvaluateLabelModel implements Serializable {

    private static final long serialVersionUID = 322558264926716451L;

    /**
     * An int with no bounds check, so zero or negative counts pass through unchanged.
     */
    private int evaluateCount;

    public ReceiveEvaluateLabelModel(int evaluateCount) {
        this.evaluateCount = evaluateCount;
    }

    public int getEvaluateCount() {
        return evaluateCount;
    }

    public void setEvaluateCount(int evaluateCount) {
        this.evaluateCount = evaluateCount;
    }
}
