/*
 * Plain holder for the follow page's teacher row; the setter stores the given list reference
 * without copying.
 */
package com.lanvovo.dashi.topic.follow.followlist;

import com.lanvovo.dashi.service.login.User;

import java.util.List;

/**
 * 关注页顶部的推荐老师行：一组老师，null 表示这一行还不在列表里。
 */
public class TeacherListModel {

    private List<User> data;

    public List<User> getData() {
        return data;
    }

    public void setData(List<User> data) {
        this.data = data;
    }
}
