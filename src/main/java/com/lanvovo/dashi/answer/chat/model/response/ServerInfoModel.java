/*
 * Read-only name and detail of a server info entry, filled by Gson from the "name" and "detail"
 * keys; it has no setters.
 */
package com.lanvovo.dashi.answer.chat.model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ServerInfoModel implements Serializable {
  @SerializedName("name")
  private String name;
  @SerializedName("detail")
  private String detail;

  public String getName() {
    return name;
  }

  public String getDetail() {
    return detail;
  }
}
