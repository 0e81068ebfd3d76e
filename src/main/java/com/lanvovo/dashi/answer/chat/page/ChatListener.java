package com.lanvovo.dashi.answer.chat.page;

/**
 * Told by the consult room's countdown (ConsultingRoomCountdown) when the room's paid or free
 * time has run out; the chat page then closes input and asks for the room's state again.
 */
public interface ChatListener {

    void onCountdownFinished();
}
