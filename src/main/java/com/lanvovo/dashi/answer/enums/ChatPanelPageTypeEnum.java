/*
 * Defines the two tabs at the top of the chat panel, each with a code and a tab position; toString
 * gives the code, not the name.
 */
package com.lanvovo.dashi.answer.enums;

import androidx.annotation.NonNull;

/**
 * 面板顶部的tab对应的类型
 */
public enum ChatPanelPageTypeEnum {
	EMOJI(1, 0),
	TOOL_BOX(2, 1);
	
	private int mCode;
	private int mIndex;
	
	ChatPanelPageTypeEnum(int code, int index) {
		mCode = code;
		mIndex = index;
	}
	
	public int getCode() {
		return mCode;
	}
	
	
	public int getIndex() {
		return mIndex;
	}
	
	@NonNull
	@Override
	public String toString() {
		return String.valueOf(mCode);
	}
}
