package com.lanvovo.dashi.answer.main.model;

import com.lanvovo.dashi.service.base.OrderEnum;

import java.io.Serializable;

/**
 * One sort option: its title (keyword), whether it shows a direction icon (featured), its
 * direction and whether it is the enabled option.
 */
public class SortModel implements Serializable {
  private String keyword;
  private boolean featured;
  private OrderEnum order;
  private boolean enabled;

  public SortModel(String keyword, boolean featured, OrderEnum order, boolean enabled) {
    this.keyword = keyword;
    this.featured = featured;
    this.order = order;
    this.enabled = enabled;
  }

  public String getKeyword() {
    return keyword;
  }

  public boolean isFeatured() {
    return featured;
  }

  public OrderEnum getOrder() {
    return order;
  }

  public void setOrder(OrderEnum order) {
    this.order = order;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
}
