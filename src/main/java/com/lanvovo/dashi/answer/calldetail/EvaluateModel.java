package com.lanvovo.dashi.answer.calldetail;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The user's evaluation of a consult order: star rank (1 to 5), text and the teacher's replies.
 */
public class EvaluateModel implements Serializable {
  @SerializedName("rank")
  private int rank;
  @SerializedName("content")
  private String content;
  @SerializedName("reply")
  private List<ReplyModel> reply;

  public int getRank() {
    return rank;
  }

  public String getContent() {
    return content;
  }

  public List<ReplyModel> getReply() {
    return reply;
  }

  public static class ReplyModel implements Serializable {
    @SerializedName("content")
    private String content;

    public String getContent() {
      return content;
    }
  }
}
