/*
 * Maps one feed topic from JSON by its id, title and user keys; with no setters, values come only
 * from parsing and stay null when a key is missing.
 */
package com.lanvovo.dashi.home.recomm.model;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.service.login.User;

import java.io.Serializable;

/**
 * A topic of the feed with its author.
 */
public class TopicsModel implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("user")
    private User user;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public User getUser() {
        return user;
    }
}
