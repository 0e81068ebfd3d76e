/*
 * Built through setters rather than Gson keys; the sort type and list stay null until they are
 * set, and the list is stored by reference.
 */
package com.lanvovo.dashi.answer.main.model;

import com.lanvovo.dashi.service.login.User;

import java.io.Serializable;
import java.util.List;

/**
 * One leaderboard: its sort type ("evaluation", "repurchase", "popularity") and its teachers.
 */
public class ServerTopListModel implements Serializable {
  private String sortType;
  private List<User> list;

  public String getSortType() {
    return sortType;
  }

  public void setSortType(String sortType) {
    this.sortType = sortType;
  }

  public List<User> getList() {
    return list;
  }

  public void setList(List<User> list) {
    this.list = list;
  }
}
