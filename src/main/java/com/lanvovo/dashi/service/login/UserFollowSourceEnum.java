package com.lanvovo.dashi.service.login;

/**
 * Where a follow was made from, as reported with the follow event.
 */
public enum UserFollowSourceEnum {
    UCENTER("ucenter"),
    HOME_RECOMMEND("home_recommend"),
    HOME_FOLLOW("home_follow"),
    MY_LIKE("my_like"),
    MY_FANS("my_fans"),
    SEARCH_RESULT("search_result"),
    VIEW("view"),
    LIVE_ROOM("live_room"),
    LIVE_OVER("live_over"),
    FAST_TEST("fast_test");

    private final String source;

    UserFollowSourceEnum(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
