/*
 * Holds one press entry: its status, question text and images, answer, answer times, answerer and
 * voice length, plus three transient fields for the row's voice playback. It mirrors the matching
 * parts of AskInfoModel, and its status checks also compare status against QuestionStatusEnum
 * codes. It has no id and no rejected check.
 */
package com.lanvovo.dashi.answer.quesdetail.model;

import com.google.gson.annotations.SerializedName;

import com.lanvovo.dashi.service.login.User;

import com.lanvovo.dashi.answer.enums.QuestionStatusEnum;

import com.talvavan.lingjidashi.base.lib.list.addimg.Images;

import java.io.Serializable;
import java.util.List;

public class AskPressInfoModel implements Serializable {
  @SerializedName("status")
  private int status;
  @SerializedName("answer")
  private String answer;
  @SerializedName("ask_text")
  private String askText;
  @SerializedName("ask_images")
  private List<Images> askImages;
  @SerializedName("answer_time_format")
  private String answerTimeFormat;
  @SerializedName("ask_time_format")
  private String askTimeFormat;
  @SerializedName("answer_user")
  private User answerUser;
  /**
   * Transient, so Gson and Java serialization skip them. They start at false, false and 0 and
   * change only through the setters.
   */
  private transient boolean loading;
  private transient boolean playingVoice;
  private transient int progress;
  @SerializedName("media_time")
  private float mediaTime;

  public String getAnswer() {
    return answer;
  }

  /**
   * True only when status equals the WAIT_ANSWER code. The two checks below work the same way with
   * their own codes.
   */
  public boolean waitAnswer() {
    return status == QuestionStatusEnum.WAIT_ANSWER.getCode();
  }

  public boolean isAnswered() {
    return status == QuestionStatusEnum.ALREADY_ANSWER.getCode();
  }

  public boolean isExpired() {
    return status == QuestionStatusEnum.EXPIRED.getCode();
  }

  public String getAskText() {
    return askText;
  }

  public List<Images> getAskImages() {
    return askImages;
  }

  public String getAnswerTimeFormat() {
    return answerTimeFormat;
  }

  public String getAskTimeFormat() {
    return askTimeFormat;
  }

  public User getAnswerUser() {
    return answerUser;
  }

  public boolean isLoading() {
    return loading;
  }

  public boolean isPlayingVoice() {
    return playingVoice;
  }

  public int getProgress() {
    return progress;
  }

  public void setProgress(int progress) {
    this.progress = progress;
  }

  public void setLoading(boolean loading) {
    this.loading = loading;
  }

  public void setPlayingVoice(boolean playingVoice) {
    this.playingVoice = playingVoice;
  }

  public float getMediaTime() {
    return mediaTime;
  }

}
