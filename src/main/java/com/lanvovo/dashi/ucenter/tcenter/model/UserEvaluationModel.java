/*
 * Gathers a teacher's evaluations row in one object: the teacher id, the total count, a list of
 * evaluation items and a list of tags. It is built empty and filled through the setters, so each
 * list stays null until its setter is called.
 */
package com.lanvovo.dashi.ucenter.tcenter.model;

import com.lanvovo.dashi.comment.tconsult.model.TeacherEvaluateModel;
import com.lanvovo.dashi.service.answer.model.TeacherEvaluateTagModel;
import java.io.Serializable;
import java.util.List;

/**
 * The users' evaluations row: teacher id, total count, the first evaluations and the tags.
 */
public class UserEvaluationModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String teacherId;
    /**
     * Kept apart from the list below; nothing here keeps it equal to that list's size, so it can
     * count more evaluations than the list holds.
     */
    private int userEvaluationCount;
    /**
     * Elements are TeacherEvaluateModel.EvaluateItem entries, not whole TeacherEvaluateModel
     * objects, whatever the field name says.
     */
    private List<TeacherEvaluateModel.EvaluateItem> teacherEvaluateModelList;
    /**
     * Tags are TeacherEvaluateTagModel objects and stay null until setTags is called.
     */
    private List<TeacherEvaluateTagModel> tags;

    public UserEvaluationModel() {
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public int getUserEvaluationCount() {
        return userEvaluationCount;
    }

    public void setUserEvaluationCount(int userEvaluationCount) {
        this.userEvaluationCount = userEvaluationCount;
    }

    public List<TeacherEvaluateModel.EvaluateItem> getTeacherEvaluateModelList() {
        return teacherEvaluateModelList;
    }

    public void setTeacherEvaluateModelList(List<TeacherEvaluateModel.EvaluateItem> teacherEvaluateModelList) {
        this.teacherEvaluateModelList = teacherEvaluateModelList;
    }

    public List<TeacherEvaluateTagModel> getTags() {
        return tags;
    }

    public void setTags(List<TeacherEvaluateTagModel> tags) {
        this.tags = tags;
    }

}
