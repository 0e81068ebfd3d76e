/*
 * Shows the user's consulting rooms as a paged list, fetched through AskTeacherClient and drawn by
 * ConsultingRoomItemViewBinder. initPresenter creates the client, registers this fragment for both
 * list and removal responses, and then calls refreshData. Pages are requested in loadPage, and
 * their results come back in onRoomListLoaded. That method either replaces the rows (page 1) or
 * appends them, then sets the refresh layout's load-more state. Deleting sends the selected room's
 * id through getDeleteApi, and onRoomRemoved then drops the row at selectedPosition.
 */
package com.lanvovo.dashi.answer.mine.fragment;

import android.view.View;

import com.lanvovo.dashi.answer.AskTeacherClient;
import com.lanvovo.dashi.answer.enums.QuestionStatusEnum;
import com.lanvovo.dashi.answer.mine.item.ConsultingRoomItemViewBinder;
import com.lanvovo.dashi.answer.mine.model.ConsultingRoomListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.Pager;
import com.talvavan.lingjidashi.base.lib.view.DeleteView;

import java.util.List;

/**
 * 咨询室列表
 */
public class MineAskConsultingRoomFragment extends BaseOrderListFragment<ConsultingRoomListModel.ConsultingRoomModel>
        implements AskTeacherClient.RoomListCallback, AskTeacherClient.RoomRemoveCallback {

    private static final String TAG = MineAskConsultingRoomFragment.class.getName();
    private AskTeacherClient askTeacherClient;
    private ConsultingRoomItemViewBinder consultingRoomItemProvider;

    @Override
    protected DeleteView.DeleteApi getDeleteApi() {
        // The lambda reads selectedItem when the delete runs, not when getDeleteApi is called, so
        // it deletes whichever room is selected at that moment.
        return () -> askTeacherClient.deleteRoom(TAG, selectedItem.getRoomId());
    }

    @Override
    public void onRoomListLoaded(HttpModel<ConsultingRoomListModel> httpModel) {
        boolean isReLoading = page == 1;
        // A null model, an unsuccessful response or missing data all count as a failure.
        boolean hasError = httpModel == null || !httpModel.success() || httpModel.getData() == null;
        // The refresh indicator is stopped before branching, so it ends on every path, including
        // errors.
        refreshLayout.finishRefresh();
        if (hasError) {
            if (isReLoading) {
                // The error screen appears only when nothing is listed yet, so a failed refresh
                // leaves earlier rows visible.
                if (items.size() <= 0) {
                    statusView.showError();
                }
            } else {
                // A failed later page turns load-more off rather than showing an error.
                refreshLayout.setEnableLoadMore(false);
            }
            return;
        }
        ConsultingRoomListModel roomListModel = httpModel.getData();
        // An empty list decides the outcome without looking at the pager: page 1 clears the rows
        // and shows the empty view, and a later page just reports no more data.
        if (roomListModel.getList() == null || roomListModel.getList().isEmpty()) {
            if (isReLoading) {
                items.clear();
                adapter.notifyDataSetChanged();
                statusView.showEmpty();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            return;
        }
        List<ConsultingRoomListModel.ConsultingRoomModel> list = roomListModel.getList();
        Pager pager = roomListModel.getPager();
        if (pager == null) {
            // With no pager, firstPage equals page, so the check at the end never enables
            // load-more.
            firstPage = page;
        } else {
            // The server's current page replaces the local counter.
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
            // User type 2 hides the bottom views on every row. It is set before
            // notifyDataSetChanged so the rebound rows pick it up.
            consultingRoomItemProvider.setHideBottomViews(httpModel.getData().getUserType() == 2);
            items.clear();
            if ((list == null || list.isEmpty())) {
                statusView.showEmpty();
            } else {
                items.addAll(list);
                statusView.showContent();
            }
            adapter.notifyDataSetChanged();
            // Only a successful first-page load updates the refresh time.
            lastRefreshTime = System.currentTimeMillis();
        } else {
            page++;
            if ((list == null || list.isEmpty())) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                // The count is taken before appending, so the inserted range starts at the old end
                // of the list.
                int positionStart = adapter.getItemCount();
                items.addAll(list);
                adapter.notifyItemRangeInserted(positionStart, list.size());
            }
            statusView.showContent();
        }

        // For example, a reload with pager current 1 and last 3 keeps page at 1. Since 3 > 1,
        // load-more stays enabled.
        if (firstPage > page) {
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onRoomRemoved(HttpModel httpModel) {
        if (selectedItem == null) {
            return;
        }
        // This removes by index, not by id, so selectedPosition must still point at selectedItem.
        // The response body is not checked.
        items.remove(selectedPosition);
        adapter.notifyItemRemoved(selectedPosition);
        selectedPosition = 0;
        selectedItem = null;
    }

    @Override
    protected void onItemRemoved(String eventId) {
        // The room is not removed. A matching event marks the selected room as expired and redraws
        // only that row.
        if (selectedItem != null && eventId.equals(selectedItem.getRoomId())) {
            selectedItem.setStatus(QuestionStatusEnum.EXPIRED.getCode());
            adapter.notifyItemChanged(selectedPosition);
        }
    }

    @Override
    protected void loadPage(int page) {
        askTeacherClient.getRoomList(TAG, page);
    }

    @Override
    public void initPresenter() {
        askTeacherClient = new AskTeacherClient(this);
        // The casts pick the matching setCallback overload. Both registrations are needed so that
        // list and removal responses reach this fragment.
        askTeacherClient.setCallback((AskTeacherClient.RoomListCallback) this);
        askTeacherClient.setCallback((AskTeacherClient.RoomRemoveCallback) this);
        refreshData();
    }

    @Override
    public void onBindView(View contentView) {
        super.onBindView(contentView);
        // The binder is kept in a field so that onRoomListLoaded can switch the bottom views on
        // first-page loads. That call needs this method to have run first.
        consultingRoomItemProvider = new ConsultingRoomItemViewBinder(getActivity(), this);
        adapter.register(ConsultingRoomListModel.ConsultingRoomModel.class, consultingRoomItemProvider);
        recyclerView.setAdapter(adapter);
    }
}
