/*
 * Two reward ranking types, each carrying a string code returned by both getCode and toString.
 */
package com.lanvovo.dashi.answer.reward.enums;

public enum RewardRankingTypeEnum {

    WEEK("week"),
    SUM("");

    private String mType;

    RewardRankingTypeEnum(String type) {
        this.mType = type;
    }

    public String getCode() {
        return mType;
    }


    @Override
    public String toString() {
        return mType;
    }
}
