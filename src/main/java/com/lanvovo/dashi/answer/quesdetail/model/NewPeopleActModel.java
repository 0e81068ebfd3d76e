/*
 * Holds one banner parsed from the "banner" key. It has no setter, so only parsing fills it.
 */
package com.lanvovo.dashi.answer.quesdetail.model;

import com.google.gson.annotations.SerializedName;

import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;

import java.io.Serializable;
import java.util.List;

public class NewPeopleActModel implements Serializable {
  @SerializedName("banner")
  private BannerModel.Banner banner;

  public BannerModel.Banner getBanner() {
    return banner;
  }
}
