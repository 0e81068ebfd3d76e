package com.lanvovo.dashi.answer.chat.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ChatBannerModel implements Serializable {
  @SerializedName("free_chat_time")
  private int freeChatTime;
  @SerializedName("coupon_model")
  private String couponModel;

  public int getFreeChatTime() {
    return freeChatTime;
  }

  public String getCouponModel() {
    return couponModel;
  }
}
