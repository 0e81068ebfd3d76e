/*
 * Shows a user's received evaluations in a RecyclerView. A status row (loading, failed or empty)
 * appears first. A refresh then requests the evaluation tags and the first page of evaluations
 * together. The combined responses replace the status row with a tag strip, the evaluation items,
 * a see-more row and a divider. The user comes from the fragment arguments, ARouter injects the
 * AnswerService, and the status row's retry callback restarts the load.
 */
package com.lanvovo.dashi.ucenter.tea;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.answer.item.EvaluateTagViewBinder;
import com.lanvovo.dashi.service.answer.item.EvaluateViewBinder;
import com.lanvovo.dashi.service.answer.model.EvaluateTagModel;
import com.lanvovo.dashi.service.answer.model.TeacherEvaluateModel;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.UcenterTrackHelper;
import com.lanvovo.dashi.ucenter.item.SeeMoreEvaluateViewBinder;
import com.lanvovo.dashi.ucenter.item.StatusViewBinder;
import com.lanvovo.dashi.ucenter.model.SeeMoreEvaluateViewBinderModel;
import com.lanvovo.dashi.ucenter.model.ServiceLevel;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseVpLazyFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.empty.Space;
import com.talvavan.lingjidashi.base.lib.list.empty.SpaceDividerViewBinder;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.List;

import me.drakeet.multitype.Items;

public class EvaluaterFragment extends BaseVpLazyFragment {

    /**
     * Read from the "key_user" argument. Loading and the see-more click both call getId on it, so
     * that argument must be supplied.
     */
    private User user;
    private RecyclerView recyclerView;
    private Items items;
    private RAdapter adapter;
    /**
     * One status object is reused across loads. Its level decides what StatusViewBinder draws, and
     * it stays in the list only while no content is shown.
     */
    private ServiceLevel headerModel;


    @Autowired(name = "/answers/main")
    AnswerService answerService;

    private static final int DEFAULT_VALUE = 0;


    @Override
    public int getLayoutId() {
        return R.layout.ucenter_provide_server_fragment;
    }


    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            user = (User) bundle.getSerializable("key_user");
        }
    }


    /**
     * bindViews must run before initList, because initList sets the layout manager and adapter on
     * the RecyclerView that bindViews finds.
     */
    @Override
    public void onBindView(View view) {
        bindViews(view);
        initList();
    }

    private void initList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        items = new Items();
        adapter = new RAdapter(items);

        // Status codes: 1 loading, 2 load failed, 3 empty
        headerModel = new ServiceLevel(1);

        // Retry from the status row goes to reload, which resets the row to loading before
        // requesting again.
        StatusViewBinder statusViewBinder = new StatusViewBinder(this::reload);
        adapter.register(ServiceLevel.class, statusViewBinder);
        adapter.register(Space.class, new SpaceDividerViewBinder());

        adapter.register(EvaluateTagModel.class, new EvaluateTagViewBinder(new EvaluateTagViewBinder
                .OnTagSelectListener() {
            @Override
            public void onTagSelected(String id, String title) {
                EvaluaterFragment.this.onTagSelected(id);
            }
        }));
        adapter.register(TeacherEvaluateModel.EvaluateItem.class, new EvaluateViewBinder(getActivity()));

        adapter.register(SeeMoreEvaluateViewBinderModel.class, new SeeMoreEvaluateViewBinder(this::openMore));
        recyclerView.setAdapter(adapter);
        // The status row is added first so that it sits at position 0, which the
        // notifyItemChanged(0) calls rely on.
        items.add(headerModel);
        adapter.notifyDataSetChanged();
    }

    // Tag selection is not handled on this page.
    private void onTagSelected(String id) {
    }

    private void openMore(View view) {
        // The tap is only tracked with the viewed user's id; the view argument is not read.
        UcenterTrackHelper.trackSeeAllReviewsClick(getActivity(), user.getId());
    }

    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.ucenter_list);

    }

    @Override
    public void onRefresh() {
        loadEvaluates();
    }

    private void loadEvaluates() {
        // Each request runs on the io scheduler and swaps any error for an empty stream, so a
        // failing request adds nothing rather than ending the chain. toList gathers every emitted
        // response into one list, delivered on the main thread and bound to the fragment
        // lifecycle.
        io.reactivex.Observable.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(answerService.getEvaluateTags(getActivity(), user.getId())
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(e -> io.reactivex.Observable.empty()), answerService
                .getEvaluates(getActivity(), user.getId(), null, 1)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(e -> io.reactivex.Observable.empty()))
                .toList()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLifecycle.bindLifecycle(getLifecycleProvider()))
                .subscribe(new Consumer<List<HttpModel<?
                        extends Serializable>>>() {
                    @Override
                    public void accept(List<HttpModel<? extends Serializable>> httpModels) throws Exception {
                        if (httpModels == null) {
                            headerModel.setLevel(2);
                            adapter.notifyItemChanged(0);
                            return;
                        }
                        // An empty list means neither request produced a response, for example
                        // because both failed. It is shown as the empty state (3), not the failed
                        // one.
                        if (httpModels.size() == 0) {
                            headerModel.setLevel(3);
                            adapter.notifyItemChanged(0);
                            return;
                        }
                        // Clearing also removes the status row, which is put back below only if no
                        // content was added.
                        items.clear();
                        for (HttpModel<?> httpModel : httpModels) {
                            Object object = httpModel.getData();
                            // Responses are told apart by payload type: a HttpListModel holds tags
                            // and a TeacherEvaluateModel holds evaluations. Any other payload
                            // type, or an empty list, is skipped.
                            if (object instanceof HttpListModel) {
                                HttpListModel tagListModel = (HttpListModel) object;
                                if (tagListModel.getList() != null && tagListModel.getList().size() != 0) {
                                    EvaluateTagModel tag = new EvaluateTagModel(tagListModel.getList());
                                    items.add(tag);
                                }
                            } else if (object instanceof TeacherEvaluateModel) {
                                TeacherEvaluateModel evaluateModel = (TeacherEvaluateModel) object;
                                List<TeacherEvaluateModel.EvaluateItem> evaluateItems = evaluateModel.getList();
                                if (evaluateItems != null && !evaluateItems.isEmpty()) {
                                    // Evaluations are followed by a see-more row for the same user
                                    // and a spacer, so three evaluations add five rows.
                                    items.addAll(evaluateItems);
                                    items.add(new SeeMoreEvaluateViewBinderModel(user.getId()));
                                    items.add(new Space());
                                }
                            }
                        }
                        // If both payloads were empty, the status row returns as the only item
                        // with level 3.
                        if (items.isEmpty()) {
                            items.add(headerModel);
                            headerModel.setLevel(3);
                        }
                        adapter.notifyDataSetChanged();


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only errors that reach this point set the failed state on position 0;
                        // request errors were already swapped for empty streams.
                        headerModel.setLevel(2);
                        adapter.notifyItemChanged(0);
                    }
                });
    }

    private void reload() {
        // The status goes back to loading (1) so the row redraws before the new request starts.
        headerModel.setLevel(1);
        adapter.notifyItemChanged(0);
        loadEvaluates();
    }


}
