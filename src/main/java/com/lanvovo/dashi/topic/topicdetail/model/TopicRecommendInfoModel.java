/*
 * Each to... method turns this map back into JSON with GsonUtils and parses that JSON as the
 * requested class. Each call therefore builds a new object, and later changes to the map don't
 * reach objects already returned.
 */
package com.lanvovo.dashi.topic.topicdetail.model;

import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.talvavan.lingjidashi.base.lib.utils.GsonUtils;

import java.util.HashMap;

/**
 * 回答详情里的一条推荐内容。它的字段随 recommend_type 而变（老师、老师服务或商品），所以按原样保存
 * 服务端给的键值，再按类型转换成对应的列表模型。
 */
public class TopicRecommendInfoModel extends HashMap<String, Object> {

    private static final long serialVersionUID = 1L;

    public TopicTeacherModel toTopicTeacherModel() {
        return convert(TopicTeacherModel.class);
    }

    public IMServerCardModel toIMServerCardModel() {
        return convert(IMServerCardModel.class);
    }

    public TopicGoodsModel toTopicGoodsModel() {
        return convert(TopicGoodsModel.class);
    }

    private <T> T convert(Class<T> type) {
        return GsonUtils.fromJson(GsonUtils.toJson(this), type);
    }
}
