package com.lanvovo.dashi.answer.jointeacher.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The user's teacher application: the open application that still needs recorded answers, and the
 * H5 page shown otherwise.
 */
public class JoinModel implements Serializable {
  @SerializedName("apply")
  private ApplyBean apply;
  @SerializedName("apply_url")
  private String applyUrl;

  /**
   * An application exists that still waits for its exam answers.
   */
  public boolean needGoAnswerQuestion() {
    return apply != null && apply.getId() != null && !apply.getId().isEmpty() && apply.getStatus() == 0;
  }

  public ApplyBean getApply() {
    return apply;
  }

  public String getApplyUrl() {
    return applyUrl;
  }

  public static class ApplyBean implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("status")
    private int status;

    public String getId() {
      return id;
    }

    public int getStatus() {
      return status;
    }
  }
}
