package com.lanvovo.dashi.answer.chat.model.response.msg;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ImageMsg implements Serializable {
  @SerializedName("img_url")
  private String imgUrl;

  public void setImgUrl(String imgUrl) {
    this.imgUrl = imgUrl;
  }

  public String getImgUrl() {
    return imgUrl;
  }
}
