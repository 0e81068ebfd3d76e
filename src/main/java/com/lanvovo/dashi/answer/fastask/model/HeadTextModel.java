/*
 * Holds the title, avatar URL (head) and content for one head-text row, mapped by Gson under those
 * JSON keys. Unlike the other models here it has setters, so it can be filled in code as well as
 * parsed.
 */
package com.lanvovo.dashi.answer.fastask.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HeadTextModel implements Serializable {

  @SerializedName("title")
  private String title;
  @SerializedName("head")
  private String head;
  @SerializedName("content")
  private String content;

  public void setTitle(String title) {
    this.title = title;
  }

  public void setHead(String head) {
    this.head = head;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public String getTitle() {
    return title;
  }

  public String getHead() {
    return head;
  }

  public String getContent() {
    return content;
  }
}
