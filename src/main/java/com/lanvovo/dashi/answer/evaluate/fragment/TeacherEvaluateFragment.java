/*
 * Shows one teacher's tag filter row followed by a paged list of user evaluations in the recycler
 * list from BaseRvFragment. For page 1, loadTagsAndEvaluates fetches tags and evaluations together
 * and rebuilds dataList with the tag row first. Later pages and tag changes go through
 * loadEvaluates, which either keeps row 0 and replaces the rest or appends a page. Both methods
 * share the inherited currentPage, totalPage, dataList, adapter, refreshLayout and statusView,
 * plus selectedTag, which filters every evaluations request.
 */
package com.lanvovo.dashi.answer.evaluate.fragment;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.answer.item.EvaluateTagViewBinder;
import com.lanvovo.dashi.service.answer.item.EvaluateViewBinder;
import com.lanvovo.dashi.service.answer.model.EvaluateTagModel;
import com.lanvovo.dashi.service.answer.model.TeacherEvaluateModel;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseRvFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.Pager;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.List;

/**
 * 老师评价Fragment
 */
public class TeacherEvaluateFragment extends BaseRvFragment {
    /**
     * ARouter injection fills this under that path, and both load methods call it, so it must be
     * set before loadData runs.
     */
    @Autowired(name = "/answers/main")
    AnswerService answerService;

    /**
     * Set from the fragment arguments in parseArguments and sent with every tag and evaluations
     * request.
     */
    private String teacherUid;
    /**
     * Stays null until a tag is tapped, so the first requests go out with no tag filter.
     */
    private String selectedTag;

    /**
     * 同时加载标签的评价和评价列表，第二页后，只加载评价列表
     */
    private void loadTagsAndEvaluates() {
        // concat subscribes to the evaluations request only after the tag request completes, so
        // the collected list holds the tag response before the evaluations response. A tag error
        // becomes an empty stream, so evaluations still show, while an evaluations error reaches
        // the error consumer.
        io.reactivex.Observable.concat(
                // 一个老师的所有标签
                answerService.getEvaluateTags(getActivity(), teacherUid)
                        .subscribeOn(Schedulers.io())
                        .onErrorResumeNext(throwable -> io.reactivex.Observable.empty()),
                // 一个老师所有的用户评价
                answerService.getEvaluates(getActivity(), teacherUid, selectedTag, currentPage)
                        .subscribeOn(Schedulers.io()))
                .toList()
                .toObservable()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(RxLifecycle.bindToLifecycle(this.<List<HttpModel<? extends Serializable>>>lifecycle()))
                .subscribe(new Consumer<List<HttpModel<? extends Serializable>>>() {
                    @Override
                    public void accept(List<HttpModel<? extends Serializable>> list) throws Exception {
                        // Stopped before any branch, so the refresh indicator ends on every
                        // outcome.
                        refreshLayout.finishRefresh();
                        if (list == null) {
                            statusView.showError();
                            return;
                        }

                        // An empty list means neither request emitted anything.
                        if (list.size() == 0) {
                            statusView.showEmpty();
                            return;
                        }
                        // Old rows are cleared only once new results arrive, so they stay visible
                        // during a refresh.
                        dataList.clear();
                        for (HttpModel<? extends Serializable> model : list) {
                            Object data = model.getData();
                            // The payload type tells the two responses apart. Since tags come
                            // first, the EvaluateTagModel row ends up at index 0, which
                            // loadEvaluates depends on.
                            if (data instanceof HttpListModel) {
                                // 该老师的标签
                                HttpListModel listModel = (HttpListModel) data;
                                // An empty tag list adds no row, so index 0 then holds the first
                                // evaluation.
                                if (listModel.getList() != null && listModel.getList().size() != 0) {
                                    EvaluateTagModel viewModel = new EvaluateTagModel(listModel.getList());
                                    dataList.add(viewModel);
                                }
                            } else if (data instanceof TeacherEvaluateModel) {
                                // 评价列表
                                TeacherEvaluateModel mData = (TeacherEvaluateModel) data;
                                List<TeacherEvaluateModel.EvaluateItem> items = mData.getList();
                                if (items != null && !items.isEmpty()) {
                                    dataList.addAll(items);
                                }
                                Pager pager = mData.getPager();
                                // If there is no pager or it reports zero pages, totalPage is set
                                // to currentPage, for example 1 and 1, which means there are no
                                // more pages.
                                if (pager != null && pager.getTotalPage() > 0) {
                                    currentPage = pager.getCurrentPage();
                                    totalPage = pager.getTotalPage();
                                } else {
                                    totalPage = currentPage;
                                }
                            }

                        }
                        // Shows empty when neither a tag row nor any evaluations were added.
                        if (dataList.isEmpty()) {
                            statusView.showEmpty();
                        } else {
                            statusView.showContent();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        refreshLayout.finishRefresh();
                        statusView.showError();
                    }
                });

    }

    /**
     * 只获取评价列表
     */
    private void loadEvaluates() {
        // Captured before the request so the callbacks know whether this was a reload (page 1,
        // after a refresh or tag change) or a load-more.
        final boolean isFirstPage = currentPage == 1;
        answerService.getEvaluates(getActivity(), teacherUid, selectedTag, currentPage)
                .compose(SchedulerUtils.io())
                .as(RxLifecycle.bindToLifecycle(lifecycle()))
                .subscribe(new Consumer<HttpModel<TeacherEvaluateModel>>() {
                    @Override
                    public void accept(HttpModel<TeacherEvaluateModel> data) throws Exception {
                        final boolean success = data != null && data.success();
                        if (success) {
                            TeacherEvaluateModel evaluateModel = data.getData();
                            List<TeacherEvaluateModel.EvaluateItem> evaluateItems = evaluateModel.getList();
                            if (isFirstPage) {
                                // 第一页时，先保留标签列
                                Object oldTags = null;
                                if (dataList.size() > 0) {
                                    oldTags = dataList.get(0);
                                }
                                dataList.clear();
                                if (oldTags != null) {
                                    dataList.add(oldTags);
                                }
                                dataList.addAll(evaluateItems);
                                adapter.notifyDataSetChanged();
                            } else {
                                // Read before addAll so the insert range starts at the old end.
                                // For example, 11 rows plus 10 items notifies an insert at 11 with
                                // a count of 10.
                                final int oldCount = adapter.getItemCount();
                                dataList.addAll(evaluateItems);
                                adapter.notifyItemRangeInserted(oldCount, evaluateItems.size());
                            }
                            Pager pager = evaluateModel.getPager();
                            if (pager != null && pager.getTotalPage() > 0) {
                                currentPage = pager.getCurrentPage();
                                totalPage = pager.getTotalPage();
                            } else {
                                totalPage = currentPage;
                            }
                            // For example, page 2 of 3 leaves load-more enabled, while page 3 of 3
                            // marks the list as having no more data.
                            if (totalPage > currentPage) {
                                refreshLayout.finishLoadMore(true);
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // A failed later page steps currentPage back, so the next load-more
                            // asks for the same page again. A failed page 1 leaves the list and
                            // indicators as they were.
                            if (!isFirstPage) {
                                currentPage--;
                                refreshLayout.finishLoadMore(false);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isFirstPage) {
                            currentPage--;
                            refreshLayout.finishLoadMore(false);
                        }
                    }
                });
    }

    @Override
    protected void loadData() {
        // Page 1 reloads tags too, while later pages fetch only evaluations.
        if (currentPage > 1) {
            // 第二页后，只获取评价列表
            loadEvaluates();
        } else {
            loadTagsAndEvaluates();
        }
    }

    /**
     * Stores the uid under the key that parseArguments reads back.
     */
    public static TeacherEvaluateFragment newInstance(String teacherUid) {
        TeacherEvaluateFragment fragment = new TeacherEvaluateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_teacher_uid", teacherUid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void parseArguments() {
        // The parent's parsing runs first, then the teacher uid is taken from the arguments if any
        // were set.
        super.parseArguments();
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.teacherUid = bundle.getString("extra_teacher_uid");
        }
    }

    @Override
    protected void registerBinders(RAdapter adapter) {
        // 标签
        adapter.register(EvaluateTagModel.class, new EvaluateTagViewBinder(new EvaluateTagViewBinder.OnTagSelectListener() {
            @Override
            public void onTagSelected(String tag, String tagName) {
                // Tapping the current tag again is ignored. Since equals is called on tag, the
                // binder must never pass a null tag.
                if (tag.equals(selectedTag)) {
                    // 重复点击
                    return;
                }
                // Page 1 makes loadEvaluates keep the tag row at index 0 and replace the
                // evaluations with the filtered results.
                currentPage = 1;
                selectedTag = tag;
                loadEvaluates();
            }
        }));
        // 评价
        adapter.register(TeacherEvaluateModel.EvaluateItem.class, new EvaluateViewBinder(getActivity()));
    }


}
