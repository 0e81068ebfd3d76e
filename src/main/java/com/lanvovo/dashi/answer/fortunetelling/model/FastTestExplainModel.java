/*
 * Wraps one fast-test detail under the JSON key detail_model. It can be built around an existing
 * detail in code or parsed from JSON.
 */
package com.lanvovo.dashi.answer.fortunetelling.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FastTestExplainModel implements Serializable {
  @SerializedName("detail_model")
  private FastTestDetailModel detailModel;

  public FastTestExplainModel(FastTestDetailModel detailModel) {
    this.detailModel = detailModel;
  }

  public FastTestDetailModel getDetailModel() {
    return detailModel;
  }
}
