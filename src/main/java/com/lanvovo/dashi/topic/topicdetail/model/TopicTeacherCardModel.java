/*
 * Gson maps options, score and answer_count from the response onto the author card. When a field
 * is absent, options stays null while score and answerCount stay 0.
 */
package com.lanvovo.dashi.topic.topicdetail.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 回答详情里作者（老师）的名片：可选的咨询问题，以及从作者信息带过来的评分和回答数
 */
public class TopicTeacherCardModel implements Serializable {

    @SerializedName("options")
    private List<String> options;
    /**
     * A float, so the score may carry a fractional part.
     */
    @SerializedName("score")
    private float score;
    @SerializedName("answer_count")
    private int answerCount;

    public List<String> getOptions() {
        return options;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }
}
