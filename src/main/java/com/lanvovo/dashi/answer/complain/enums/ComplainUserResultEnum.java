package com.lanvovo.dashi.answer.complain.enums;

public enum ComplainUserResultEnum {
}
