package com.lanvovo.dashi.answer.chat.enums;

public enum ChatSessionStatusEnum {
}
