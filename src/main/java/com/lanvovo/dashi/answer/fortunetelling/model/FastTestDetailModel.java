/*
 * Gson-mapped detail of one fast test: its id, the owning user, title, description and
 * explanation, plus the price and coupon amount. The money values are kept as strings, exactly as
 * sent, so any arithmetic on them needs parsing first. Every field is read-only and is null when
 * missing from the JSON.
 */
package com.lanvovo.dashi.answer.fortunetelling.model;

import com.google.gson.annotations.SerializedName;

import com.lanvovo.dashi.service.login.User;

import java.io.Serializable;
import java.util.List;

public class FastTestDetailModel implements Serializable {
  @SerializedName("id")
  private String id;
  @SerializedName("user")
  private User user;
  @SerializedName("price")
  private String price;
  @SerializedName("coupon_amount")
  private String couponAmount;
  @SerializedName("description")
  private String description;
  @SerializedName("title")
  private String title;
  @SerializedName("explain")
  private String explain;

  public String getId() {
    return id;
  }

  public User getUser() {
    return user;
  }

  public String getPrice() {
    return price;
  }

  public String getCouponAmount() {
    return couponAmount;
  }

  public String getDescription() {
    return description;
  }

  public String getTitle() {
    return title;
  }

  public String getExplain() {
    return explain;
  }
}
