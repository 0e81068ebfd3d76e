package com.lanvovo.dashi.answer.main.model;

import java.io.Serializable;
import java.util.List;

/**
 * The tab row above the recommended services, one tab per top category.
 */
public class ServerServerListTitleModel implements Serializable {
  private List<ServerCategoryModel.ItemModel> cates;

  public ServerServerListTitleModel(List<ServerCategoryModel.ItemModel> cates) {
    this.cates = cates;
  }

  public List<ServerCategoryModel.ItemModel> getCates() {
    return cates;
  }
}
