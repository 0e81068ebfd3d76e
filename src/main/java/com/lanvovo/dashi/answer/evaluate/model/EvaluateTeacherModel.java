/*
 * Serializable data holder for a teacher evaluation: the room and question it concerns (id, title,
 * description), the teacher as a User, and an int evaluation type. It has no logic; callers fill
 * it through the setters and read it back through the getters.
 */
package com.lanvovo.dashi.answer.evaluate.model;

import com.lanvovo.dashi.service.login.User;

import java.io.Serializable;

public class EvaluateTeacherModel implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable across builds as long as the
     * field layout stays compatible.
     */
    private static final long serialVersionUID = -3606863455718265466L;
    /**
     * These are three distinct type codes, but setEvaluateType accepts any int, so nothing here
     * limits evaluateType to these values.
     */
    public static final int TYPE_EVALUATE_CONSULT = 10002;
    public static final int TYPE_EVALUATE_QUESTION = 10003;
    public static final int TYPE_EVALUATE_FLASH_TEST = 10004;
    private String roomId;
    private String questionTitle;
    private String questionDesc;
    private String questionId;
    /**
     * 老师信息
     */
    private User teacher;

    private int evaluateType;

    public int getEvaluateType() {
        return evaluateType;
    }

    public String getQuestionDesc() {
        return questionDesc;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public String getRoomId() {
        return roomId;
    }

    public User getTeacher() {
        return teacher;
    }

    public void setEvaluateType(int evaluateType) {
        this.evaluateType = evaluateType;
    }

    public void setQuestionDesc(String questionDesc) {
        this.questionDesc = questionDesc;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setTeacher(User teacher) {
        this.teacher = teacher;
    }
}
