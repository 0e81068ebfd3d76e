/*
 * Lists question types by integer code, and maps each type to one of two content strings: a normal
 * one or a quick one.
 */
package com.lanvovo.dashi.answer.enums;

import androidx.annotation.NonNull;

/**
 * 提问类型
 */
public enum QuestionTypeEnum {
	NORMAL(0),
	TOUTING(1),
	FLASH_TEST(4);
	
	private int mCode;
	
	QuestionTypeEnum(int code) {
		mCode = code;
	}
	
	public int getCode() {
		return mCode;
	}
	
	public String getContent() {
		// Only NORMAL gives "normal_question"; TOUTING and FLASH_TEST both give "quick_question".
		return getCode() == NORMAL.getCode() ? "normal_question" : "quick_question";
	}
	
	@NonNull
	@Override
	public String toString() {
		// Prints the code in decimal, so FLASH_TEST prints as "4".
		return String.valueOf(mCode);
	}
}
