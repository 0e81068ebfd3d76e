/*
 * Month ranking page: the day page with getTimeRange returning "month".
 */
package com.lanvovo.dashi.answer.toplistdetail;

public class TopListMonthFragment extends TopListDayFragment {
    @Override
    protected String getTimeRange() {
        return "month";
    }
}
