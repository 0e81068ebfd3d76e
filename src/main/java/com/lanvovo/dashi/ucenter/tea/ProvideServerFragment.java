/*
 * Shows a teacher's services and received evaluations in one RecyclerView list, and lets the
 * viewer pick a service and pay for it. After lazy init, three requests (services, evaluate tags
 * and evaluations) run in parallel, and whichever succeed are rebuilt into typed list items, with
 * a service selected by default. Selecting a service refreshes the price in the parent's bottom
 * pay panel and wires its pay and free-consult buttons. Paying reuses or creates an order and
 * starts payment; the outcome returns through onActivityResult, matched against the order stored
 * on the selected service. Counts go to an activity-shared CountViewModel, and visibility goes to
 * a TopicResultCallback parent.
 */
package com.lanvovo.dashi.ucenter.tea;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanvovo.dashi.consultservice.code.PayParams;
import com.lanvovo.dashi.consultservice.code.PayResultInfo;
import com.lanvovo.dashi.consultservice.viewbinder.TeacherServerViewBinder;
import com.lanvovo.dashi.consultservice.widget.BottomPayInfoFragment;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.answer.OrderSourceEnum;
import com.lanvovo.dashi.service.answer.OrderTypeEnum;
import com.lanvovo.dashi.service.answer.item.EvaluateTagViewBinder;
import com.lanvovo.dashi.service.answer.item.EvaluateViewBinder;
import com.lanvovo.dashi.service.answer.model.EvaluateTagModel;
import com.lanvovo.dashi.service.answer.model.PayConsultRoomServerModel;
import com.lanvovo.dashi.service.answer.model.TeacherEvaluateModel;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.UCenterClient;
import com.lanvovo.dashi.ucenter.UcenterTrackHelper;
import com.lanvovo.dashi.ucenter.item.NewServerLabelViewBinder;
import com.lanvovo.dashi.ucenter.item.ReceiveEvaluateLabelViewBinder;
import com.lanvovo.dashi.ucenter.item.SeeMoreEvaluateViewBinder;
import com.lanvovo.dashi.ucenter.item.ServerExplainViewBinder;
import com.lanvovo.dashi.ucenter.item.StatusViewBinder;
import com.lanvovo.dashi.ucenter.item.TeacherRecommendServerLabelViewBinder;
import com.lanvovo.dashi.ucenter.model.NewServerLabelModel;
import com.lanvovo.dashi.ucenter.model.ReceiveEvaluateLabelModel;
import com.lanvovo.dashi.ucenter.model.SeeMoreEvaluateViewBinderModel;
import com.lanvovo.dashi.ucenter.model.ServerExplainModel;
import com.lanvovo.dashi.ucenter.model.ServiceLevel;
import com.lanvovo.dashi.ucenter.model.TeaServiceModel;
import com.lanvovo.dashi.ucenter.model.TeacherRecommendServerLabelModel;
import com.lanvovo.dashi.ucenter.model.TeacherServerPriceModel;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.base.PreferenceUtils;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseVpLazyFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.empty.Space;
import com.talvavan.lingjidashi.base.lib.list.empty.SpaceDividerViewBinder;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.ViewModelUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.drakeet.multitype.Items;

/**
 * Subscriptions below drop their Disposable. Each one is ended by its RxLifecycle binding, or
 * is a single short call, so the CheckResult lint warning is suppressed for the class.
 */
@SuppressLint("CheckResult")
public class ProvideServerFragment extends BaseVpLazyFragment {

    private static final int DEFAULT_TAB = 0;

    private static final String TAG = ProvideServerFragment.class.getSimpleName();
    /**
     * Created in onLazyInit, so every request and loading call made through it needs that step to
     * have run first.
     */
    private UCenterClient ucenterClient;
    private User user;
    private RecyclerView listView;
    /**
     * Backing list of the adapter; it holds mixed model types, each drawn by the binder registered
     * for its class in initRecyclerView.
     */
    private Items items;
    private RAdapter adapter;
    /**
     * The service whose card is marked selected and whose price the pay panel shows. It also
     * carries the pending order, which requestPay sets and onPaySuccess clears, and
     * onActivityResult matches payment results against it.
     */
    private IMServerCardModel selectedServer;
    private int selectedTab = DEFAULT_TAB;
    /**
     * Price from the last successful request in showPayInfo. It is reset to null on each
     * selection, so requestPay does not pay with the previous service's price.
     */
    private TeacherServerPriceModel priceModel;
    /**
     * Status row shown at position 0 before content loads and whenever the merged result yields no
     * items. It is set to state 1 at creation and after a free consult, 2 on a load error, and 3
     * when nothing was returned.
     */
    private ServiceLevel emptyModel;

    /**
     * Scoped to the host activity, so other fragments of that activity see the service and
     * evaluation counts written in loadEvaluates.
     */
    private CountViewModel countViewModel;

    /**
     * Filled by the generated injector; requestPay and onPaySuccess skip their service calls while
     * it is null.
     */
    @Autowired(name = "/answers/main")
    AnswerService answerService;

    @Override
    public int getLayoutId() {
        return R.layout.ucenter_provide_server_fragment;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();
        // The teacher comes from the key_user argument, and the shared CountViewModel is fetched
        // only when arguments exist.
        if (bundle != null) {
            user = (User) bundle.getSerializable("key_user");

            //获取Activity共享的CountViewModel
            countViewModel = ViewModelUtils.of(getActivity()).get(CountViewModel.class);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to PayParams, which reports a payment outcome through the callback
        // below.
        PayParams.handleResult(requestCode, resultCode, data, new PayParams.PayResultCallback() {
            @Override
            public void onPayResult(PayResultInfo resultInfo) {
                // This is the third-party id of the order that requestPay stored on the selected
                // service. Results for any other order are ignored, so a late result from a
                // different order cannot mark this one paid.
                String orderId = ((PayConsultRoomServerModel) selectedServer.getOrderInfo().getData()).getThirdOrderId();
                if (resultInfo == null || !resultInfo.getOrderId().equals(orderId)) {
                    return;
                }
                // Result 1 counts as paid. Any other value is reported to a TopicResultCallback
                // parent with the order id.
                if (resultInfo.getResult() == 1) {
                    onPaySuccess();
                } else if (getParentFragment() instanceof TopicResultCallback) {
                    ((TopicResultCallback) getParentFragment()).onFailure(orderId);
                }

            }
        });
    }

    @Override
    public void onBindView(View view) {
        initViews(view);
        // loadContent relies on the adapter, items and emptyModel created here.
        initRecyclerView();
    }

    @Override
    public void onLazyInit() {
        // The client is bound to this fragment, and the first load starts only when the page is
        // lazily initialised.
        ucenterClient = new UCenterClient(this);
        loadContent();
    }

    /**
     * Single entry point for loading, used on first init and again after a free consult.
     */
    private void loadContent() {
        loadEvaluates();
    }

    /**
     * Tells a TopicResultCallback parent whether this page has any services to show. Any other
     * parent is left alone.
     */
    private void notifyParentVisibility(boolean visible) {
        if (getParentFragment() instanceof TopicResultCallback) {
            ((TopicResultCallback) getParentFragment()).onResult(visible);
        }
    }

    /**
     * Registers one binder per model class, then shows only emptyModel in state 1 until
     * loadEvaluates replaces the items.
     */
    private void initRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        listView.setLayoutManager(layoutManager);

        items = new Items();
        adapter = new RAdapter(items);
        emptyModel = new ServiceLevel(1);
        adapter.register(ServiceLevel.class, new StatusViewBinder(this::onFreeConsultSuccess));
        adapter.register(Space.class, new SpaceDividerViewBinder());
        adapter.register(ServerExplainModel.class, new ServerExplainViewBinder());
        adapter.register(TeacherRecommendServerLabelModel.class, new TeacherRecommendServerLabelViewBinder(getHostActivity()));
        adapter.register(NewServerLabelModel.class, new NewServerLabelViewBinder());
        adapter.register(IMServerCardModel.class, new TeacherServerViewBinder(new TeacherServerViewBinder.OnServerSelectListener() {
            @Override
            public void onServerSelected(IMServerCardModel serverCardModel) {
                // Tapping the card that is already selected does nothing, which avoids another
                // price request and another round of listener wiring.
                if (selectedServer != null && selectedServer.getId().equals(serverCardModel.getId())) {
                    return;
                }
                selectServer(serverCardModel);
            }
        }));

        adapter.register(ReceiveEvaluateLabelModel.class, new ReceiveEvaluateLabelViewBinder());
        adapter.register(EvaluateTagModel.class, new EvaluateTagViewBinder(new EvaluateTagViewBinder.OnTagSelectListener() {
            @Override
            public void onTagSelected(String tagId, String tagName) {
                onEvaluateTagClick(tagId);
            }
        }));
        adapter.register(TeacherEvaluateModel.EvaluateItem.class, new EvaluateViewBinder(getActivity()));
        adapter.register(SeeMoreEvaluateViewBinderModel.class, new SeeMoreEvaluateViewBinder(this::onMoreEvaluateClick));

        listView.setAdapter(adapter);

        // emptyModel sits at position 0, the index that the status updates below refresh.
        items.add(emptyModel);

        adapter.notifyDataSetChanged();
    }

    /**
     * Puts the status row back into state 1, redraws position 0, and reloads all three sections.
     */
    private void onFreeConsultSuccess() {
        emptyModel.setState(1);
        adapter.notifyItemChanged(0);
        loadContent();
    }

    private void onMoreEvaluateClick(View view) {
        // Tracks the see-more click with the teacher's id.
        UcenterTrackHelper.trackEvaluateClick(getActivity(), user.getId());
    }

    private void onEvaluateTagClick(String id) {
        // 标签点击暂不处理
    }

    private void initViews(View view) {
        listView = view.findViewById(R.id.ucenter_list);
    }

    /**
     * Requires a BaseLingJiFragment parent. When that parent holds no BottomPayInfoFragment, no
     * price is requested and no listener is wired.
     */
    private void showPayInfo(final IMServerCardModel server) {
        final String tid = server.getId();
        String uid = user.getId();
        final BottomPayInfoFragment payInfoFragment = ((BaseLingJiFragment) getParentFragment()).getFragment(BottomPayInfoFragment.class);
        if (payInfoFragment != null) {
            // A failed or unsuccessful price response leaves priceModel null. requestPay
            // stops before starting payment while priceModel is null.
            priceModel = null;
            ucenterClient.getTeacherServerPrice(TAG, tid, uid)
                    .compose(SchedulerUtils.applySchedulers())
                    .compose(RxLifecycle.bindUntilDestroy(this))
                    .subscribe(new Consumer<HttpModel<TeacherServerPriceModel>>() {

                        @Override
                        public void accept(HttpModel<TeacherServerPriceModel> t) throws Exception {
                            if (!t.success()) {
                                return;
                            }
                            priceModel = t.getData();
                            // The panel shows the card's own price beside the final price, coupon
                            // amount and discount from the server response.
                            payInfoFragment.setPriceInfo(user.getAvatar(), server.getPrice(), priceModel.getFinalPrice(), priceModel.getCouponAmount(), priceModel.getDiscount());

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // 价格获取失败时不做处理
                        }
                    });


            // Listeners are replaced on every selection. The pay listener reads selectedServer
            // when it is clicked, not the server passed in here.
            payInfoFragment.setOnFreeConsultListener(new BottomPayInfoFragment.OnFreeConsultListener() {
                @Override
                public void onFreeConsult() {
                    String uid;
                    // 优先使用默认咨询账号，没有时使用老师自身账号
                    if (TextUtils.isEmpty(user.getDefaultUid())) {
                        uid = user.getId();
                    } else {
                        uid = user.getDefaultUid();
                    }
                    // The free-consult click is tracked under the same uid that the consulting
                    // room is created for.
                    UcenterTrackHelper.trackFreeConsultClick(getActivity(), uid);
                    answerService.routerFreeConsultingRoomAutoCreate(getHostActivity(), uid, null);
                }
            });

            payInfoFragment.setOnPayListener(new BottomPayInfoFragment.OnPayListener() {
                @Override
                public void onPay() {
                    UcenterTrackHelper.trackLiveCardClick(getActivity(), user.getId(), selectedServer.getId());
                    requestPay();
                }
            });
        }
    }

    /**
     * Runs one order flow: show loading, get an order, then either finish at once for a free order
     * or launch payment. Loading is hidden on completion or on error.
     */
    private void requestPay() {
        if (answerService == null) {
            return;
        }
        final String teacherServerId = selectedServer.getId();
        // Starting from just makes the order lookup part of the chain, so doOnSubscribe shows
        // loading before any order is fetched.
        Observable.just(teacherServerId)
                .doOnSubscribe(disposable -> ucenterClient.showLoading())
                .flatMap(new Function<String, ObservableSource<HttpModel<PayConsultRoomServerModel>>>() {
                    @Override
                    public ObservableSource<HttpModel<PayConsultRoomServerModel>> apply(String tid) throws Exception {
                        // 已有未支付订单时直接复用
                        if (selectedServer.getOrderInfo() != null) {
                            return Observable.just(selectedServer.getOrderInfo());
                        }
                        String uid = user.getId();
                        return answerService.preparePayConsultRoomServer(getActivity(), TAG, uid, teacherServerId, OrderSourceEnum.LJDS_LSZYFW.getSource(),
                                "teacher_home_service", null);
                    }
                })
                .compose(SchedulerUtils.applySchedulers())
                .doOnComplete(() -> ucenterClient.hideLoading())
                .doOnError(throwable -> ucenterClient.hideLoading())
                .compose(RxLifecycle.bindUntilDestroy(getLifecycleOwner()))
                .subscribe(new Consumer<HttpModel<PayConsultRoomServerModel>>() {
                    @Override
                    public void accept(HttpModel<PayConsultRoomServerModel> payOrderInfo) throws Exception {
                        // A failed order response only shows a toast, and nothing is stored on the
                        // service.
                        if (!BaseClient.isSuccess(payOrderInfo)) {
                            ToastUtils.show(getContext(), R.string.base_pay_fail);
                            return;
                        }
                        PayConsultRoomServerModel orderInfo = payOrderInfo.getData();

                        // A free order counts as paid at once, without opening payment.
                        if (orderInfo.isFree()) {
                            onPaySuccess();
                        } else {
                            String oid = orderInfo.getThirdOrderId();
                            // The order is stored before the price check, so a retry reuses it and
                            // onActivityResult can match its third-party id.
                            selectedServer.setOrderInfo(payOrderInfo);

                            // Without a loaded price, the order is kept but payment does not
                            // start; the next pay tap reuses the stored order.
                            if (priceModel == null) {
                                return;
                            }
                            // The final price from the price response overrides the card's price
                            // before the pay parameters are built from it.
                            selectedServer.setFinalPrice(priceModel.getFinalPrice());
                            PayParams params = PayParams.genPayParams(oid, selectedServer, "teacher_home_service", user.getId(), null);
                            PayParams.startPay(getActivity(), params);

                        }
                    }
                });
    }


    /**
     * Marks only the cards whose id equals the chosen one. For example, with cards A, B and C and
     * B tapped, only B ends with select true. It then tracks the click, redraws the list, and
     * fetches the price for the pay panel.
     */
    private void selectServer(IMServerCardModel server) {
        selectedServer = server;
        String tid = server.getId();
        for (Object item : items) {
            if (item instanceof IMServerCardModel) {
                IMServerCardModel model = (IMServerCardModel) item;
                model.setSelect(model.getId().equals(tid));
            }
        }

        UcenterTrackHelper.trackSeeAllReviewsClick(getActivity(), user.getId(), tid);

        adapter.notifyDataSetChanged();
        showPayInfo(server);

    }

    /**
     * Clearing the stored order lets the next payment on this service create a fresh order. The
     * user is then routed to the consult order list when the answer service is present.
     */
    private void onPaySuccess() {
        UcenterTrackHelper.trackServiceClick(getActivity());
        PreferenceUtils.saveFlag(5);
        selectedServer.setOrderInfo(null);
        ToastUtils.show(getContext(), R.string.base_pay_success);
        if (answerService != null) {
            answerService.routerToOrder(OrderTypeEnum.CONSULT);
        }

    }

    private List<String> getExplainList() {
        // Explanation lines come from a string-array resource and are shown in the row above the
        // services.
        return Arrays.asList(getContext().getResources().getStringArray(R.array.ucenter_teacher_explain_list));
    }

    /**
     * Merges three independent requests, so one failure does not block the others. toList waits
     * for all three before the single rebuild below.
     */
    private void loadEvaluates() {
        // One label row is shared by the tag and evaluation sections. It is added with the tags
        // but gets its count from the evaluations, and since it is the same object, the count
        // shows whichever response arrives first.
        ReceiveEvaluateLabelModel model = new ReceiveEvaluateLabelModel(0);

        // 三个请求合并为一个列表，单个请求失败时忽略该部分
        Observable.<HttpModel<? extends Serializable>>merge(
                ucenterClient.fetchTeaService(getActivity(), TAG, user.getId())
                        .subscribeOn(Schedulers.io())
                        .onErrorResumeNext(throwable -> {
                            // A failing request becomes an empty stream, so it adds nothing to the
                            // list and does not end the merge with an error.
                            return Observable.empty();
                        }),

                answerService.getEvaluateTags(getActivity(), user.getId())
                        .subscribeOn(Schedulers.io())
                        .onErrorResumeNext(throwable -> {
                            return Observable.empty();
                        }),
                answerService.getEvaluates(getActivity(), user.getId(), null, 1)
                        .subscribeOn(Schedulers.io())
                        .onErrorResumeNext(throwable -> {
                            return Observable.empty();
                        }))
                .toList()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.bindUntilDestroy(this))
                .subscribe((resultList) -> {
                    if (resultList == null) {
                        emptyModel.setState(2);
                        adapter.notifyItemChanged(0);
                        return;
                    }
                    // An empty list means all three requests failed or returned nothing.
                    if (resultList.size() == 0) {
                        emptyModel.setState(3);
                        adapter.notifyItemChanged(0);
                        return;
                    }

                    // Clearing also removes emptyModel, which comes back below only if nothing was
                    // added. Sections appear in the order their responses arrive, because merge
                    // emits each one as it completes.
                    items.clear();
                    for (HttpModel<? extends Serializable> resultItem : resultList) {
                        final Serializable data = resultItem.getData();
                        if (data instanceof TeaServiceModel) {
                            List<IMServerCardModel> list = ((TeaServiceModel) data).getList();
                            // A services response with no cards reports the page as hidden to the
                            // parent and adds no rows.
                            if (list == null || list.size() <= 0) {
                                notifyParentVisibility(false);
                                continue;
                            }
                            // The tag count shared with the activity is the number of service
                            // cards, not the number of evaluation tags.
                            countViewModel.setTagCount(list.size());
                            items.add(new ServerExplainModel(getExplainList()));

                            // Splits cards by their recommend flag. For example, cards A
                            // (recommended), B and C give: explanation, recommended label, A,
                            // new-service label, B, C.
                            List<IMServerCardModel> recommendServers = new ArrayList<>();
                            List<IMServerCardModel> newServers = new ArrayList<>();
                            for (IMServerCardModel serverCardModel : list) {
                                if (serverCardModel.isRecommend()) {
                                    recommendServers.add(serverCardModel);
                                } else {
                                    newServers.add(serverCardModel);
                                }
                            }

                            if (recommendServers.size() > 0) {
                                items.add(new TeacherRecommendServerLabelModel());
                                items.addAll(recommendServers);
                                if (selectedServer == null) {
                                    // The default choice is the first recommended card. When a
                                    // recommended card exists, selectedServer is set by then, so
                                    // the check on the new services below skips it.
                                    selectServer(recommendServers.get(0));
                                }
                            }

                            if (newServers.size() > 0) {
                                items.add(new NewServerLabelModel());
                                items.addAll(newServers);
                                if (selectedServer == null) {
                                    // Reached with no selection only when there are no recommended
                                    // cards, so the first new service is picked. It also stays
                                    // unset if the user had already chosen a card in an earlier
                                    // load.
                                    selectServer(newServers.get(0));
                                }
                            }

                            boolean visibility = !recommendServers.isEmpty() || !newServers.isEmpty();

                            notifyParentVisibility(visibility);
                        } else if (data instanceof HttpListModel) {
                            HttpListModel tagModel = (HttpListModel) data;
                            // Tags add a spacer, the shared label row and one tag row, but only
                            // when the tag list has entries.
                            if (tagModel.getList() != null && tagModel.getList().size() != 0) {
                                items.add(new Space());
                                items.add(model);
                                items.add(new EvaluateTagModel(tagModel.getList()));
                            }
                        } else if (data instanceof TeacherEvaluateModel) {
                            TeacherEvaluateModel evaluatesModel = (TeacherEvaluateModel) data;
                            // The count is the pager's total, not the size of this page. For
                            // example, 10 items of 37 give a count of 37.
                            int count = evaluatesModel.getPager().getTotalCount();
                            model.setEvaluateCount(count);
                            countViewModel.setEvaluateCount(count);
                            List<TeacherEvaluateModel.EvaluateItem> evaluates = evaluatesModel.getList();
                            // With no evaluation items, the count is still recorded, but no items,
                            // see-more row or spacer are added.
                            if (evaluates == null || evaluates.isEmpty()) {
                                continue;
                            }
                            items.addAll(evaluates);
                            items.add(new SeeMoreEvaluateViewBinderModel(user.getId()));
                            items.add(new Space());
                        }
                    }

                    // When every section was skipped, the status row returns in state 3 as the
                    // only item.
                    if (items.isEmpty()) {
                        items.add(emptyModel);
                        emptyModel.setState(3);
                    }

                    adapter.notifyDataSetChanged();

                }, (throwable -> {
                    // Any error reaching here marks the status row as state 2 and redraws position
                    // 0 only.
                    emptyModel.setState(2);
                    adapter.notifyItemChanged(0);
                }));
    }

}
