/*
 * Week ranking page: the day page with getTimeRange returning "week".
 */
package com.lanvovo.dashi.answer.toplistdetail;

public class TopListWeekFragment extends TopListDayFragment {
    @Override
    protected String getTimeRange() {
        return "week";
    }
}
