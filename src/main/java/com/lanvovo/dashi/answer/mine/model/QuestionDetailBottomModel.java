/*
 * Wraps one QuestionDetailModel in a final field set only by the constructor, so the reference
 * stays fixed, though the wrapped model's own setters can still change its contents.
 */
package com.lanvovo.dashi.answer.mine.model;

import java.io.Serializable;

public class QuestionDetailBottomModel implements Serializable {
    private static final long serialVersionUID = -3987856109317936420L;

    private final QuestionDetailModel mDetailModel;

    public QuestionDetailBottomModel(QuestionDetailModel detailModel) {
        mDetailModel = detailModel;
    }

    public QuestionDetailModel getmDetailModel() {
        return mDetailModel;
    }
}
