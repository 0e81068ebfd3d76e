/*
 * Filled through its constructor with a banner list. FlashTestAdvViewBinder shows only the first
 * banner and hides the row when the list is null or empty.
 */
package com.lanvovo.dashi.answer.quesdetail.model;

import com.google.gson.annotations.SerializedName;

import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;

import java.io.Serializable;
import java.util.List;

public class RecommendBannerModel implements Serializable {

  /**
   * The banners the server gives for the question's answer status.
   */
  private List<BannerModel.Banner> banners;

  public RecommendBannerModel(List<BannerModel.Banner> banners) {
    this.banners = banners;
  }

  public List<BannerModel.Banner> getBanners() {
    return banners;
  }

}
