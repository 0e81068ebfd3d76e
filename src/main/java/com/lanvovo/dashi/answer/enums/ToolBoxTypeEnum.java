package com.lanvovo.dashi.answer.enums;

/**
 * The tools of the chat panel's tool box.
 */
public enum ToolBoxTypeEnum {
  CHOOSE_GALLERY,
  TAKE_PICTURE,
  OPEN_MINGPAN,
  REWARD,
  EIGHT_TRAY,
  TAROT_CARD,
  ANSWER_REPORT,
  RELAX_REPORT,
  RELAX_TOOLS
}
