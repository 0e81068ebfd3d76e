/*
 * Gson-mapped teacher card of a service area: the teacher's profile, price and original price,
 * discount, years, online and live state, and the live room's ids. Each nested bean mirrors a
 * nested JSON object and is null when that object is missing, so callers check before reading
 * through it.
 */
package com.lanvovo.dashi.answer.category.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ServiceAreaTeacherModel implements Serializable {
  @SerializedName("teacher")
  private ServiceAreaTeacherModel.TeacherBean teacher;
  /**
   * isVocStatus returns this raw int, not a boolean; an absent key gives 0.
   */
  @SerializedName("voc_status")
  private int vocStatus;
  @SerializedName("discount")
  private ServiceAreaTeacherModel.DiscountBean discount;
  @SerializedName("year")
  private int year;
  @SerializedName("price")
  private String price;
  /**
   * Like price, kept as the server's string and returned unconverted.
   */
  @SerializedName("original_money")
  private String original_money;
  /**
   * Returned as received; liveRoomInfo holds the room's ids and may be null.
   */
  @SerializedName("live_status")
  private int liveStatus;
  @SerializedName("live_room_info")
  private ServiceAreaTeacherModel.LiveRoomInfoBean liveRoomInfo;
  @SerializedName("service_id")
  private String service_id;
  /**
   * An absent key reads as false.
   */
  @SerializedName("online")
  private boolean online;

  public ServiceAreaTeacherModel.TeacherBean getTeacher() {
    return teacher;
  }

  public int isVocStatus() {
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
      @SerializedName("avatar")
    private String avatar;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("job_title")
    private String job_title;
    /**
     * Score is a string while answers is an int; neither is converted here.
     */
    @SerializedName("score")
    private String score;
    @SerializedName("answers")
    private int answers;
    @SerializedName("introduce")
    private String introduce;
    @SerializedName("uid")
    private String uid;

    public String getAvatar() {
      return avatar;
    }

    public String getNickname() {
      return nickname;
    }

    public String getJob_title() {
      return job_title;
    }

    public String getScore() {
      return score;
    }

    public int getAnswers() {
      return answers;
    }

    public String getIntroduce() {
      return introduce;
    }

    public String getUid() {
      return uid;
    }
}

  public static class DiscountBean implements Serializable {
      /**
       * Discount text exactly as the server sends it.
       */
      @SerializedName("discount")
    private String discount;

    public String getDiscount() {
      return discount;
    }
}

  public static class LiveRoomInfoBean implements Serializable {
      @SerializedName("id")
    private String id;
    @SerializedName("live_id")
    private String liveId;
    @SerializedName("im_group_id")
    private String imGroupId;
    /**
     * Kept as a string, so callers compare text rather than test a boolean.
     */
    @SerializedName("is_video")
    private String isVideo;

    public String getId() {
      return id;
    }

    public String getLiveId() {
      return liveId;
    }

    public String getImGroupId() {
      return imGroupId;
    }

    public String getIsVideo() {
      return isVideo;
    }
}
}
