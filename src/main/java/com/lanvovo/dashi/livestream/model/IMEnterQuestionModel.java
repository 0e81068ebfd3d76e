/*
 * A room IM message listing QuestionModel entries from IMShopCartModel, plus a free consult card
 * flag. The constructor sets only the questions, so the flag stays false until it is set or
 * parsed.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class IMEnterQuestionModel extends IIMBaseModel implements Serializable {

    @SerializedName("questions")
    private List<IMShopCartModel.QuestionModel> questions;
    @SerializedName("has_free_consult_card")
    private boolean hasFreeConsultCard;

    public IMEnterQuestionModel(List<IMShopCartModel.QuestionModel> questions) {
        this.questions = questions;
    }

    public List<IMShopCartModel.QuestionModel> getQuestions() {
        return questions;
    }

    public boolean isHasFreeConsultCard() {
        return hasFreeConsultCard;
    }

    public void setHasFreeConsultCard(boolean hasFreeConsultCard) {
        this.hasFreeConsultCard = hasFreeConsultCard;
    }

}
