/*
 * Ranking periods, each holding the string code that the list request sends as its ranking type.
 */
package com.lanvovo.dashi.live.room.reward.model;

public enum RewardRankingTypeEnum {

    DAY("day"),//日榜

    WEEK("week"),//周榜

    MONTH("month");//月榜

    private String mCode;

    RewardRankingTypeEnum(String code) {
        mCode = code;
    }

    public String getCode(){
        return mCode;
    }

    @Override
    public String toString() {
        return "RewardRankingTypeEnum{" +
                "mCode='" + mCode + '\'' +
                '}';
    }
}
