/*
 * All three values come from the constructor and there are no setters, so each row keeps the
 * title, user and sort type it was built with.
 */
package com.lanvovo.dashi.answer.main.model;

import com.lanvovo.dashi.service.login.User;

import java.io.Serializable;

/**
 * One teacher row of a leaderboard, with the board's sort type.
 */
public class TopListNormalModel implements Serializable {
  private String title;
  private User user;
  private String sortType;

  public TopListNormalModel(String title, User user, String sortType) {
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
