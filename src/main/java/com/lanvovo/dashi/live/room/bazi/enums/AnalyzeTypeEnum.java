/*
 * Maps each kind of bazi analysis to a fixed integer index, read through getIndex. The indexes run
 * from 0 to 5 in declaration order.
 */
package com.lanvovo.dashi.live.room.bazi.enums;

/**
 * 解析类型枚举
 */
public enum AnalyzeTypeEnum {
    /**
     * 八字分析
     */
    BA_ZI(0),
    /**
     * 十年大运
     */
    TEN_YEARS_LUCK(1),
    /**
     * 性格分析
     */
    DISPOSITION_ANALYZE(2),
    /**
     * 事业分析
     */
    WORK_ANALYZE(3),
    /**
     * 感情分析
     */
    LOVE_ANALYZE(4),
    /**
     * 用户八字
     */
    BA_ZI_USER(5);


    private int mIndex;

    AnalyzeTypeEnum(int index) {
        this.mIndex = index;
    }

    public int getIndex() {
        return mIndex;
    }

}
