/*
 * Pairs the role code of whoever replied with the reply text; both values are fixed at
 * construction and are read by ComplainReplyBinder.
 */
package com.lanvovo.dashi.answer.complain.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ComplainReplyModel implements Serializable {
  private int role;
  private String reply;

  public ComplainReplyModel(int role, String reply) {
    this.role = role;
    this.reply = reply;
  }

  public int getRole() {
    return role;
  }

  public String getReply() {
    return reply;
  }

}
