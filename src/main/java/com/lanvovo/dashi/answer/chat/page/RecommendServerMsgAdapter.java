package com.lanvovo.dashi.answer.chat.page;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The guess-you-want card's event block: the page sends the event the card names, with the tapped question's id, to
 * the room.
 */
public final class RecommendServerMsgAdapter implements Function2<String, String, Unit> {
    public final AbstractChatPage page;

    public RecommendServerMsgAdapter(AbstractChatPage page) {
        this.page = page;
    }

    @Override
    public Unit invoke(String event, String questionId) {
        return this.page.invokeSendEvent(event, questionId);
    }
}
