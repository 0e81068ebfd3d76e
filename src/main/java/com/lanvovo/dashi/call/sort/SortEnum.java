package com.lanvovo.dashi.call.sort;

/**
 * 描述：专家排序
 */

public enum SortEnum {

    /*
     * 综合排序 ""
     */
    SYNTHESIZE(""),
    /*
     * 星级排序 score
     */
    STAR("score"),
    /*
     * 价格排序 price
     */
    PRICE("price"),
    /*
     *解答量排序 service
     */
    ANSWERS("service");

    /**
     * Each constant carries the sort key string returned by getCode.
     */
    private String mCode;

    SortEnum(String code) {
        mCode = code;
    }

    public String getCode() {
        return mCode;
    }

}
