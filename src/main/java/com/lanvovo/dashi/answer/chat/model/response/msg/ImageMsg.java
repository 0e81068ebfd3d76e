package com.lanvovo.dashi.answer.chat.model.response.msg;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ImageMsg implements Serializable {
  @SerializedName("img_url")
  private String imgUrl;
  @SerializedName("thumb_url")
  private String thumbUrl;
  /**
   * The tag the sender gave the image while it uploaded, echoed back so the local row is matched.
   */
  @SerializedName("image_tag")
  private String imageTag;

  public String getImageTag() {
    return imageTag;
  }

  public void setImageTag(String imageTag) {
    this.imageTag = imageTag;
  }

  public void setImgUrl(String imgUrl) {
    this.imgUrl = imgUrl;
  }

  public String getImgUrl() {
    return imgUrl;
  }

  public String getThumbUrl() {
    return thumbUrl;
  }
}
