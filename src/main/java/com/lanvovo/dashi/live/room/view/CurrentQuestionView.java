package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.model.RoomQuestionModel;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentListener;

/**
 * The question of the user on the seat, as the room shows it.
 */
public interface CurrentQuestionView {

    void clearQuestion();

    void detachComponent(RoomComponentListener component);

    RoomQuestionModel getCurrentQuestion();

    void updateQuestion(RoomQuestionModel questionModel);

    void onRelease();
}
