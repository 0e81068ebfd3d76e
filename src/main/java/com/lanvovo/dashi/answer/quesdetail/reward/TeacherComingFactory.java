/*
 * Copies the answering user of a question into a new TeacherComingModel, one field at a time. The
 * model is always returned. When the question has no answering user, every field keeps its
 * default.
 */
package com.lanvovo.dashi.answer.quesdetail.reward;

import com.lanvovo.dashi.answer.quesdetail.model.AskInfoModel;
import com.lanvovo.dashi.answer.quesdetail.model.TeacherComingModel;
import com.lanvovo.dashi.service.login.User;

/**
 * "老师来啦": the card of the teacher who will answer, built from the question's answering user.
 */
public final class TeacherComingFactory {

    /**
     * Only the static create method is meant to be used, so no instance can be made.
     */
    private TeacherComingFactory() {
    }

    public static TeacherComingModel create(AskInfoModel ask) {
        TeacherComingModel model = new TeacherComingModel();
        User user = ask.getAnswerUser();
        // A null answer user is not an error: the caller gets an empty model rather than null.
        if (user != null) {
            model.setUid(user.getId());
            model.setAvatar(user.getAvatar());
            model.setNickname(user.getNickname());
            model.setJobTitle(user.getJobTitle());
            model.setIntroduce(user.getIntroduce());
            model.setScore(user.getScore());
            // The user's answer count is stored under the model's answers field.
            model.setAnswers(user.getAnswerCount());
            model.setSex(user.getSex());
            model.setTags(user.getTags());
            model.setUserType(user.getUserType());
        }
        return model;
    }
}
