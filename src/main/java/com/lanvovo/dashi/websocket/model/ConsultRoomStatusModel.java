/*
 * An empty Serializable type: it declares no fields, so it keeps no value from the data.
 */
package com.lanvovo.dashi.websocket.model;

import java.io.Serializable;

/**
 * 咨询室状态（GET consult_room_status 的 data）；调用方目前只看请求是否成功。
 */
public class ConsultRoomStatusModel implements Serializable {

    private static final long serialVersionUID = 1L;
}
