package com.lanvovo.dashi.answer.toplistdetail.model;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.service.login.User;

import java.io.Serializable;
import java.util.List;

public class NormalModel implements Serializable {

    private String title;
    private User user;
    private String sortType;

    public NormalModel(String title, User user, String sortType) {
        this.title = title;
        this.user = user;
        this.sortType = sortType;
    }

    public String getTitle() {
        return title;
    }

    public User getUser() {
        return user;
    }

    public String getSortType() {
        return sortType;
    }
}
