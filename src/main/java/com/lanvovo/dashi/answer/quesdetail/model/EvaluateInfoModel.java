/*
 * One evaluation parsed by Gson: the reviewer's nickname and avatar, a float rank, the written
 * content and a creation time already formatted as text. EvaluateItem shows the rank both as stars
 * and as text, and shows create_at unchanged.
 */
package com.lanvovo.dashi.answer.quesdetail.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EvaluateInfoModel implements Serializable {
  @SerializedName("nickname")
  private String nickname;
  @SerializedName("avatar")
  private String avatar;
  @SerializedName("rank")
  private float rank;
  @SerializedName("content")
  private String content;
  @SerializedName("create_at")
  private String createAt;

  public String getNickname() {
    return nickname;
  }

  public String getAvatar() {
    return avatar;
  }

  public float getRank() {
    return rank;
  }

  public String getContent() {
    return content;
  }

  public String getCreateAt() {
    return createAt;
  }

}
