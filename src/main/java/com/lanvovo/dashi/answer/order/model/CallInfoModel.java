/*
 * Gson-mapped, serializable record of one call order as the call list reads it: server status
 * code, prices, teacher, duration, creation time and ids. Fields are filled only by
 * deserialization and read through getters; there are no setters.
 */
package com.lanvovo.dashi.answer.order.model;

import com.google.gson.annotations.SerializedName;

import com.lanvovo.dashi.service.login.User;

import java.io.Serializable;
import java.util.List;

public class CallInfoModel implements Serializable {
  /**
   * CallInfoAdapter switches on this code; values outside 0 to 3 show an empty status.
   */
  @SerializedName("server_status")
  private int serverStatus;
  @SerializedName("order_price")
  private String orderPrice;
  @SerializedName("final_price")
  private String finalPrice;
  @SerializedName("teacher")
  private User teacher;
  @SerializedName("order_id")
  private String orderId;
  @SerializedName("duration_minute")
  private String durationMinute;
  /**
   * Seconds since the epoch; CallInfoAdapter multiplies it by 1000 before formatting.
   */
  @SerializedName("created_at")
  private long created_at;
  @SerializedName("discount_msg")
  private String discountMsg;
  @SerializedName("teacher_uid")
  private String teacherUid;
  @SerializedName("id")
  private String id;

  public int getServerStatus() {
    return serverStatus;
  }

  public String getOrderPrice() {
    return orderPrice;
  }

  public String getFinalPrice() {
    return finalPrice;
  }

  public User getTeacher() {
    return teacher;
  }

  public String getOrderId() {
    return orderId;
  }

  public String getDurationMinute() {
    return durationMinute;
  }

  public long getCreated_at() {
    return created_at;
  }

  public String getDiscountMsg() {
    return discountMsg;
  }

  public String getTeacherUid() {
    return teacherUid;
  }

  public String getId() {
    return id;
  }
}
