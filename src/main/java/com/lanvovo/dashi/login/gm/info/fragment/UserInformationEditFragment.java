/*
 * Shows the signed-in user's profile (avatar, nickname, sex, birthday, marital and working status)
 * from a ViewModel scoped to the host activity. Each row opens an editor, except birthday, which
 * is edited in place through a calendar picker dialog. onBindView creates the picker, gets the
 * ViewModel, finds the views and wires the clicks, then leaves the status view loading. onLazyLoad
 * attaches the LiveData observers, requests the user and subscribes to picker results. Rows are
 * redrawn only by those observers, and every Rx subscription here is bound to this fragment's
 * lifecycle through RxLifecycle.
 */
package com.lanvovo.dashi.login.gm.info.fragment;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.lanvovo.dashi.login.gm.R;
import com.lanvovo.dashi.login.gm.UserInformationViewModel;
import com.lanvovo.dashi.login.gm.ProfileEditNavigator;
import com.lanvovo.dashi.service.base.CalendarTypeEnum;
import com.lanvovo.dashi.service.base.MaritalStatusEnum;
import com.lanvovo.dashi.service.base.WorkingStatusEnum;
import com.lanvovo.dashi.service.login.BirthdayInfo;
import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.CalendarPicker.Rx;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.talvavan.lingjidashi.base.lib.view.TopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.Calendar;

import mmc.image.ImageLoader;

import oms.mmc.fileutil.AppShareHelper;
import oms.mmc.fileutil.DateUtil;

public class UserInformationEditFragment extends BaseLingJiFragment {

    /**
     * Passed as the tag argument to both loadUser and updateUserInfo.
     */
    private static final String TAG = UserInformationEditFragment.class.getName();

    /**
     * 个人信息编辑 ViewModel
     */
    private UserInformationViewModel viewModel;

    /**
     * 自定义顶部栏
     */
    private TopBar topBar;

    /**
     * 加载状态
     */
    private StatusView statusView;

    /**
     * 刷新布局
     */
    private SmartRefreshLayout refreshLayout;

    /**
     * 个人头像
     */
    private ImageView avatarView;

    /**
     * 个人头像布局
     */
    private LinearLayout avatarLayout;

    /**
     * 个人昵称
     */
    private TextView nicknameView;

    /**
     * 个人昵称布局
     */
    private LinearLayout nicknameLayout;

    /**
     * 个人性别
     */
    private TextView sexView;

    /**
     * 个人性别布局
     */
    private LinearLayout sexLayout;

    /**
     * 个人生日
     */
    private TextView birthdayView;

    /**
     * 个人生日布局
     */
    private LinearLayout birthdayLayout;

    /**
     * 日历选取器
     */
    private com.talvavan.lingjidashi.base.lib.utils.CalendarPicker.Dialog birthdayPicker;

    /**
     * 用于更改生日时间的实例
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * 个人婚姻状态
     */
    private TextView maritalStatusView;

    /**
     * 个人婚姻状态布局
     */
    private LinearLayout maritalStatusLayout;

    /**
     * 个人工作状态
     */
    private TextView workingStatusView;

    /**
     * 个人工作状态布局
     */
    private LinearLayout workingStatusLayout;

    /**
     * 初始化viewModel
     */
    private void initViewModel() {
        // Scoped to the activity, so this fragment and any other fragment of the same activity
        // that asks for UserInformationViewModel get one shared instance. It is fetched in
        // onBindView before initView, because the avatar click filter in bindClicks reads it.
        viewModel = ViewModelProviders.of(getActivity()).get(UserInformationViewModel.class);
    }

    /**
     * 实例化对象
     *
     * @return 返回个人信息编辑界面实例
     */
    public static UserInformationEditFragment newInstance() {
        return new UserInformationEditFragment();
    }

    /**
     * 绑定时间选择事件
     */
    private void bindBirthdayPicker() {
        // Turns confirmed picker selections into a stream and saves each one as the new birthday.
        // It runs from onLazyLoad and relies on onBindView having already created birthdayPicker.
        Rx.pick(birthdayPicker)
                .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww(1L)
                .as(RxLifecycle.bindLifecycle(this))
                .subscribe(new Consumer<com.talvavan.lingjidashi.base.lib.utils.CalendarPicker.Result>() {
                    @Override
                    public void accept(com.talvavan.lingjidashi.base.lib.utils.CalendarPicker.Result result) throws Exception {

                        // 1 为公历，2 为农历，其余按公历处理
                        int calendarTypeValue = result.getCalendarType();
                        // SOLAR is the default, so any type value other than 1 or 2 (for example 0
                        // or 3) is saved as a solar date.
                        CalendarTypeEnum calendarType = CalendarTypeEnum.SOLAR;
                        if (1 == calendarTypeValue) {
                            calendarType = CalendarTypeEnum.SOLAR;
                        } else if (2 == calendarTypeValue) {
                            calendarType = CalendarTypeEnum.LUNAR;
                        }

                        // The shared calendar field is reused across picks, but each pick
                        // overwrites every field from year down to millisecond, so nothing from an
                        // earlier pick remains.
                        calendar.set(Calendar.YEAR, result.getYear());
                        // Calendar.MONTH is zero-based, so a picked month of 3 (March) is stored
                        // as 2.
                        calendar.set(Calendar.MONTH, result.getMonth() - 1);
                        calendar.set(Calendar.DAY_OF_MONTH, result.getDay());
                        calendar.set(Calendar.HOUR_OF_DAY, result.getHour());
                        // Minutes and smaller fields are zeroed, leaving hour precision. Picking
                        // 1990, month 3, day 15, hour 8 gives 1990-03-15 08:00:00.000 in the
                        // default time zone, which updateBirthday formats as "1990-03-15
                        // 08:00:00".
                        calendar.set(Calendar.MINUTE, 0);
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        updateBirthday(calendar.getTime().getTime(),calendarType);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Picker errors are only printed. In RxJava an error ends this
                        // subscription.
                        e.printStackTrace();
                    }
                });
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        // The loaded user only decides the status view. The fields themselves are drawn by the
        // observers that onLazyLoad attaches before calling this. A null user, or a fragment no
        // longer attached (getContext() null), shows the error state, whose retry button calls
        // this method again.
        viewModel.loadUser(TAG)
                .as(RxLifecycle.bindLifecycle(this))
                .subscribe(new Consumer<User>() {
                    @Override
                    public void accept(User user) throws Exception {
                        if (user == null || getContext() == null) {
                            statusView.showError();
                        } else {
                            statusView.showContent();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        statusView.showError();
                    }
                });
    }


    /**
     * 界面初始化
     */
    private void initView() {

        // 设置标题和返回按钮
        topBar.setTitle(R.string.login_user_edit_information);
        // The back button finishes the whole host activity rather than popping this fragment.
        RxViews.clicks(topBar.getLeftView(), getActivity())
                .as(RxLifecycle.bindLifecycle(this))
                .subscribe(new Consumer<Activity>() {
                    @Override
                    public void accept(Activity activity) throws Exception {
                        activity.finish();
                    }
                });
        // A retry switches back to the loading state before reloading, so the error view does not
        // stay visible during the request.
        statusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusView.showLoading();
                loadUserInfo();
            }
        });
        // 设置RefreshLayout
        refreshLayout.setEnableRefresh(false);
        // Both pull-to-refresh and load-more are disabled, so the refresh layout acts only as a
        // container for the content.
        refreshLayout.setEnableLoadMore(false);

        bindClicks();

        // The loading state stays until loadUserInfo, started from onLazyLoad, reports content or
        // an error.
        statusView.showLoading();
    }

    /**
     * 点击事件绑定
     */
    private void bindClicks() {
        // An avatar click passes only while the ViewModel's avatar LiveData holds a non-empty
        // string, so clicks before the avatar is known are ignored. The following cast requires
        // the host to be a BaseLingJiActivity; RxJava's cast otherwise emits a ClassCastException
        // as an error.
        RxViews.clicks(avatarLayout, getActivity())
                .filter(new Predicate<Activity>() {
                    @Override
                    public boolean test(Activity activity) throws Exception {
                        return !TextUtils.isEmpty(viewModel.getAvatar().getValue());
                    }
                })
                .cast(BaseLingJiActivity.class)
                .as(RxLifecycle.bindLifecycle(this))
                .subscribe(new Consumer<BaseLingJiActivity>() {
                    @Override
                    public void accept(BaseLingJiActivity activity) throws Exception {
                        ProfileEditNavigator.openAvatar(activity);
                    }
                });
        // The nickname, sex, marital status and working status rows share one shape: each click
        // opens the matching ProfileEditNavigator screen, with no precondition.
        RxViews.clicks(nicknameLayout, getActivity())
                .cast(BaseLingJiActivity.class)
                .as(RxLifecycle.bindLifecycle(this))
                .subscribe(new Consumer<BaseLingJiActivity>() {
                    @Override
                    public void accept(BaseLingJiActivity activity) throws Exception {
                        ProfileEditNavigator.openNickname(activity);
                    }
                });
        RxViews.clicks(sexLayout, getActivity())
                .cast(BaseLingJiActivity.class)
                .as(RxLifecycle.bindLifecycle(this))
                .subscribe(new Consumer<BaseLingJiActivity>() {
                    @Override
                    public void accept(BaseLingJiActivity activity) throws Exception {
                        ProfileEditNavigator.openSex(activity);
                    }
                });
        // Unlike the other rows, birthday opens no screen. It shows the dialog, and the choice
        // arrives through the subscription made in bindBirthdayPicker.
        RxViews.clicks(birthdayLayout, getActivity())
                .cast(BaseLingJiActivity.class)
                .as(RxLifecycle.bindLifecycle(this))
                .subscribe(new Consumer<BaseLingJiActivity>() {
                    @Override
                    public void accept(BaseLingJiActivity activity) throws Exception {
                        birthdayPicker.show();
                    }
                });
        RxViews.clicks(maritalStatusLayout, getActivity())
                .cast(BaseLingJiActivity.class)
                .as(RxLifecycle.bindLifecycle(this))
                .subscribe(new Consumer<BaseLingJiActivity>() {
                    @Override
                    public void accept(BaseLingJiActivity activity) throws Exception {
                        ProfileEditNavigator.openMaritalStatus(activity);
                    }
                });
        RxViews.clicks(workingStatusLayout, getActivity())
                .cast(BaseLingJiActivity.class)
                .as(RxLifecycle.bindLifecycle(this))
                .subscribe(new Consumer<BaseLingJiActivity>() {
                    @Override
                    public void accept(BaseLingJiActivity activity) throws Exception {
                        ProfileEditNavigator.openWorkingStatus(activity);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id that findViews looks up.
        return R.layout.login_user_information_edit;
    }

    @Override
    public void onBindView(View contentView) {
        // The picker is created first because both bindClicks and bindBirthdayPicker use it.
        // Turning off cyclic scrolling stops the year wheel from wrapping from its last year back
        // to its first.
        birthdayPicker = new com.talvavan.lingjidashi.base.lib.utils.CalendarPicker.Dialog(getContext());
        birthdayPicker.getPickerView().getYearWheelView().setCyclic(false);
        initViewModel();
        findViews(contentView);
        initView();
    }

    /**
     * 监听ViewModel的改变，并对界面更新
     */
    private void observeViewModel() {

        FragmentActivity activity = getActivity();
        // When the activity is unusable, no observers are attached, so the rows keep their layout
        // text while loadUserInfo may still switch the status view.
        if (AppShareHelper.isActivityUnusable(activity)) {
            return;
        }

        // 获取资源文件
        Resources resources = activity.getResources();

        // Observers use the fragment's view as lifecycle owner, so they are removed when the
        // fragment's view is destroyed.
        viewModel.getAvatar().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String avatar) {
                ImageLoader.getInstance().display(getActivity(),avatar,avatarView,R.drawable.base_avatar_round);
            }
        });
        viewModel.getNickname().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String nickName) {
                setTextOrNotSet(nicknameView,nickName);
            }
        });
        // Sex is shown as text only: any value for which User.isMale is false is shown as female,
        // so this row never shows the not-set text.
        viewModel.getSex().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer gender) {
                if (User.isMale(gender)) {
                    setTextOrNotSet(sexView,resources.getString(R.string.base_user_sex_male));
                } else {
                    setTextOrNotSet(sexView,resources.getString(R.string.base_user_sex_female));
                }
            }
        });
        // The row shows the BirthdayInfo string as stored, for example "1990-03-15 08:00:00" after
        // a pick. The calendar type is not displayed.
        viewModel.getBirthday().observe(getViewLifecycleOwner(), new Observer<BirthdayInfo>() {
            @Override
            public void onChanged(@Nullable BirthdayInfo birthdayInfo) {
                setBirthdayText(birthdayInfo.getBirthday());
            }
        });
        // Marital and working status codes are turned into text by each enum's getTargetDesc,
        // using the activity captured at the start of this method.
        viewModel.getMaritalStatus().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer maritalStatusCode) {
                // 更改显示内容
                maritalStatusView.setText(MaritalStatusEnum.getTargetDesc(activity, maritalStatusCode));
            }
        });
        viewModel.getWorkingStatus().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer workingStatusCode) {
                // 更改显示内容
                workingStatusView.setText(WorkingStatusEnum.getTargetDesc(activity, workingStatusCode));
            }
        });
    }

    /**
     * 设置 TextView 的显示文字，但是需要判断逻辑：字段内容为空时，显示“尚未设置”
     * 此处统一为：
     * 1. 若实例为空，则不处理
     * 2. 内容显示：若内容为空 显示“尚未设置” 否则 直接将内容更新即可
     * @param textView TextView的实例
     * @param text 内容
     */
    private void setTextOrNotSet(TextView textView, String text) {
        // A null TextView, for example when the layout lacks the id, is skipped instead of
        // throwing.
        if (null == textView) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            textView.setText(R.string.base_user_not_set);
        } else {
            textView.setText(text);
        }
    }

    /**
     * 将生日更改成显示内容的方法
     * @param text 生日
     */
    private void setBirthdayText(String text) {
        // An empty birthday passes the not-set string itself, which setTextOrNotSet then shows
        // unchanged. The row reads the same as it would through that method's own empty branch.
        Resources resources = getContext().getResources();
        if (TextUtils.isEmpty(text)) {
            setTextOrNotSet(birthdayView, resources.getString(R.string.base_user_not_set));
        } else {
            setTextOrNotSet(birthdayView, text);
        }
    }

    @Override
    public void onLazyLoad() {
        // The order matters. Observers are attached before the load so that values it publishes
        // are rendered, and the picker is subscribed last. All three calls use objects created in
        // onBindView.
        observeViewModel();
        loadUserInfo();
        bindBirthdayPicker();
    }

    /**
     * 查找控件
     *
     * @param contentView 根布局
     */
    private void findViews(View contentView) {
        // Every id must exist in login_user_information_edit, or the field stays null.
        // setTextOrNotSet tolerates that for its rows; the other uses do not.
        topBar = contentView.findViewById(R.id.top_bar);
        statusView = contentView.findViewById(R.id.base_state_container);
        refreshLayout = contentView.findViewById(R.id.base_refresh_layout);
        avatarView = contentView.findViewById(R.id.avatar);
        avatarLayout = contentView.findViewById(R.id.avatar_layout);
        nicknameView = contentView.findViewById(R.id.nickname);
        nicknameLayout = contentView.findViewById(R.id.nickname_layout);
        sexView = contentView.findViewById(R.id.sex);
        sexLayout = contentView.findViewById(R.id.sex_layout);
        birthdayView = contentView.findViewById(R.id.birthday);
        birthdayLayout = contentView.findViewById(R.id.birthday_layout);
        maritalStatusView = contentView.findViewById(R.id.marital_status);
        maritalStatusLayout = contentView.findViewById(R.id.marital_status_layout);
        workingStatusView = contentView.findViewById(R.id.working_status);
        workingStatusLayout = contentView.findViewById(R.id.working_status_layout);
    }

    /**
     * 保存生日的数据并刷新界面
     *
     * @param time         时间
     * @param calendarType 历法
     */
    private void updateBirthday(long time, CalendarTypeEnum calendarType) {
        // The time is formatted in the same "yyyy-MM-dd HH:mm:ss" shape that setBirthdayText shows
        // after a save. For example, 1990-03-15 08:00 becomes "1990-03-15 08:00:00".
        String format = "yyyy-MM-dd HH:mm:ss";
        String date = DateUtil.formatDate(time, format);
        final BirthdayInfo birthday = new BirthdayInfo(date, calendarType);

        // Only the birthday argument is given; the other five are null. ioToMain delivers the
        // result on the main thread, which LiveData.setValue in the success branch requires.
        viewModel.updateUserInfo(getContext(), TAG,
                null, null, birthday,
                null, null, null)
                .compose(SchedulerUtils.ioToMain())
                .as(RxLifecycle.bindLifecycle(this))
                .subscribe(new Consumer<HttpModel>() {
                    @Override
                    public void accept(HttpModel httpModel) throws Exception {
                        // A null response is handled as a failure with the generic message.
                        if (httpModel == null) {
                            ToastUtils.show(getContext(), R.string.login_user_edit_information_modify_fail);
                            return;
                        }
                        // The ViewModel is changed only after the server reports success. setValue
                        // then triggers the birthday observer, which redraws the row.
                        if (httpModel.success()) {
                            viewModel.getBirthday().setValue(birthday);
                        } else {
                            // A failed response shows the server's message when it has one, and
                            // the generic modify-fail text otherwise.
                            if (httpModel.isMsgNull()) {
                                ToastUtils.show(getContext(), R.string.login_user_edit_information_modify_fail);
                            } else {
                                ToastUtils.show(getContext(), httpModel.getMsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request shows the generic message and leaves the old birthday.
                        ToastUtils.show(getContext(), R.string.login_user_edit_information_modify_fail);
                    }
                });
    }
}
