package com.lanvovo.dashi.answer.enums;

/**
 * Whether an answered question has been rated.
 */
public enum EvaluateStatusEnum {
  WAIT_EVALUATE(0),
  EVALUATED(1);

  private final int code;

  EvaluateStatusEnum(int code) {
    this.code = code;
  }

  public int getCode() {
    return code;
  }
}
