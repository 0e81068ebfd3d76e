package com.lanvovo.dashi.answer.chat.enums;

/**
 * State of a consult session: waiting, in service, or over.
 */
public enum ChatSessionStatusEnum {
  WAITING(0),
  SERVING(1),
  FINISHED(2);

  private final int code;

  ChatSessionStatusEnum(int code) {
    this.code = code;
  }

  public int getCode() {
    return code;
  }
}
