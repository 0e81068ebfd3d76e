/*
 * One user review of a fast test, mapped by Gson: the reviewer's avatar and nickname, a float
 * rank, a date string and the review text. The rank stays 0 when the JSON omits it, and the text
 * fields stay null.
 */
package com.lanvovo.dashi.answer.fortunetelling.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FastTestEvaluateModel implements Serializable {
  @SerializedName("avatar")
  private String avatar;
  @SerializedName("nickname")
  private String nickname;
  @SerializedName("rank")
  private float rank;
  @SerializedName("date")
  private String date;
  @SerializedName("content")
  private String content;

  public String getAvatar() {
    return avatar;
  }

  public String getNickname() {
    return nickname;
  }

  public float getRank() {
    return rank;
  }

  public String getDate() {
    return date;
  }

  public String getContent() {
    return content;
  }
}
