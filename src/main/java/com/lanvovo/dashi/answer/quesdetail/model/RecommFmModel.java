/*
 * A recommended FM programme parsed by Gson: cover, name, teacher, play total, type and two ids,
 * one from "id" and one from "audio_id". The play total and type stay strings, and every field is
 * read-only after parsing.
 */
package com.lanvovo.dashi.answer.quesdetail.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RecommFmModel implements Serializable {
  @SerializedName("cover")
  private String cover;
  @SerializedName("name")
  private String name;
  @SerializedName("teacher")
  private RecommTeacherModel teacher;
  @SerializedName("play_total")
  private String playTotal;
  @SerializedName("type")
  private String type;
  @SerializedName("id")
  private String id;
  @SerializedName("audio_id")
  private String audioId;

  public String getCover() {
    return cover;
  }

  public String getName() {
    return name;
  }

  public RecommTeacherModel getTeacher() {
    return teacher;
  }

  public String getPlayTotal() {
    return playTotal;
  }

  public String getType() {
    return type;
  }

  public String getId() {
    return id;
  }

  public String getAudioId() {
    return audioId;
  }
}
