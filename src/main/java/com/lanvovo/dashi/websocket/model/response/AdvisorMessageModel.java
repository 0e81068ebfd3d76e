/*
 * It declares no fields, so it keeps none of the pushed content.
 */
package com.lanvovo.dashi.websocket.model.response;

import java.io.Serializable;

/**
 * 顾问消息推送；页面目前不处理它的内容
 */
public class AdvisorMessageModel implements Serializable {

    private static final long serialVersionUID = -5716655581780003336L;
}
