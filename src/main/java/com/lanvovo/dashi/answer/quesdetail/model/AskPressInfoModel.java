package com.lanvovo.dashi.answer.quesdetail.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AskPressInfoModel implements Serializable {
  @SerializedName("answer")
  private String answer;
  @SerializedName("answered")
  private boolean answered;
  @SerializedName("expired")
  private boolean expired;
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
  @SerializedName("loading")
  private boolean loading;
  @SerializedName("playing_voice")
  private boolean playingVoice;
  @SerializedName("progress")
  private int progress;
  @SerializedName("media_time")
  private String mediaTime;

  public String getAnswer() {
    return answer;
  }

  public boolean waitAnswer() {
    return false; // TODO
  }

  public boolean isAnswered() {
    return answered;
  }

  public boolean isExpired() {
    return expired;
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

  public String getMediaTime() {
    return mediaTime;
  }
}
