package com.lanvovo.dashi.answer.main.baidu.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One tool entry: name, icon and the action the home service handles on a tap.
 */
public class IndexToolsModel implements Serializable {
  @SerializedName("name")
  private String name;
  @SerializedName("icon")
  private String icon;
  @SerializedName("action")
  private String action;
  @SerializedName("action_content")
  private Object actionContent;

  public String getName() {
    return name;
  }

  public String getIcon() {
    return icon;
  }

  public String getAction() {
    return action;
  }

  public Object getActionContent() {
    return actionContent;
  }
}
