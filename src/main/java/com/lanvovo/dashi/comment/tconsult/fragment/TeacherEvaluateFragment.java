/*
 * Shows one teacher's evaluations as a paged list, with a row of selectable tags at the top that
 * filters the list. The first load requests the tags and then the first page of evaluations,
 * gathers both responses, and rebuilds the item list with the tag group first. It also reports the
 * total count to the hosting TeacherEvaluateActivity. Later pages and tag changes go through
 * loadEvaluateList, which either replaces every row after the first or appends a page. Both paths
 * share the inherited page counters, item list, adapter and refresh layout, and depend on initData
 * having read the teacher uid and tag id.
 */
package com.lanvovo.dashi.comment.tconsult.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.comment.R;
import com.lanvovo.dashi.comment.CommentApi;
import com.lanvovo.dashi.comment.tconsult.activity.TeacherEvaluateActivity;
import com.lanvovo.dashi.comment.tconsult.item.EvaluateTagViewBinder;
import com.lanvovo.dashi.comment.tconsult.item.EvaluateViewBinder;
import com.lanvovo.dashi.service.answer.model.EvaluateTagModel;
import com.lanvovo.dashi.comment.tconsult.model.TeacherEvaluateModel;
import com.lanvovo.dashi.service.answer.model.TeacherEvaluateTagModel;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseRvFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.Pager;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.refresh.LRefreshHeader;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class TeacherEvaluateFragment extends BaseRvFragment {

    /**
     * Passed as the tag argument to every CommentApi request made here.
     */
    private static final String TAG = TeacherEvaluateFragment.class.getName();
    /**
     * 老师的uid
     */
    private String teacherUid;
    /**
     * 选中的评价id
     */
    private String selectedTagId;

    /**
     * 创建当前界面
     *
     * @param bundle 参数
     * @return 当前{@link TeacherEvaluateFragment}
     */
    public static TeacherEvaluateFragment newInstance(Bundle bundle) {
        // The bundle is read later in initData under the keys "extra_teacher_uid" and
        // "extra_evaluate".
        TeacherEvaluateFragment fragment = new TeacherEvaluateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * The count reaches the host only when it is a TeacherEvaluateActivity; any other host gets
     * nothing.
     */
    private void showTotalCount(int totalCount) {
        FragmentActivity activity = getFragmentActivity();
        if (activity instanceof TeacherEvaluateActivity) {
            ((TeacherEvaluateActivity) activity).setEvaluateCount(totalCount);
        }
    }

    private void loadEvaluateList() {
        // Captured when the request starts, so the callbacks choose between replacing and
        // appending by the page that was asked for, even if currentPage changes before the
        // response arrives.
        final boolean isFirstPage = currentPage == 1;
        CommentApi.getTeacherEvaluates(getFragmentActivity(), TAG, teacherUid, selectedTagId,
                currentPage, 20)
                .compose(SchedulerUtils.io())
                .as(AutoDisposeUtils.bind(getLifecycleOwner()))
                .subscribe(new Consumer<HttpModel<TeacherEvaluateModel>>() {
                    @Override
                    public void accept(HttpModel<TeacherEvaluateModel> model) throws Exception {
                        // A null or unsuccessful response is handled like an error: only a later
                        // page is rolled back, while a first-page request changes nothing.
                        boolean isSuccess = model != null && model.success();
                        if (isSuccess) {
                            TeacherEvaluateModel search = model.getData();
                            List<TeacherEvaluateModel.EvaluateItem> evaluateItems = search.getList();
                            if (evaluateItems == null) {
                                evaluateItems = Collections.emptyList();
                            }
                            if (isFirstPage) {
                                // Keeps whatever sits at position 0, which loadInitialData fills
                                // with the tag group when tags came back, so switching tags keeps
                                // the tag row on screen.
                                Object item = null;//第一项是标签，保存起来
                                if (items.size() > 0) {
                                    item = items.get(0);
                                }
                                items.clear();
                                if (item != null) {
                                    items.add(item);
                                }
                                items.addAll(evaluateItems);
                                adapter.notifyDataSetChanged();
                            } else {
                                // The insert starts after the existing rows; for example, a tag
                                // row plus 20 evaluations gives 21, so page two's 20 items are
                                // inserted at positions 21 to 40.
                                int current = adapter.getItemCount();
                                items.addAll(evaluateItems);
                                adapter.notifyItemRangeInserted(current, evaluateItems.size());
                            }
                            Pager pager = search.getPager();
                            // Without a usable pager, totalPages is set to the current page, so no
                            // further page is offered.
                            if (pager != null && pager.getTotalPage() > 0) {
                                currentPage = pager.getCurrentPage();
                                totalPages = pager.getTotalPage();
                            } else {
                                totalPages = currentPage;
                            }
                            // For example, pager page 2 of 5 leaves load-more open, while page 5
                            // of 5 ends it with the no-more-data footer.
                            if (totalPages > currentPage) {
                                refreshLayout.finishLoadMore(true);
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else if (!isFirstPage) {
                            // Steps the page back so the next load-more asks for the same page
                            // again.
                            currentPage--;
                            refreshLayout.finishLoadMore(false);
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

    private void loadInitialData() {
        // Concat subscribes to the tag request first and the evaluation request second, so the tag
        // response always comes first in the collected list. Each request turns its own error into
        // an empty stream, so a failing request simply drops out. toList emits once, after both
        // have finished.
        Observable.<HttpModel<? extends Serializable>>concat(
                CommentApi.getTeacherEvaluateTags(getFragmentActivity(), TAG, teacherUid)
                        .subscribeOn(Schedulers.io())
                        .onErrorResumeNext((Throwable throwable) -> Observable.empty()),
                CommentApi.getTeacherEvaluates(getFragmentActivity(), TAG, teacherUid, selectedTagId,
                        currentPage, 20)
                        .subscribeOn(Schedulers.io())
                        .onErrorResumeNext((Throwable throwable) -> Observable.empty()))
                .toList()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeUtils.bind(getLifecycleOwner()))
                .subscribe(new Consumer<List<HttpModel<? extends Serializable>>>() {
                    @Override
                    public void accept(List<HttpModel<? extends Serializable>> models) throws Exception {
                        refreshLayout.finishRefresh();
                        if (models == null) {
                            statusView.showError();
                            return;
                        }

                        // An empty list means neither request produced a response, for example
                        // because both failed.
                        if (models.size() == 0) {
                            statusView.showEmpty();
                            return;
                        }
                        // The old rows are cleared only once there is at least one response, and
                        // the list is then rebuilt in response order.
                        items.clear();
                        for (HttpModel<? extends Serializable> model : models) {
                            Object data = model.getData();
                            // List data is taken as the tag response, and each element is cast to
                            // TeacherEvaluateTagModel.
                            if (data instanceof HttpListModel) {
                                HttpListModel result = (HttpListModel) data;
                                if (result.getList() == null || result.getList().size() == 0) {
                                    continue;
                                }
                                List tagList = result.getList();
                                for (int i = 0; i < tagList.size(); i++) {
                                    TeacherEvaluateTagModel tag = (TeacherEvaluateTagModel) tagList.get(i);
                                    // Only the first tag whose id matches selectedTagId is marked;
                                    // the other tags' flags are left untouched.
                                    if (!TextUtils.isEmpty(selectedTagId) && selectedTagId.equals(tag.getId())) {
                                        tag.setSelect(true);
                                        break;
                                    }
                                }

                                // The whole tag list is wrapped in a single model, so it occupies
                                // one row at position 0, which loadEvaluateList later keeps.
                                items.add(new EvaluateTagModel(result.getList()));
                            } else if (data instanceof TeacherEvaluateModel) {
                                TeacherEvaluateModel search = (TeacherEvaluateModel) data;
                                List<TeacherEvaluateModel.EvaluateItem> evaluateItems = search.getList();
                                if (evaluateItems != null && !evaluateItems.isEmpty()) {
                                    items.addAll(evaluateItems);
                                }
                                Pager pager = search.getPager();
                                // The total count is shown whenever a pager exists, even when its
                                // total page count is 0; with no pager, the activity's count is
                                // not updated.
                                if (pager != null && pager.getTotalPage() > 0) {
                                    currentPage = pager.getCurrentPage();
                                    totalPages = pager.getTotalPage();
                                    int totalCount = pager.getTotalCount();
                                    showTotalCount(totalCount);
                                } else {
                                    totalPages = currentPage;
                                    if (pager != null) {
                                        int totalCount = pager.getTotalCount();
                                        showTotalCount(totalCount);
                                    }
                                }
                            }
                        }

                        // For example, an empty tag list together with an empty evaluation page
                        // adds nothing, so the empty state is shown instead of the content.
                        if (items.isEmpty()) {
                            statusView.showEmpty();
                        } else {
                            statusView.showContent();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Reached only by errors that the per-request fallbacks did not absorb.
                        refreshLayout.finishRefresh();
                        statusView.showError();
                    }
                });
    }

    @Override
    public void initData() {
        super.initData();
        // Without arguments, both fields stay null and are passed to CommentApi as null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            teacherUid = arguments.getString("extra_teacher_uid");
            selectedTagId = arguments.getString("extra_evaluate");
        }
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        Context context = getContext();
        // Without a context, the header, footer and padding are all left unset.
        if (context == null) {
            return;
        }
        refreshLayout.setRefreshHeader(new LRefreshHeader(context));
        ClassicsFooter footer = new ClassicsFooter(context);
        refreshLayout.setRefreshFooter(footer);
        // Adds 10dp of top padding, converted to pixels.
        recyclerView.setPadding(0, DensityUtils.dp2px(getContext(), 10.0F), 0, 0);
    }

    @Override
    protected void loadData() {
        // Page 1 or below reloads the tags together with the evaluations; any later page fetches
        // evaluations only.
        if (currentPage > 1) {
            // 加载更多的逻辑
            loadEvaluateList();
        } else {
            // 第一次加载
            loadInitialData();
        }
    }

    @Override
    protected void bindAdapter(RAdapter adapter) {
        // One binder is registered for each kind of object kept in items: the single tag-group row
        // and the individual evaluation rows.
        adapter.register(EvaluateTagModel.class,
                new EvaluateTagViewBinder(true, new EvaluateTagViewBinder.TagSelectListener() {
                    @Override
                    public void onTagSelected(String tagId, String tag) {
                        // A non-empty id and name select that tag, and choosing the current tag
                        // again does nothing. An empty value clears the filter, and it reloads
                        // even when no tag was selected. Both branches restart at page 1 and call
                        // loadEvaluateList, which keeps row 0 and replaces the rest.
                        if (!TextUtils.isEmpty(tagId) && !TextUtils.isEmpty(tag)) {
                            if (tagId.equals(selectedTagId)) {
                                return;
                            }
                            currentPage = 1;
                            selectedTagId = tagId;
                            loadEvaluateList();
                        } else {
                            currentPage = 1;
                            selectedTagId = null;
                            loadEvaluateList();
                        }
                    }
                }));
        // The evaluation rows are drawn with a white color resource and the hosting activity.
        adapter.register(TeacherEvaluateModel.EvaluateItem.class,
                new EvaluateViewBinder(R.color.oms_mmc_white,getFragmentActivity()));
    }

}
