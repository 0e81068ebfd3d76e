package com.lanvovo.dashi.answer.quesdetail.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AfterSaleInfoModel implements Serializable {
  @SerializedName("id")
  private String id;

  public String getId() {
    return id;
  }

  public boolean canAfterSale() {
    return false; // TODO
  }

  public boolean hasAfterSale() {
    return false; // TODO
  }
}
