/*
 * Teacher details parsed by Gson. The score is kept as a string, unlike the float score in
 * RecommendTeacherModel, and all fields are read-only once parsed.
 */
package com.lanvovo.dashi.answer.quesdetail.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The teacher of a recommended live or FM programme.
 */
public class RecommTeacherModel implements Serializable {
  @SerializedName("uid")
  private String uid;
  @SerializedName("nickname")
  private String nickname;
  @SerializedName("avatar")
  private String avatar;
  @SerializedName("job_title")
  private String jobTitle;
  /**
   * Not parsed into a number here.
   */
  @SerializedName("score")
  private String score;

  public String getUid() {
    return uid;
  }

  public String getNickname() {
    return nickname;
  }

  public String getAvatar() {
    return avatar;
  }

  public String getJobTitle() {
    return jobTitle;
  }

  public String getScore() {
    return score;
  }
}
