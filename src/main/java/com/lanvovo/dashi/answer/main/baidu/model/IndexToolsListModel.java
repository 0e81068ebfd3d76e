/*
 * Wraps the tool entries so the whole tools row is one list item; the list is stored by reference,
 * not copied, and may be null.
 */
package com.lanvovo.dashi.answer.main.baidu.model;

import java.io.Serializable;
import java.util.List;

/**
 * The tools row of the service tab.
 */
public class IndexToolsListModel implements Serializable {
  private List<IndexToolsModel> indexToolsModelList;

  public IndexToolsListModel(List<IndexToolsModel> indexToolsModelList) {
    this.indexToolsModelList = indexToolsModelList;
  }

  public List<IndexToolsModel> getIndexToolsModelList() {
    return indexToolsModelList;
  }
}
