package com.lanvovo.dashi.answer.enums;

/**
 * Status of a paid question as the server sends it.
 */
public enum QuestionStatusEnum {
  WAIT_PAY(0),
  WAIT_ANSWER(1),
  ALREADY_ANSWER(2),
  EXPIRED(3),
  REJECTED(4);

  private final int code;

  QuestionStatusEnum(int code) {
    this.code = code;
  }

  public int getCode() {
    return code;
  }
}
