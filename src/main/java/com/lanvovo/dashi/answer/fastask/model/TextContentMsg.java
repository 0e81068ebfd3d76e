/*
 * Carries one text under the JSON key content; it can be set but has no getter.
 */
package com.lanvovo.dashi.answer.fastask.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TextContentMsg implements Serializable {
  @SerializedName("content")
  private String content;

  public void setContent(String content) {
    this.content = content;
  }
}
