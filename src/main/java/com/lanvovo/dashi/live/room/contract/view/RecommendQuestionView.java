package com.lanvovo.dashi.live.room.contract.view;

import com.lanvovo.dashi.livestream.model.IMShopCartModel;

/**
 * Shows one of the room's recommended questions ("猜你想问").
 */
public interface RecommendQuestionView {

    void showQuestion(int position, IMShopCartModel.QuestionModel questionModel);
}
