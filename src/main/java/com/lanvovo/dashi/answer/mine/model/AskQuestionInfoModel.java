/*
 * Wraps a single QuestionDetailModel so it travels as one Serializable object; Java serialization
 * of the wrapper also writes the wrapped model.
 */
package com.lanvovo.dashi.answer.mine.model;

import java.io.Serializable;

/**
 * 问题信息model
 */

public class AskQuestionInfoModel implements Serializable {
    private static final long serialVersionUID = 5930458198413260017L;

    private QuestionDetailModel mDetailModel;

    /**
     * The only constructor requires a detail model; a null argument is stored as given.
     */
    public AskQuestionInfoModel(QuestionDetailModel detailModel) {
        mDetailModel = detailModel;
    }

    public QuestionDetailModel getDetailModel() {
        return mDetailModel;
    }

    public void setDetailModel(QuestionDetailModel mDetailModel) {
        this.mDetailModel = mDetailModel;
    }
}
