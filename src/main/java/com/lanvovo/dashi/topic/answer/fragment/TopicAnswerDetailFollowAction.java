/*
 * Wraps TopicAnswerDetailFragment.followAuthorAction as a Kotlin no-argument function; invoking it
 * calls that method on the held fragment and returns null.
 */
package com.lanvovo.dashi.topic.answer.fragment;

import kotlin.jvm.functions.Function0;

public final class TopicAnswerDetailFollowAction implements Function0 {
    public final TopicAnswerDetailFragment fragment;

    public TopicAnswerDetailFollowAction(TopicAnswerDetailFragment topicAnswerDetailFragment) {
        this.fragment = topicAnswerDetailFragment;
    }

    @Override
    public final Object invoke() {
        this.fragment.followAuthorAction();
        return null;
    }
}
