package com.lanvovo.dashi.answer.report;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A report tag. The selection flag is kept on the client only.
 */
public class TagModel implements Serializable {
  @SerializedName("name")
  private String name;
  private transient boolean select;

  public String getName() {
    return name;
  }

  public boolean isSelect() {
    return select;
  }

  public void setSelect(boolean select) {
    this.select = select;
  }
}
