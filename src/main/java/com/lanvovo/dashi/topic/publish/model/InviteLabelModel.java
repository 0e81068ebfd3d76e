package com.lanvovo.dashi.topic.publish.model;

import java.io.Serializable;

/**
 * 发布成功页“邀请老师回答”标签行
 */
public class InviteLabelModel implements Serializable {
}
