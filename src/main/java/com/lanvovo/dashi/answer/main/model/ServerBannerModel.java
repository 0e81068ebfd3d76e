/*
 * Gson fills the banners from the top_banner key; the recent-purchase model is attached separately
 * through its setter after parsing.
 */
package com.lanvovo.dashi.answer.main.model;

import com.google.gson.annotations.SerializedName;
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;

import java.io.Serializable;
import java.util.List;

/**
 * The top banners of the service tab, with the recent purchases shown over them.
 */
public class ServerBannerModel implements Serializable {
  @SerializedName("top_banner")
  private List<BannerModel.Banner> topBanner;
  /**
   * transient, so Gson skips it when parsing and Java serialization leaves it out; it stays null
   * until setRecentBuyModel is called.
   */
  private transient ServerRecentBuyModel recentBuyModel;

  public List<BannerModel.Banner> getTopBanner() {
    return topBanner;
  }

  public void setTopBanner(List<BannerModel.Banner> topBanner) {
    this.topBanner = topBanner;
  }

  public ServerRecentBuyModel getRecentBuyModel() {
    return recentBuyModel;
  }

  public void setRecentBuyModel(ServerRecentBuyModel recentBuyModel) {
    this.recentBuyModel = recentBuyModel;
  }
}
