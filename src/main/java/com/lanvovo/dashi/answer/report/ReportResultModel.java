package com.lanvovo.dashi.answer.report;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The server's answer to a report: a message to show the user.
 */
public class ReportResultModel implements Serializable {
  @SerializedName("message")
  private String message;

  public String getMessage() {
    return message;
  }
}
