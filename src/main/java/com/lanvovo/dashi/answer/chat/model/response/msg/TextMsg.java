/*
 * Text payload of a message the room sends back, read from the "content" key; the no-argument
 * constructor gives an empty instance that setContent can fill later.
 */
package com.lanvovo.dashi.answer.chat.model.response.msg;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TextMsg implements Serializable {
  @SerializedName("content")
  private String content;

  public TextMsg() {
  }

  public TextMsg(String content) {
    this.content = content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public String getContent() {
    return content;
  }
}
