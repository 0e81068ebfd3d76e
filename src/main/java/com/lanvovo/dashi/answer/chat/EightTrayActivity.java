/*
 * Collects a birth date, hour and gender and hands them back to the caller that opened the page.
 * onBindView finds the pickers and fills them from the last saved entry. confirm checks the input,
 * builds the birth instant in the device's time zone and stores it as "seconds,gender" in the same
 * form restoreLastEntry reads. It then finishes with RESULT_OK.
 */
package com.lanvovo.dashi.answer.chat;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.TimePicker;

import com.lanvovo.dashi.answer.AskTeacherPrefs;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.service.base.SexEnum;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import java.util.Calendar;

/**
 * 八字排盘. Registered as "/answer/eight_tray"; the consult room opens it for a result. The user
 * picks a birth date, hour and gender; the page returns RESULT_OK with extra_birthday (seconds)
 * and extra_gender (a SexEnum code), and keeps the entry (AskTeacherPrefs) to fill in next time.
 */
public class EightTrayActivity extends BaseLingJiActivity {

    private DatePicker datePicker;
    private TimePicker timePicker;
    private RadioGroup genderGroup;

    @Override
    public int getLayoutId() {
        return R.layout.answer_eight_tray_activity;
    }

    @Override
    public void onBindView(View view) {
        ((TopBar) view.findViewById(R.id.top_bar)).setTitle(R.string.answer_chat_tool_bazi_analysis);
        datePicker = view.findViewById(R.id.eight_tray_date);
        timePicker = view.findViewById(R.id.eight_tray_time);
        genderGroup = view.findViewById(R.id.eight_tray_gender);
        // The 24-hour view keeps getCurrentHour in 0–23, the same range as Calendar.HOUR_OF_DAY
        // used on both restore and confirm.
        timePicker.setIs24HourView(true);
        // Runs once the three pickers are found, because restoring writes into them.
        restoreLastEntry();
        view.findViewById(R.id.eight_tray_confirm).setOnClickListener(v -> confirm());
    }

    /**
     * The last entry is stored as "seconds,gender".
     */
    private void restoreLastEntry() {
        String info = AskTeacherPrefs.getEightTrayInfo();
        if (TextUtils.isEmpty(info)) {
            return;
        }
        // Only an entry of exactly two comma-separated parts is used; for example "12,1,3" splits
        // into three parts and leaves the pickers at their defaults.
        String[] parts = info.split(",");
        if (parts.length != 2) {
            return;
        }
        try {
            Calendar calendar = Calendar.getInstance();
            // The stored value is in seconds, so it is scaled to milliseconds before the calendar
            // reads its fields.
            calendar.setTimeInMillis(Long.parseLong(parts[0]) * 1000);
            // Calendar.MONTH and DatePicker both count months from 0, so the value passes straight
            // through.
            datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
            int gender = Integer.parseInt(parts[1]);
            // A gender code matching neither enum value leaves the group unchecked, and confirm
            // then asks for a gender again.
            if (gender == SexEnum.MALE.getCode()) {
                genderGroup.check(R.id.eight_tray_male);
            } else if (gender == SexEnum.FEMALE.getCode()) {
                genderGroup.check(R.id.eight_tray_female);
            }
        } catch (NumberFormatException ignored) {
            // A malformed entry is not filled in.
        }
    }

    private void confirm() {
        int checked = genderGroup.getCheckedRadioButtonId();
        // With no button checked the id is -1, which matches neither id, so the toast is shown and
        // nothing is returned.
        if (checked != R.id.eight_tray_male && checked != R.id.eight_tray_female) {
            ToastUtils.showToast(this, R.string.answer_eight_tray_gender_tip);
            return;
        }
        int gender = checked == R.id.eight_tray_male ? SexEnum.MALE.getCode() : SexEnum.FEMALE.getCode();
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time's fields, milliseconds included, so the instant is
        // exactly the chosen minute with zero seconds.
        calendar.clear();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
        // Whole seconds since the epoch; this is the value both saved and returned.
        long birthday = calendar.getTimeInMillis() / 1000;
        // A birth instant later than now is refused and nothing is stored or returned.
        if (calendar.getTimeInMillis() > System.currentTimeMillis()) {
            ToastUtils.showToast(this, R.string.base_birth_tip);
            return;
        }
        // Saved before returning so the next visit opens with this entry filled in.
        AskTeacherPrefs.setEightTrayInfo(birthday + "," + gender);
        Intent data = new Intent();
        data.putExtra("extra_birthday", birthday);
        data.putExtra("extra_gender", gender);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
