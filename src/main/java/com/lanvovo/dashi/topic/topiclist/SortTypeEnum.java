/*
 * Two list orderings, newest and hottest, each carrying a lowercase code string that getCode
 * returns; toString prints that code wrapped in text rather than the constant's name.
 */
package com.lanvovo.dashi.topic.topiclist;

/**
 * desc : 排序规则
 */
public enum SortTypeEnum {

    /**
     * 最新话题
     */
    NEW("new"),

    /**
     * 最热话题
     */
    HOT("hot");

    private String mCode;

    SortTypeEnum(String code) {
        this.mCode = code;
    }

    public String getCode() {
        return mCode;
    }


    @Override
    public String toString() {
        return "TopicSortType{" +
                "mCode='" + mCode + '\'' +
                '}';
    }
}
