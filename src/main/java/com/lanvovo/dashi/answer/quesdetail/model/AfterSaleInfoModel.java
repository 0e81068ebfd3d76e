package com.lanvovo.dashi.answer.quesdetail.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The after-sale (complaint) state of a question: its id, whether an after-sale may be asked for
 * and whether one was already filed.
 */
public class AfterSaleInfoModel implements Serializable {
  @SerializedName("id")
  private String id;
  @SerializedName("can_after_sale")
  private int canAfterSale;
  @SerializedName("has_after_sale")
  private int hasAfterSale;

  public String getId() {
    return id;
  }

  public boolean canAfterSale() {
    return canAfterSale == 1;
  }

  public boolean hasAfterSale() {
    return hasAfterSale == 1;
  }
}
