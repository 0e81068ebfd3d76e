/*
 * Holds the date-time text of a row placed between chat messages; the value is fixed when the row
 * is built and is only read afterwards.
 */
package com.lanvovo.dashi.answer.chat.model;

import java.io.Serializable;

/**
 * A time row between chat messages.
 */
public class ChatTimestampModel implements Serializable {
  private String dateTime;

  public ChatTimestampModel(String dateTime) {
    this.dateTime = dateTime;
  }

  public String getDateTime() {
    return dateTime;
  }
}
