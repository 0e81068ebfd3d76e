/*
 * Opens comment-module screens by route path. Each method packs its arguments into a new Bundle
 * under CommentExtraKeys, then calls ServiceRouter.navigate with that Bundle.
 */
package com.lanvovo.dashi.comment;

import android.os.Bundle;

import com.lanvovo.dashi.answer.evaluate.model.EvaluateTeacherModel;
import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;

/**
 * 启动评论模块相关界面的路由方法
 *
 */
public class CommentRouter {
    /**
     * 老师评价
     */
    public static void openTeacherEvaluation(String uid, String evaluate) {
        Bundle bundle = new Bundle();
        bundle.putString(CommentConstants.CommentExtraKeys.EXTRA_TEACHER_UID, uid);
        bundle.putString(CommentConstants.CommentExtraKeys.EXTRA_EVALUATE, evaluate);
        // The two extras are read back by whatever screen is registered at this route, using the
        // same keys.
        ServiceRouter.navigate("/comment/teacher_evaluation", bundle);
    }

    /**
     * 跳转问题评论界面
     */
    public static void openEvaluateTeacher(int commendType,
                                           String roomId,
                                           String questionId,
                                           String questionTitle,
                                           String questionDesc,
                                           User mCurrentUser) {
        // The separate arguments are gathered into one EvaluateTeacherModel, so the target screen
        // receives a single object.
        EvaluateTeacherModel evaluateTeacherModel = new EvaluateTeacherModel();
        evaluateTeacherModel.setEvaluateType(commendType);
        evaluateTeacherModel.setRoomId(roomId);
        evaluateTeacherModel.setQuestionId(questionId);
        evaluateTeacherModel.setQuestionTitle(questionTitle);
        evaluateTeacherModel.setQuestionDesc(questionDesc);
        evaluateTeacherModel.setTeacher(mCurrentUser);
        Bundle bundle = new Bundle();
        // The model goes in as a Serializable under EXTRA_EVALUATE, the same key that
        // openTeacherEvaluation uses for a plain String.
        bundle.putSerializable(CommentConstants.CommentExtraKeys.EXTRA_EVALUATE, evaluateTeacherModel);
        ServiceRouter.navigate("/comment/evaluation_teacher", bundle);
    }

}
