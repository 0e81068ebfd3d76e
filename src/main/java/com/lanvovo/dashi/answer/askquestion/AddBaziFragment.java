/*
 * Collects a person's name, sex, birth date and hour, and birthplace, and submits them as bazi
 * info. onBindView wires the close, birthday, birthplace and commit clicks, and merges the name
 * text, sex radio group, lunar date picker and address picker with combineLatest; each merged
 * emission rebuilds paramsModel and refreshes the shown birthday and birthplace. The commit click
 * validates the views and paramsModel and hands the model to saveBazi, which either sends it
 * through the login service or, for a visitor, stores it locally as JSON; both paths post
 * "action_add_bazi_success" on RxBus and close the page. retryLoad fetches the labels, setupLabels
 * preselects the first one, and selectedLabel supplies the submitted label id. The pickers built
 * in onInitData must exist before onBindView subscribes to them.
 */
package com.lanvovo.dashi.answer.askquestion;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.RxRadioGroup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lanvovo.dashi.answer.AnswerHttpApi;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.askquestion.model.BaziLabel;
import com.lanvovo.dashi.service.base.CalendarTypeEnum;
import com.lanvovo.dashi.service.base.SexEnum;
import com.lanvovo.dashi.service.ServiceHub;
import com.lanvovo.dashi.service.login.AddUserBaziParamsModel;
import com.lanvovo.dashi.service.login.LoginService;
import com.lanvovo.dashi.service.login.UserBaziInfoModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.common.bus.RxBus;
import com.talvavan.lingjidashi.base.lib.http.rx.HttpSubscriber;
import com.talvavan.lingjidashi.base.lib.http.rx.HttpTransformer;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.KeyboardUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.ListStringUtils;
import com.talvavan.lingjidashi.base.lib.utils.TextSpanUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.HttpResultUtils;
import com.talvavan.lingjidashi.base.lib.utils.GsonUtils;
import com.talvavan.lingjidashi.base.lib.utils.pickers.LunarDateTimePickInfo;
import com.talvavan.lingjidashi.base.lib.utils.pickers.LunarDateTimePickerDialog;
import com.talvavan.lingjidashi.base.lib.utils.pickers.PickInfoObservables;
import com.talvavan.lingjidashi.base.lib.utils.rx.location.RxPopupWindow;
import com.talvavan.lingjidashi.base.lib.utils.rx.location.AddressPickerDialog;
import com.talvavan.lingjidashi.base.lib.utils.rx.location.model.LocationInfo;
import com.talvavan.lingjidashi.base.lib.view.flow.FlowLayout;
import com.talvavan.lingjidashi.base.lib.view.flow.TagAdapter;
import com.talvavan.lingjidashi.base.lib.view.flow.TagFlowLayout;

import io.reactivex.functions.Function;
import io.reactivex.functions.Function4;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oms.mmc.listener.SafeClickListener;
import oms.mmc.numerology.Lunar;
import oms.mmc.numerology.LunarConverter;

/**
 * Description:补充八字信息页面
 */

public class AddBaziFragment extends BaseLingJiFragment {

    private ImageView closeView;
    private TextView nameText;
    private RadioGroup sexRadioGroup;
    private RadioButton maleRadio;
    private RadioButton femaleRadio;
    private TextView birthplaceText;
    private TextView birthdayText;
    private TagFlowLayout tagLayout;
    private TextView correctTipText;
    private TextView commitText;

    /**
     * The two pickers are created once in onInitData and reused for every show(); their pick
     * events feed the combineLatest stream in onBindView.
     */
    private LunarDateTimePickerDialog lunarPicker;
    private AddressPickerDialog locationPicker;
    private LoginService loginService;
    /**
     * Label list from the server; also the backing list of the tag adapter, whose checked flags
     * drive how each tag is drawn.
     */
    private List<BaziLabel> labels;
    /**
     * The tag currently chosen, or null until labels load; read both when the model is built and
     * again at commit.
     */
    private BaziLabel selectedLabel;
    /**
     * One Calendar shared by every combiner run; each run overwrites its fields, so a new pick
     * never mixes with the previous one.
     */
    private Calendar calendar;
    /**
     * Stays null until combineLatest has had a value from all four sources; it is then replaced,
     * not mutated, on every later input change.
     */
    private AddUserBaziParamsModel paramsModel;

    public static AddBaziFragment newInstance() {
        return new AddBaziFragment();
    }

    @Override
    public void onInitData() {
        super.onInitData();
        loginService = ServiceHub.getLoginService();
        lunarPicker = new LunarDateTimePickerDialog(getContext());
        locationPicker = new AddressPickerDialog(getContext());
        // A non-cyclic year wheel stops at its first and last year instead of wrapping around.
        lunarPicker.getPicker().getYearWheelView().setCyclic(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.answer_ask_question_add_bazi_fragment;
    }

    @Override
    public void onBindView(View view) {
        closeView = view.findViewById(R.id.close);
        nameText = view.findViewById(R.id.name_value);
        sexRadioGroup = view.findViewById(R.id.sex_radio_group);
        maleRadio = view.findViewById(R.id.male_radio_btn);
        femaleRadio = view.findViewById(R.id.female_radio_btn);
        birthdayText = view.findViewById(R.id.birthday_value);
        commitText = view.findViewById(R.id.commit);
        birthplaceText = view.findViewById(R.id.birthplace_value);
        tagLayout = view.findViewById(R.id.tag_layout);
        correctTipText = view.findViewById(R.id.ucenter_teacher_ask_question_correct_tip);

        // Seeded with the current time; the combiner later sets every field from year down to
        // millisecond, so only the time zone and similar settings carry over.
        calendar = Calendar.getInstance();
        // Checking male up front gives the sex radio group an initial checked id, so the sex
        // stream has a value before the user touches it.
        sexRadioGroup.check(R.id.male_radio_btn);

        closeView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                closePage();
            }
        });
        birthdayText.setOnClickListener(new LoginClickListener() {
            @Override
            public void onViewClick(View view) {
                // Dropping focus and hiding the keyboard first keeps the soft keyboard from
                // staying over the picker.
                nameText.clearFocus();
                KeyboardUtils.hideKeyboard(nameText);
                lunarPicker.show();
            }
        });

        birthplaceText.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                nameText.clearFocus();
                KeyboardUtils.hideKeyboard(birthplaceText);
                locationPicker.show();
            }
        });

        commitText.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The birthday text is only set by the combiner in this class, so checking it
                // before reading paramsModel avoids touching the model when no merged emission has
                // happened yet.
                if (TextUtils.isEmpty(nameText.getText().toString())) {
                    ToastUtils.showToast(getActivity(), R.string.base_name_tip);
                    return;
                }
                if (TextUtils.isEmpty(birthdayText.getText().toString())) {
                    ToastUtils.showToast(getActivity(), R.string.base_birth_tip);
                    return;
                }
                // The view text alone does not prove the model is complete; a zero timestamp is
                // treated as no birth time picked.
                if (TextUtils.isEmpty(paramsModel.getBirthday())
                        || paramsModel.getCalendarTypeEnum() == null
                        || paramsModel.getBirTimestamp() == 0) {
                    ToastUtils.showToast(getActivity(), R.string.base_birth_tip);
                    return;
                }
                if (TextUtils.isEmpty(birthplaceText.getText().toString())) {
                    ToastUtils.showToast(getActivity(), R.string.base_birth_place__tip);
                    return;
                }
                // Re-read the label at commit time because the user may change the tag after the
                // last merged emission, which captured the selection of that moment.
                paramsModel.setLabelId(selectedLabel != null ? selectedLabel.getId() : "");
                saveBazi(paramsModel);
            }
        });

        // 合并各输入项，生成提交参数并刷新显示
        Observable
                .combineLatest(
                        // 姓名输入框
                        RxTextView.textChanges(nameText),
                        // 性别选择框
                        RxRadioGroup.checkedChanges(sexRadioGroup)
                                .map(new Function<Integer, SexEnum>() {
                                    @Override
                                    public SexEnum apply(Integer checkButtonId) throws Exception {
                                        // Maps the checked button id to a sex. Any other id, such
                                        // as -1 when nothing is checked, falls back to MALE.
                                        if (checkButtonId == R.id.male_radio_btn) {
                                            return SexEnum.MALE;
                                        } else if (checkButtonId == R.id.female_radio_btn) {
                                            return SexEnum.FEMALE;
                                        } else {
                                            return SexEnum.MALE;
                                        }
                                    }
                                }),
                        // 日期选择框
                        PickInfoObservables.create(lunarPicker),
                        // 地址选择框
                        RxPopupWindow.bindDataSetListener(locationPicker),
                        new Function4<CharSequence, SexEnum, LunarDateTimePickInfo, LocationInfo, Boolean>() {

                            @Override
                            public Boolean apply(CharSequence nameInput, SexEnum sexEnum,
                                                 LunarDateTimePickInfo lunarPickInfo,
                                                 LocationInfo locationInfo)
                                    throws Exception {
                                String name = nameInput.toString().trim();
                                // Computed for the subscriber below; the model and views are still
                                // rebuilt even when this is false.
                                boolean isEnable = !TextUtils.isEmpty(name)
                                        && sexEnum != null
                                        && lunarPickInfo != null
                                        && locationInfo != null;
                                calendar.set(Calendar.YEAR, lunarPickInfo.getYear());
                                // The picker month is 1-based while Calendar.MONTH is 0-based: a
                                // picked month of 3 becomes 2, which is March.
                                calendar.set(Calendar.MONTH, lunarPickInfo.getMonthOfYear() - 1);
                                calendar.set(Calendar.DAY_OF_MONTH, lunarPickInfo.getDayOfMonth());
                                calendar.set(Calendar.HOUR_OF_DAY, lunarPickInfo.getHour());
                                // Minutes, seconds and milliseconds are zeroed, so the timestamp
                                // depends only on the picked date and hour.
                                calendar.set(Calendar.MINUTE, 0);
                                calendar.set(Calendar.SECOND, 0);
                                calendar.set(Calendar.MILLISECOND, 0);

                                String hour = String.valueOf(lunarPickInfo.getHour());
                                // Pads single-digit hours to two characters: hour 7 gives "07",
                                // hour 14 stays "14". The same value fills both placeholders of
                                // the hours string.
                                if (lunarPickInfo.getHour() < 10) {
                                    hour = "0" + lunarPickInfo.getHour();
                                }
                                String baziHours = getString(R.string.answer_ask_user_bazi_hours,
                                        hour,
                                        hour);
                                String baziDate;
                                CalendarTypeEnum calendarTypeEnum;
                                // Type 0 is solar: the picked year, month and day are formatted
                                // directly. Any other type is lunar, and the text is derived from
                                // the calendar just set, through getLunarDateText.
                                if (lunarPickInfo.getType() == 0) {
                                    calendarTypeEnum = CalendarTypeEnum.SOLAR;
                                    baziDate = getString(R.string.answer_ask_user_bazi_birthday,
                                            lunarPickInfo.getYear(),
                                            lunarPickInfo.getMonthOfYear(),
                                            lunarPickInfo.getDayOfMonth());
                                } else {
                                    calendarTypeEnum = CalendarTypeEnum.LUNAR;
                                    baziDate = getLunarDateText(getContext(), calendar);
                                }

                                // Milliseconds to seconds: 1,000,000,000,000 ms is stored as
                                // 1,000,000,000.
                                long birTimestampLong = calendar.getTime().getTime() / 1000;
                                buildParams(name, sexEnum,
                                        baziDate, baziHours,
                                        calendarTypeEnum,
                                        locationInfo.getProvince(),
                                        locationInfo.getCity(),
                                        birTimestampLong
                                );

                                // RadioButton.toggle only checks a button that is unchecked, so
                                // applying the sex already shown does not emit another checked
                                // change and does not loop back into this stream.
                                updateSex(sexEnum);
                                setBirthdayText(baziDate);

                                // Province and city are joined with no separator.
                                birthplaceText.setText(
                                        locationInfo.getProvince() + locationInfo.getCity());
                                return isEnable;
                            }
                        })
                .as(AutoDisposeUtils.autoDisposable(getLifecycleOwner()))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean enable) throws Exception {

                    }
                }, RxViews.errorConsumer());

        String tipText = getString(R.string.answer_ask_question_correct_tip);
        TextSpanUtils.highlightSubstring(getContext(),
                correctTipText,
                tipText,
                "*",
                R.color.base_color_accent);
    }

    @Override
    public void retryLoad() {
        loadLabels();
    }

    private void saveBazi(AddUserBaziParamsModel paramsModel) {
        // Logged-in users are saved through the server. Visitors get the same fields written to
        // local storage instead.
        if (BaseLingJiFragment.isLoggedIn()) {
            loginService.addUserBaziInfo(getLifecycleOwner(), paramsModel)
                    .compose(SchedulerUtils.mainThread())
                    .map(new HttpTransformer<>())
                    .as(AutoDisposeUtils.autoDisposable(getLifecycleOwner()))
                    .subscribe(new HttpSubscriber<HttpModel<UserBaziInfoModel>>(getActivity(),
                            getLifecycleOwner()) {
                        @Override
                        public void onNext(HttpModel<UserBaziInfoModel> userBaziInfoModel) {
                            super.onNext(userBaziInfoModel);
                            RxBus.getInstance()
                                    .post("action_add_bazi_success",
                                    "");
                            closePage();
                        }
                    });
        } else {
            // Sex, calendar type, province, city and label id are only put when present, so a
            // stored visitor record may lack those keys; name, birthday, hours and bir_timestamp
            // are always written.
            Map<String, Object> params = new HashMap<>();
            params.put("user_name", paramsModel.getName());
            if (paramsModel.getSexEnum() != null) {
                params.put("gender", paramsModel.getSexEnum().getCode());
            }
            params.put("birthday", paramsModel.getBirthday());
            params.put("hours", paramsModel.getHours());
            if (paramsModel.getCalendarTypeEnum() != null) {
                params.put("is_calendar", paramsModel.getCalendarTypeEnum().getCode());
            }
            if (!TextUtils.isEmpty(paramsModel.getProvince())) {
                params.put("province", paramsModel.getProvince());
            }
            if (!TextUtils.isEmpty(paramsModel.getCity())) {
                params.put("city", paramsModel.getCity());
            }
            if (!TextUtils.isEmpty(paramsModel.getLabelId())) {
                params.put("label_id", paramsModel.getLabelId());
            }

            params.put("bir_timestamp", paramsModel.getBirTimestamp());
            String baziJson = GsonUtils.toJson(params);
            // Stored as one JSON string; a second submit overwrites the earlier visitor record.
            UserLoginStore.setVisitorDailyInfo(baziJson);
            RxBus.getInstance()
                    .post("action_add_bazi_success", "");
            closePage();
        }
    }

    private void loadLabels() {
        // The labels come back on the main thread because the success path touches the tag layout.
        AnswerHttpApi.getBaziLabels(getContext(), this.getClass().getName())
                .compose(SchedulerUtils.mainThread())
                .as(AutoDisposeUtils.autoDisposable(getLifecycleOwner()))
                .subscribe(new HttpSubscriber<HttpModel<List<BaziLabel>>>(getActivity(),
                        getLifecycleOwner()) {
                    @Override
                    public void onNext(HttpModel<List<BaziLabel>> listHttpModel) {
                        super.onNext(listHttpModel);
                        // Tags are only built for a successful response with a non-empty list;
                        // otherwise the layout keeps whatever it showed before.
                        if (HttpResultUtils.isSuccess(listHttpModel)) {
                            labels = listHttpModel.getData();
                            if (!ListStringUtils.isListEmpty(labels)) {
                                setupLabels();
                            }
                        }
                    }

                    // Overrides the error path to dismiss the loading state and show a generic
                    // request-error toast.
                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        ToastUtils.showToast(getContext(), R.string.base_request_error_tip_msg);
                    }
                });

    }

    /**
     * Builds the lunar date text for the given calendar: the lunar year number, the year unit, the
     * lunar month string, then the lunar day string followed by the day unit.
     */
    public static String getLunarDateText(Context context, Calendar calendar) {
        Lunar lunar = LunarConverter.toLunar(calendar, false);
        String lunarMonth = Lunar.getLunarMonthString(context, lunar);
        String lunarDay = Lunar.getLunarDayString(context, lunar) + context.getString(
                oms.mmc.R.string.oms_mmc_day);

        return lunar.getLunarYear() + context.getString(oms.mmc.R.string.oms_mmc_year) + lunarMonth
                + lunarDay;
    }

    private void buildParams(String name, SexEnum sexEnum,
                             String birthday, String hours,
                             CalendarTypeEnum calendarTypeEnum,
                             String province,
                             String city,
                             long birTimestampLong
    ) {
        // A fresh model is built on every call. The label id reflects the selection at this moment
        // only, which is why commit sets it again.
        paramsModel = AddUserBaziParamsModel.Builder.newBuilder()
                .withLabelId(selectedLabel != null ? selectedLabel.getId() : "")
                .withName(name)
                .withBirthday(birthday)
                .withBirTimestamp(birTimestampLong)
                .withHours(hours)
                .withProvince(province)
                .withCity(city)
                .withSexEnum(sexEnum)
                .withCalendarTypeEnum(calendarTypeEnum)
                .build();
    }

    private void setBirthdayText(String baziDate) {
        birthdayText.setText(baziDate);
    }

    /**
     * Anything other than MALE, including null, checks the female button.
     */
    private void updateSex(SexEnum sexEnum) {
        if (sexEnum == SexEnum.MALE) {
            maleRadio.toggle();
        } else {
            femaleRadio.toggle();
        }
    }

    private void setupLabels() {
        // Preselects the first label, so selectedLabel is never null once labels have loaded;
        // setChecked returns the label itself, as its use here shows.
        selectedLabel = labels.get(0).setChecked(true);
        TagAdapter<BaziLabel> adapter = new TagAdapter<BaziLabel>(labels) {

            @NonNull
            private TextView createTagView(BaziLabel baziLabel) {
                Context context = getContext();
                TextView textView = new TextView(context);
                textView.setText(baziLabel.getName());
                textView.setTextSize(14);
                textView.setMaxEms(9);
                textView.setMaxLines(1);
                textView.setIncludeFontPadding(false);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setPadding(DensityUtils.dip2px(getContext(), 10),
                        DensityUtils.dip2px(getContext(), 4),
                        DensityUtils.dip2px(getContext(), 10),
                        DensityUtils.dip2px(getContext(), 4)
                );
                boolean checked = baziLabel.isChecked();
                textView.setBackgroundResource(
                        checked ? R.drawable.answer_tag_bg_select
                                : R.drawable.answer_tag_bg_unselect
                );
                textView.setTextColor(
                        checked ?
                                ContextCompat.getColor(getContext(),
                                        R.color.base_txt_color_normal)
                                :
                                ContextCompat.getColor(getContext(), R.color.base_txt_color_hint)
                );
                return textView;
            }

            @Override
            public View getView(FlowLayout parent, int position, BaziLabel baziLabel) {
                return createTagView(baziLabel);
            }

        };
        tagLayout.setAdapter(adapter);
        // Caps selection at one tag, so the set passed to onSelected holds at most one position.
        tagLayout.setMaxSelectCount(1);
        tagLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                ArrayList<Integer> selectedList = new ArrayList<>(selectPosSet);
                // An empty set, when the user taps the selected tag to clear it, changes nothing,
                // so the previous selectedLabel and checked flags stay as they were.
                if (selectedList.size() > 0) {
                    Integer index = selectedList.get(0);
                    // Marks only the tapped position as checked and clears every other label,
                    // keeping the single checked flag in step with selectedLabel.
                    for (int i = 0; i < labels.size(); i++) {
                        BaziLabel baziLabel = labels.get(i);
                        if (i == index) {
                            baziLabel.setChecked(true);
                            selectedLabel = baziLabel;
                        } else {
                            baziLabel.setChecked(false);
                        }
                    }
                    // Rebuilds the tag views so their backgrounds and colors show the new checked
                    // flags.
                    adapter.notifyDataChanged();
                }
            }
        });

    }
}
