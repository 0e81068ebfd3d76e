package com.lanvovo.dashi.answer.main.dashi.fragment;

import com.lanvovo.dashi.answer.SortTypeRecorder;
import kotlin.jvm.functions.Function1;

/**
 * Stateless singleton that hands each chosen sort order, with the list type "week", to
 * SortTypeRecorder, which opens that board's leaderboard; invoke always returns null.
 */
public final class WeekSortCallback implements Function1 {
    public static final WeekSortCallback INSTANCE = new WeekSortCallback();

    private WeekSortCallback() {
    }

    @Override
    public final Object invoke(Object orderBy) {
        SortTypeRecorder.record("week", (String) orderBy);
        return null;
    }
}
