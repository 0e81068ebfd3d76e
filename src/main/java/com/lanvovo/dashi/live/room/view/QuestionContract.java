/*
 * Gives read, write and clear access to the room's current RoomQuestionModel.
 */
package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.model.RoomQuestionModel;
import com.lanvovo.dashi.live.room.ui.component.base.Component;

/**
 * 直播间问题
 */
public interface QuestionContract extends Component {

    void clearQuestion();

    RoomQuestionModel getQuestion();

    void setQuestion(RoomQuestionModel model);
}
