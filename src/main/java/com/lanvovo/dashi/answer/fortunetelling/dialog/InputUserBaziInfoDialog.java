/*
 * Shows a dialog where the user enters one set of bazi details (name, sex, birth date and hour,
 * calendar type, birthplace) in a single list row and submits it through the login service. The
 * row binder reports input through onSubmit, which rebuilds paramsModel. The confirm click stream
 * then validates that model, sends it and reports the outcome through callBack. onViewCreated must
 * run bindViews, setupViews and addEmptyItem in that order, because setupViews creates the list
 * and adapter that addEmptyItem fills. A caller sets a callback to receive code 1 with the saved
 * record, or code 0 with null when the server rejects it.
 */
package com.lanvovo.dashi.answer.fortunetelling.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.fortunetelling.item.FastTestInputUserBaziInfoViewBinder;
import com.lanvovo.dashi.service.ServiceHub.ServiceProvider;
import com.lanvovo.dashi.service.base.CalendarTypeEnum;
import com.lanvovo.dashi.service.base.SexEnum;
import com.lanvovo.dashi.service.login.AddUserBaziParamsModel;
import com.lanvovo.dashi.service.login.LoginService;
import com.lanvovo.dashi.service.login.UserBaziInfoModel;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.Scope.CallBack;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import me.drakeet.multitype.Items;

/**
 * 描述：输入用户八字信息
 * <p>
 */

public class InputUserBaziInfoDialog extends AppCompatDialogFragment {

    private static final String TAG = InputUserBaziInfoDialog.class.getName();

    /**
     * Set after the first onStart sizes the window, so later starts, such as returning from the
     * background, keep the same layout.
     */
    private boolean windowSizeSet = false; // window宽高是否被设置

    private ImageView closeView; // 关闭

    private TextView confirmView; // 完成

    private RecyclerView recyclerView;

    /**
     * Backing list shared with the adapter; the only entry it gets is the empty model added in
     * addEmptyItem.
     */
    private Items items;
    private RAdapter adapter;

    /**
     * Null until the row binder first calls onSubmit; each call replaces it, and confirm always
     * reads the latest one.
     */
    private AddUserBaziParamsModel paramsModel; // 增加八字的参数model

    /**
     * May be null; every use checks it before calling.
     */
    private CallBack<UserBaziInfoModel> callBack;

    /**
     * Assigned in onCreate; confirm taps are dropped without a message while it is null.
     */
    LoginService loginService;

    /***
     * 添加空Item
     */
    private void addEmptyItem() {
        // One blank model makes the adapter render exactly one input row through the binder
        // registered in setupViews.
        items.add(new UserBaziInfoModel());
        adapter.notifyDataSetChanged();
    }

    private void setupViews() {
        // AutoDispose ties the subscription to this fragment's lifecycle, so the click listener
        // does not outlive the dialog.
        RxViews.clicks(closeView).as(AutoDisposeUtils.from(this)).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Dismisses only while the dialog is showing, so a tap during teardown does
                // nothing.
                if (getDialog().isShowing()) {
                    dismiss();
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        items = new Items();
        adapter = new RAdapter(items);
        // The binder gets the activity and this fragment; onFinish is left empty, so only onSubmit
        // affects the dialog.
        adapter.register(UserBaziInfoModel.class, new FastTestInputUserBaziInfoViewBinder
                (getActivity(), this, new FastTestInputUserBaziInfoViewBinder
                        .OnInputBaziInfoFinishCallback() {
            @Override
            public void onSubmit(String name, SexEnum sex, String birthday, String hours, CalendarTypeEnum calendarType, String province, String city, long birTimestamp) {
                // Fields are copied as given, with no checks here, so a partly filled form can be
                // stored; validation waits until confirm is tapped.
                paramsModel = AddUserBaziParamsModel.Builder.newBuilder().withName(name)
                        .withSexEnum(sex)
                        .withBirthday(birthday)
                        .withHours(hours)
                        .withCalendarTypeEnum(calendarType)
                        .withProvince(province)
                        .withCity(city)
                        .withBirTimestamp(birTimestamp).build();
            }

            @Override
            public void onFinish(boolean finish) {
            }
        }));
        recyclerView.setAdapter(adapter);
        // Each confirm tap passes through a service check, the field checks, the request and a
        // result check. A tap that fails any step produces nothing, while the stream itself stays
        // subscribed for the next tap.
        RxViews.clicks(confirmView)
                // 过滤是否初始化成功
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(Object o) throws Exception {
                        return loginService != null;
                    }
                })
                .filter(new Predicate<Object>() {
                    // Checks run in order and stop at the first failure, so exactly one toast
                    // appears. For example, an empty name with no sex chosen shows only the name
                    // tip. A birth timestamp of 0 counts as no birth time chosen.
                    @Override
                    public boolean test(Object o) {
                        // 过滤八字输入是否检查通过
                        if (paramsModel == null) {
                            ToastUtils.showToast(getContext(), R.string.answer_ask_fast_test_input_bazi_info_tip);
                            return false;
                        }
                        // 校验姓名
                        if (TextUtils.isEmpty(paramsModel.getName())) {
                            ToastUtils.showToast(getContext(), R.string.answer_ask_fast_test_input_bazi_info_name_empty_tip);
                            return false;
                        }
                        // 校验性别
                        if (paramsModel.getSexEnum() == null) {
                            ToastUtils.showToast(getContext(), R.string.answer_ask_fast_test_input_bazi_info_sex_no_select_tip);
                            return false;
                        }
                        // 校验出生年月日时
                        if (TextUtils.isEmpty(paramsModel.getBirthday())
                                || paramsModel.getCalendarTypeEnum() == null
                                || paramsModel.getBirTimestamp() == 0L) {
                            ToastUtils.showToast(getContext(), R.string.answer_ask_fast_test_input_bazi_info_birthday_no_select_tip);
                            return false;
                        }
                        // 校验出生地
                        if (TextUtils.isEmpty(paramsModel.getProvince())
                                || TextUtils.isEmpty(paramsModel.getCity())) {
                            ToastUtils.showToast(getContext(), R.string.answer_ask_fast_test_input_bazi_info_city_no_select_tip);
                            return false;
                        }
                        return true;
                    }
                })
                // 获得model
                .map(new Function<Object, AddUserBaziParamsModel>() {
                    @Override
                    public AddUserBaziParamsModel apply(Object o) throws Exception {
                        return paramsModel;
                    }
                })
                // 添加八字信息
                .flatMap(new Function<AddUserBaziParamsModel, ObservableSource<HttpModel<UserBaziInfoModel>>>() {
                    @Override
                    public ObservableSource<HttpModel<UserBaziInfoModel>> apply(AddUserBaziParamsModel paramsModel) throws Exception {
                        // The request uses the first fragment in the activity's fragment manager
                        // as its lifecycle owner. A network error goes to the shared error handler
                        // and is replaced by an empty stream, so the click stream survives and no
                        // callback fires for that tap.
                        return loginService.addUserBaziInfo((LifecycleOwner) getActivity().getSupportFragmentManager().getFragments().get(0), paramsModel)
                                .doOnError(RxViews.errorHandler())
                                .onErrorResumeNext(Observable.<HttpModel<UserBaziInfoModel>>empty());
                    }
                })
                .flatMap(new Function<HttpModel<UserBaziInfoModel>, ObservableSource<HttpModel<UserBaziInfoModel>>>() {
                    @Override
                    public ObservableSource<HttpModel<UserBaziInfoModel>> apply(HttpModel<UserBaziInfoModel> http) throws Exception {
                        // 判断下是否添加成功
                        if (!BaseClient.checkSuccess(http)) {
                            if (callBack != null) {
                                callBack.onResult(0, null);
                            }
                            // A failed result reports code 0 with null data, and the error is
                            // handled here so later taps on confirm can retry.
                            return Observable.<HttpModel<UserBaziInfoModel>>error(new NullPointerException(http.getMsg()))
                                    .doOnError(RxViews.errorHandler())
                                    .onErrorResumeNext(Observable.<HttpModel<UserBaziInfoModel>>empty());
                        }
                        return Observable.just(http);
                    }
                })
                .as(AutoDisposeUtils.from(this))
                .subscribe(new Consumer<HttpModel<UserBaziInfoModel>>() {
                    // Only responses that passed checkSuccess arrive here; the caller is notified
                    // with code 1 and the data before the dialog closes.
                    @Override
                    public void accept(HttpModel<UserBaziInfoModel> http) throws Exception {
                        if (callBack != null) {
                            callBack.onResult(1, http.getData());
                        }
                        dismiss();
                    }
                }, RxViews.errorHandler());

    }

    private void bindViews(View view) {
        // The ids must exist in the layout inflated by onCreateView, and the casts require these
        // widget types there.
        closeView = (ImageView) view.findViewById(R.id.close);
        recyclerView = (RecyclerView) view.findViewById(R.id.base_refresh_list);
        confirmView = (TextView) view.findViewById(R.id.confirm);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs first, then loginService is read directly from ServiceProvider, so the
        // confirm filter depends on this assignment.
        ServiceRouter.inject(this);
        loginService = ServiceProvider.getLoginService();
        // Removes the dialog title while keeping the current theme.
        setStyle(STYLE_NO_TITLE, getTheme());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touches outside the dialog do not cancel it; the close button or a successful confirm
        // dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window background leaves the inflated layout's own background as the
        // visible shape.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.answer_ask_input_user_bazi_info_dialog_view, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!windowSizeSet) {
            DisplayMetrics dm = new DisplayMetrics();
            // Sets the width to 90 percent of the display width and lets the height wrap its
            // content. For example, a 1080 pixel wide display gives (int) (1080 * 0.9) = 972
            // pixels.
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            this.getDialog().getWindow()
                    .setLayout((int) (dm.widthPixels * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
            windowSizeSet = true;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        setupViews();
        addEmptyItem();
    }

    public CallBack<UserBaziInfoModel> getCallBack() {
        return callBack;
    }

    /**
     * The callback is read when a result arrives, so setting it any time before the confirm
     * request finishes is enough.
     */
    public void setCallBack(CallBack<UserBaziInfoModel> addCallBack) {
        this.callBack = addCallBack;
    }
}
