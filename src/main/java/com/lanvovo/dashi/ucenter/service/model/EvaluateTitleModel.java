/*
 * A single mutable count of evaluations for the evaluations title row; it is Serializable with a
 * fixed version id.
 */
package com.lanvovo.dashi.ucenter.service.model;

import java.io.Serializable;

/**
 * Title row of the evaluations with their total count.
 */
public class EvaluateTitleModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private int evaluateCount;

    public EvaluateTitleModel(int evaluateCount) {
        this.evaluateCount = evaluateCount;
    }

    public int getEvaluateCount() {
        return evaluateCount;
    }

    public void setEvaluateCount(int evaluateCount) {
        this.evaluateCount = evaluateCount;
    }

}
