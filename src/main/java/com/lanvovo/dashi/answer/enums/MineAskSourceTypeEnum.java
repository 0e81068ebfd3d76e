/*
 * Gives each of two ask sources a fixed integer code, 1 or 2.
 */
package com.lanvovo.dashi.answer.enums;

public enum  MineAskSourceTypeEnum {
	FAST_TEST_AND_NOMAL(1),
	CONSULTING_ROOM(2)
	;

	private int mCode;

	MineAskSourceTypeEnum(int code) {
		mCode = code;
	}

	public int getCode() {
		return mCode;
	}
}
