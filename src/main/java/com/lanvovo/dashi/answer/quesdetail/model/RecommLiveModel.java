/*
 * A recommended live session parsed by Gson: ids for the session, the live, the IM group and the
 * user, a status code, video and living flags, a cover, a formatted start time, a title, the
 * teacher, a virtual number and the follow state. Only the follow state has a setter, so it alone
 * can change after parsing.
 */
package com.lanvovo.dashi.answer.quesdetail.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RecommLiveModel implements Serializable {
  @SerializedName("id")
  private String id;
  @SerializedName("live_id")
  private String liveId;
  @SerializedName("im_group_id")
  private String imGroupId;
  @SerializedName("status")
  private int status;
  @SerializedName("uid")
  private String uid;
  /**
   * A string here, while living is a boolean.
   */
  @SerializedName("is_video")
  private String isVideo;
  @SerializedName("living")
  private boolean living;
  @SerializedName("new_cover")
  private String newCover;
  @SerializedName("start_time_format")
  private String startTimeFormat;
  @SerializedName("title")
  private String title;
  @SerializedName("teacher")
  private RecommTeacherModel teacher;
  /**
   * Kept as the server's string.
   */
  @SerializedName("virtual_num")
  private String virtualNum;
  @SerializedName("is_follow")
  private boolean isFollow;

  public String getId() {
    return id;
  }

  public String getLiveId() {
    return liveId;
  }

  public String getImGroupId() {
    return imGroupId;
  }

  public int getStatus() {
    return status;
  }

  public String getUid() {
    return uid;
  }

  public String getIsVideo() {
    return isVideo;
  }

  public boolean isLiving() {
    return living;
  }

  public String getNewCover() {
    return newCover;
  }

  public String getStartTimeFormat() {
    return startTimeFormat;
  }

  public String getTitle() {
    return title;
  }

  public RecommTeacherModel getTeacher() {
    return teacher;
  }

  public String getVirtualNum() {
    return virtualNum;
  }

  /**
   * The is_follow key is read through isIsFollow and written through setIsFollow.
   */
  public boolean isIsFollow() {
    return isFollow;
  }

  public void setIsFollow(boolean isFollow) {
    this.isFollow = isFollow;
  }
}
