package com.lanvovo.dashi.answer.chat.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ChatTimestampModel implements Serializable {
  @SerializedName("date_time")
  private String dateTime;

  public String getDateTime() {
    return dateTime;
  }
}
