package com.lanvovo.dashi.answer.chat.model.response;

import java.util.ArrayList;

/**
 * 描述：警告信息实体类
 * <p>
 */
public class WarningMsgModel extends ArrayList{

    /**
     * 序列化ID
     */
    private static final long serialVersionUID = -1588135136538517209L;
}
