/*
 * Wraps one list of teacher evaluation tags in a Serializable holder; the constructor and setter
 * keep the given list reference as is, with no copy and no null check.
 */
package com.lanvovo.dashi.service.answer.model;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 评价标签
 */
public class EvaluateTagModel implements Serializable {
    private static final long serialVersionUID = 2262735167604595696L;
    private List<TeacherEvaluateTagModel> tags;

    public EvaluateTagModel(List<TeacherEvaluateTagModel> tags) {
        this.tags = tags;
    }

    public List<TeacherEvaluateTagModel> getTags() {
        return tags;
    }

    public void setTags(List<TeacherEvaluateTagModel> tags) {
        this.tags = tags;
    }
}
