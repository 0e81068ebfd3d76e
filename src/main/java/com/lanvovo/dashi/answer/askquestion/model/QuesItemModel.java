/*
 * Gson-mapped preset question: its content text and a checked flag that setChecked can change
 * after parsing.
 */
package com.lanvovo.dashi.answer.askquestion.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QuesItemModel implements Serializable {
  @SerializedName("checked")
  private boolean checked;
  @SerializedName("content")
  private String content;

  public void setChecked(boolean checked) {
    this.checked = checked;
  }

  public String getContent() {
    return content;
  }

  public boolean isChecked() {
    return checked;
  }
}
