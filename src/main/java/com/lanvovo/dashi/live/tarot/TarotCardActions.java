package com.lanvovo.dashi.live.tarot;

import com.lanvovo.dashi.live.room.model.TarotModel;

import java.util.List;

/**
 * The steps of the tarot draw that TarotCardController plays: deal the chosen cards, fan them in,
 * spread them, turn one over, fan them out, and clear the table.
 */
public interface TarotCardActions {

    void show(List<TarotModel> selectedModels, TarotCardController.TarotCallBack callBack);

    void fanIn(List<TarotView> tarotViews);

    void spread();

    void flipCard(TarotView tarotView);

    void playFanOut();

    void recycle();
}
