/*
 * Adds nothing to User, so it carries exactly the user profile fields.
 */
package com.lanvovo.dashi.topic.topicdetail.model;

import com.lanvovo.dashi.service.login.User;

/**
 * 回答详情里推荐的老师（recommend_type 1），字段与用户资料相同。
 */
public class TopicTeacherModel extends User {

    private static final long serialVersionUID = 1L;
}
