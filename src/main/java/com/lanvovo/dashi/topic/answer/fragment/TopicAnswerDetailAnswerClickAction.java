/*
 * Adapts TopicAnswerDetailFragment.answerClickAction to Kotlin's one-argument function type:
 * invoke casts its argument to String, forwards it to the held fragment and returns null.
 */
package com.lanvovo.dashi.topic.answer.fragment;

import kotlin.jvm.functions.Function1;

public final class TopicAnswerDetailAnswerClickAction implements Function1 {
    public final TopicAnswerDetailFragment fragment;

    public TopicAnswerDetailAnswerClickAction(TopicAnswerDetailFragment topicAnswerDetailFragment) {
        this.fragment = topicAnswerDetailFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        this.fragment.answerClickAction((String) obj);
        return null;
    }
}
