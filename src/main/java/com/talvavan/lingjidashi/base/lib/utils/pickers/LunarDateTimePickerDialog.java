/*
 * Dialog that shows a LunarDateTimeView and forwards its date-set callback to one stored listener.
 * When BaseDialog calls initData, it fills in the current year if none was given and then calls
 * initView. initView finds the picker, seeds it from the current calendar, and binds the listener.
 * bindListener wraps that listener so that a set date closes the dialog unless locked is true, and
 * then passes every value through. setDateSetListener also calls bindListener, so replacing the
 * listener rebinds the picker.
 */
package com.talvavan.lingjidashi.base.lib.utils.pickers;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.utils.pickers.dialog.BaseDialog;

import java.util.Calendar;

import oms.mmc.widget.LunarDateTimeView;

public class LunarDateTimePickerDialog extends BaseDialog {

    private LunarDateTimeView picker;
    private LunarDateTimeView.OnDateSetListener listener;
    /**
     * While true, setting a date leaves the dialog open; the listener is still called.
     */
    private boolean locked = false;
    /**
     * A value of 0 means no start year was given; initData replaces it with the current year.
     */
    private int year;


    public void setLocked(boolean islock) {
        this.locked = islock;
    }

    public LunarDateTimePickerDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_lunar_data_time_dalog;
    }

    @Override
    protected void initData() {
        if (year == 0) {
            year = Calendar.getInstance().get(Calendar.YEAR);
        }
        this.initView(getContext(), year);
    }

    @Override
    protected void onViewCreated(View view) {
    }

    public LunarDateTimePickerDialog(Context context, int startYear) {
        this(context);
        year = startYear;
    }


    @Override
    public void onDismiss() {

    }

    private void initView(Context context, int startYear) {
        // This needs the layout from getLayoutId to be inflated already, or the lookup finds
        // nothing.
        picker = findViewById(R.id.base_lunar_data_time);
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so adding 1 gives 1–12; for example, March is read as 2
        // and becomes 3.
        int month = now.get(Calendar.MONTH) + 1;
        int day = now.get(Calendar.DAY_OF_MONTH);
        int hour = now.get(Calendar.HOUR_OF_DAY);
        picker.initDate(0, 1990, month, day, hour);
        bindListener();
    }

    /**
     * This replaces any earlier listener, and the picker is rewrapped straight away.
     */
    public void setDateSetListener(LunarDateTimeView.OnDateSetListener listener) {
        this.listener = listener;
        bindListener();
    }

    // Wraps the listener so that the dialog closes after a date is set, unless it is locked.
    public void bindListener() {
        if (listener != null) {
            // Only the simple and accurate listener kinds are bound; any other OnDateSetListener
            // is stored but never set on the picker.
            if (listener instanceof LunarDateTimeView.OnSimpleDateSetListener) {
                final LunarDateTimeView.OnSimpleDateSetListener realListener = (LunarDateTimeView.OnSimpleDateSetListener) listener;
                picker.setOnDateSetListener(new LunarDateTimeView.OnSimpleDateSetListener() {
                    @Override
                    public void onDateSet(LunarDateTimeView picker, int type, int year, int monthOfYear, int dayOfMonth, int hour, String date) {
                        if (!locked) {
                            // The dialog is dismissed before forwarding, so the real listener runs
                            // after the dialog has closed.
                            dismiss();
                        }
                        realListener.onDateSet(picker, type, year, monthOfYear, dayOfMonth, hour, date);
                    }
                });
            } else if (listener instanceof LunarDateTimeView.OnAccurateDateSetListener) {
                final LunarDateTimeView.OnAccurateDateSetListener realListener = (LunarDateTimeView.OnAccurateDateSetListener) listener;
                picker.setOnDateSetListener(new LunarDateTimeView.OnAccurateDateSetListener() {
                    @Override
                    public void onAccurateDateSet(LunarDateTimeView picker, int type, int year, int monthOfYear, int dayOfMonth, int hour, String date, boolean accurateTime) {
                        if (!locked) {
                            dismiss();
                        }
                        realListener.onAccurateDateSet(picker, type, year, monthOfYear, dayOfMonth, hour, date, accurateTime);
                    }
                });
            }
        }
    }

    public LunarDateTimeView getPicker() {
        return picker;
    }
}
