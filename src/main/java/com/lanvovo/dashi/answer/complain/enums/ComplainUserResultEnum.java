/*
 * Maps each user state to its int code, from NOT_FINISH at 0 up to EXPIRE at 4.
 */
package com.lanvovo.dashi.answer.complain.enums;

/**
 * The user's state in a complaint.
 */
public enum ComplainUserResultEnum {
  NOT_FINISH(0),
  AGREE(1),
  APPLY_PLATFORM(2),
  CANCEL(3),
  EXPIRE(4);

  private final int code;

  ComplainUserResultEnum(int code) {
    this.code = code;
  }

  public int getCode() {
    return code;
  }
}
