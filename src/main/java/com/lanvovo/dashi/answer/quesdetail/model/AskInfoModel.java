/*
 * Holds the asker's question as the server sends it: the answer, answerer, images, times, several
 * flags and a status code. It also has three transient fields for voice playback in the row. Each
 * status predicate compares the one status field with a single QuestionStatusEnum code, and
 * isPublic compares is_public with QuestionPublicStatusEnum.IS_PUBLIC. Among the parsed fields
 * only evaluate has a setter, so it alone can change after parsing.
 */
package com.lanvovo.dashi.answer.quesdetail.model;

import com.google.gson.annotations.SerializedName;

import com.lanvovo.dashi.service.login.User;

import com.lanvovo.dashi.answer.enums.QuestionPublicStatusEnum;
import com.lanvovo.dashi.answer.enums.QuestionStatusEnum;

import com.talvavan.lingjidashi.base.lib.list.addimg.Images;

import java.io.Serializable;
import java.util.List;

public class AskInfoModel implements Serializable {
  @SerializedName("answer_uid")
  private String answerUid;
  @SerializedName("evaluate")
  private boolean evaluate;
  @SerializedName("status")
  private int status;
  @SerializedName("tarot_new_comer")
  private boolean tarotNewComer;
  @SerializedName("id")
  private String id;
  /**
   * Comes as a string, not as a boolean like the other flags.
   */
  @SerializedName("is_read")
  private String isRead;
  @SerializedName("mess_id")
  private String messId;
  @SerializedName("handling")
  private boolean handling;
  @SerializedName("allow_press")
  private boolean allowPress;
  /**
   * Kept as the raw int from "press_over"; no method here interprets it.
   */
  @SerializedName("press_over")
  private int pressOver;
  @SerializedName("zxk_receive")
  private boolean zxkReceive;
  @SerializedName("answer_user")
  private User answerUser;
  @SerializedName("ask_text")
  private String askText;
  @SerializedName("new_comer")
  private boolean newComer;
  @SerializedName("tarot")
  private boolean tarot;
  /**
   * Being transient keeps these three out of Gson parsing and Java serialization. A parsed or
   * deserialized copy therefore starts at 0 and false, and the values change only through their
   * setters.
   */
  private transient int progress;
  private transient boolean loading;
  private transient boolean playingVoice;
  @SerializedName("answer")
  private String answer;
  @SerializedName("ask_images")
  private List<Images> askImages;
  @SerializedName("answer_time_format")
  private String answerTimeFormat;
  @SerializedName("ask_time_format")
  private String askTimeFormat;
  @SerializedName("touting")
  private String touting;
  /**
   * Parsed as a float from "media_time".
   */
  @SerializedName("media_time")
  private float mediaTime;
  /**
   * A raw code; read it through isPublic.
   */
  @SerializedName("is_public")
  private int isPublic;

  public String getAnswerUid() {
    return answerUid;
  }

  public void setEvaluate(boolean evaluate) {
    this.evaluate = evaluate;
  }

  public int getStatus() {
    return status;
  }

  public boolean isTarotNewComer() {
    return tarotNewComer;
  }

  public String getId() {
    return id;
  }

  public String getIsRead() {
    return isRead;
  }

  /**
   * Each of the four status predicates is true only when status equals its own enum code. A status
   * that matches none of the four codes makes all of them false.
   */
  public boolean isRejected() {
    return status == QuestionStatusEnum.REJECTED.getCode();
  }

  public boolean isExpired() {
    return status == QuestionStatusEnum.EXPIRED.getCode();
  }

  public boolean isAnswered() {
    return status == QuestionStatusEnum.ALREADY_ANSWER.getCode();
  }

  public boolean isEvaluate() {
    return evaluate;
  }

  public boolean waitAnswer() {
    return status == QuestionStatusEnum.WAIT_ANSWER.getCode();
  }

  public String getMessId() {
    return messId;
  }

  public boolean isHandling() {
    return handling;
  }

  public boolean isAllowPress() {
    return allowPress;
  }

  public int getPressOver() {
    return pressOver;
  }

  public boolean isZxkReceive() {
    return zxkReceive;
  }

  public User getAnswerUser() {
    return answerUser;
  }

  public String getAskText() {
    return askText;
  }

  public boolean isNewComer() {
    return newComer;
  }

  public boolean isTarot() {
    return tarot;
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

  public String getAnswer() {
    return answer;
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

  public String getTouting() {
    return touting;
  }

  public float getMediaTime() {
    return mediaTime;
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

  /**
   * Any value other than the IS_PUBLIC code reads as not public, including a missing key left at
   * the int default.
   */
  public boolean isPublic() {
    return isPublic == QuestionPublicStatusEnum.IS_PUBLIC.getCode();
  }

}
