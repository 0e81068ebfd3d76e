package com.lanvovo.dashi.answer.chat.model;

import androidx.annotation.DrawableRes;

import com.lanvovo.dashi.answer.enums.ToolBoxTypeEnum;

import java.io.Serializable;

/**
 * One tool of the chat panel's tool box: its icon (a drawable resource), its name and which tool it is.
 */
public class ChatPanelToolModel implements Serializable {
  @DrawableRes
  private int iconDrawableResId;
  private String name;
  private ToolBoxTypeEnum typeEnum;

  public ChatPanelToolModel(@DrawableRes int iconDrawableResId, String name, ToolBoxTypeEnum typeEnum) {
    this.iconDrawableResId = iconDrawableResId;
    this.name = name;
    this.typeEnum = typeEnum;
  }

  public int getIconDrawableResId() {
    return iconDrawableResId;
  }

  public String getName() {
    return name;
  }

  public ToolBoxTypeEnum getTypeEnum() {
    return typeEnum;
  }
}
