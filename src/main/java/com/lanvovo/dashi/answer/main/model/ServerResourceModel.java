package com.lanvovo.dashi.answer.main.model;

import java.io.Serializable;

/**
 * The resource advert row, built from the category response's res_ad.
 */
public class ServerResourceModel implements Serializable {
  private ServerCategoryModel.Resources resources;

  public ServerResourceModel(ServerCategoryModel.Resources resources) {
    this.resources = resources;
  }

  public ServerCategoryModel.Resources getResources() {
    return resources;
  }
}
