/*
 * Has no fields, so Gson writes it as an empty JSON object.
 */
package com.lanvovo.dashi.answer.chat.model.request;

import java.io.Serializable;

/**
 * @Description WebSocket空格式的数据类
 */
public class NoneRequestModel implements Serializable {
    private static final long serialVersionUID = 4340573076257033753L;
}
