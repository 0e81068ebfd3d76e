package com.lanvovo.dashi.topic.topicdetail.model;

import java.io.Serializable;

/**
 * 邀请回答 / 回答按钮行
 */
public class TopicInviteModel implements Serializable {
}
