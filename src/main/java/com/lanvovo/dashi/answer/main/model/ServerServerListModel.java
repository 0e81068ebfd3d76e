/*
 * Holds the recommended block's state as plain setters and a map. currentIndex selects a category
 * from cates, and that category's id selects its teachers in newItems. ServerListBinder reads all
 * three on each bind.
 */
package com.lanvovo.dashi.answer.main.model;

import com.lanvovo.dashi.answer.category.model.ServiceAreaTeacherModel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * The recommended services block: the top and other categories, the selected tab and the
 * teachers loaded for each category id.
 */
public class ServerServerListModel implements Serializable {
  private List<ServerCategoryModel.ItemModel> cates;
  private List<ServerCategoryModel.ItemModel> otherCates;
  /**
   * Defaults to 0; nothing here checks it against the size of cates, and ServerListBinder shows an
   * empty list for out-of-range values.
   */
  private int currentIndex;
  /**
   * Created together with the model and has no setter, so callers fill the returned map in place,
   * keyed by category id.
   */
  private HashMap<String, List<ServiceAreaTeacherModel>> newItems = new HashMap<>();

  public List<ServerCategoryModel.ItemModel> getCates() {
    return cates;
  }

  public void setCates(List<ServerCategoryModel.ItemModel> cates) {
    this.cates = cates;
  }

  public List<ServerCategoryModel.ItemModel> getOtherCates() {
    return otherCates;
  }

  public void setOtherCates(List<ServerCategoryModel.ItemModel> otherCates) {
    this.otherCates = otherCates;
  }

  public int getCurrentIndex() {
    return currentIndex;
  }

  public void setCurrentIndex(int currentIndex) {
    this.currentIndex = currentIndex;
  }

  public HashMap<String, List<ServiceAreaTeacherModel>> getNewItems() {
    return newItems;
  }
}
