/*
 * It declares no fields, so it carries no data of its own.
 */
package com.lanvovo.dashi.websocket.model.request;

import java.io.Serializable;

/**
 * 已读消息的 data（readMsg 命令）；页面目前不处理推回的内容。
 */
public class ReadMsgModel implements Serializable {

    private static final long serialVersionUID = 1L;
}
