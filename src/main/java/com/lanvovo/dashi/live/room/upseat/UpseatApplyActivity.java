/*
 * Collects a question, sex and birth date for a mic-seat application and posts them. onBindView
 * fills the theme and any suggested question from the intent. When an application id is given, it
 * also fetches that applicant's profile to preselect sex and birth date. submit checks the
 * question and date, builds an ApplySeatModel and disables the button while the request runs. On
 * success it copies the request's fields onto the answer before returning it.
 */
package com.lanvovo.dashi.live.room.upseat;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.live.LiveRoomApi;
import com.lanvovo.dashi.live.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A viewer applies for a mic seat: writes a question, gives sex and birth date, and the form posts
 * it to the seat-apply API. On success the server's application (id, place in the queue, message)
 * goes back to the room under "extra_apply_seat_info", with "extra_live_is_tarot" passed through.
 * Opened by LiveApplyManager.openLiveUpApply with the room id ("extra_l_id"), the live id
 * ("extra_live_id"), the live's theme and a suggested question; by the seat card's 去填写问题 with the
 * application's id ("extra_apply_id") too, whose sex and birth date the page then holds.
 */
@Route(path = "/live/live_up_apply_for")
public class UpseatApplyActivity extends BaseLingJiActivity {

    /**
     * Passed as the request tag to every LiveRoomApi call of this page.
     */
    private static final String TAG = UpseatApplyActivity.class.getName();

    private EditText questionView;
    private RadioGroup sexGroup;
    private TextView birthView;
    private View submitView;
    /**
     * Birth date chosen, or null until the user picks one.
     */
    private Calendar birthday;

    @Override
    public int getLayoutId() {
        return R.layout.live_up_apply_layout;
    }

    @Override
    public void onBindView(View root) {
        questionView = root.findViewById(R.id.up_apply_question);
        sexGroup = root.findViewById(R.id.up_apply_sex);
        birthView = root.findViewById(R.id.up_apply_birth);
        submitView = root.findViewById(R.id.up_apply_submit);
        ((TextView) root.findViewById(R.id.up_apply_theme)).setText(getIntent().getStringExtra("extra_live_theme"));
        String question = getIntent().getStringExtra("extra_live_question");
        if (!TextUtils.isEmpty(question)) {
            questionView.setText(question);
        }
        birthView.setOnClickListener(v -> pickBirthday());
        submitView.setOnClickListener(v -> submit());
        // The profile is fetched only when an application id is passed. Its answer arrives
        // asynchronously and overwrites any date the user has picked in the meantime.
        String applyId = getIntent().getStringExtra("extra_apply_id");
        if (!TextUtils.isEmpty(applyId)) {
            LiveRoomApi.fetchSeatUpUserProfile(this, TAG, applyId)
                    .compose(SchedulerUtils.ioToMain())
                    .as(AutoDisposeUtils.bindLifecycle(this))
                    .subscribe(httpModel -> {
                        // A birth time of 0 or less counts as no profile, and nothing is preset.
                        if (httpModel.success() && httpModel.getData() != null && httpModel.getData().getBirthTime() > 0) {
                            // Any sex other than 2 selects male.
                            sexGroup.check(httpModel.getData().getSex() == 2 ? R.id.up_apply_female : R.id.up_apply_male);
                            Calendar held = Calendar.getInstance();
                            // The profile's birth time is in seconds and is multiplied to
                            // milliseconds, e.g. 1000 becomes 1000000.
                            held.setTimeInMillis(httpModel.getData().getBirthTime() * 1000);
                            setBirthday(held);
                        }
                    }, RxViews.errorConsumer());
        }
    }

    private void pickBirthday() {
        // The picker opens on the chosen date, or on 1 January 1990 before any choice.
        Calendar initial = birthday != null ? birthday : defaultBirthday();
        new DatePickerDialog(this, (picker, year, month, day) -> {
            Calendar chosen = Calendar.getInstance();
            // clear drops the current time of day. The stored time is then 12:00:00 local on the
            // picked day; the month from the picker is 0-based, as Calendar expects.
            chosen.clear();
            chosen.set(year, month, day, 12, 0, 0);
            setBirthday(chosen);
        }, initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void setBirthday(Calendar chosen) {
        birthday = chosen;
        // Shows the date as year-month-day with a new formatter each call.
        birthView.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(chosen.getTime()));
    }

    private static Calendar defaultBirthday() {
        Calendar calendar = Calendar.getInstance();
        // Only the date fields are set and the time of day stays current. This value seeds only
        // the picker and is never submitted.
        calendar.set(1990, Calendar.JANUARY, 1);
        return calendar;
    }

    private void submit() {
        // Trimmed first, so a question of only spaces counts as empty.
        String question = questionView.getText().toString().trim();
        if (TextUtils.isEmpty(question)) {
            ToastUtils.show(this, R.string.live_up_apply_question_empty);
            return;
        }
        // Without a picked or prefilled date, submit stops with a toast.
        if (birthday == null) {
            ToastUtils.show(this, R.string.base_birth_tip);
            return;
        }
        ApplySeatModel model = new ApplySeatModel();
        model.setLid(getIntent().getStringExtra("extra_l_id"));
        model.setLiveId(getIntent().getStringExtra("extra_live_id"));
        model.setIssue(question);
        // 1 male, 2 female; the calendar is the solar one ("1"), the birth time in seconds.
        model.setSex(sexGroup.getCheckedRadioButtonId() == R.id.up_apply_female ? "2" : "1");
        model.setCalendar("1");
        // Milliseconds are divided down to seconds, e.g. noon chosen at 631195200000 ms sends
        // 631195200.
        model.setBirthTime(birthday.getTimeInMillis() / 1000);
        model.setFast(true);

        // Disabled to stop a second submit while this one runs; both the answer and the error path
        // enable it again.
        submitView.setEnabled(false);
        LiveRoomApi.submitSeatApplication(this, TAG, model)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(httpModel -> {
                    submitView.setEnabled(true);
                    if (httpModel != null && httpModel.success() && httpModel.getData() != null) {
                        ApplySeatModel result = httpModel.getData();
                        // The room reads the question and birth data from the returned model.
                        result.setLid(model.getLid());
                        result.setLiveId(model.getLiveId());
                        result.setIssue(model.getIssue());
                        result.setSex(model.getSex());
                        result.setCalendar(model.getCalendar());
                        result.setBirthTime(model.getBirthTime());
                        Intent data = new Intent();
                        data.putExtra("extra_apply_seat_info", result);
                        // Passes the caller's tarot flag through, false if it was not given.
                        data.putExtra("extra_live_is_tarot", getIntent().getBooleanExtra("extra_live_is_tarot", false));
                        setResult(RESULT_OK, data);
                        finish();
                    } else {
                        // The server's message is shown when there is one; otherwise the generic
                        // failure text.
                        String msg = httpModel == null ? null : httpModel.getMsg();
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.show(this, R.string.live_up_apply_fail);
                        } else {
                            ToastUtils.show(this, msg);
                        }
                    }
                }, throwable -> {
                    // Any thrown error shows only the generic failure text.
                    submitView.setEnabled(true);
                    ToastUtils.show(this, R.string.live_up_apply_fail);
                });
    }
}
