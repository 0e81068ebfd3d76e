/*
 * Lists the user's questions of one QuestionTypeEnum, taken from the "extra_ask_type" argument,
 * paging through AskTeacherClient. readArguments stores questionType, and both loadPage and the
 * QuestionItemViewBinder registered in onBindView use it, so it must run before either. Pages come
 * back in onDataLoaded, which replaces the rows on page 1 and appends them otherwise. Failures
 * arrive in onLoadError or onRequestError. Row actions act on selectedItem: delete through
 * getDeleteApi and answer reminders through onKeywordSelected. onItemRemoved and onItemUpdated
 * patch the selected row in place instead of reloading.
 */
package com.lanvovo.dashi.answer.mine.fragment;

import android.os.Bundle;
import android.view.View;

import com.lanvovo.dashi.answer.AskTeacherClient;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.enums.QuestionTypeEnum;
import com.lanvovo.dashi.answer.mine.item.QuestionItemViewBinder;
import com.lanvovo.dashi.answer.mine.model.QuestionListModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextHolder;
import com.talvavan.lingjidashi.base.lib.httpcallback.Pager;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.view.DeleteView;

import java.util.List;

/**
 * 提问列表
 */
public class MineAskQuestionListFragment extends BaseOrderListFragment<QuestionListModel.ListModel>
        implements AskTeacherClient.QuestionListCallback {

    private static final String TAG = MineAskQuestionListFragment.class.getName();

    private AskTeacherClient askTeacherClient;

    private QuestionTypeEnum questionType;

    @Override
    protected DeleteView.DeleteApi getDeleteApi() {
        // selectedItem is read when the delete runs, so the question deleted is whichever one is
        // selected then.
        return () -> askTeacherClient.deleteQuestion(TAG, selectedItem.getId());
    }

    @Override
    public void readArguments() {
        // The superclass reads its arguments first. Subclasses that replace the arguments
        // beforehand decide the type read here.
        super.readArguments();
        Bundle args = getArguments();
        // Without arguments, questionType stays null and is passed unchanged to the client and the
        // binder.
        if (args != null) {
            questionType = (QuestionTypeEnum) args.getSerializable("extra_ask_type");
        }
    }

    @Override
    protected void onItemRemoved(String eventId) {
        // A matching event does not remove the row. It marks the selected question as evaluated
        // and redraws only that position.
        if (selectedItem != null && eventId.equals(selectedItem.getId())) {
            selectedItem.setIsEvaluate(true);
            adapter.notifyItemChanged(selectedPosition);
        }
    }

    @Override
    protected void loadPage(int page) {
        // Each page request carries the stored question type, so every page shows the same type.
        askTeacherClient.getQuestionList(TAG, page, questionType);
    }

    @Override
    public void onLoadError(Throwable throwable) {
        // The error screen replaces the list only when nothing is shown yet. Otherwise the
        // existing rows stay and only a toast appears.
        if (items.size() == 0) {
            statusView.showError();
        }
        // The refresh is finished as failed, and load-more stays off until onDataLoaded turns it
        // back on.
        refreshLayout.finishRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        String error = "请求出错" + throwable.getMessage();
        ToastUtils.showToast(AppContextHolder.getInstance().getContext(), R.string.base_request_error_tip_msg);
    }

    @Override
    public void onKeywordSelected(String keyword) {
        // This reminds the teacher to answer the selected question. The call is bound to this
        // fragment through RxLifecycle. On success it shows a tip toast, and errors go to
        // RxViews.errorConsumer.
        askTeacherClient.remindAnswer( getContext(), TAG, selectedItem.getId())
                .compose(RxLifecycle.bind(MineAskQuestionListFragment.this))
                .subscribe(o -> ToastUtils.showToast(getContext(), R.string.answer_remind_answer_tips), RxViews.errorConsumer());
    }

    @Override
    protected void onItemUpdated(String eventId, int shield) {
        // The shield value from the event becomes the selected question's public flag, and only
        // that row is redrawn.
        if (selectedItem != null && eventId.equals(selectedItem.getId())) {
            selectedItem.setIsPublic(shield);
            adapter.notifyItemChanged(selectedPosition);
        }
    }

    @Override
    public void initPresenter() {
        askTeacherClient = new AskTeacherClient(this);
        // Only one callback interface is implemented, so a single setCallback call routes all list
        // responses here.
        askTeacherClient.setCallback(this);
        refreshData();
    }

    @Override
    public void onBindView(View contentView) {
        super.onBindView(contentView);
        // The binder gets the questionType that readArguments read from the arguments.
        adapter.register(QuestionListModel.ListModel.class,
                new QuestionItemViewBinder((BaseLingJiActivity) getActivity(), this, this, questionType));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDataLoaded(QuestionListModel orderListModel) {
        boolean isReLoading = page == 1;
        // Only a null model counts as an error here. There is no success flag to check, unlike the
        // consulting-room list.
        boolean hasError = orderListModel == null;
        refreshLayout.finishRefresh();
        if (hasError) {
            if (isReLoading) {
                if (items.size() <= 0) {
                    statusView.showError();
                }
            } else {
                refreshLayout.setEnableLoadMore(false);
            }
            return;
        }
        List<QuestionListModel.ListModel> list = orderListModel.getList();
        // The pager can change page. Without a pager, firstPage equals page, which later disables
        // load-more.
        Pager pager = orderListModel.getPager();
        if (pager == null) {
            firstPage = page;
        } else {
            // The server's current page replaces the local counter before the rows are merged.
            page = pager.getCurrentPage();
            // Here firstPage holds the pager's last page. At the end it is compared with page to
            // decide whether more can load.
            firstPage = pager.getLastPage();
            int pageCount = pager.getLastPage();
            if (page >= pageCount) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        if (isReLoading) {
            items.clear();
            if ((list == null || list.isEmpty())) {
                statusView.showEmpty();
            } else {
                items.addAll(list);
                statusView.showContent();
            }
            // The full-list notify runs after both the empty and non-empty branches, so clearing
            // also redraws.
            adapter.notifyDataSetChanged();
            lastRefreshTime = System.currentTimeMillis();
        } else {
            // The counter moves forward even when the page came back empty.
            page++;
            if ((list == null || list.isEmpty())) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                // The position is taken before appending, so the inserted range starts right after
                // the old last row.
                int positionStart = adapter.getItemCount();
                items.addAll(list);
                adapter.notifyItemRangeInserted(positionStart, list.size());
            }
            statusView.showContent();
        }

        // For example, a reload with pager current 1 and last 4 keeps page at 1. Since 4 > 1,
        // load-more is enabled.
        if (firstPage > page) {
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onRequestError(int code, String message) {
        // A server-reported failure is handled like a load error, except that the toast shows the
        // server's message.
        if (items.size() == 0) {
            statusView.showError();
        }
        refreshLayout.finishRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        ToastUtils.showToast(AppContextHolder.getInstance().getContext(), message);
    }
}
