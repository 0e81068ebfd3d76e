/*
 * Serializable holder for a teacher's basic info. The no-arg constructor builds it empty and
 * setters fill it, so each field stays null until it is set.
 */
package com.lanvovo.dashi.ucenter.tcenter.model;

import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.ucenter.service.model.TeacherSeniorityModel;
import java.io.Serializable;
import com.lanvovo.dashi.ucenter.service.model.TeacherFansTrackModel;
import java.util.List;

/**
 * Teacher's basic info block: the user, seniority and fans track lines.
 */
public class BasicInfoModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Each field, including the fans track list, is stored by reference, so the getters return the
     * same instances that callers set.
     */
    private User user;
    private TeacherSeniorityModel teacherSeniorityModel;
    private List<TeacherFansTrackModel> teacherFansTrackModelList;

    /**
     * Leaves all three fields null, so readers must check them before use.
     */
    public BasicInfoModel() {
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public TeacherSeniorityModel getTeacherSeniorityModel() {
        return teacherSeniorityModel;
    }

    public void setTeacherSeniorityModel(TeacherSeniorityModel teacherSeniorityModel) {
        this.teacherSeniorityModel = teacherSeniorityModel;
    }

    public List<TeacherFansTrackModel> getTeacherFansTrackModelList() {
        return teacherFansTrackModelList;
    }

    public void setTeacherFansTrackModelList(List<TeacherFansTrackModel> teacherFansTrackModelList) {
        this.teacherFansTrackModelList = teacherFansTrackModelList;
    }

}
