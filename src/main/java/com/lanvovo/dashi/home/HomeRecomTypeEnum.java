/*
 * Lists the server's home recommendation types and turns their strings into the int view types the
 * home list uses. The ints follow the checks in getType, not the declaration order, so SYNASTRY
 * maps to 6.
 */
package com.lanvovo.dashi.home;

public enum HomeRecomTypeEnum {
	/**
	 * 合盘类型
	 */
	SYNASTRY("synastry"),
	/**
	 * 直播
	 */
	LIVE("live"),
	/**
	 * banner 广告
	 */
	BANNER("banner"),

	/**
	 * 电台
	 */
	FM_AUDIO("fm_audio"),

	/**
	 * 话题
	 */
	TOPIC("topic"),

	/**
	 * 文章
	 */
	ARTICLE("article"),

	/**
	 * 聊天室
	 */
	CHAT_ROOM("chat_room"),

	/**
	 * 动态
	 */
	DYNAMIC("dynamic");

	public final String type;

	HomeRecomTypeEnum(String type) {
		this.type = type;
	}

	/**
	 * For example, "article" and "topic" both give 3, and any unknown string gives 7. A null
	 * argument throws NullPointerException.
	 */
	public static int getType(String type) {
		if (type.equals(LIVE.type)) {
			return 0;
		}

		if (type.equals(BANNER.type)) {
			return 1;
		}

		if (type.equals(FM_AUDIO.type)) {
			return 2;
		}

		if (type.equals(TOPIC.type) || type.equals(ARTICLE.type)) {
			return 3;
		}

		if (type.equals(CHAT_ROOM.type)) {
			return 4;
		}

		if (type.equals(DYNAMIC.type)) {
			return 5;
		}
		if (type.equals(SYNASTRY.type)) {
			return 6;
		}

		return 7;
	}

	/**
	 * Accepts exactly the eight known strings, the same set that getType maps to 0–6.
	 */
	public static boolean haveType(String type) {
		return type.equals(LIVE.type) || type.equals(BANNER.type) || type.equals(FM_AUDIO.type) || type.equals(TOPIC.type) || type.equals(ARTICLE.type) || type.equals(CHAT_ROOM.type)|| type.equals(DYNAMIC.type)|| type.equals(SYNASTRY.type);
	}
}
