package com.lanvovo.dashi.answer;

/**
 * Takes a board's list type ("week") and sort type from the DaShi Consult tab's boards (WeekSortCallback, when a
 * board's "more" is tapped) and opens that board's full leaderboard (/answer/top_teacher_list).
 */
public final class SortTypeRecorder {

    private SortTypeRecorder() {
    }

    public static void record(String listType, String sortType) {
        AnalyticsLogger.openTopList(listType, sortType);
    }
}
