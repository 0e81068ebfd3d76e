/*
 * Fills the day-sign card on the second floor of the refresh header with today's date. The host
 * passes each header state change to onStateChanged, and the card is filled when the header
 * reaches the two-level state or is released into it. The constructor finds the views once and
 * wires the close button to fold the header back. Missing views are tolerated: each text is set
 * only when its view exists.
 */
package com.lanvovo.dashi.home.recomm;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.home.R;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;

import java.util.Calendar;
import java.util.Locale;

/**
 * The day-sign card on the second floor of the recommendation list: it shows today's date while
 * the second floor is open, and its close button folds the floor back.
 */
public class DaySignUIHelper {

    /**
     * Ordered Sunday first, so Calendar.DAY_OF_WEEK (1 for Sunday to 7 for Saturday) minus one
     * indexes it directly.
     */
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private final FragmentActivity activity;
    private final TwoLevelHeader header;
    private final View secondFloor;
    private final TextView dayView;
    private final TextView weekView;
    private final TextView monthView;
    private final TextView yearView;

    public DaySignUIHelper(View rootView, FragmentActivity activity, TwoLevelHeader header) {
        this.activity = activity;
        this.header = header;
        secondFloor = rootView.findViewById(R.id.second_floor);
        dayView = rootView.findViewById(R.id.day);
        weekView = rootView.findViewById(R.id.week);
        monthView = rootView.findViewById(R.id.mouth);
        yearView = rootView.findViewById(R.id.year);
        View close = rootView.findViewById(R.id.close);
        // The layout may have no close button, in which case nothing is wired and the floor can
        // only be folded from the header.
        if (close != null) {
            close.setOnClickListener(v -> this.header.finishTwoLevel());
        }
    }

    /**
     * Fills the card with today's date when the floor opens.
     */
    public void onStateChanged(RefreshState state) {
        // With no second floor in the layout, or an activity that is finishing, state changes are
        // ignored.
        if (secondFloor == null || activity == null || activity.isFinishing()) {
            return;
        }
        // Other states, such as pulling or refreshing, leave whatever the card last showed.
        if (state == RefreshState.TwoLevel || state == RefreshState.TwoLevelReleased) {
            bindDate(Calendar.getInstance());
        }
    }

    private void bindDate(Calendar calendar) {
        // Zero-padded to two digits, so the 5th of the month shows as "05".
        setText(dayView, String.format(Locale.CHINA, "%02d", calendar.get(Calendar.DAY_OF_MONTH)));
        setText(weekView, WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
        // Calendar.MONTH is zero-based, so January (0) shows as "1月".
        setText(monthView, (calendar.get(Calendar.MONTH) + 1) + "月");
        setText(yearView, String.valueOf(calendar.get(Calendar.YEAR)));
    }

    private static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }
}
