package com.lanvovo.dashi.home.recomm;

/**
 * Sections of the recommendation feed whose title row can carry a "more" action.
 */
public enum ItemTypeEnum {
    /** 正在直播 */
    LIVE,
    /** 即时咨询 */
    CONSULT,
    /** 课程 */
    COURSE,
    /** 为你推荐（动态） */
    DYNAMIC
}
