package com.lanvovo.dashi.answer.category.model;

import com.lanvovo.dashi.service.answer.enums.SortEnum;
import com.lanvovo.dashi.service.base.OrderEnum;

import java.io.Serializable;

/**
 * One option of the sort bar: what it sorts by, its current direction, its title, whether it is
 * the selected option and whether a repeat tap flips its direction.
 */
public class SortModel implements Serializable {
  private SortEnum sortEnum;
  private OrderEnum orderEnum;
  private String title;
  private boolean select;
  private boolean twowaySelect;

  public SortModel(SortEnum sortEnum, OrderEnum orderEnum, String title, boolean select, boolean twowaySelect) {
    this.sortEnum = sortEnum;
    this.orderEnum = orderEnum;
    this.title = title;
    this.select = select;
    this.twowaySelect = twowaySelect;
  }

  public SortEnum getSortEnum() {
    return sortEnum;
  }

  public OrderEnum getOrderEnum() {
    return orderEnum;
  }

  public void setOrderEnum(OrderEnum orderEnum) {
    this.orderEnum = orderEnum;
  }

  public String getTitle() {
    return title;
  }

  public boolean isSelect() {
    return select;
  }

  public void setSelect(boolean select) {
    this.select = select;
  }

  public boolean isTwowaySelect() {
    return twowaySelect;
  }
}
