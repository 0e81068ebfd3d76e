/*
 * Gson fills one list of users for each board key. repurchase and repurchases are separate keys
 * read into separate fields, and of the two only repurchase can be replaced afterwards through a
 * setter. covers is read as a plain string, and any key missing from the JSON leaves its field
 * null.
 */
package com.lanvovo.dashi.answer.main.model;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.service.login.User;

import java.io.Serializable;
import java.util.List;

/**
 * The three leaderboards of the service tab: rating, popularity and repurchase.
 */
public class ServerTopListAllModel implements Serializable {
  @SerializedName("evaluation")
  private List<User> evaluation;
  @SerializedName("popularity")
  private List<User> popularity;
  @SerializedName("repurchase")
  private List<User> repurchase;
  @SerializedName("repurchases")
  private List<User> repurchases;

  public List<User> getEvaluation() {
    return evaluation;
  }

  public List<User> getPopularity() {
    return popularity;
  }

  public List<User> getRepurchase() {
    return repurchase;
  }

  public void setRepurchase(List<User> repurchase) {
    this.repurchase = repurchase;
  }

  public List<User> getRepurchases() {
    return repurchases;
  }
  @SerializedName("covers")
  private String covers;

  public String getCovers() {
    return covers;
  }
}
