/*
 * Abstract base for ask-question screens that shows the user's UserBaziInfoModel records in a
 * single-choice list, then creates a pay order and starts payment. initData obtains the two
 * services, and onBindView wires the adapter, the select and delete handlers and an RxBus
 * subscription, so both must run before loadBaziList or showBaziList is used. loadBaziList hands
 * the response to the subclass's onBaziListLoaded, and showBaziList decides which row is checked.
 * All of these share selectedIndex and items. requestPayOrder feeds startPayment, which records
 * payOrderInfo so that onActivityResult can match the payment result to this order.
 */
package com.lanvovo.dashi.answer.askquestion;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.lanvovo.dashi.answer.AnswerNavigator;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.askquestion.item.BaziInfoDelegate;
import com.lanvovo.dashi.consultservice.code.PayParams;
import com.lanvovo.dashi.consultservice.code.PayResultInfo;
import com.lanvovo.dashi.consultservice.code.QuestionParams;
import com.lanvovo.dashi.service.provider.LoginServiceProvider;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.answer.model.PayConsultRoomServerModel;
import com.lanvovo.dashi.service.login.LoginService;
import com.lanvovo.dashi.service.login.UserBaziInfoListModel;
import com.lanvovo.dashi.service.login.UserBaziInfoModel;
import com.lanvovo.dashi.service.pay.NormalQuestionServerModel;
import com.talvavan.lingjidashi.base.lib.listener.item.OnItemClickListener;
import com.talvavan.lingjidashi.base.lib.RouterHelper;
import com.talvavan.lingjidashi.base.lib.common.bus.RxBus;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.http.rx.HttpObserver;
import com.talvavan.lingjidashi.base.lib.http.rx.HttpTransformer;
import com.talvavan.lingjidashi.base.lib.http.rx.LoadingObserver;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.ListStringUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;

import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.Items;

public abstract class BaseAskQuestionFragment extends BaseLingJiFragment {

    protected RecyclerView baziRecyclerView;
    protected LoginService loginService;
    protected AnswerService answerService;
    protected RAdapter adapter;
    /**
     * Position in items of the checked record, or -1 for none; setItemChecked, the delete handler,
     * the add-bazi subscription and showBaziList all update it.
     */
    protected int selectedIndex = -1;
    /**
     * The adapter is given this instance once in onBindView, so updates mutate it in place and
     * then notify rather than replacing it.
     */
    protected Items items = new Items();
    protected String teacherName;
    protected String questionType;
    protected String questionContent;
    protected String teacherUid;
    protected QuestionParams.AskTeacherInfo teacherInfo;
    protected String defaultBaziId;
    protected String questionId;
    /**
     * Order most recently passed to payment; a result whose order id differs, or that arrives
     * while this is null, is ignored.
     */
    private PayConsultRoomServerModel payOrderInfo;


    @Override
    public void initData() {
        super.initData();
        loginService = LoginServiceProvider.get();
        // requestPayOrder uses this without a null check, so it depends on the router resolving
        // this path.
        answerService = (AnswerService) RouterHelper.getService("/answers/main");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // onPayFinished runs for every result, including ones that do not belong to this order.
        PayParams.handleResult(requestCode, resultCode, data, new PayParams.PayResultCallback() {
            @Override
            public void onResult(@Nullable PayResultInfo resultInfo) {
                AnswerNavigator.onPayFinished(getContext(), teacherUid);
                if (resultInfo != null && payOrderInfo != null && resultInfo.getOrderId().equals(payOrderInfo.getThirdOrderId())) {
                    // A result of 1 counts as success and any other value as failure; both
                    // branches clear payOrderInfo, so a repeated result for the same order is
                    // ignored.
                    if (resultInfo.getResult() == 1) {
                        navigateToPayResult();
                    } else {
                        ToastUtils.show(getContext(), R.string.base_pay_fail);
                    }
                    payOrderInfo = null;
                }
            }
        });
    }

    private void navigateToPayResult() {
        ToastUtils.show(getContext(), R.string.base_pay_success
        );
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_from_normal_question", true);
        // The refresh broadcast and finishPage happen only once the result page has actually been
        // reached.
        RouterHelper.navigate("/answers/fast_test_payresult", bundle, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                BroadcastHelper.sendAction("action_refresh_teacher_info");
                finishPage();
            }
        });

    }


    @Override
    public void onBindView(@NonNull View view) {
        baziRecyclerView = view.findViewById(R.id.bazi_list);

        adapter = new RAdapter();
        // First listener: tapping the checked row does nothing; otherwise the old row is unchecked
        // first, since that call resets selectedIndex to -1, and then the tapped row is checked.
        BaziInfoDelegate baziInfoDelegate = new BaziInfoDelegate(new OnItemClickListener<UserBaziInfoModel>() {
            @Override
            public void onItemClick(@NonNull UserBaziInfoModel userBaziInfoModel, int position) {
                if (selectedIndex == position) {
                    return;
                }
                if (selectedIndex >= 0) {
                    setItemChecked(selectedIndex, false);
                }
                setItemChecked(position, true);
            }
        }, new OnItemClickListener<UserBaziInfoModel>() {
            @Override
            public void onItemClick(@NonNull final UserBaziInfoModel userBaziInfoModel, final int position) {
                if (loginService == null) {
                    return;
                }
                loginService.deleteUserBaziInfo(getLifecycleOwner(), userBaziInfoModel.getId())
                        .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                        .subscribe(new LoadingObserver<HttpModel>(getHostActivity(), getLifecycleOwner()) {
                            @Override
                            public void onNext(@NonNull HttpModel httpModel) {
                                // Shifts the selection so it still points at the same record once
                                // the deleted row is gone. Example: selected 3, delete 1,
                                // selection becomes 2. Deleting the selected row sets -1, so
                                // showBaziList falls back to the default record or the first one.
                                if (position == selectedIndex) {
                                    selectedIndex = -1;
                                } else if (position < selectedIndex) {
                                    selectedIndex--;
                                }
                                loadBaziList();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // onError is overridden here, so the loading indicator has to be
                                // hidden explicitly.
                                hideLoading();
                                ToastUtils.show(BaseAskQuestionFragment.this.getContext(), R.string.base_request_error_tip_msg);
                            }
                        });
            }
        });
        adapter.register(UserBaziInfoModel.class, baziInfoDelegate);
        baziRecyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayout = new LinearLayoutManager(getHostActivity());
        baziRecyclerView.setLayoutManager(linearLayout);
        adapter.setItems(items);


        //订阅添加新八字信息
        RxBus.getInstance()
                .toObservable("action_add_bazi_success", String.class)
                .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull String s) throws Exception {
                        // showBaziList reverses the server list, so index 0 here is the last
                        // record the server returns.
                        selectedIndex = 0;
                        loadBaziList();
                    }
                }, RxViews.ignoreError());

    }

    /**
     * Only acts when the item is a UserBaziInfoModel. Unchecking notifies and clears selectedIndex
     * instead of index, so callers pass the current selection. An index out of range throws from
     * items.get.
     */
    protected void setItemChecked(int index, boolean checked) {
        Object object = items.get(index);
        if (object instanceof UserBaziInfoModel) {
            UserBaziInfoModel userBaziInfoModel = (UserBaziInfoModel) object;
            if (checked) {
                userBaziInfoModel.setChecked(true);
                selectedIndex = index;
                adapter.notifyItemChanged(index);
            } else {
                userBaziInfoModel.setChecked(false);
                adapter.notifyItemChanged(selectedIndex);
                selectedIndex = -1;
            }
        }
    }

    /**
     * Returns null for a null or empty input; otherwise removes entries from the caller's list in
     * place and returns that same list, which can be empty if every entry is removed.
     */
    protected List<UserBaziInfoModel> filterValidBaziList(@Nullable List<UserBaziInfoModel> baziInfoList) {
        if (baziInfoList == null || ListStringUtils.isListEmpty(baziInfoList)) {
            return null;
        }
        //过滤无效数据(将过滤数据后的有效数据显示 无效数据不显示)
        for (int i = baziInfoList.size() - 1; i >= 0; --i) {
            UserBaziInfoModel userBaziInfoModel = baziInfoList.get(i);
            // Drops entries whose user name is "0" or whose info is incomplete.
            if ("0".equals(userBaziInfoModel.getUserName())
                    || userBaziInfoModel.isNotCompleteInfo()) {
                baziInfoList.remove(i);
            }
        }
        return baziInfoList;
    }


    /**
     * Does nothing when loginService is null. A failed request reaches onBaziListLoaded as null,
     * so the subclass handles success and failure in one place.
     */
    protected void loadBaziList() {
        if (loginService != null) {
            loginService.getUserBaziInfoList(getLifecycleOwner())
                    .compose(SchedulerUtils.ioToMain())
                    .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                    .subscribe(new Consumer<HttpModel<UserBaziInfoListModel>>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull HttpModel<UserBaziInfoListModel> httpModel)
                                throws Exception {
                            onBaziListLoaded(httpModel);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                            onBaziListLoaded(null);
                        }
                    });
        }
    }

    /**
     * Reverses the given list in place, then checks one row. An existing selection is kept and
     * clamped to the last index (for example 5 with three records becomes 2). Without one, the
     * record matching defaultBaziId is used, otherwise the first. The list must be non-empty,
     * because get(0) or the clamp to size - 1 would fail.
     */
    protected void showBaziList(List<UserBaziInfoModel> userBaziInfoModelList) {
        Collections.reverse(userBaziInfoModelList);
        if (selectedIndex != -1) {
            if (selectedIndex >= userBaziInfoModelList.size()) {
                selectedIndex = userBaziInfoModelList.size() - 1;
            }
            UserBaziInfoModel userBaziInfoModel = userBaziInfoModelList.get(selectedIndex);
            userBaziInfoModel.setChecked(true);
        } else {
            if (!TextUtils.isEmpty(defaultBaziId)) {
                for (int i = 0; i < userBaziInfoModelList.size(); i++) {
                    UserBaziInfoModel userBaziInfoModel = userBaziInfoModelList.get(i);
                    if (defaultBaziId.equals(userBaziInfoModel.getId())) {
                        selectedIndex = i;
                        userBaziInfoModel.setChecked(true);
                        break;
                    }
                }
            }
            // 1、没有默认八字 2、默认八字不在用户绑定八字 默认第一个
            if (selectedIndex == -1) {
                UserBaziInfoModel userBaziInfoModel = userBaziInfoModelList.get(0);
                selectedIndex = 0;
                userBaziInfoModel.setChecked(true);
            }
        }
        // Refills the shared items instance the adapter holds, then redraws every row.
        items.clear();
        items.addAll(userBaziInfoModelList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Receives the list response, or null when the request failed.
     */
    protected abstract void onBaziListLoaded(@Nullable HttpModel<UserBaziInfoListModel> userBaziInfoListModelHttpModel);


    /**
     * Empty hook that setDefaultBazi calls once its request finishes, whether it succeeded or
     * failed.
     */
    protected void onBaziUpdated() {

    }

    /**
     * Skipped when loginService is null. Both callbacks call onBaziUpdated, so subclasses react
     * the same way on success and on error.
     */
    protected void setDefaultBazi(final String mBaziId) {
        if (loginService != null) {
            loginService.setDefaultBaziInfo(getLifecycleOwner(), mBaziId)
                    .compose(SchedulerUtils.ioToMain())
                    .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                    .subscribe(new Consumer<HttpModel>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull HttpModel httpModel) throws Exception {
                            onBaziUpdated();
                        }
                    }, new Consumer<Throwable>() {

                        @Override
                        public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                            onBaziUpdated();
                        }
                    });
        }
    }

    /**
     * Passes this class's name along with the model. A response without data shows a network-error
     * toast and starts no payment.
     */
    protected void requestPayOrder(NormalQuestionServerModel normalQuestionServerModel) {
        answerService.preparePayNormalServer(getHostActivity(), getClass().getName(), normalQuestionServerModel)
                .map(new HttpTransformer<HttpModel<PayConsultRoomServerModel>>())
                .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                .subscribe(new HttpObserver<HttpModel<PayConsultRoomServerModel>>() {

                    @Override
                    public void onNext(@NonNull HttpModel<PayConsultRoomServerModel> httpModel) {
                        final PayConsultRoomServerModel info = httpModel.getData();
                        if (info == null) {
                            ToastUtils.show(BaseAskQuestionFragment.this.getContext(), R.string.oms_mmc_network_error);
                            return;
                        }

                        startPayment(info);
                    }
                });
    }

    /**
     * payOrderInfo is stored before payment starts so onActivityResult can compare the returned
     * order id with getThirdOrderId.
     */
    private void startPayment(PayConsultRoomServerModel info) {
        payOrderInfo = info;
        String s;
        // The top title includes the teacher's name when one is set; otherwise the generic service
        // title is used.
        if (TextUtils.isEmpty(teacherName)) {
            s = getString(R.string.answer_ask_question_service_title);
        } else {
            s = getString(R.string.answer_ask_question_service_top_title, teacherName);
        }
        final QuestionParams qp = new QuestionParams(s,
                getString(R.string.answer_ask_question_service_title),
                questionContent,
                info.getFinalPrice(),
                teacherInfo);
        PayParams params = PayParams.genPayParams(info.getThirdOrderId(),2).setQuestionParams(qp).setTeacherUid(teacherUid).setFree(info.isFree());

        PayParams.startPay(getHostActivity(), params);
    }
}
