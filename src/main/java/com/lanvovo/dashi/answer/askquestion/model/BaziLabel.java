/*
 * Gson-mapped bazi label with an id, a name and a checked flag; setChecked returns the label
 * itself so calls can be chained.
 */
package com.lanvovo.dashi.answer.askquestion.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BaziLabel implements Serializable {
  @SerializedName("id")
  private String id;
  @SerializedName("checked")
  private boolean checked;
  @SerializedName("name")
  private String name;

  public String getId() {
    return id;
  }

  public BaziLabel setChecked(boolean checked) {
    this.checked = checked;
    return this;
  }

  public String getName() {
    return name;
  }

  public boolean isChecked() {
    return checked;
  }
}
