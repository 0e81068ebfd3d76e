/*
 * Bottom dialog where the user picks a sex and a birth date and hour, then submits them as a
 * BirthdayInfo. setup or setupWithTitle stores the mode, title and button text and calls initData,
 * which fills defaults from the seat-up profile or from the clock and wires the date picker.
 * Picker results and sex taps change the shared fields sex, birthCalendar and calendarType, and
 * commit packs those fields and hands them to clickListener. showForResult lets a caller get the
 * same results as an Observable instead of setting a listener directly.
 */
package com.lanvovo.dashi.live.room.ui.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.LiveApplyManager;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.bazi.enums.AnalyzeTypeEnum;
import com.lanvovo.dashi.live.room.model.RoomQuestionModel;
import com.lanvovo.dashi.live.room.model.SeatUpUserProfileModel;
import com.lanvovo.dashi.service.base.CalendarTypeEnum;
import com.lanvovo.dashi.service.base.SexEnum;
import com.talvavan.lingjidashi.base.lib.listener.ViewClickListener;
import com.talvavan.lingjidashi.base.lib.utils.pickers.LunarDateTimePickInfo;
import com.talvavan.lingjidashi.base.lib.utils.pickers.LunarDateTimePickerDialog;
import com.talvavan.lingjidashi.base.lib.utils.pickers.PickInfoObservables;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog;

import io.reactivex.functions.Consumer;

import java.util.Calendar;

import oms.mmc.util.DateFormatUtil;

/**
 * 选择性别与出生时间的底部弹窗
 */
public class BaziWeiPreDialog extends BaseDialog {

    /**
     * Mode values stored by setup and checked in commit; any other value makes commit do nothing
     * and leaves the dialog open.
     */
    public static final int TYPE_ANALYZE = 1;
    public static final int TYPE_COMMIT = 2;
    public static final int TYPE_CONFIRM = 3;

    private ImageView closeView;
    private TextView titleView;
    private TextView maleView;
    private TextView femaleView;
    private FrameLayout birthLayout;
    private TextView birthView;
    private TextView commitView;
    private TextView tipsView;

    /**
     * Created in initData, so tapping the birth row before setup has run would reach a null
     * picker.
     */
    private LunarDateTimePickerDialog datePicker;
    private int calendarType;
    private SexEnum sex;
    private Calendar birthCalendar;
    /**
     * Year taken from the clock in initData; birth years after currentYear - 1 are refused.
     */
    private int currentYear;
    private OnBirthdaySelectedListener clickListener;
    private SeatUpUserProfileModel seatUpUserProfile;
    private String commitText;
    private String title;
    private int type;

    public BaziWeiPreDialog(@NonNull Context context, LifecycleOwner owner) {
        super(context, owner);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_room_dialog_go_baziwei_pre;
    }

    /**
     * set commit callback
     *
     * @param listener
     */
    public void setClickListener(OnBirthdaySelectedListener listener) {
        clickListener = listener;
    }

    @Override
    protected int[] getDialogSize(int screenWidth, int screenHeight) {
        return new int[]{ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT};
    }

    /**
     * The dialog is shown immediately, but the listener is only installed when someone subscribes,
     * and each subscription replaces the previous listener, so only the latest subscriber gets
     * results. Every commit emits one BirthdayResult, and the stream never completes.
     */
    public io.reactivex.Observable<BirthdayResult> showForResult() {
        show();
        return io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<BirthdayResult>() {
            @Override
            public void subscribe(@NonNull final io.reactivex.ObservableEmitter<BirthdayResult> e) throws Exception {
                setClickListener(new OnBirthdaySelectedListener() {
                    @Override
                    public void onBirthdaySelected(BirthdayInfo info) {
                        BirthdayResult result = new BirthdayResult();
                        result.setInfo(info);
                        e.onNext(result);
                    }
                });
            }
        });
    }

    /**
     * 使用默认的提交按钮文字
     */
    public BaziWeiPreDialog setupWithTitle(int type, String title, RoomQuestionModel roomQuestion) {
        setup(type, title, null, roomQuestion);
        return this;
    }


    /**
     * @param commitbtn 提交按钮文字，为空时使用布局中的文字
     */
    public BaziWeiPreDialog setup(int type, String title, String commitbtn, RoomQuestionModel roomQuestion) {
        // initData reads title and commitText, so they must be stored before it runs.
        this.type = type;
        this.title = title;
        commitText = commitbtn;
        // roomQuestion must not be null here; a null profile is allowed and selects the default
        // branch of initData.
        seatUpUserProfile = roomQuestion.getSeatUpUserProfile();
        initData();
        return this;
    }


    private void updateSexView(boolean male, boolean female) {
        // Only the male flag decides the stored sex; the female flag only drives the female view's
        // styling, so callers pass opposite values.
        if (male) {
            sex = SexEnum.MALE;
        } else {
            sex = SexEnum.FEMALE;
        }
        // The selected option turns black with the selected icon, and the other turns the hint
        // gray with the plain icon.
        Resources resources = getContext().getResources();
        int blackColor = resources.getColor(R.color.oms_mmc_black);
        int grayColor = resources.getColor(R.color.base_txt_color_hint);
        maleView.setTextColor(male ? blackColor : grayColor);
        Drawable maleDrawable = male ? resources.getDrawable(R.drawable.live_room_up_applyfor_ic_male_select) : resources.getDrawable(R.drawable.live_room_up_applyfor_ic_male);
        maleView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, maleDrawable, null, null);

        femaleView.setTextColor(female ? blackColor : grayColor);
        Drawable femaleDrawable = female ? resources.getDrawable(R.drawable.live_room_up_applyfor_ic_female_select) : resources.getDrawable(R.drawable.live_room_up_applyfor_ic_female);
        femaleView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, femaleDrawable, null, null);

    }

    private void updateBirthText() {
        String format = getContext().getString(R.string.base_ymdt);
        // Formats birthCalendar in epoch milliseconds using the app's base_ymdt pattern, so the
        // text reflects whatever fields were last set.
        String birth = DateFormatUtil.format(birthCalendar.getTime().getTime(), format);
        birthView.setText(birth);
    }

    @Override
    public void onBindView(View view) {
        closeView = view.findViewById(R.id.close);
        titleView = view.findViewById(R.id.title);
        maleView = view.findViewById(R.id.male);
        femaleView = view.findViewById(R.id.female);
        birthLayout = view.findViewById(R.id.birth_layout);
        birthView = view.findViewById(R.id.live_birth);
        commitView = view.findViewById(R.id.commit);
        tipsView = view.findViewById(R.id.tips);
        closeView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                dismiss();
            }
        });
        birthLayout.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                datePicker.show();
            }
        });

        // Taps with an empty birth text show a toast and are dropped before reaching commit.
        RxViews.clicks(commitView).filter(new io.reactivex.functions.Predicate<Object>() {
            @Override
            public boolean test(Object o) throws Exception {
                if (TextUtils.isEmpty(birthView.getText().toString())) {
                    ToastUtils.showMessageRes(getActivity(), R.string.base_birth_tip);
                    return false;
                }
                return true;
            }
        }).as(RxLifecycle.bind(getLifecycleOwner()))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        commit();
                    }
                });

        // The sex buttons just swap the selection, and the last tap wins.
        RxViews.clicks(maleView).as(RxLifecycle.bind(getLifecycleOwner()))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        updateSexView(true, false);
                    }
                });

        RxViews.clicks(femaleView).as(RxLifecycle.bind(getLifecycleOwner()))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        updateSexView(false, true);
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Combined with the full-width, wrap-height size from getDialogSize, this pins the dialog
        // to the bottom of the screen.
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
    }

    /**
     * This touches tipsView, titleView and commitView, so it relies on onBindView having already
     * bound the views.
     */
    private void initData() {
        birthCalendar = Calendar.getInstance();
        // The calendar starts at now, so the default keeps today's month, day and hour.
        currentYear = birthCalendar.get(Calendar.YEAR);
        // Each setup call builds a new picker and a new subscription to it.
        datePicker = new LunarDateTimePickerDialog(getActivity());
        setupYearWheel();
        if (seatUpUserProfile == null) {
            //隐藏提示
            tipsView.setVisibility(View.GONE);
            //初始化性别
            updateSexView(true, false);
            //初始化出生时间
            birthCalendar.set(Calendar.YEAR, currentYear - 1);
            birthCalendar.set(Calendar.MINUTE, 0);
            birthCalendar.set(Calendar.SECOND, 0);
            birthCalendar.set(Calendar.MILLISECOND, 0);
            calendarType = CalendarTypeEnum.SOLAR.getCode();
            //更新显示
            updateBirthText();
        } else {
            //显示提示
            tipsView.setVisibility(View.VISIBLE);
            updateSexView(seatUpUserProfile.isApplyMale(), !seatUpUserProfile.isApplyMale());
            //初始化历法
            calendarType = Integer.parseInt(seatUpUserProfile.getCalendar());
            // The profile time is in seconds, so for example 86400 becomes 86,400,000 ms.
            birthCalendar.setTimeInMillis(seatUpUserProfile.getBirthTime() * 1000L);
            //更新显示
            updateBirthText();
        }
        // Stops the year wheel from wrapping around from its last year to its first.
        datePicker.getPicker().getYearWheelView().setCyclic(false);
        titleView.setText(title);
        // Without a custom text, the button keeps the text from the layout.
        if (!TextUtils.isEmpty(commitText)) {
            commitView.setText(commitText);
        }
    }

    /**
     * 订阅选择器的结果，出生年份不能晚于去年
     */
    private void setupYearWheel() {
        // The first emission of the picker stream is dropped, so only later picks change the
        // fields.
        PickInfoObservables.create(datePicker).skip(1L)
                .as(RxLifecycle.bind(getLifecycleOwner()))
                .subscribe(new Consumer<LunarDateTimePickInfo>() {
                    @Override
                    public void accept(@NonNull LunarDateTimePickInfo info) throws Exception {
                        // If the current year is Y, a pick of Y is refused with a toast naming Y -
                        // 1, and nothing is changed.
                        if (info.getYear() > currentYear - 1) {
                            ToastUtils.showMessage(getActivity(), getContext().getString(R.string.live_room_up_apply_for_nomore) + (currentYear - 1));
                            return;
                        }
                        int pickedCalendarType = info.getType();
                        birthCalendar.set(Calendar.YEAR, info.getYear());
                        // The picker months are 1-based while Calendar months are 0-based, so a
                        // picked 3 becomes 2, which is March.
                        birthCalendar.set(Calendar.MONTH, info.getMonthOfYear() - 1);
                        birthCalendar.set(Calendar.DAY_OF_MONTH, info.getDayOfMonth());
                        birthCalendar.set(Calendar.HOUR_OF_DAY, info.getHour());
                        // Only the hour is kept from the pick, which matches the hour precision of
                        // the default birth time.
                        birthCalendar.set(Calendar.MINUTE, 0);
                        birthCalendar.set(Calendar.SECOND, 0);
                        birthCalendar.set(Calendar.MILLISECOND, 0);
                        // The calendar type is taken from the same pick, so it always describes
                        // the date that was stored with it.
                        calendarType = pickedCalendarType;
                        updateBirthText();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only printed, and picking then has no further effect on the
                        // fields.
                        throwable.printStackTrace();
                    }
                });
    }

    private void commit() {
        BirthdayInfo birthdayInfo = new BirthdayInfo();
        birthdayInfo.setSex(String.valueOf(sex.getCode()));
        birthdayInfo.setCalendarType(String.valueOf(calendarType));
        // The time is converted back to seconds. The minutes and smaller fields are already zero,
        // so the division loses nothing.
        birthdayInfo.setBirthTime(birthCalendar.getTimeInMillis() / 1000L);
        if (type == TYPE_ANALYZE) {
            clickListener.onBirthdaySelected(birthdayInfo);
            // Only the analyze mode also opens the Bazi analysis with the chosen sex and time,
            // after the listener has been told.
            LiveApplyManager.openBazi(getActivity(), sex.getCode(), birthdayInfo.getBirthTime(), AnalyzeTypeEnum.BA_ZI, 891);
            dismiss();
        } else if (type == TYPE_COMMIT) {
            clickListener.onBirthdaySelected(birthdayInfo);
            dismiss();
        } else if (type == TYPE_CONFIRM) {
            clickListener.onBirthdaySelected(birthdayInfo);
            dismiss();
        }
    }

    /**
     * 提交生辰的回调
     */
    public interface OnBirthdaySelectedListener {
        void onBirthdaySelected(BirthdayInfo info);
    }

    /**
     * 提交结果，包装所选的生辰信息
     */
    public static class BirthdayResult {
        /**
         * Holds the info exactly as commit built it, without copying it.
         */
        BirthdayInfo info;

        public void setInfo(BirthdayInfo birthdayInfo) {
            this.info = birthdayInfo;
        }

        public BirthdayInfo getInfo() {
            return info;
        }
    }

    /**
     * 所选的性别与出生时间
     */
    public class BirthdayInfo {
        private String sex;
        //出生时间戳（秒）
        private long birthTime;
        /**
         * It defaults to "1" until a value is set; commit always overwrites it with the current
         * calendarType.
         */
        private String calendarType = "1";

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setCalendarType(String calendarType) {
            this.calendarType = calendarType;
        }

        public void setBirthTime(long birthTime) {
            this.birthTime = birthTime;
        }

        public String getSex() {
            return sex;
        }

        public String getCalendarType() {
            return calendarType;
        }

        public long getBirthTime() {
            return birthTime;
        }
    }
}
