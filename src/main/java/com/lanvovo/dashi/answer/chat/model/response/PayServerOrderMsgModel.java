/*
 * Adds a paid-service order payload, under the key order, to the fields SendMsgModel provides.
 */
package com.lanvovo.dashi.answer.chat.model.response;

import com.lanvovo.dashi.answer.chat.model.response.msg.PayServerOrderMsg;

/**
 * @Description 租用服务数据类
 */
public class PayServerOrderMsgModel extends SendMsgModel {

    private static final long serialVersionUID = -6501981446842381813L;
    /**
     * The same PayServerOrderMsg type that MsgListModel.MsgItem holds under order.
     */
    private PayServerOrderMsg order;

    public PayServerOrderMsg getOrder() {
        return order;
    }

    public void setOrder(PayServerOrderMsg order) {
        this.order = order;
    }
}
