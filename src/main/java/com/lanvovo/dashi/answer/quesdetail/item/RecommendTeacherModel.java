/*
 * A teacher card parsed by Gson: id, avatar, nickname, score, online flag, job title, answer
 * count, tags and a list of comments. Each comment holds its content and the commenting user's
 * avatar. Every nested type is Serializable too, so the whole teacher, comments included, can be
 * written with Java serialization.
 */
package com.lanvovo.dashi.answer.quesdetail.item;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A teacher recommended under a question's detail page (recommend_teachers).
 */
public class RecommendTeacherModel implements Serializable {
  @SerializedName("id")
  private String id;
  @SerializedName("avatar")
  private String avatar;
  @SerializedName("nickname")
  private String nickname;
  /**
   * A float here, while RecommTeacherModel keeps its score as a String.
   */
  @SerializedName("score")
  private float score;
  /**
   * Read from the "is_online" key.
   */
  @SerializedName("is_online")
  private boolean online;
  @SerializedName("job_title")
  private String jobTitle;
  /**
   * Kept as the server's string and not parsed into a number.
   */
  @SerializedName("answer_count")
  private String answerCount;
  @SerializedName("tags")
  private List<String> tags;
  @SerializedName("comment_list")
  private List<CommendModel> commentList;

  public String getId() {
    return id;
  }

  public String getAvatar() {
    return avatar;
  }

  public String getNickname() {
    return nickname;
  }

  public float getScore() {
    return score;
  }

  public boolean isOnline() {
    return online;
  }

  public String getJobTitle() {
    return jobTitle;
  }

  public String getAnswerCount() {
    return answerCount;
  }

  public List<String> getTags() {
    return tags;
  }

  public List<CommendModel> getCommentList() {
    return commentList;
  }

  /**
   * Each comment carries only the commenter's avatar, through UserModel.
   */
  public static class CommendModel implements Serializable {
    @SerializedName("content")
    private String content;
    @SerializedName("user")
    private UserModel user;

    public String getContent() {
      return content;
    }

    public UserModel getUser() {
      return user;
    }
  }

  public static class UserModel implements Serializable {
    @SerializedName("avatar")
    private String avatar;

    public String getAvatar() {
      return avatar;
    }
  }
}
