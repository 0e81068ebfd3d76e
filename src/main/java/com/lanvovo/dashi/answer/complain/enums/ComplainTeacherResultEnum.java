/*
 * Maps each teacher result to its int code, from NOT_PROCESS at 0 to EXPIRE at 3.
 */
package com.lanvovo.dashi.answer.complain.enums;

/**
 * The teacher's answer to a complaint.
 */
public enum ComplainTeacherResultEnum {
  NOT_PROCESS(0),
  PASS(1),
  REJECT(2),
  EXPIRE(3);

  private final int code;

  ComplainTeacherResultEnum(int code) {
    this.code = code;
  }

  public int getCode() {
    return code;
  }
}
