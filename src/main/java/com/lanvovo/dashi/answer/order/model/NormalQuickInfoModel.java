/*
 * Gson-mapped, serializable record of one question or fast-test order as NormalQuickListFragment
 * loads it. Several states are derived, not stored: isAnswered, waitAnswer, isExpired and
 * isRejected compare status with QuestionStatusEnum codes, userNotRead tests is_read against 0,
 * and isPublic tests is_public against 1. setIsRead and setIsPublic are the only setters, so read
 * and public state can change in place while everything else keeps its server value.
 */
package com.lanvovo.dashi.answer.order.model;

import com.google.gson.annotations.SerializedName;

import com.lanvovo.dashi.service.login.User;

import com.lanvovo.dashi.answer.enums.QuestionStatusEnum;

import com.lanvovo.dashi.answer.quesdetail.model.RemindInfoModel;

import com.talvavan.lingjidashi.base.lib.list.addimg.Images;

import java.io.Serializable;
import java.util.List;

public class NormalQuickInfoModel implements Serializable {
  @SerializedName("status")
  private int status;
  /**
   * unread is a separate server boolean. It is not tied to is_read, which userNotRead reads, and
   * the two are not kept in step here.
   */
  @SerializedName("unread")
  private boolean unread;
  /**
   * 0 means not read. Any non-zero value, such as setIsRead(1), makes userNotRead false.
   */
  @SerializedName("is_read")
  private int isRead;
  /**
   * 1 means public. Any other value, including 0 or a missing key, reads as not public through
   * isPublic.
   */
  @SerializedName("is_public")
  private int isPublic;
  @SerializedName("remind")
  private RemindInfoModel remind;
  @SerializedName("answer_user")
  private User answerUser;
  @SerializedName("fanli")
  private boolean fanli;
  @SerializedName("allow_press")
  private boolean allowPress;
  @SerializedName("press_over")
  private int pressOver;
  @SerializedName("evaluate")
  private boolean evaluate;
  @SerializedName("handling")
  private boolean handling;
  @SerializedName("ask_text")
  private String askText;
  @SerializedName("ask_images")
  private List<Images> askImages;
  @SerializedName("answer_time_format")
  private String answerTimeFormat;
  @SerializedName("ask_time_format")
  private String askTimeFormat;
  @SerializedName("normal")
  private boolean normal;
  @SerializedName("touting")
  private String touting;
  @SerializedName("answer")
  private String answer;
  @SerializedName("media_time")
  private String mediaTime;
  @SerializedName("id")
  private String id;
  @SerializedName("quick")
  private boolean quick;
  @SerializedName("answer_uid")
  private String answerUid;
  @SerializedName("mess_id")
  private String messId;
  @SerializedName("listener")
  private boolean listener;

  public boolean isUnread() {
    return unread;
  }

  /**
   * Takes the raw int, so callers must use the same 0 or non-zero convention that userNotRead
   * reads.
   */
  public void setIsRead(int isRead) {
    this.isRead = isRead;
  }

  /**
   * Pass 1 to make isPublic true; 0 or any other value makes it false.
   */
  public void setIsPublic(int isPublic) {
    this.isPublic = isPublic;
  }

  public RemindInfoModel getRemind() {
    return remind;
  }

  public User getAnswerUser() {
    return answerUser;
  }

  /**
   * For example, is_read 0 gives true and is_read 1 gives false.
   */
  public boolean userNotRead() {
    return isRead == 0;
  }

  /**
   * Each status check is an equality test on one code, so at most one of isAnswered, waitAnswer,
   * isExpired and isRejected is true for a given status.
   */
  public boolean isAnswered() {
    return status == QuestionStatusEnum.ALREADY_ANSWER.getCode();
  }

  public boolean isFanli() {
    return fanli;
  }

  public boolean waitAnswer() {
    return status == QuestionStatusEnum.WAIT_ANSWER.getCode();
  }

  public boolean isAllowPress() {
    return allowPress;
  }

  public int getPressOver() {
    return pressOver;
  }

  public boolean isEvaluate() {
    return evaluate;
  }

  public boolean isExpired() {
    return status == QuestionStatusEnum.EXPIRED.getCode();
  }

  public boolean isHandling() {
    return handling;
  }

  public boolean isRejected() {
    return status == QuestionStatusEnum.REJECTED.getCode();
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

  public boolean isNormal() {
    return normal;
  }

  public String getTouting() {
    return touting;
  }

  public String getAnswer() {
    return answer;
  }

  public String getMediaTime() {
    return mediaTime;
  }

  /**
   * Named like a getter but tests the int field: is_public 1 gives true, while 0 or 2 give false.
   */
  public boolean isPublic() {
    return isPublic == 1;
  }

  public String getId() {
    return id;
  }

  public boolean isQuick() {
    return quick;
  }

  public String getAnswerUid() {
    return answerUid;
  }

  public String getMessId() {
    return messId;
  }

  public boolean isListener() {
    return listener;
  }

}
