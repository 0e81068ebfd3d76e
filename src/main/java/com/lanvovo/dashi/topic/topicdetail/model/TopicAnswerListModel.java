/*
 * Gson fills the topic, list and pager fields of the detail response. TopicDetailFragment reads
 * topic only when rebuilding from page 1, appends list as answer rows, and takes page numbers from
 * pager. Any of the three may be null, and the fragment treats a null pager as the last page.
 */
package com.lanvovo.dashi.topic.topicdetail.model;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lanvovo.dashi.topic.model.TopicDetailModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.Pager;

import java.io.Serializable;
import java.util.List;

/**
 * 话题详情页数据：话题本身、它的观点列表和分页信息
 */
public class TopicAnswerListModel implements Serializable {

    @SerializedName("topic")
    private TopicDetailModel topic;

    @SerializedName("list")
    private List<TopicAllItemModel> list;

    @SerializedName("pager")
    private Pager pager;

    public TopicDetailModel getTopic() {
        return topic;
    }

    public void setTopic(TopicDetailModel topic) {
        this.topic = topic;
    }

    public List<TopicAllItemModel> getList() {
        return list;
    }

    public void setList(List<TopicAllItemModel> list) {
        this.list = list;
    }

    public Pager getPager() {
        return pager;
    }

    public void setPager(Pager pager) {
        this.pager = pager;
    }
}
