package com.lanvovo.dashi.answer.enums;

public enum ToolBoxTypeEnum {
}
