package com.lanvovo.dashi.live.room.ui.dialog;

import com.lanvovo.dashi.live.room.model.SeatUpUserProfileModel;

/**
 * Taps in a seat user's question card (QuestionInfoDialog) and seat-user card: the asker's
 * profile (or its tarot detail), the card's second action, and cancel.
 */
public interface TarotCallback {

    void onAvatarClick(SeatUpUserProfileModel seatUpUserProfileModel);

    void onChatClick();

    void onCancel();
}
