/*
 * Kotlin no-argument function that, when invoked, asks the fragment to enter the live held in the
 * liveModel it was built with, and returns null as its result.
 */
package com.lanvovo.dashi.answer.quesdetail;

import com.lanvovo.dashi.answer.quesdetail.model.RecommLiveModel;

import kotlin.jvm.functions.Function0;

public final class RecommLiveInvoker implements Function0 {

    public final RecommLiveModel liveModel;

    public final QuestionDetailFragment fragment;

    public RecommLiveInvoker(QuestionDetailFragment fragment, RecommLiveModel liveModel) {
        super();
        this.fragment = fragment;
        this.liveModel = liveModel;
    }

    @Override
    public final Object invoke() {
        this.fragment.enterLive(this.liveModel);
        return null;
    }
}
