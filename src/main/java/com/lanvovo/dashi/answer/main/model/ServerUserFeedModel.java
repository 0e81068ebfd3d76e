/*
 * Gson maps one feedback entry: the reviewer's avatar, nickname, score, time and text, the
 * teacher, a user id, the service and the s_vip flag. Keys missing from the JSON keep Java
 * defaults: null for the objects, 0 for score and false for the flag.
 */
package com.lanvovo.dashi.answer.main.model;

import com.google.gson.annotations.SerializedName;

import com.lanvovo.dashi.service.login.User;

import java.io.Serializable;
import java.util.List;

public class ServerUserFeedModel implements Serializable {
  @SerializedName("avatar")
  private String avatar;
  @SerializedName("nickname")
  private String nickname;
  @SerializedName("score")
  private float score;
  /**
   * Kept as the raw string from the JSON; nothing here parses it into a time.
   */
  @SerializedName("create_at")
  private String createAt;
  @SerializedName("content")
  private String content;
  @SerializedName("teacher")
  private User teacher;
  @SerializedName("userid")
  private String userid;
  @SerializedName("service")
  private ServiceModel service;
  @SerializedName("s_vip")
  private boolean sVip;

  public String getAvatar() {
    return avatar;
  }

  public String getNickname() {
    return nickname;
  }

  public float getScore() {
    return score;
  }

  public String getCreateAt() {
    return createAt;
  }

  public String getContent() {
    return content;
  }

  public User getTeacher() {
    return teacher;
  }

  public String getUserid() {
    return userid;
  }

  public ServiceModel getService() {
    return service;
  }

  public boolean isSVip() {
    return sVip;
  }

  /**
   * The service the feedback was left on.
   */
  public static class ServiceModel implements Serializable {
    /**
     * An int here, while category ids in ServerCategoryModel are strings.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("intro")
    private String intro;
    @SerializedName("info_url")
    private String infoUrl;

    public int getId() {
      return id;
    }

    public String getName() {
      return name;
    }

    public String getIntro() {
      return intro;
    }

    public String getInfoUrl() {
      return infoUrl;
    }
  }
}
