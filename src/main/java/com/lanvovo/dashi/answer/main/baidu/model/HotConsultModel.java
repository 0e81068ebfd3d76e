package com.lanvovo.dashi.answer.main.baidu.model;

import java.io.Serializable;
import java.util.List;

/**
 * The hot consult row: the recommended items shown in a grid.
 */
public class HotConsultModel implements Serializable {
  private List lists;

  public HotConsultModel(List lists) {
    this.lists = lists;
  }

  public List getLists() {
    return lists;
  }
}
