/*
 * Serializable holder of one teacher uid string, supplied by the constructor and replaceable by
 * the setter.
 */
package com.lanvovo.dashi.ucenter.model;

import java.io.Serializable;

/**
 * <b>功能描述：</b>查看更多评价视图模型<br>
 */
public class SeeMoreEvaluateViewBinderModel implements Serializable {

    private static final long serialVersionUID = -1354173535246268870L;

    /**
     * Stored exactly as passed, and null or empty values are not rejected.
     */
    private String teacherUid;

    public SeeMoreEvaluateViewBinderModel(String teacherUid) {
        this.teacherUid = teacherUid;
    }

    public String getTeacherUid() {
        return teacherUid;
    }

    public void setTeacherUid(String teacherUid) {
        this.teacherUid = teacherUid;
    }
}
