package com.lanvovo.dashi.answer.category.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ServiceAreaTeacherModel implements Serializable {
  @SerializedName("teacher")
  private ServiceAreaTeacherModel.TeacherBean teacher;
  @SerializedName("voc_status")
  private boolean vocStatus;
  @SerializedName("discount")
  private ServiceAreaTeacherModel.DiscountBean discount;
  @SerializedName("year")
  private int year;
  @SerializedName("price")
  private String price;
  @SerializedName("original_money")
  private String original_money;
  @SerializedName("live_status")
  private int liveStatus;
  @SerializedName("live_room_info")
  private ServiceAreaTeacherModel.LiveRoomInfoBean liveRoomInfo;
  @SerializedName("service_id")
  private String service_id;
  @SerializedName("online")
  private boolean online;

  public ServiceAreaTeacherModel.TeacherBean getTeacher() {
    return teacher;
  }

  public boolean isVocStatus() {
    return vocStatus;
  }

  public ServiceAreaTeacherModel.DiscountBean getDiscount() {
    return discount;
  }

  public int getYear() {
    return year;
  }

  public String getPrice() {
    return price;
  }

  public String getOriginal_money() {
    return original_money;
  }

  public int getLiveStatus() {
    return liveStatus;
  }

  public ServiceAreaTeacherModel.LiveRoomInfoBean getLiveRoomInfo() {
    return liveRoomInfo;
  }

  public String getService_id() {
    return service_id;
  }

  public boolean isOnline() {
    return online;
  }

  public static class TeacherBean implements Serializable {
  }

  public static class DiscountBean implements Serializable {
  }

  public static class LiveRoomInfoBean implements Serializable {
  }
}
