/*
 * Adds a recommended-goods payload, read under the key goods, to the fields of SendMsgModel;
 * toString shows only this payload.
 */
package com.lanvovo.dashi.answer.chat.model.response;

import com.lanvovo.dashi.answer.chat.model.response.msg.RecommendGoodsMsg;

/**
 * @Description 推荐商品数据类
 */
public class RecommendGoodsMsgModel extends SendMsgModel {

    private static final long serialVersionUID = 6903236104674100841L;

    /**
     * The same RecommendGoodsMsg type that MsgListModel.MsgItem holds under goods.
     */
    private RecommendGoodsMsg goods;

    public RecommendGoodsMsg getGoods() {
        return goods;
    }

    public void setGoods(RecommendGoodsMsg goods) {
        this.goods = goods;
    }

    @Override
    public String toString() {
        return "RecommendGoodsMsgModel{" + "goods=" + goods + '}';
    }
}
