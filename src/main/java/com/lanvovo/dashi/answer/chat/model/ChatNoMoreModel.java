/*
 * Empty serializable model, shown in the chat list by ChatNoMoreViewBinder as the no-more row.
 */
package com.lanvovo.dashi.answer.chat.model;

import java.io.Serializable;

/**
 * 组件: {@link com.lanvovo.dashi.answer.chat.item.ChatNoMoreViewBinder}
 */
public class ChatNoMoreModel implements Serializable {
    private static final long serialVersionUID = 6968959421791246241L;
}
