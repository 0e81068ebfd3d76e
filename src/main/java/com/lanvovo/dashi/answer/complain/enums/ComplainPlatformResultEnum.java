package com.lanvovo.dashi.answer.complain.enums;

/**
 * The platform's ruling on a complaint; NOT_PLATFORM while it was never brought to the platform.
 */
public enum ComplainPlatformResultEnum {
  NOT_PLATFORM(0),
  NOT_PROCESS(1),
  PASS(2),
  REJECT(3),
  EXPIRE(4);

  private final int code;

  ComplainPlatformResultEnum(int code) {
    this.code = code;
  }

  public int getCode() {
    return code;
  }
}
