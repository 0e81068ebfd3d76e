/*
 * A Gson-mapped flag read from the JSON key "reminders"; it stays false when the key is absent.
 */
package com.lanvovo.dashi.answer.quesdetail.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RemindInfoModel implements Serializable {
  @SerializedName("reminders")
  private boolean reminders;

  public boolean isReminders() {
    return reminders;
  }

  public void setReminders(boolean reminders) {
    this.reminders = reminders;
  }
}
