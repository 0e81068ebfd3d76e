package com.lanvovo.dashi.answer.main.model;

import java.io.Serializable;
import java.util.List;

/**
 * The service promises row, built from the category response's service tips.
 */
public class ServerPromiseModel implements Serializable {
  private List<ServerCategoryModel.ItemModel> serviceTips;

  public ServerPromiseModel(List<ServerCategoryModel.ItemModel> serviceTips) {
    this.serviceTips = serviceTips;
  }

  public List<ServerCategoryModel.ItemModel> getServiceTips() {
    return serviceTips;
  }
}
