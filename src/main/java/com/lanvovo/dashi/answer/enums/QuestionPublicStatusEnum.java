package com.lanvovo.dashi.answer.enums;

/**
 * Whether a question may be shown to others (is_public).
 */
public enum QuestionPublicStatusEnum {
  NOT_PUBLIC(0),
  IS_PUBLIC(1);

  private final int code;

  QuestionPublicStatusEnum(int code) {
    this.code = code;
  }

  public int getCode() {
    return code;
  }
}
