package com.lanvovo.dashi.answer.main.dashi.fragment;

import com.lanvovo.dashi.answer.SortTypeRecorder;
import kotlin.jvm.functions.Function1;

/**
 * Stateless singleton that records each chosen sort order under "week"; invoke always returns
 * null.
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
