/*
 * Shows a teacher's service page as one scrolling list: teacher info, seniority, grouped service
 * cards, evaluation tags and the first evaluations. requestPageData runs five requests one after
 * another and hands all their results at once to renderHttpModels. renderHttpModels rebuilds the
 * shared items list in place. Choosing a card, through a default pick or a tap, goes through
 * selectServer, which marks the card, loads its price and passes it to paymentHelper for the
 * bottom pay area. Pull-to-refresh, the retry button and the two registered broadcasts all reload
 * the page through requestPageData.
 */
package com.lanvovo.dashi.ucenter.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.comment.CommentApi;
import com.lanvovo.dashi.comment.tconsult.item.EvaluateTagViewBinder;
import com.lanvovo.dashi.service.answer.item.EvaluateViewBinder;
import com.lanvovo.dashi.service.answer.model.EvaluateTagModel;
import com.lanvovo.dashi.service.answer.model.TeacherEvaluateModel;
import com.lanvovo.dashi.consultservice.model.ServiceIntroModel;
import com.lanvovo.dashi.consultservice.viewbinder.TeacherServerViewBinder;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.livestream.model.TeaServiceModel;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.answer.CancelConsultOrderEnum;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.ucenter.TeacherServerPriceModel;
import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.UCenterApi;
import com.lanvovo.dashi.ucenter.UcenterApi;
import com.lanvovo.dashi.ucenter.UcenterTrackEvents;
import com.lanvovo.dashi.ucenter.service.item.AdvisoryTipsViewBinder;
import com.lanvovo.dashi.ucenter.service.item.EvaluateTitleViewBinder;
import com.lanvovo.dashi.ucenter.service.item.SeeMoreEvaluateViewBinder;
import com.lanvovo.dashi.ucenter.service.item.ServiceMoreViewBinder2;
import com.lanvovo.dashi.ucenter.service.item.ServiceTitleViewBinder;
import com.lanvovo.dashi.ucenter.service.item.TeacherInfoViewBinder;
import com.lanvovo.dashi.ucenter.service.item.teacherseniorty.TeacherSeniorityViewBinder;
import com.lanvovo.dashi.ucenter.service.model.EvaluateTitleModel;
import com.lanvovo.dashi.ucenter.service.model.MoreEvaluateModel;
import com.lanvovo.dashi.ucenter.service.model.PreSales;
import com.lanvovo.dashi.ucenter.service.model.ServiceMoreModel;
import com.lanvovo.dashi.ucenter.service.model.ServiceTitleModel;
import com.lanvovo.dashi.ucenter.service.model.TeacherSeniorityModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.base.card.CornerBottomsAdapter;
import com.talvavan.lingjidashi.base.lib.base.card.CornerTopsAdapter;
import com.talvavan.lingjidashi.base.lib.base.viewbinder.model.BaseCardBottomModel;
import com.talvavan.lingjidashi.base.lib.base.viewbinder.model.BaseCardTopModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.empty.CustomSpace;
import com.talvavan.lingjidashi.base.lib.list.empty.CustomSpaceViewBinder;
import com.talvavan.lingjidashi.base.lib.RouterHelper;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastRegistry;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.ListStringUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.view.DragLayoutHelper;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.ObservableSource;
import io.reactivex.Observable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

import mmc.image.ImageLoader2;

import stat.teacher.service.card.ServiceCardSwitchStat;

/**
 * <p>
 * 这里处理基本的列表展示
 */
public class TeacherServiceFragment extends BaseLingJiFragment {
    private static final String TAG = TeacherServiceFragment.class.getName();

    /**
     * Most service cards shown before the remaining hot cards are folded behind a ServiceMoreModel
     * row; worked examples are at the hot-card branch in renderHttpModels.
     */
    private static final int MAX_SERVICE_COUNT = 5;

    private ConstraintLayout topView;

    private StatusView statusView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private ImageView preSalesImage;
    private FrameLayout preSalesContainer;
    /**
     * Bound to the pre-sales container in showPreSales, which runs only after a successful
     * pre-sales response.
     */
    private DragLayoutHelper<ImageView> preSalesLoader;

    private RAdapter adapter;
    /**
     * Backing list of adapter. renderHttpModels clears and refills it, and expandHotServers edits
     * it in place, so row positions change after every refresh.
     */
    private Items items;

    /**
     * Created once, from the first teacher loaded, and registered with the adapter at that moment;
     * later refreshes reuse it with the data it was built from.
     */
    private TeacherSeniorityViewBinder seniorityBinder;
    private TeacherServicePayHelper paymentHelper;
    private TeacherCardHelper cardHelper;

    private ImageLoader2 imageLoader;
    private AnswerService answerService;

    private String userId;
    private String serviceId;

    private View priceLayout;
    private View bottomCloseLayout;

    private User teacher;
    /**
     * Card whose price is shown; kept across refreshes by matching its id against the newly loaded
     * cards.
     */
    private IMServerCardModel selectedServer;
    /**
     * One shared title row, created in onBindView with a count of 0; each refresh re-adds it and
     * updates its count.
     */
    private EvaluateTitleModel evaluateTitle;

    private String userSource;


    public static TeacherServiceFragment newInstance(Bundle bundle) {
        TeacherServiceFragment fragment = new TeacherServiceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onInitData() {
        super.onInitData();
        try {
            // Missing arguments leave these fields null: the exception is swallowed and setup goes
            // on, so the requests below run with null ids.
            userId = getArguments().getString("key_user_id");
            serviceId = getArguments().getString("key_service_id");
            userSource = getArguments().getString("key_user_source");
        } catch (Exception ignore) {
        }
        answerService = (AnswerService) RouterHelper.getService("/answers/main");
        cardHelper = new TeacherCardHelper(getActivity(), userSource);
        paymentHelper = new TeacherServicePayHelper(getActivity());
        imageLoader = ImageLoader2.getInstance();
        preSalesLoader = new DragLayoutHelper<>(getActivity());

        // refreshReceiver is a field initializer, so it already exists when it is registered here.
        registerReceivers();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ucenter_service_layout;
    }

    @Override
    public void retryLoad() {
        // Shows the loading state first, so the user sees progress instead of the old error view
        // while requestPageData runs.
        statusView.showLoading();
        requestPageData();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Pairs with onPageEnd in onFragmentPause, which uses the same page name, so each visible
        // period is timed.
        EventTracker.onPageStart("\u670d\u52a1\u9875-uv");
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        EventTracker.onPageEnd("\u670d\u52a1\u9875-uv");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so paymentHelper can finish flows that return through an activity
        // result.
        paymentHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBindView(View view) {
        UcenterTrackEvents.trackServicePageUv(getActivity(), userId);

        topView = view.findViewById(R.id.top_view);

        priceLayout = view.findViewById(R.id.price_layout);
        bottomCloseLayout = view.findViewById(R.id.bottom_close_layout);
        // paymentHelper and cardHelper come from onInitData and must exist before this view setup
        // runs.
        paymentHelper.initViews(priceLayout);


        statusView = view.findViewById(R.id.base_state_container);
        refreshLayout = view.findViewById(R.id.base_refresh_layout);

        recyclerView = view.findViewById(R.id.base_refresh_list);

        refreshLayout.setRefreshHeader(new ServiceRefreshHeader(getActivity()));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);

        preSalesContainer = view.findViewById(R.id.pre_sales_container);
        preSalesImage = view.findViewById(R.id.pre_sales_image);


        cardHelper.init(recyclerView, topView);

        items = new Items();
        adapter = new RAdapter(items);
        adapter.register(User.class, new TeacherInfoViewBinder(getActivity(), userSource));
        adapter.register(CustomSpace.class, new CustomSpaceViewBinder(getContext(), 5f));

        adapter.register(ServiceIntroModel.class, new AdvisoryTipsViewBinder(getActivity()));
        adapter.register(ServiceTitleModel.class, new ServiceTitleViewBinder(getActivity()));
        // Card taps go to onServerCardClick, which skips re-selecting the current card.
        adapter.register(IMServerCardModel.class, new TeacherServerViewBinder(this::onServerCardClick));
        adapter.register(BaseCardTopModel.class, new CornerTopsAdapter());
        adapter.register(BaseCardBottomModel.class, new CornerBottomsAdapter());
        // Tapping the more row calls expandHotServers with that row's position and model, to
        // insert the folded cards.
        adapter.register(ServiceMoreModel.class, new ServiceMoreViewBinder2(getActivity(), this::expandHotServers));

        adapter.register(EvaluateTitleModel.class, new EvaluateTitleViewBinder());
        adapter.register(EvaluateTagModel.class, new EvaluateTagViewBinder(new EvaluateTagViewBinder.TagSelectListener() {
            @Override
            public void onTagSelected(String tagId, String tag) {
                // Routes to the evaluation screen only when the tag has both an id and a text and
                // the teacher has loaded, because the route needs the teacher id.
                if (!TextUtils.isEmpty(tagId) && !TextUtils.isEmpty(tag)) {
                    if (answerService != null && teacher != null) {
                        answerService.routerTeacherEvaluation(teacher.getId(), tagId);
                    }
                }
            }
        }));
        adapter.register(TeacherEvaluateModel.EvaluateItem.class, new EvaluateViewBinder(getActivity()));
        adapter.register(MoreEvaluateModel.class, new SeeMoreEvaluateViewBinder(this::openEvaluateList));

        OffsetLinearLayoutManager layoutManager = new OffsetLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        statusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusView.showLoading();
                requestPageData();
            }
        });
        // A pull reloads without the loading view; renderHttpModels ends the refresh animation
        // when results arrive.
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                requestPageData();
            }
        });

        evaluateTitle = new EvaluateTitleModel(0);
    }

    /**
     * 请求列表数据
     */
    private void requestPageData() {
        // Each source runs on the io scheduler. A failure becomes an empty HttpModel, so one
        // failed request cannot end the chain, and its slot adds no rows because instanceof is
        // false for null data.
        ObservableSource[] sources = new ObservableSource[5];
        sources[0] = UCenterApi.getUserInfo(getActivity(), TAG, userId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(Observable.just(new HttpModel<>()));
        sources[1] = UcenterApi.getTeacherSeniority(getActivity(), TAG, userId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(Observable.just(new HttpModel<>()));
        sources[2] = UcenterApi.getServiceList(getActivity(), TAG, userId, serviceId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(Observable.just(new HttpModel<>()));
        sources[3] = CommentApi.getTeacherEvaluateTags(getActivity(), TAG, userId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(Observable.just(new HttpModel<>()));
        sources[4] = CommentApi.getTeacherEvaluates(getActivity(), TAG, userId, null, 1, 3)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(Observable.just(new HttpModel<>()));

        // concatArray subscribes to the sources in array order and toList emits once after all
        // finish. renderHttpModels therefore gets user info, seniority, services, tags and
        // evaluations in that order, and relies on it: the user sets tips before the service intro
        // uses them, and the evaluation title is added before the tags and evaluations below it.
        Observable.concatArray((ObservableSource<HttpModel<? extends Serializable>>[]) sources)
                .toList()
                .toObservable()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDisposeUtils.autoDispose(getHostContext()))
                .subscribe(new Consumer<List<HttpModel<? extends Serializable>>>() {
                    @Override
                    public void accept(List<HttpModel<? extends Serializable>> models) throws Exception {
                        renderHttpModels(models);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Keeps whatever list is already shown; the error view appears only when
                        // nothing has been rendered yet.
                        if (items.size() <= 0) {
                            statusView.showError();
                        }
                    }
                });
    }

    /**
     * 渲染数据
     *
     * @param models
     */
    private void renderHttpModels(List<HttpModel<? extends Serializable>> models) {
        refreshLayout.finishRefresh();
        // Rows are rebuilt from scratch on every load; items is cleared here and refilled in
        // response order.
        items.clear();
        // Stays an empty list if no teacher arrives, so the service intro then gets no tips.
        List<User.AdvisoryTipsModel> tips = new ArrayList<>();

        for (HttpModel<? extends Serializable> model : models) {
            if (model.getData() instanceof User) {
                teacher = (User) model.getData();
                cardHelper.setUser(teacher);
                // Fired on every load that returns a teacher; the pre-sales entry shows only if
                // that separate request succeeds.
                loadPreSales();

                tips = teacher.getAdvisoryTips();
                items.add(teacher);

                // On the first load the binder is created and a placeholder seniority row is added
                // right after the teacher. On later loads this block is skipped, so the seniority
                // response alone supplies that row.
                if (seniorityBinder == null) {
                    seniorityBinder = new TeacherSeniorityViewBinder(getActivity(),
                            bottomCloseLayout,
                            teacher.getWorkYear(),
                            ListStringUtils.joinWithComma(teacher.getAcademic()),
                            teacher.getIntroduce(),
                            () -> scrollToTop()
                    );
                    adapter.register(TeacherSeniorityModel.class, seniorityBinder);
                    boolean needEmptySeniority = true;
                    for (Object val : items) {
                        if (val instanceof TeacherSeniorityModel) {
                            needEmptySeniority = false;
                            break;
                        }
                    }
                    if (needEmptySeniority) {
                        items.add(new TeacherSeniorityModel());
                    }
                }

            } else if (model.getData() instanceof TeacherSeniorityModel) {
                // 更新老师的简介，工作年限
                TeacherSeniorityModel seniorityModel = null;
                // Replaces the placeholder, if present, with the loaded seniority model; because
                // this response follows the user response, the row still lands after the teacher.
                for (Object val : items) {
                    if (val instanceof TeacherSeniorityModel) {
                        seniorityModel = (TeacherSeniorityModel) val;
                        break;
                    }
                }
                if (seniorityModel != null) {
                    items.remove(seniorityModel);
                }
                items.add(model.getData());
            } else if (model.getData() instanceof TeaServiceModel) {
                TeaServiceModel serviceModel = (TeaServiceModel) model.getData();
                // 服务卡片数据
                if (serviceModel.getList() != null && serviceModel.getList().size() > 0) {
                    items.add(new CustomSpace());
                    items.add(new ServiceIntroModel(true, tips));
                    items.add(new CustomSpace());

                    // Keep the earlier choice by id on the freshly loaded card; if it is gone, a
                    // default is picked below.
                    IMServerCardModel previousServer = selectedServer;
                    selectedServer = null;
                    for (IMServerCardModel card : serviceModel.getList()) {
                        // Every card from this response starts without a forced selection. Only a
                        // card whose id matches the last choice is marked and kept; when it
                        // matches, selectServer is not called, so no new price request or click
                        // track is made.
                        if (previousServer != null && previousServer.getId().equals(card.getId())) {
                            selectedServer = card;
                            card.setSelect(true);
                        }
                    }

                    // 分组
                    List<IMServerCardModel> topServers = new ArrayList<>();
                    List<IMServerCardModel> recommendServers = new ArrayList<>();
                    List<IMServerCardModel> newServers = new ArrayList<>();
                    List<IMServerCardModel> hotServers = new ArrayList<>();

                    // Each card goes into the first group it qualifies for, in the order top,
                    // recommend, new, then hot; a card flagged both top and new is shown only
                    // among the top cards.
                    for (IMServerCardModel card : serviceModel.getList()) {
                        if (card.isTop()) {
                            topServers.add(card);
                        } else if (card.isRecommend()) {
                            recommendServers.add(card);
                        } else if (card.isNew()) {
                            newServers.add(card);
                        } else {
                            hotServers.add(card);
                        }
                    }

                    if (topServers.size() > 0) {
                        items.add(new BaseCardTopModel());
                        items.addAll(topServers);
                        items.add(new BaseCardBottomModel());
                        // Default selection falls to the first top card. The later groups check
                        // the same null test, so the order is first top, else first recommended,
                        // else first new, else first hot.
                        if (selectedServer == null) {
                            selectServer(topServers.get(0));
                        }
                    }

                    if (recommendServers.size() > 0) {
                        ServiceTitleModel titleModel = new ServiceTitleModel(getString(R.string.ucenter_server_card_title_recomm));
                        items.add(titleModel);
                        items.add(new BaseCardTopModel());
                        items.addAll(recommendServers);
                        items.add(new BaseCardBottomModel());
                        if (selectedServer == null) {
                            selectServer(recommendServers.get(0));
                        }
                    }

                    if (newServers.size() > 0) {
                        ServiceTitleModel titleModel = new ServiceTitleModel(getString(R.string.ucenter_server_card_title_new));
                        items.add(titleModel);
                        items.add(new BaseCardTopModel());
                        items.addAll(newServers);
                        items.add(new BaseCardBottomModel());
                        if (selectedServer == null) {
                            selectServer(newServers.get(0));
                        }
                    }

                    if (hotServers.size() > 0) {
                        ServiceTitleModel titleModel = new ServiceTitleModel(getString(R.string.ucenter_server_card_title_hot));
                        items.add(titleModel);
                        // top + recomm + new
                        int existsSize = topServers.size() + recommendServers.size() + newServers.size();
                        int hotSize = hotServers.size();

                        // Hot cards fill only the room left under MAX_SERVICE_COUNT. With 2
                        // earlier cards and 3 hot ones, 5 fit and all are shown. With 2 earlier
                        // and 4 hot, canShowSize is 3, three are shown and one is folded into the
                        // more row.
                        if (existsSize < MAX_SERVICE_COUNT) {
                            if (existsSize + hotSize <= MAX_SERVICE_COUNT) { // 足够排的下
                                items.add(new BaseCardTopModel());
                                items.addAll(hotServers);
                                items.add(new BaseCardBottomModel());
                            } else { // 不够排的下, 要排几个，排剩下的
                                int canShowSize = MAX_SERVICE_COUNT - existsSize;

                                items.add(new BaseCardTopModel());
                                items.addAll(hotServers.subList(0, canShowSize));
                                // This path adds no BaseCardBottomModel: the more row closes the
                                // card until expandHotServers swaps it for the folded cards and a
                                // bottom row.
                                items.add(new ServiceMoreModel(hotServers.subList(canShowSize, hotSize)));

                            }
                        } else {
                            // Once the earlier groups already reach the cap, only one hot card is
                            // shown. With 5 earlier cards and 3 hot ones, one is visible and two
                            // go into the more row.
                            if (hotServers.size() == 1) {
                                items.add(new BaseCardTopModel());
                                items.addAll(hotServers);
                                items.add(new BaseCardBottomModel());
                            } else {
                                // 只显示一个
                                items.add(new BaseCardTopModel());
                                items.addAll(hotServers.subList(0, 1));
                                items.add(new ServiceMoreModel(hotServers.subList(1, hotSize)));
                            }
                        }
                        // Runs after the hot rows are added, so selectServer can update the
                        // visible hot card's flag.
                        if (selectedServer == null) {
                            selectServer(hotServers.get(0));
                        }
                    }

                }
                // Added with every service response, even an empty one, so tags and evaluations
                // that arrive later appear below it.
                items.add(evaluateTitle);
            } else if (model.getData() instanceof HttpListModel) {
                HttpListModel httpListModel = (HttpListModel) model.getData();
                if (httpListModel.getList() != null && httpListModel.getList().size() != 0) {
                    items.add(new EvaluateTagModel(httpListModel.getList()));
                }
            } else if (model.getData() instanceof TeacherEvaluateModel) {
                TeacherEvaluateModel evaluateModel = (TeacherEvaluateModel) model.getData();
                int totalCount = evaluateModel.getPager().getTotalCount();
                // The shared title row was already added by the service branch, so setting its
                // count here changes the row that is shown.
                evaluateTitle.setEvaluateCount(totalCount);
                List<TeacherEvaluateModel.EvaluateItem> evaluateItems = evaluateModel.getList();
                if (evaluateItems != null && !evaluateItems.isEmpty()) {
                    items.add(new BaseCardTopModel());
                    items.addAll(evaluateItems);
                    // Tapping the more-evaluations row calls openEvaluateList; it is given the
                    // user id and total count, and sits inside the rounded card just before its
                    // bottom row.
                    items.add(new MoreEvaluateModel(userId, totalCount));
                    items.add(new BaseCardBottomModel());
                }
            }
        }


        // The list is empty only when no teacher, seniority, service, tag or evaluation response
        // produced a row.
        if (items.isEmpty()) {
            statusView.showEmpty();
        } else {
            adapter.notifyDataSetChanged();
            statusView.showContent();
        }
    }

    private void loadPreSales() {
        UCenterApi.getPreSales(getActivity(), TAG, userId)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.autoDispose(getHostContext()))
                .subscribe(new Consumer<HttpModel<PreSales>>() {
                    @Override
                    public void accept(HttpModel<PreSales> preSalesHttpModel) throws Exception {
                        // Only a successful response with data shows the entry; otherwise the
                        // container keeps its layout visibility.
                        if (HttpModel.dataSuccess(preSalesHttpModel)) {
                            showPreSales(preSalesHttpModel.getData());
                        }
                    }
                }, RxViews.errorConsumer());
    }

    /**
     * 加载下底部的服务信息
     */
    private void loadServerPrice() {
        // Uses the selected card's id at request time. On response, selectedServer is read again
        // for the VIP check, so it reflects any selection made meanwhile.
        UcenterApi.getTeacherServerPrice(getActivity(), TAG, selectedServer.getId(), userId)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.autoDispose(getHostContext()))
                .subscribe(new Consumer<HttpModel<TeacherServerPriceModel>>() {
                    @Override
                    public void accept(HttpModel<TeacherServerPriceModel> model) throws Exception {
                        boolean success = model.success() && model.getData() != null;
                        if (success) {
                            TeacherServerPriceModel priceModel = model.getData();
                            // If the selected card has high-tier service VIP, the final price is
                            // set to "0" before it is shown.
                            if (selectedServer.hasHighServerVip()) { // 判断权限
                                priceModel.setFinalPrice("0");
                            }
                            showPrice(model.getData());
                        }
                    }
                }, RxViews.errorConsumer());
    }

    private void showPreSales(PreSales preSales) {
        if (paymentHelper != null) {
            // Tells the pay area that pre-sales is present, and with which images, before the
            // floating entry is shown.
            paymentHelper.setPreSalesInfo(true, preSales.getImages());
        }

        preSalesContainer.setVisibility(View.VISIBLE);
        preSalesLoader.bind(preSalesContainer, preSalesImage);
        imageLoader.display(getActivity(), preSales.getImages(), preSalesImage, 0);
        LoginClickListener clickListener = new LoginClickListener() {
            @Override
            public void onClick(View view) {
                if (answerService != null) {
                    UcenterTrackEvents.trackTeacherConsultantClick(getActivity(), userId);
                    // Opens the pre-consulting room for this teacher from the home-page source;
                    // nothing happens if the answers service could not be looked up.
                    answerService.routerPreConsultingRoomAuto(getHostContext(), CancelConsultOrderEnum.HOMEP_AGE.getSource(), userId, null);
                }
            }
        };
        preSalesImage.setOnClickListener(clickListener);
    }

    // 注册广播
    private void registerReceivers() {
        // Both actions share one receiver, so a successful payment and an explicit refresh request
        // reload the page the same way.
        BroadcastRegistry registry = new BroadcastRegistry(getHostContext());
        registry.register(refreshReceiver, "action_pay_success");
        registry.register(refreshReceiver, "action_refresh_services");
    }

    /**
     * 接收支付成功、刷新服务的广播
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Skips reloading once the host activity is gone or finishing, since the reload would
            // fill views that are being torn down.
            if (getActivity() != null && !getActivity().isFinishing()) {
                requestPageData();
            }
        }
    };

    /**
     * 选中某个服务，进而刷新提交按钮
     *
     * @param server
     */
    private void selectServer(IMServerCardModel server) {
        selectedServer = server;
        String id = server.getId();

        // Updates the flag only on cards that are rows in items; cards still folded inside a
        // ServiceMoreModel keep their current flag until expanded.
        for (int i = 0, size = items.size(); i < size; i++) {
            Object val = items.get(i);
            if (val instanceof IMServerCardModel) {
                IMServerCardModel model = (IMServerCardModel) val;
                model.setSelect(model.getId().equals(id));
            }
        }
        UcenterTrackEvents.trackTcenterServiceCardClick(getActivity(), userId, id);

        // A full rebind is used because both the old and new selected rows change, at positions
        // not tracked here.
        adapter.notifyDataSetChanged();
        loadServerPrice();
    }

    /**
     * 服务卡片的点击事件
     *
     * @param server
     */
    private void onServerCardClick(IMServerCardModel server) {
        // Tapping the card that is already selected does nothing, so no switch stat, tracking or
        // price request is repeated.
        if (selectedServer != null && selectedServer.getId().equals(server.getId())) {
            return;
        }
        ServiceCardSwitchStat.record(getActivity(), userId, server.getId());
        selectServer(server);
    }

    /**
     * 渲染价格
     *
     * @param price
     */
    private void showPrice(TeacherServerPriceModel price) {
        // Passes the current teacher and selected card with the price; both must already be set by
        // the time the price response arrives.
        paymentHelper.bindTeacher(teacher, selectedServer, price, userSource);
    }

    /**
     * 展开多余的服务
     *
     * @param position
     * @param more
     */
    private void expandHotServers(int position, ServiceMoreModel more) {
        // position is the more row's index; it is removed and the folded cards take its place.
        items.remove(position);
        adapter.notifyItemRemoved(position);


        List<IMServerCardModel> servers = more.getHotServerList();

        // With the more row at 10 and two folded cards, cards go to 10 and 11 and the bottom row
        // to 12, and one insert of three rows is announced at 10.
        items.addAll(position, servers);  // 加入更多服务
        items.add(servers.size() + position, new BaseCardBottomModel()); // 加入尾部
        adapter.notifyItemRangeInserted(position, servers.size() + 1); // +1 表示加了一个底部模型
    }

    private void scrollToTop() {
        // Scrolls only when the list is not already at the top, where canScrollVertically(-1) is
        // false.
        if (recyclerView.canScrollVertically(-1)) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    private void openEvaluateList(View view) {
        // Records the see-all click only; it opens no screen.
        UcenterTrackEvents.trackTeacherSeeFullEstimateClick(getActivity(), userId);
    }

}
