package com.lanvovo.dashi.answer.chat.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ChatPanelToolModel implements Serializable {
  @SerializedName("icon_drawable_res_id")
  private String iconDrawableResId;
  @SerializedName("name")
  private String name;
  @SerializedName("type_enum")
  private ToolBoxTypeEnum typeEnum;

  public String getIconDrawableResId() {
    return iconDrawableResId;
  }

  public String getName() {
    return name;
  }

  public ToolBoxTypeEnum getTypeEnum() {
    return typeEnum;
  }

  public static class ToolBoxTypeEnum implements Serializable {
  }
}
