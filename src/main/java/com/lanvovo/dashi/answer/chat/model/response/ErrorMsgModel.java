/*
 * Extends a raw ArrayList, so a JSON error array parses into it with untyped elements.
 */
package com.lanvovo.dashi.answer.chat.model.response;

import java.util.ArrayList;

/**
 * @Description WebSocket错误信息数据类
 */
public class ErrorMsgModel extends ArrayList {
    private static final long serialVersionUID = -3123879094728457252L;
}
