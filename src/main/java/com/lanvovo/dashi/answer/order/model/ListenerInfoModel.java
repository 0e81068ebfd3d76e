/*
 * Gson-mapped, serializable record of one paid-listen order: the question details in the nested
 * ListenerQuesInfo, the ask images and the answering user. Every value comes from deserialization
 * and is read through getters only.
 */
package com.lanvovo.dashi.answer.order.model;

import com.google.gson.annotations.SerializedName;

import com.lanvovo.dashi.service.login.User;

import com.talvavan.lingjidashi.base.lib.list.addimg.Images;

import java.io.Serializable;
import java.util.List;

public class ListenerInfoModel implements Serializable {
  /**
   * Null when the response has no listener_ques_info object, so readers must check it before
   * calling its getters.
   */
  @SerializedName("listener_ques_info")
  private ListenerInfoModel.ListenerQuesInfo listenerQuesInfo;
  /**
   * Null, not empty, when the key is absent, since Gson leaves unmatched fields at their default.
   */
  @SerializedName("ask_images")
  private List<Images> askImages;
  @SerializedName("answer_user")
  private User answerUser;

  public ListenerInfoModel.ListenerQuesInfo getListenerQuesInfo() {
    return listenerQuesInfo;
  }

  public List<Images> getAskImages() {
    return askImages;
  }

  public User getAnswerUser() {
    return answerUser;
  }


  public static class ListenerQuesInfo implements Serializable {
      @SerializedName("answer_uid")
    private String answerUid;
    @SerializedName("ask_text")
    private String askText;
    @SerializedName("answer_time_format")
    private String answerTimeFormat;
    @SerializedName("touting")
    private String touting;
    @SerializedName("answer")
    private String answer;
    /**
     * Kept as the server's string and not converted to a number here.
     */
    @SerializedName("media_time")
    private String mediaTime;
    @SerializedName("id")
    private String id;

    public String getAnswerUid() {
      return answerUid;
    }

    public String getAskText() {
      return askText;
    }

    public String getAnswerTimeFormat() {
      return answerTimeFormat;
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

    public String getId() {
      return id;
    }
}
}
