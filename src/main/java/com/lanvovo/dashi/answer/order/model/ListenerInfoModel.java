package com.lanvovo.dashi.answer.order.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ListenerInfoModel implements Serializable {
  @SerializedName("listener_ques_info")
  private ListenerInfoModel.ListenerQuesInfo listenerQuesInfo;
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
  }
}
