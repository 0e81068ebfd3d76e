/*
 * Carries a limit message's action and text, mapped by Gson to the "action" and "text" keys; both
 * are set once in the constructor and are only read.
 */
package com.lanvovo.dashi.answer.chat.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LimitMsgModel implements Serializable {
  @SerializedName("action")
  private String action;
  @SerializedName("text")
  private String text;

  public LimitMsgModel(String action, String text) {
    this.action = action;
    this.text = text;
  }

  public String getAction() {
    return action;
  }

  public String getText() {
    return text;
  }
}
