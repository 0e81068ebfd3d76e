package com.lanvovo.dashi.topic.topicdetail.model;

import java.io.Serializable;

/**
 * 暂无回答的占位行
 */
public class TopicNoAnswerModel implements Serializable {
}
