/*
 * Holds an unread message count that Gson reads from "unread_num"; the count stays 0 when the key
 * is absent.
 */
package com.lanvovo.dashi.answer.chat.model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UnreadNumModel implements Serializable {
  @SerializedName("unread_num")
  private int unreadNum;

  public int getUnreadNum() {
    return unreadNum;
  }
}
