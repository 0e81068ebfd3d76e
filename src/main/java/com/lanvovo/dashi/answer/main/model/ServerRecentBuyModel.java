/*
 * Gson reads the list key into untyped objects, so callers must cast or inspect each entry.
 */
package com.lanvovo.dashi.answer.main.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ServerRecentBuyModel implements Serializable {
  @SerializedName("list")
  private List<Object> list;

  public List<Object> getList() {
    return list;
  }
}
