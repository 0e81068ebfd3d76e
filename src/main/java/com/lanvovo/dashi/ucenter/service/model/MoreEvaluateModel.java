/*
 * Carries what the "see more evaluations" row needs: the teacher's uid and the evaluation total.
 * Both are set in the constructor and can be changed through setters; the class is Serializable
 * with a fixed version id.
 */
package com.lanvovo.dashi.ucenter.service.model;

import java.io.Serializable;

/**
 * 'See more evaluations' row: the teacher and the total count.
 */
public class MoreEvaluateModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String teacherUid;
    private int evaluateCount;

    public MoreEvaluateModel(String teacherUid, int evaluateCount) {
        this.teacherUid = teacherUid;
        this.evaluateCount = evaluateCount;
    }

    public String getTeacherUid() {
        return teacherUid;
    }

    public void setTeacherUid(String teacherUid) {
        this.teacherUid = teacherUid;
    }

    public int getEvaluateCount() {
        return evaluateCount;
    }

    public void setEvaluateCount(int evaluateCount) {
        this.evaluateCount = evaluateCount;
    }

}
