/*
 * Gson-mapped service area with a display name and an id, both strings, each null when its key is
 * absent.
 */
package com.lanvovo.dashi.answer.category.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ServiceAreaModel implements Serializable {
  @SerializedName("name")
  private String name;
  @SerializedName("id")
  private String id;

  public String getName() {
    return name;
  }

  public String getId() {
    return id;
  }
}
