/*
 * Dialog fragment that shows the bazi record tied to an ask id and lets the user edit it and save
 * it. onViewCreated calls findViews, then initList, then loadUserBaziInfo. initList builds the
 * list and wires the close and confirm buttons, and loadUserBaziInfo fetches the record and adds
 * it as a row. The row's binder passes the user's edits through onSubmit into addParams. A confirm
 * click validates addParams and sends it through AnswerService.updateUserBaziInfo. On a successful
 * response the dialog notifies addCallBack, broadcasts a refresh and dismisses itself.
 */
package com.lanvovo.dashi.answer.fortunetelling.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.fortunetelling.item.FastTestInputUserBaziInfoViewBinder;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.base.CalendarTypeEnum;
import com.lanvovo.dashi.service.base.SexEnum;
import com.lanvovo.dashi.service.login.AddUserBaziParamsModel;
import com.lanvovo.dashi.service.login.UserBaziInfoModel;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.listener.callback.AddBaziCallback;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.http.rx.BaseObserver;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.ObservableSource;
import io.reactivex.Observable;

import me.drakeet.multitype.Items;

public class InputAskBaziInfoDialog extends AppCompatDialogFragment {

    private static final String TAG = InputAskBaziInfoDialog.class.getName();

    /**
     * Injected by ServiceRouter.inject in onCreate; while it stays null, confirm clicks are
     * ignored.
     */
    @Autowired(name = "/answers/main")
    AnswerService answerService;

    /**
     * Makes onStart size the window only the first time the dialog starts.
     */
    private boolean dialogSizeSet = false;
    private Items items;
    private RAdapter adapter;

    private TextView confirmView;
    private RecyclerView listView;
    private ImageView closeView;
    /**
     * Holds the latest values from the row's onSubmit. It is null until the user first submits the
     * row, and the confirm validation answers that case with a tip.
     */
    private AddUserBaziParamsModel addParams;
    private AddBaziCallback addCallBack;
    private UserBaziInfoModel userBaziInfo;

    /**
     * Taken from the "ask_id" argument; it is used both to load the record and inside addParams.
     */
    private String askId;

    private void initList() {
        // Close clicks dismiss the dialog only while it is showing; the subscription ends with
        // this fragment's lifecycle.
        RxViews.clicks(closeView)
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (getDialog().isShowing()) {
                            dismiss();
                        }
                    }
                });
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        // items and adapter are created here, so loadUserBaziInfo must run after initList, because
        // it adds to both.
        items = new Items();
        adapter = new RAdapter(items);

        adapter.register(UserBaziInfoModel.class,
                new FastTestInputUserBaziInfoViewBinder(getActivity(), this,
                        new FastTestInputUserBaziInfoViewBinder.OnInputBaziInfoFinishCallback() {


                            @Override
                            public void onSubmit(final String name, final SexEnum sexEnum, final String birthday, final String birthTime, final CalendarTypeEnum calendarType, final String province, final String city, final long birTimestamp) {
                                    // Each onSubmit replaces addParams with a fresh model, and
                                    // nothing is sent until confirm is clicked. The label id comes
                                    // from userBaziInfo, the loaded record.
                                    addParams = AddUserBaziParamsModel.Builder.newBuilder()
                                            .withAskId(askId)
                                            .withName(name)
                                            .withSexEnum(sexEnum)
                                            .withBirthday(birthday)
                                            .withHours(birthTime)
                                            .withCalendarTypeEnum(calendarType)
                                            .withProvince(province)
                                            .withCity(city)
                                            .withBirTimestamp(birTimestamp)
                                            .withLabelId(userBaziInfo.getLabelId())
                                            .build();
                            }

                            @Override
                            public void onFinish(boolean isChange) {

                            }


                        }));
        listView.setAdapter(adapter);

        RxViews.clicks(confirmView)
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(Object o) throws Exception {
                        // Clicks that arrive while answerService is null are dropped without any
                        // feedback.
                        return answerService != null;
                    }
                })
                .filter(new Predicate<Object>() {
                      @Override
                      public boolean test(Object o) {
                          // The checks run in order, and the first one that fails shows its tip
                          // and drops the click. For example, a name of "Li" with no sex chosen
                          // shows only the sex tip, even when the city is also empty.
                          if (addParams == null) {
                              ToastUtils.showToast(getContext(), R.string.answer_ask_fast_test_input_bazi_info_tip);
                              return false;
                          } else if (TextUtils.isEmpty(addParams.getName())) {
                              ToastUtils.showToast(getContext(), R.string.answer_ask_fast_test_input_bazi_info_name_empty_tip);
                              return false;
                          } else if (addParams.getSexEnum() == null) {
                              ToastUtils.showToast(getContext(), R.string.answer_ask_fast_test_input_bazi_info_sex_no_select_tip);
                              return false;
                          } else if (   TextUtils.isEmpty(addParams.getBirthday())
                                  || addParams.getCalendarTypeEnum() == null
                                  || addParams.getBirTimestamp() == 0) {
                              ToastUtils.showToast(getContext(), R.string.answer_ask_fast_test_input_bazi_info_birthday_no_select_tip);
                              return false;
                          } else if (   TextUtils.isEmpty(addParams.getProvince())
                                  || TextUtils.isEmpty(addParams.getCity())) {
                              ToastUtils.showToast(getContext(), R.string.answer_ask_fast_test_input_bazi_info_city_no_select_tip);
                              return false;
                          } else {
                              return true;
                          }
                      }
                  }
                )
                .map(new Function<Object, AddUserBaziParamsModel>() {
                    @Override
                    public AddUserBaziParamsModel apply(Object o) throws Exception {
                        // addParams is read at click time, after validation has passed, so the
                        // values sent are the latest ones submitted.
                        return addParams;
                    }
                })
                .flatMap(new Function<AddUserBaziParamsModel, ObservableSource<HttpModel>>() {
                    @Override
                    public ObservableSource<HttpModel> apply(AddUserBaziParamsModel addUserBaziParamsModel)
                            throws Exception {
                        return answerService
                                .updateUserBaziInfo(getContext(), InputAskBaziInfoDialog.this, addUserBaziParamsModel);
                    }
                })
                .flatMap(new Function<HttpModel, ObservableSource<HttpModel>>() {
                    @Override
                    public ObservableSource<HttpModel> apply(HttpModel model) throws Exception {
                        // A response that BaseClient.checkSuccess rejects becomes an error
                        // carrying the server message, so it reaches doOnError and retry instead
                        // of onNext.
                        if (BaseClient.checkSuccess(model)) {
                            return Observable.just(model);
                        } else {
                            return Observable.error(new NullPointerException(model.getMsg()));
                        }
                    }
                })
                // The error is shown as the observer's onError shows it, then retry keeps the
                // confirm clicks subscribed.
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        new BaseObserver<HttpModel>().onError(throwable);
                    }
                })
                .retry()
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new BaseObserver<HttpModel>() {
                    @Override
                    public void onNext(HttpModel httpModel) {
                        // addCallBack is optional; the refresh broadcast and the dismiss happen
                        // whether or not it is set.
                        if (addCallBack != null) {
                            addCallBack.onAddSuccess();
                        }
                        BroadcastHelper.sendBroadcast("action_refresh_question_data");
                        dismiss();
                    }
                });
    }

    private void findViews(View v) {
        closeView = v.findViewById(R.id.close);
        listView = v.findViewById(R.id.base_refresh_list);
        confirmView = v.findViewById(R.id.confirm);
    }



    private void loadUserBaziInfo() {
        // A missing "ask_id" argument becomes an empty string, but getArguments() itself must not
        // be null, since it is used directly.
        askId = getArguments().getString("ask_id", "");

             answerService.getUserBaziInfo(getContext(), this, askId)
                     .as(AutoDisposeUtils.bindLifecycle(this))
                    .subscribe(new Consumer<HttpModel<UserBaziInfoModel>>() {
                        @Override
                        public void accept(HttpModel<UserBaziInfoModel> httpModel) throws Exception {
                            // A null response or null data adds no row and leaves the list empty;
                            // request errors go to RxViews.errorConsumer().
                            if(httpModel != null && httpModel.getData() != null) {
                                // userBaziInfo is assigned before the row is added, so the row's
                                // onSubmit can read its label id.
                                userBaziInfo = httpModel.getData();
                                items.add(httpModel.getData());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }, RxViews.errorConsumer());
    }

    public AddBaziCallback getAddCallBack() {
        return addCallBack;
    }

    /**
     * Optional listener that is told after a successful save.
     */
    public void setAddCallBack(AddBaziCallback addCallBack) {
        this.addCallBack = addCallBack;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here, before onViewCreated uses answerService to load the record.
        ServiceRouter.inject(this);

        setStyle(DialogFragment.STYLE_NO_TITLE, getTheme());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touches outside the dialog do not dismiss it, and the transparent window background lets
        // the inflated layout draw its own background.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater
                .inflate(R.layout.answer_ask_input_user_bazi_info_dialog_view, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizes the dialog once to 90% of the screen width.
        if (!dialogSizeSet) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            Window window = getDialog().getWindow();
            // For example, a screen 1080 pixels wide gives a window 972 pixels wide; the height
            // follows the content.
            window.setLayout((int) (metrics.widthPixels * 0.9),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogSizeSet = true;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here: the views must be found before initList wires them, and initList
        // creates the items and adapter that loadUserBaziInfo fills.
        findViews(view);
        initList();
        loadUserBaziInfo();
    }
}
