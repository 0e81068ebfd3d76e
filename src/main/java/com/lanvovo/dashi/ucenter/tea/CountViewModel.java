/*
 * Holds three observable integer counts (answers, evaluations and tags), so that views observing a
 * getter's LiveData receive each value passed to the matching setter.
 */
package com.lanvovo.dashi.ucenter.tea;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class CountViewModel extends ViewModel {
    private MutableLiveData<Integer> answerCount = new MutableLiveData<>();
    private MutableLiveData<Integer> evaluateCount = new MutableLiveData<>();
    private MutableLiveData<Integer> tagCount = new MutableLiveData<>();

    public MutableLiveData<Integer> getAnswerCount() {
        return answerCount;
    }

    public MutableLiveData<Integer> getEvaluateCount() {
        return evaluateCount;
    }

    public MutableLiveData<Integer> getTagCount() {
        return tagCount;
    }

    /**
     * setValue has to run on the main thread, and it delivers the count to active observers at
     * once; the evaluate and tag setters work the same way.
     */
    public void setAnswerCount(Integer count) {
        answerCount.setValue(count);
    }

    public void setEvaluateCount(Integer count) {
        evaluateCount.setValue(count);
    }

    public void setTagCount(Integer count) {
        tagCount.setValue(count);
    }
}
