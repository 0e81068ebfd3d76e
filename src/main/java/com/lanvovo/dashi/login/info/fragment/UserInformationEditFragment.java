/*
 * Shows the user's profile for editing: avatar, avatar frame, nickname, sex, birthday, city,
 * marital and working status, and certification state. Each field is filled by an observer on
 * LiveData from a UserInformationViewModel shared with the host activity. Most rows open other
 * screens through LoginRouter. Birthday and city are picked in dialogs here and sent straight to
 * updateUserInfo, which writes the values back into the LiveData on success. The avatar frame list
 * is loaded into an RAdapter by AvatarWearListConsumer, which shows five frames until the list is
 * expanded. bindClickEvents sets listeners on both pickers, so initVariables must create them
 * before onBindView runs.
 */
package com.lanvovo.dashi.login.info.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanvovo.dashi.login.LoginRouter;
import com.lanvovo.dashi.login.R;
import com.lanvovo.dashi.login.info.UserInformationViewModel;
import com.lanvovo.dashi.login.info.item.UserFrameViewBinder;
import com.lanvovo.dashi.service.base.CalendarTypeEnum;
import com.lanvovo.dashi.service.base.MaritalStatusEnum;
import com.lanvovo.dashi.service.base.WorkingStatusEnum;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.login.BirthdayInfo;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.login.model.UserFrameImageModels;
import com.talvavan.lingjidashi.base.lib.login.LoginStatus;
import com.talvavan.lingjidashi.base.lib.common.bus.RxBus;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.rx.location.WheelDataView;
import com.talvavan.lingjidashi.base.lib.utils.rx.location.AddressPickerDialog;
import com.talvavan.lingjidashi.base.lib.utils.pickers.LunarDateTimePickerDialog;
import com.talvavan.lingjidashi.base.lib.utils.ListStringUtils;
import com.talvavan.lingjidashi.base.lib.utils.HttpResultUtils;
import com.talvavan.lingjidashi.base.lib.utils.ViewBadgeUtils;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.talvavan.lingjidashi.base.lib.view.TopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.Unit;

import oms.mmc.util.ActivityUtils;
import oms.mmc.tools.SingleClickListener;
import oms.mmc.numerology.Lunar;
import oms.mmc.widget.LunarDateTimeView;
import mmc.image.ImageLoader2;

/**
 * 编辑用户信息
 */

public class UserInformationEditFragment extends BaseLingJiFragment {

    /**
     * Passed as the tag argument to viewModel.loadUser and viewModel.updateUserInfo.
     */
    private static final String TAG = UserInformationEditFragment.class.getName();

    /**
     * Obtained from the host activity's ViewModel store, so every fragment of the same activity
     * gets this instance and its LiveData.
     */
    private UserInformationViewModel viewModel;

    private StatusView statusView;
    private SmartRefreshLayout refreshLayout;
    private TopBar topBar;

    private ImageView avatarImage;
    private ImageView avatarWearImage;
    private ConstraintLayout avatarLayout;
    private TextView nicknameText;
    private LinearLayout nicknameLayout;
    private TextView sexText;
    private LinearLayout sexLayout;
    private TextView birthdayText;
    private LinearLayout birthdayLayout;
    private LinearLayout cityLayout;
    private TextView cityText;
    private LinearLayout maritalStatusLayout;
    private TextView maritalStatusText;
    private LinearLayout workingStatusLayout;
    private TextView workingStatusText;
    private LinearLayout certificationStatusLayout;
    private TextView certificationStatusText;
    /**
     * Last code received from the certification LiveData. The certification row's click handler
     * reads it: 0, 2 and 3 open the certification URL, 1 shows an under-review toast, and any
     * other value does nothing.
     */
    private int certificationStatus;
    /**
     * Looked up in findViews and used only to open the certification URL.
     */
    private HomeService homeService;

    LinearLayout avatarWearsLayout;
    TextView avatarWearTitleText;
    private RecyclerView avatarWearRecyclerView;
    TextView avatarWearMoreText;
    /**
     * Frame list from the last successful load, with a default "no frame" entry in front when the
     * server list is non-empty. The adapter shows either its first five items or all of them.
     */
    ArrayList<UserFrameImageModels> avatarWearFrames;
    /**
     * Starts false, so the list is collapsed; ExpandToggleListener flips it on each click of the
     * "more" text.
     */
    boolean avatarWearExpanded;
    /**
     * Set from the server's selected item when the list loads, and by saveAvatarFrame when it gets
     * a non-empty id. saveAvatarFrame sends this value to the server.
     */
    String selectedFrameId;

    /**
     * Created in initVariables; cityLayout clicks show it, and onCityPicked handles the result.
     */
    private AddressPickerDialog cityPicker;
    /**
     * Created in initVariables; birthdayLayout clicks show it, and updateBirthday handles the
     * result.
     */
    private LunarDateTimePickerDialog lunarDatePicker;

    public static UserInformationEditFragment newInstance(){
        return new UserInformationEditFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_user_information_edit;
    }

    @Override
    public void onBindView(View view) {
        // Must run before findViews, because findViews ends in initAvatarWear, which calls
        // viewModel.loadFrameList.
        initViewModel();
        findViews(view);
        // Besides the title, this wires every click handler and both picker listeners, and it puts
        // the status view into loading.
        initTopBar();
    }

    @Override
    public void initVariables() {
        // Both pickers have to exist here, because bindClickEvents attaches listeners to them.
        lunarDatePicker = new LunarDateTimePickerDialog(getContext());
        cityPicker = new AddressPickerDialog(getContext());
        // 设置年份不循环
        lunarDatePicker.getPicker().getYearWheelView().setCyclic(false);
    }

    @Override
    public void initViews() {
        // If the host activity is invalid, observeViewModel returns without adding observers, but
        // loadUser still runs.
        observeViewModel();
        loadUser();
    }

    private void initViewModel() {
        // Scoped to the activity, not the fragment, so the values outlive this fragment's view.
        viewModel = ViewModelProviders.of(getHostActivity()).get(UserInformationViewModel.class);
    }

    private void initTopBar() {
        topBar.setTitle(R.string.login_user_edit_information);
        // The back button finishes the host activity. AutoDispose ties the click subscription to
        // this fragment's lifecycle.
        RxViews.clicks(topBar.getLeftButton(), getHostActivity()).as(AutoDisposeUtils.bind(this)).subscribe(new Consumer<Activity>() {
            @Override
            public void accept(Activity activity) throws Exception {
                activity.finish();
            }
        });
        // Retry goes back to loading and requests the user again; loadUser's callbacks then switch
        // to content or error.
        statusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusView.showLoading();
                loadUser();
            }
        });
        // Both pull-to-refresh and load-more are turned off on this layout.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        bindClickEvents();

        // The screen stays in loading until loadUser reports a user, a missing context or an
        // error.
        statusView.showLoading();
    }

    private void bindClickEvents() {
        // Avatar taps pass only when the avatar LiveData holds a non-empty URL. For example, taps
        // made before the user has loaded are dropped.
        RxViews.clicks(avatarLayout, getHostActivity()).filter(new Predicate<Activity>() {
            @Override
            public boolean test(Activity activity) throws Exception {
                return !TextUtils.isEmpty(viewModel.getAvatarLiveData().getValue());
            }
        }).cast(BaseLingJiActivity.class).as(AutoDisposeUtils.bind(this)).subscribe(new Consumer<BaseLingJiActivity>() {
            @Override
            public void accept(BaseLingJiActivity baseLingJiActivity) throws Exception {
                EventTracker.onEvent("my_edit_data_headimage", "我的_编辑资料_头像");
                LoginRouter.goAvatarEdit(baseLingJiActivity);
            }
        });

        RxViews.clicks(nicknameLayout, getHostActivity()).cast(BaseLingJiActivity.class).as(AutoDisposeUtils.bind(this)).subscribe(new Consumer<BaseLingJiActivity>() {
            @Override
            public void accept(BaseLingJiActivity baseLingJiActivity) throws Exception {
                EventTracker.onEvent("my_edit_data_nickname", "我的_编辑资料_昵称");
                LoginRouter.goNicknameEdit(baseLingJiActivity);
            }
        });
        RxViews.clicks(sexLayout, getHostActivity()).cast(BaseLingJiActivity.class).as(AutoDisposeUtils.bind(this)).subscribe(new Consumer<BaseLingJiActivity>() {
            @Override
            public void accept(BaseLingJiActivity baseLingJiActivity) throws Exception {
                EventTracker.onEvent("my_edit_data_gender", "我的_编辑资料_性别");
                LoginRouter.goSexEdit(baseLingJiActivity);
            }
        });

        RxViews.clicks(maritalStatusLayout, getHostActivity()).cast(BaseLingJiActivity.class).as(AutoDisposeUtils.bind(this)).subscribe(new Consumer<BaseLingJiActivity>() {
            @Override
            public void accept(BaseLingJiActivity baseLingJiActivity) throws Exception {
                EventTracker.onEvent("my_edit_data_emotional", "我的_编辑资料_感情状态");
                LoginRouter.goMaritalStatusEdit(baseLingJiActivity);
            }
        });

        RxViews.clicks(workingStatusLayout, getHostActivity()).cast(BaseLingJiActivity.class).as(AutoDisposeUtils.bind(this)).subscribe(new Consumer<BaseLingJiActivity>() {
            @Override
            public void accept(BaseLingJiActivity baseLingJiActivity) throws Exception {
                EventTracker.onEvent("my_edit_data_working","我的_编辑资料_工作状态");
                LoginRouter.goWorkingStatusEdit(baseLingJiActivity);
            }
        });

        // Birthday and city are edited in dialogs on this screen instead of routing away; the
        // listeners set below handle the picked values.
        RxViews.clicks(birthdayLayout, getHostActivity()).cast(BaseLingJiActivity.class).as(AutoDisposeUtils.bind(this)).subscribe(new Consumer<BaseLingJiActivity>() {
            @Override
            public void accept(BaseLingJiActivity baseLingJiActivity) throws Exception {
                lunarDatePicker.show();
            }
        });

        RxViews.clicks(cityLayout, getHostActivity()).cast(BaseLingJiActivity.class).as(AutoDisposeUtils.bind(this)).subscribe(new Consumer<BaseLingJiActivity>() {
            @Override
            public void accept(BaseLingJiActivity baseLingJiActivity) throws Exception {
                cityPicker.show();
            }
        });

        // Each confirmed date goes to updateBirthday, which builds the display text and the
        // timestamp and sends them.
        lunarDatePicker.setDateSetListener(new LunarDateTimeView.OnSimpleDateSetListener() {
            @Override
            public void onDateSet(LunarDateTimeView lunarDateTimeView, int calendarType, int year, int monthOfYear, int dayOfMonth, int hour, String newDate) {
                updateBirthday(lunarDateTimeView, calendarType, year, monthOfYear, dayOfMonth, hour, newDate);
            }
        });

        cityPicker.setDataSetListener(new WheelDataView.DataSetListener() {
            @Override
            public void onDataSelected(WheelDataView wheelDataView, String selectedProvinceName, String selectedCityName, String selectedCountyName) {
                // Passes the picked names on to onCityPicked; the picker view argument is not used
                // there.
                UserInformationEditFragment.this.onCityPicked(wheelDataView, selectedProvinceName, selectedCityName, selectedCountyName);
            }
        });
    }

    /**
     * Used as the UserFrameViewBinder callback and returns Unit to fit that callback type. An
     * empty frameId keeps the previous selectedFrameId. On success, type 0 hides the frame overlay
     * and any other type shows frameUrl.
     */
    private Unit saveAvatarFrame(String frameUrl, String frameId, int type) {
        if (!TextUtils.isEmpty(frameId)) {
            selectedFrameId = frameId;
        }
        // The request carries selectedFrameId, so a call with an empty frameId resends the last
        // selected id, for example the one the server marked as selected.
        viewModel.updateFrame(selectedFrameId, null, type)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bind(getScopeOwner()))
                .subscribe(new Consumer<HttpModel>() {
                    @Override
                    public void accept(HttpModel httpModel) throws Exception {
                        // A null or failed response ends here with no toast, and the overlay is
                        // left as it was.
                        if (httpModel == null || !httpModel.success()) {
                            return;
                        }
                        ToastUtils.show(getContext(), getResources().getString(R.string.login_set_success_tip));
                        // Other RxBus subscribers of this key can reload the frame after a
                        // successful save.
                        RxBus.getInstance().post("refresh_user_avatar_frame","");
                        // Type 0 hides the overlay even when frameUrl is non-empty.
                        if (type == 0) {
                            avatarWearImage.setVisibility(View.GONE);
                            return;
                        }
                        if (!TextUtils.isEmpty(frameUrl)) {
                            avatarWearImage.setVisibility(View.VISIBLE);
                            // URLs ending in ".gif" load through Glide's asGif so they animate.
                            // All other URLs go through ImageLoader2 with -1 as the placeholder
                            // argument.
                            if (frameUrl.endsWith(".gif")){
                                Glide.with(getHostActivity())
                                        .asGif()
                                        .load(frameUrl)
                                        .into(avatarWearImage);
                            } else {
                                ImageLoader2.getInstance().loadImage(getHostActivity(), frameUrl, avatarWearImage, -1);
                            }
                        }
                    }
                });
        return Unit.INSTANCE;
    }

    /**
     * A null view is ignored. Empty or null text shows the shared "not set" string instead.
     */
    private void setTextOrDefault(TextView targetTextView, String targetText){
        if(targetTextView == null){
            return;
        }
        if(TextUtils.isEmpty(targetText)){
            targetTextView.setText(R.string.base_user_not_set);
        } else {
            targetTextView.setText(targetText);
        }
    }

    private void findViews(View view) {
        // Fetched by route path from ServiceRouter and cast to HomeService.
        homeService = (HomeService) ServiceRouter.getService("/homes/main");
        topBar = (TopBar) view.findViewById(R.id.top_bar);
        statusView = (StatusView) view.findViewById(R.id.base_state_container);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.base_refresh_layout);
        avatarImage = (ImageView) view.findViewById(R.id.avatar);
        avatarWearImage = (ImageView) view.findViewById(R.id.iv_avatar_wear);
        avatarLayout = (ConstraintLayout) view.findViewById(R.id.avatar_layout);
        nicknameText = (TextView) view.findViewById(R.id.nickname);
        nicknameLayout = (LinearLayout) view.findViewById(R.id.nickname_layout);
        sexText = (TextView) view.findViewById(R.id.sex);
        sexLayout = (LinearLayout) view.findViewById(R.id.sex_layout);
        birthdayLayout = (LinearLayout) view.findViewById(R.id.birthday_layout);
        birthdayText = (TextView) view.findViewById(R.id.birthday);
        cityLayout = (LinearLayout) view.findViewById(R.id.city_layout);
        cityText = (TextView) view.findViewById(R.id.city);
        maritalStatusText = (TextView) view.findViewById(R.id.marital_status);
        maritalStatusLayout = view.findViewById(R.id.marital_status_layout);
        workingStatusText = (TextView) view.findViewById(R.id.working_status);
        workingStatusLayout = view.findViewById(R.id.working_status_layout);
        certificationStatusLayout = view.findViewById((R.id.certification_status_layout));
        certificationStatusText = (TextView)view.findViewById(R.id.certification_status);
        // The certification row is shown only when the login store holds a non-empty
        // "certification_url".
        String certificationUrl = UserLoginStore.getInstance().getString("certification_url","");
        certificationStatusLayout.setVisibility(TextUtils.isEmpty(certificationUrl)?View.GONE:View.VISIBLE);
        // SingleClickListener is the click base class here; the branch taken depends on the last
        // status saved by showCertificationStatus.
        certificationStatusLayout.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                switch (certificationStatus){
                    case 0:
                    case 2:
                    case 3:
                        homeService.routerUrl(certificationUrl);
                        break;
                    case 1:
                        ToastUtils.showRes(getHostActivity(),R.string.login_certification_under_review_tip);
                        break;
                }
            }
        });

        // Runs last in findViews, once viewModel has been set by initViewModel.
        initAvatarWear(view);
    }

    private void initAvatarWear(View view) {
        avatarWearsLayout = (LinearLayout) view.findViewById(R.id.avatar_wears_layout);
        avatarWearTitleText = (TextView) view.findViewById(R.id.avatar_wears_title);
        avatarWearRecyclerView = (RecyclerView) view.findViewById(R.id.avatar_wear_list);
        avatarWearMoreText = (TextView) view.findViewById(R.id.avatar_wear_more);

        final RAdapter adapter = new RAdapter();
        // The binder gets saveAvatarFrame as its callback, so a choice reported by an item is
        // saved to the server.
        adapter.register(UserFrameImageModels.class, new UserFrameViewBinder(getHostActivity(), this::saveAvatarFrame));
        avatarWearRecyclerView.setAdapter(adapter);

        avatarWearFrames = new ArrayList<>();

        // Results go to AvatarWearListConsumer. Errors are passed to RxViews.ignoreError, so a
        // failed load leaves the section as the layout defines it.
        viewModel.loadFrameList()
            .compose(SchedulerUtils.ioToMain())
            .as(AutoDisposeUtils.bind(getScopeOwner()))
            .subscribe(new AvatarWearListConsumer(this, adapter), RxViews.ignoreError());
    }

    /**
     * An empty birthday shows the "set birthday" prompt instead of the generic "not set" text.
     * setTextOrDefault always gets non-empty text here.
     */
    private void showBirthday(String prettyBirthdaySolar) {
        Resources resources = getContext().getResources();
        if(TextUtils.isEmpty(prettyBirthdaySolar)){
            setTextOrDefault(birthdayText, resources.getString(R.string.base_set_birthday));
        } else {
            setTextOrDefault(birthdayText,prettyBirthdaySolar);
        }
    }

    /**
     * Same pattern as showBirthday: an empty city shows the "set location" prompt.
     */
    private void showCity(String cityName) {
        Resources resources = getContext().getResources();
        if(TextUtils.isEmpty(cityName)){
            setTextOrDefault(cityText, resources.getString(R.string.base_set_location));
        }else {
            setTextOrDefault(cityText, cityName);
        }
    }

    /**
     * 将日历时间转换为农历日期文字（年月日）
     */
    public static String getLunarDateString(Context context, Calendar calendar) {
        // Converts the solar calendar value to a lunar date. The text is built as lunar year, year
        // suffix, month text, day text and day suffix, all from oms.mmc resources.
        Lunar lunar = oms.mmc.numerology.LunarConverter.solarToLunar(calendar, false);
        String monthStr = oms.mmc.numerology.Lunar.getLunarMonthString(context, lunar);
        String dayStr = oms.mmc.numerology.Lunar.getLunarDayString(context, lunar);
        dayStr = dayStr + context.getString(oms.mmc.R.string.oms_mmc_day);
        return lunar.getLunarYear() + context.getString(oms.mmc.R.string.oms_mmc_year) + monthStr + dayStr;
    }

    private void loadUser() {
        // The user's fields arrive through the LiveData observers. This callback only switches the
        // status view: error for a null user or a detached fragment (null context), content
        // otherwise.
        viewModel.loadUser(TAG)
                .as(AutoDisposeUtils.bind(this))
                .subscribe(new Consumer<User>() {
                    @Override
                    public void accept(User user) throws Exception {
                        if (user == null || getContext() == null) {
                            statusView.showError();
                            return;
                        }
                        statusView.showContent();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        statusView.showError();
                    }
                });
    }

    private void updateBirthday(LunarDateTimeView dateTimePicker,
                                int calendarType, final int year, final int monthOfYear, final int dayOfMonth, final int hour,
                                final String newDate) {
        // Built in the default time zone. The picker's month is 1-based, so it is lowered by one:
        // a monthOfYear of 3 becomes Calendar.MONTH 2, which is March.
        final Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear - 1);
        calendar.set(Calendar.DATE, dayOfMonth);
        //将小时位置设置为选择的小时
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        //分钟位置统一设置为0
        calendar.set(Calendar.MINUTE, 0);
        //将秒位置设置为0
        calendar.set(Calendar.SECOND, 0);
        // With minutes, seconds and milliseconds zeroed, the timestamp depends only on the date
        // and hour picked.
        calendar.set(Calendar.MILLISECOND, 0);
        CalendarTypeEnum calendarTypeEnum;
        String prettyBirthdaySolar;
        // Type 0 is solar and is formatted directly from the picked year, month and day. Any other
        // type is treated as lunar, and its text comes from getLunarDateString applied to the same
        // calendar.
        if(calendarType == 0){
            calendarTypeEnum = CalendarTypeEnum.SOLAR;
            prettyBirthdaySolar = getString(R.string.login_ask_user_bazi_birthday, year, monthOfYear, dayOfMonth);
        } else {
            calendarTypeEnum = CalendarTypeEnum.LUNAR;
            prettyBirthdaySolar = getLunarDateString(getContext(), calendar);
        }
        // The text is shown at once, before the server answers. On success, updateUserInfo also
        // writes it into the birthday LiveData.
        birthdayText.setText(prettyBirthdaySolar);
        // Milliseconds are divided by 1000 with integer division, giving whole epoch seconds.
        long lunarBirthdayTimeStamp = calendar.getTime().getTime() / 1000;
        BirthdayInfo userInfo = new BirthdayInfo(lunarBirthdayTimeStamp, calendarTypeEnum);
        userInfo.setPrettyBirthday(prettyBirthdaySolar);

        // An empty city argument means no city change, because updateUserInfo writes the location
        // only when city is non-empty.
        updateUserInfo(userInfo, "");
    }

    private void onCityPicked(WheelDataView wheelDataView,
                              String selectedProvinceName, String selectedCityName, String selectedCountyName) {
        // Only province and city are joined with "-"; the county name is not used. For example,
        // "A" and "B" give "A-B".
        cityText.setText(selectedProvinceName + "-" + selectedCityName);

        // Birthday is null, so only the location is sent and written back.
        updateUserInfo(null, selectedProvinceName + "-" + selectedCityName);
    }

    private void showCertificationStatus(Integer status){
        // Saved for the certification row's click handler before the label is chosen.
        certificationStatus = status;
        String certificationStatus = "";
        // Code 0 and unlisted codes leave the text empty; 1, 2 and 3 map to the under-review,
        // success and failure strings.
        switch (status){
            case 0:
                break;
            case 1:
                certificationStatus = getHostActivity().getResources().getString(R.string.login_certification_under_review);
                break;
            case 2:
                certificationStatus = getHostActivity().getResources().getString(R.string.login_certification_success);
                break;
            case 3:
                certificationStatus = getHostActivity().getResources().getString(R.string.login_certification_failure);
                break;
        }
        certificationStatusText.setText(certificationStatus);
    }

    private void observeViewModel() {
        final FragmentActivity activity = getHostActivity();

        // For an invalid host activity, no observers are added and the fields keep their layout
        // defaults.
        if (ActivityUtils.isInvalid(activity)) {
            return;
        }

        // A logged-in user sees this placeholder until the avatar LiveData delivers a URL.
        if (LoginStatus.isLoggedIn()) {
            avatarImage.setImageResource(R.drawable.base_avatar_round_me);
        }
        final Resources resources = activity.getResources();
        // Every observer uses this fragment's view lifecycle as owner, so they are removed when
        // this view is destroyed.
        viewModel.getAvatarLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String avatarUrl) {
                ImageLoader2.getInstance().loadRoundImage(getHostActivity(),
                        avatarUrl, avatarImage, R.drawable.base_avatar_round);
            }
        });
        viewModel.getFrameImageLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String avatarWearUrl) {
                // An empty frame URL hides the overlay; otherwise it is shown and loaded with the
                // frame item drawable as placeholder.
                avatarWearImage.setVisibility(TextUtils.isEmpty(avatarWearUrl)?View.GONE:View.VISIBLE);
                if(!TextUtils.isEmpty(avatarWearUrl)) {
                    ImageLoader2.getInstance().loadImage(getHostActivity(), avatarWearUrl, avatarWearImage, R.drawable.login_user_avatar_wear_item);
                }
            }
        });
        viewModel.getNicknameLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String name) {
                setTextOrDefault(nicknameText, name);
            }
        });
        viewModel.getSexLiveData().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer sex) {
                // Any value that User.isMale rejects shows the female text, so this row never
                // shows the "not set" text.
                if (User.isMale(sex)) {
                    setTextOrDefault(sexText, resources.getString(R.string.base_user_sex_male));
                } else {
                    setTextOrDefault(sexText, resources.getString(R.string.base_user_sex_female));
                }
            }
        });
        viewModel.getBirthdayLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String birthday) {
                showBirthday(birthday);
            }
        });
        viewModel.getLocationLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String cityName) {
                showCity(cityName);
            }
        });
        viewModel.getMaritalStatusLiveData().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer status) {
                // MaritalStatusEnum turns the stored code into display text; WorkingStatusEnum
                // does the same in the next observer.
                maritalStatusText.setText(MaritalStatusEnum.getTargetDesc(activity, status));
            }
        });
        viewModel.getWorkingStatusLiveData().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer status) {
                workingStatusText.setText(WorkingStatusEnum.getTargetDesc(activity, status));
            }
        });
        viewModel.getCertificationStatusLiveData().observe(getViewLifecycleOwner(), status -> showCertificationStatus(status));
    }

    /**
     * Sends only a birthday, a city, or both; all other profile arguments are null. On success the
     * sent values are written into the LiveData so the observers refresh the rows. On failure a
     * toast shows the server message, or a generic failure text when there is none.
     */
    private void updateUserInfo(final BirthdayInfo userInfo, final String city) {
        viewModel.updateUserInfo(getContext(),
                TAG, null, null, userInfo, null, null, null, city)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bind(this))
                .subscribe(new Consumer<HttpModel>() {
                    @Override
                    public void accept(HttpModel httpModel) throws Exception {
                        if (httpModel == null) {
                            ToastUtils.showRes(getContext(), R.string.login_user_edit_information_modify_fail);
                        } else if (httpModel.success()) {
                            // userInfo is null for city edits, so the birthday LiveData changes
                            // only for birthday edits.
                            if(userInfo != null){
                                viewModel.getBirthdayLiveData().setValue(userInfo.getPrettyBirthday());
                            }
                            // The location changes only for a non-empty city, which keeps
                            // birthday-only edits from clearing it.
                            if(!TextUtils.isEmpty(city)) {
                                viewModel.getLocationLiveData().setValue(city);
                            }
                        } else if (httpModel.isMsgNull()) {
                            ToastUtils.showRes(getContext(), R.string.login_user_edit_information_modify_fail);
                        } else {
                            ToastUtils.show(getContext(), httpModel.getMsg());
                        }
                    }
                });
    }

    /**
     * Handles the frame list response. It holds the fragment and the adapter so that it and its
     * ExpandToggleListener can update the fragment's list, views and selection.
     */
    static class AvatarWearListConsumer implements Consumer<HttpModel<List<UserFrameImageModels>>> {
        final UserInformationEditFragment fragment;
        final RAdapter adapter;

        AvatarWearListConsumer(UserInformationEditFragment fragment, RAdapter adapter) {
            this.fragment = fragment;
            this.adapter = adapter;
        }

        @Override
        public void accept(HttpModel<List<UserFrameImageModels>> model) throws Exception {
            // A non-success response changes nothing, so the section keeps its current state.
            if (HttpResultUtils.isSuccess(model)) {
                List<UserFrameImageModels> modelList = model.getData();
                if (!ListStringUtils.isListEmpty(modelList)) {
                    // add default no-wear
                    UserFrameImageModels noFrameModel = new UserFrameImageModels();
                    noFrameModel.setDefault(true);
                    modelList.add(0, noFrameModel);
                    // check selected
                    for (UserFrameImageModels item : modelList) {
                        if (item.getIsSelected()) {
                            fragment.selectedFrameId = item.getAvatarFrameId();
                        }
                    }
                }

                // Clearing first means a repeated load replaces the list instead of adding to it.
                fragment.avatarWearFrames.clear();
                if (modelList != null) {
                    fragment.avatarWearFrames.addAll(modelList);
                }

                if (!ListStringUtils.isListEmpty(fragment.avatarWearFrames)) {
                    int totalCount = fragment.avatarWearFrames.size();
                    int count = totalCount;
                    // The first five items are shown. For example, 8 items show 5 with "more"
                    // visible, and 4 items show all 4 with "more" hidden. The title count includes
                    // the default entry.
                    adapter.setItems(fragment.avatarWearFrames.subList(0, Math.min(count, 5)));
                    adapter.notifyDataSetChanged();
                    fragment.avatarWearTitleText.setText(fragment.getString(R.string.login_user_avatar_wear_count, totalCount));
                    fragment.avatarWearsLayout.setVisibility(View.VISIBLE);
                    fragment.avatarWearMoreText.setVisibility(totalCount > 5 ? View.VISIBLE : View.GONE);
                    // A new toggle listener is attached on each load; it shares the fragment's
                    // avatarWearExpanded flag.
                    fragment.avatarWearMoreText.setOnClickListener(new ExpandToggleListener(this));
                } else {
                    fragment.avatarWearsLayout.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Switches the frame list between its first five items and the full list, and swaps the
         * text and arrow of the "more" view.
         */
        static class ExpandToggleListener extends SingleClickListener {
            final AvatarWearListConsumer consumer;

            ExpandToggleListener(AvatarWearListConsumer consumer) {
                super();

                this.consumer = consumer;
            }

            @Override
            protected void onSingleClick(View v) {
                // Expanded shows the full list with an up arrow and the "close" text. Collapsed
                // shows five items with a down arrow and the "more" text. The button is visible
                // only when there are more than five items, so the subList(0, 5) call has at least
                // six to take from.
                consumer.fragment.avatarWearExpanded = !consumer.fragment.avatarWearExpanded;
                if (consumer.fragment.avatarWearExpanded){
                    ViewBadgeUtils.setRightDrawable(
                            consumer.fragment.avatarWearMoreText,
                            R.drawable.base_btn_up_arrow_small_black);
                    consumer.fragment.avatarWearMoreText.setText(R.string.login_close);
                    consumer.adapter.setItems(consumer.fragment.avatarWearFrames);
                } else {
                    ViewBadgeUtils.setRightDrawable(
                            consumer.fragment.avatarWearMoreText,
                            R.drawable.base_btn_bottom_arrow_small_black);
                    consumer.fragment.avatarWearMoreText.setText(R.string.base_more);
                    consumer.adapter.setItems(consumer.fragment.avatarWearFrames.subList(0, 5));
                }
                consumer.adapter.notifyDataSetChanged();
            }
        }
    }
}
