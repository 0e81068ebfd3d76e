/*
 * Adds a recommended-service card, read under the key service, to the fields of SendMsgModel;
 * toString shows only this card.
 */
package com.lanvovo.dashi.answer.chat.model.response;

import com.lanvovo.dashi.livestream.model.IMServerCardModel;

/**
 * @Description 推荐服务数据类
 */
public class RecommendServerMsgModel extends SendMsgModel {

    private static final long serialVersionUID = 6271215873002128876L;

    /**
     * The same IMServerCardModel type that MsgListModel.MsgItem holds under service.
     */
    private IMServerCardModel service;

    public IMServerCardModel getService() {
        return service;
    }

    public void setService(IMServerCardModel service) {
        this.service = service;
    }

    @Override
    public String toString() {
        return "RecommendServerMsgResponse{" + "service=" + service + '}';
    }
}
