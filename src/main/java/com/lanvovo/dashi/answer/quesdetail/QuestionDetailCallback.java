package com.lanvovo.dashi.answer.quesdetail;

import com.lanvovo.dashi.answer.quesdetail.model.QuesInfoModel;

/**
 * Callbacks for question detail: info loaded, retry requested, voice URL available.
 */
public interface QuestionDetailCallback {

    void onQuesInfoReady(QuesInfoModel info);

    void onRetry();

    void onVoiceUrlReady(String url);

    /** The user chose to delete this question. */
    void onDelete(String questionId);

}
