package com.lanvovo.dashi.answer.complain.enums;

/**
 * Who a complaint record comes from.
 */
public enum ComplainRoleEnum {
  USER(1),
  TEACHER(2),
  PLATFORM(3);

  private final int code;

  ComplainRoleEnum(int code) {
    this.code = code;
  }

  public int getCode() {
    return code;
  }
}
