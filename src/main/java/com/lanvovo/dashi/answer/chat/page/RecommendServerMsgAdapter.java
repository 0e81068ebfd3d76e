package com.lanvovo.dashi.answer.chat.page;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Function1 adapter for a question tapped on the guess-you-want card: the page sends its id to the
 * room as the card's event.
 */
public final class RecommendServerMsgAdapter implements Function1<String, Unit> {
    public final AbstractChatPage page;

    public RecommendServerMsgAdapter(AbstractChatPage page) {
        this.page = page;
    }

    @Override
    public Unit invoke(String questionId) {
        return this.page.invokeSendEvent("guess_you_want_card", questionId);
    }
}
