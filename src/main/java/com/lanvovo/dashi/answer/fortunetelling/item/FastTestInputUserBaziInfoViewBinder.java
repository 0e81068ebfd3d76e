/*
 * Binds one form row where the user enters a name, a sex, a birth date and hour, and a birth
 * place, and reports what was entered through OnInputBaziInfoFinishCallback. On each bind,
 * onBindViewHolder creates the two picker dialogs if they are still missing and opens them when
 * the birthday and city fields are tapped. It then joins the name text, the sex choice, the date
 * pick and the address pick with combineLatest. Once all four have emitted, every later change
 * refills the shared calendar, formats the birthday and hour strings, calls onSubmit and writes
 * the texts back into the row; the completeness flag then goes to onFinish. The model's values are
 * written into the views last.
 */
package com.lanvovo.dashi.answer.fortunetelling.item;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.RxRadioGroup;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.service.base.CalendarTypeEnum;
import com.lanvovo.dashi.service.base.SexEnum;
import com.lanvovo.dashi.service.login.UserBaziInfoModel;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.utils.pickers.LunarDateTimePickInfo;
import com.talvavan.lingjidashi.base.lib.utils.pickers.LunarDateTimePickerDialog;
import com.talvavan.lingjidashi.base.lib.utils.pickers.PickInfoObservables;
import com.talvavan.lingjidashi.base.lib.utils.KeyboardUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.rx.location.AddressPickerDialog;
import com.talvavan.lingjidashi.base.lib.utils.rx.location.RxPopupWindow;
import com.talvavan.lingjidashi.base.lib.utils.rx.location.model.LocationInfo;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function4;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;

import java.util.Calendar;

import oms.mmc.numerology.Lunar;

public class FastTestInputUserBaziInfoViewBinder extends BaseViewBinder2<UserBaziInfoModel, FastTestInputUserBaziInfoViewBinder.ViewHolder> {

    /**
     * One Calendar is reused for every combined emission; each time, year, month, day and hour are
     * set and the smaller fields are zeroed, so nothing is left over from the previous pick.
     */
    private Calendar calendar;
    private Activity activity;
    private OnInputBaziInfoFinishCallback callback;
    private LifecycleOwner lifecycleOwner;
    /**
     * Both dialogs are built on the first bind and kept, so later binds reuse the same dialog
     * instances.
     */
    private LunarDateTimePickerDialog lunarPicker;
    private AddressPickerDialog addressPicker;

    public FastTestInputUserBaziInfoViewBinder(Activity activity, LifecycleOwner lifecycleOwner, OnInputBaziInfoFinishCallback callback) {
        this.calendar = Calendar.getInstance();
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.callback = callback;
    }

    /**
     * Converts the solar calendar to a lunar date and joins the lunar year, "年", the lunar month
     * string, the lunar day string and a localized day suffix into one display string.
     */
    public static String formatLunarDate(Context context, Calendar calendar) {
        oms.mmc.numerology.Lunar lunar = oms.mmc.numerology.LunarConverter.solarToLunar(calendar, false);
        String month = oms.mmc.numerology.Lunar.getLunarMonthString(context, lunar);
        String day = oms.mmc.numerology.Lunar.getLunarDayString(context, lunar) + context.getString(oms.mmc.R.string.oms_mmc_day);
        return lunar.getLunarYear() + "年" + month + day;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        // The third argument is false, so the row is inflated without being attached; the list
        // attaches it later.
        return new ViewHolder(inflater.getContext(),
                inflater.inflate(R.layout.answer_ask_fast_test_input_user_bazi_info_item,
                        root, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull UserBaziInfoModel item) {
        final Context context = holder.getContext2();
        // The fragment builds this binder as a field, before it is attached, so it was handed no
        // activity; the row's own context is that activity.
        if (activity == null) {
            activity = (Activity) context;
        }
        if(lunarPicker == null) {
            lunarPicker = new LunarDateTimePickerDialog(activity);
        }
        if(addressPicker == null) {
            addressPicker = new AddressPickerDialog(activity);
        }

        // The activity is only what the click stream emits and is ignored. Focus is cleared and
        // the keyboard hidden before a dialog is shown, so the soft keyboard does not stay open
        // over it.
        RxViews.clicks(holder.birthdayText, activity)
                .as(AutoDisposeUtils.bindLifecycle(lifecycleOwner))
                .subscribe(new Consumer<Activity>() {
                    @Override
                    public void accept(Activity aVoid) throws Exception {
                        holder.nameInput.clearFocus();
                        KeyboardUtils.hideKeyboard(holder.itemView);
                        lunarPicker.show();
                    }
                });
        RxViews.clicks(holder.cityText, activity)
                .as(AutoDisposeUtils.bindLifecycle(lifecycleOwner))
                .subscribe(new Consumer<Activity>() {
                    @Override
                    public void accept(Activity aVoid) throws Exception {
                        holder.nameInput.clearFocus();
                        KeyboardUtils.hideKeyboard(holder.itemView);
                        addressPicker.show();
                    }
                });

        // 任一输入项变化时回传当前填写的信息，并通知是否已填写完整
        Observable.combineLatest(
                RxTextView.textChanges(holder.nameInput),
                RxRadioGroup.checkedChanges(holder.sexGroup).map(new Function<Integer, SexEnum>() {
                    @Override
                    public SexEnum apply(Integer checkedId) {
                        // Any id other than the two buttons, such as the -1 a RadioGroup reports
                        // when nothing is checked, also maps to MALE, so this mapping never yields
                        // null.
                        if (checkedId == R.id.male_radio_btn) {
                            return SexEnum.MALE;
                        } else if (checkedId == R.id.female_radio_btn) {
                            return SexEnum.FEMALE;
                        }
                        return SexEnum.MALE;
                    }
                }),
                PickInfoObservables.create(lunarPicker),
                RxPopupWindow.bindDataSetListener(addressPicker),
                new Function4<CharSequence, SexEnum, LunarDateTimePickInfo, LocationInfo, Boolean>() {
                    @Override
                    public Boolean apply(CharSequence nameInput, SexEnum gender,
                                         LunarDateTimePickInfo lunarDateTimePickInfo, LocationInfo locationInfo) {
                        // Trimming means a name made only of spaces counts as empty and leaves the
                        // form incomplete.
                        String username =  nameInput.toString().trim();
                        boolean isComplete = !TextUtils.isEmpty(username)
                                && gender != null
                                && lunarDateTimePickInfo != null
                                && locationInfo != null;
                        // With no callback, the formatting and write-back below are skipped, but
                        // the completeness flag is still computed and returned.
                        if(callback != null) {
                            calendar.set(Calendar.YEAR, lunarDateTimePickInfo.getYear());
                            // Calendar months start at zero, so a picked month of 3 (March) is
                            // stored as 2.
                            calendar.set(Calendar.MONTH, lunarDateTimePickInfo.getMonthOfYear() - 1);
                            calendar.set(Calendar.DAY_OF_MONTH, lunarDateTimePickInfo.getDayOfMonth());
                            calendar.set(Calendar.HOUR_OF_DAY, lunarDateTimePickInfo.getHour());
                            calendar.set(Calendar.MINUTE, 0);
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            String calendarHourStr = String.valueOf(lunarDateTimePickInfo.getHour());
                            // The hour is padded to two digits, so 7 becomes "07" and 15 stays
                            // "15"; the same string fills both slots of the hours resource.
                            if (lunarDateTimePickInfo.getHour() < 10) {
                                calendarHourStr = "0" + lunarDateTimePickInfo.getHour();
                            }
                            String hours = context.getResources()
                                    .getString(R.string.answer_ask_user_bazi_hours, calendarHourStr, calendarHourStr);
                            String birthday;
                            CalendarTypeEnum calendarType;
                            // Type 0 formats the birthday straight from the picked numbers; any
                            // other type takes its text from formatLunarDate applied to the
                            // calendar filled in just above.
                            if(lunarDateTimePickInfo.getType() == 0){
                                calendarType = CalendarTypeEnum.SOLAR;
                                birthday = context.getResources()
                                        .getString(R.string.answer_ask_user_bazi_birthday,
                                                lunarDateTimePickInfo.getYear(),
                                                lunarDateTimePickInfo.getMonthOfYear(),
                                                lunarDateTimePickInfo.getDayOfMonth());

                            }else{
                                calendarType = CalendarTypeEnum.LUNAR;
                                birthday = formatLunarDate(context, calendar);
                            }
                            // Milliseconds since the epoch divided by 1000 give whole seconds, for
                            // example 1,500,000 ms gives 1500.
                            long birthDate = calendar.getTime().getTime() / 1000;
                            callback.onSubmit(username, gender, birthday, hours, calendarType, locationInfo.getProvince(), locationInfo.getCity(), birthDate);

                            // Writing the formatted texts back keeps the row showing the latest
                            // pick in place of the raw field content.
                            holder.birthdayText.setText(birthday + " " + hours);
                            holder.cityText.setText(locationInfo.getProvince() + locationInfo.getCity());
                        }

                        return isComplete;
                    }
                })
                        .skip(1L)
                        .filter(new Predicate<Object>() {
                            @Override
                            public boolean test(Object o) throws Exception {
                                // Any value reaching onFinish has passed this check, so the
                                // callback is only called when one is set.
                                return callback != null;
                            }
                        })
                        .as(AutoDisposeUtils.bindLifecycle(lifecycleOwner))
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean isFinish) throws Exception {
                                callback.onFinish(isFinish);
                            }
                        });

        // These writes happen after the subscriptions exist, so setting the name and checking a
        // button also feed the name and sex streams. A gender of 1 checks the male button; any
        // other value checks female.
        holder.nameInput.setText(item.getUserName());
        holder.sexGroup.check(item.getGender() == 1 ? R.id.male_radio_btn : R.id.female_radio_btn);
        // An empty form (no birth data yet) leaves the fields to their hints.
        holder.birthdayText.setText(item.getBirthday() == null ? "" : item.getBirthday() + " " + item.getHours());
        // A null province leaves the field empty; otherwise province and city are joined with no
        // separator.
        holder.cityText.setText(item.getProvince() == null ? "" : item.getProvince() + item.getCity());
    }

    /**
     * Field initializers run after the superclass constructor, so each view is looked up once,
     * when the holder is built.
     */
    protected static class ViewHolder extends RViewHolder {
        private final EditText nameInput = (EditText) getView(R.id.name_input);
        private final RadioGroup sexGroup = (RadioGroup) getView(R.id.sex_radio_group);
        private final TextView birthdayText = (TextView) getView(R.id.birthday_select);
        private final TextView cityText = (TextView) getView(R.id.city_select);

        public ViewHolder(Context context, View root) {
            super(context, root);
        }
    }

    /**
     * onSubmit receives the formatted entries each time the combined inputs change while a
     * callback is set; onFinish receives whether name, sex, date and place are all present.
     */
    public interface OnInputBaziInfoFinishCallback {
        void onSubmit(String username, SexEnum sexEnum, String birthday, String hours,
                      CalendarTypeEnum calendarType, String province, String city, long birthDate);
        void onFinish(boolean isFinish);
    }

}
