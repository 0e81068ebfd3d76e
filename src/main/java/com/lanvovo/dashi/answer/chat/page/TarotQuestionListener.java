package com.lanvovo.dashi.answer.chat.page;

import kotlin.jvm.functions.Function2;

/**
 * Function2 adapter for the tarot question dialog: the question and the drawn card's file, cast to
 * String, go to the page, which sends them to the teacher. Returns null.
 */
public final class TarotQuestionListener implements Function2 {
    public final AbstractChatPage page;

    public TarotQuestionListener(AbstractChatPage page) {
        this.page = page;
    }

    @Override
    public final Object invoke(Object question, Object filePath) {
        this.page.invokeSendTarotToTeacher((String) question, (String) filePath);
        return null;
    }
}
