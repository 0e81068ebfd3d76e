package com.lanvovo.dashi.live.room.view.api;

/**
 * The room's chat as a question tapped in the chat reaches it: the question goes to the room as
 * the user's own text message.
 */
public interface ChatDialogApi {

    void sendQuestion(String question);
}
