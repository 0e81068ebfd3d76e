/*
 * Holds one topic search result row: the topic data, the searched keyword, the total result count
 * and a flag marking the first row. All four are set together in the constructor and each can be
 * replaced later through its setter.
 */
package com.lanvovo.dashi.recommend.search.model;

import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;

import java.io.Serializable;

public class TopicSearchResultModel implements Serializable {

    /**
     * Fixed serial version, so serialized instances stay readable as long as the field set is
     * unchanged.
     */
    private static final long serialVersionUID = 4488614070679170507L;

    private boolean isFirstItem;
    private int resultCount;
    private TopicAllItemModel dataModel;
    private String keyword;


    /**
     * No argument is checked, so a null data model or keyword is stored as given.
     */
    public TopicSearchResultModel(boolean isFirstItem, int resultCount, TopicAllItemModel dataModel, String keyword){
        this.isFirstItem = isFirstItem;
        this.resultCount = resultCount;
        this.dataModel = dataModel;
        this.keyword = keyword;
    }

    public TopicAllItemModel getDataModel() {
        return dataModel;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getResultCount() {
        return resultCount;
    }

    public boolean isFirstItem() {
        return isFirstItem;
    }

    public void setDataModel(TopicAllItemModel dataModel) {
        this.dataModel = dataModel;
    }

    public void setFirstItem(boolean firstItem) {
        isFirstItem = firstItem;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setResultCount(int resultCount) {
        this.resultCount = resultCount;
    }


}
