package com.lanvovo.dashi.answer.chat.model;

import com.lanvovo.dashi.service.login.User;

import java.io.Serializable;

/**
 * A page of the free room's banner: the free call time (seconds) when positive, otherwise the
 * newcomer coupon (null: the plain order button).
 */
public class ChatBannerModel implements Serializable {
  private final long freeChatTime;
  private final User.CouponModel couponModel;

  public ChatBannerModel(long freeChatTime, User.CouponModel couponModel) {
    this.freeChatTime = freeChatTime;
    this.couponModel = couponModel;
  }

  public long getFreeChatTime() {
    return freeChatTime;
  }

  public User.CouponModel getCouponModel() {
    return couponModel;
  }
}
