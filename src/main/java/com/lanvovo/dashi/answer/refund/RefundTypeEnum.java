package com.lanvovo.dashi.answer.refund;

/**
 * What a refund is asked for: a consult room or a question.
 */
public enum RefundTypeEnum {
  CONSULT(1),
  ASK(2);

  private final int code;

  RefundTypeEnum(int code) {
    this.code = code;
  }

  public int getCode() {
    return code;
  }
}
