/*
 * Shows a paged list of notice messages and marks a message read when it is tapped. loadData
 * fetches the current page through MessageApi on an IO thread, delivers it on the main thread
 * bound to the fragment lifecycle, and passes the response to handleListResponse. For an unread
 * item, a tap posts a read request and then updates the row at once without waiting for the reply.
 * A successful reply, or a reloadData call, asks the parent fragment to refresh if it is a
 * RefreshableParent. The fragment is itself a RefreshableParent, so a refresh from outside just
 * reloads the list.
 */
package com.lanvovo.dashi.message.service.fragment;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.lanvovo.dashi.message.MessageApi;
import com.lanvovo.dashi.message.MessageClickTracker;
import com.lanvovo.dashi.message.R;
import com.lanvovo.dashi.message.RefreshableParent;
import com.lanvovo.dashi.message.ui.binder.NoticeMessageBinder;
import com.lanvovo.dashi.message.enums.MessageCategoryEnum;
import com.lanvovo.dashi.message.service.model.NoticeMessageModel;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseRvFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;

import io.reactivex.functions.Consumer;

/**
 * 通知消息Fragment
 */
public class NoticeMessageFragment extends BaseRvFragment implements RefreshableParent {
    private static final String TAG = "NoticeMessageFragment";

    /**
     * The error path passes null, so only a non-null successful reply reaches the parent refresh;
     * failures end here without any visible effect.
     */
    private void onNoticeResult(HttpModel result) throws Exception {
        if (result != null && result.success()) {
            // 标记已读成功后，通知父页面刷新
            Fragment fragment = getParentFragment();
            if (fragment instanceof RefreshableParent) {
                ((RefreshableParent) fragment).onRefresh();
            }
        }
    }

    /**
     * position is the adapter index used to redraw the tapped row. The click is tracked for every
     * tap, but items already read return before any network call is made.
     */
    private void onNoticeClick(int position, NoticeMessageModel noticeMessageModel) {
        MessageClickTracker.trackNoticeMessageClick(getHostContext());
        if (noticeMessageModel.isRead()) {
            return;
        }
        MessageApi.postMessageRead(getHostContext(), TAG,
                MessageCategoryEnum.NOTICE.getType(), noticeMessageModel.getId())
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(getLifecycleProvider()))
                .subscribe(this::onNoticeResult, throwable -> onNoticeResult(null));

        // The local flag is set without waiting for the server reply and is not reverted if the
        // request fails, so the row shows as read either way.
        noticeMessageModel.setRead(true);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // Sent each time this tab pauses, not only on the first visit.
        EventTracker.sendEventNoParams("message_system_tab_uv", "消息_系统消息tab_uv");
    }

    /**
     * Empties the backing list and switches the status view back to content, so no empty or error
     * state stays on screen afterwards.
     */
    @Override
    public void clearItems() {
        items.clear();
        adapter.notifyDataSetChanged();
        statusView.showContent();
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        // 设置空页面背景色
        view.findViewById(R.id.base_state_container).setBackgroundColor(ContextCompat.getColor(getHostContext(), R.color.base_list_divider));
    }

    @Override
    public void onRefresh() {
        // Reloads whatever page currentPage holds at that moment; this method does not reset it.
        loadData();
    }

    @Override
    protected void loadData() {
        // 列表尚未创建时不加载
        if (recyclerView == null) {
            // Without the list view there is nothing to bind results to, so a refresh that arrives
            // early is dropped, not queued.
            return;
        }
        // Both outcomes go through handleListResponse, which receives null when the request
        // throws.
        MessageApi.getNoticeMessages(getHostContext(), TAG, currentPage)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(getLifecycleProvider()))
                .subscribe(new Consumer<HttpModel<HttpListModel<NoticeMessageModel>>>() {
                    @Override
                    public void accept(HttpModel<HttpListModel<NoticeMessageModel>> httpListModelHttpModel) throws Exception {
                        handleListResponse(httpListModelHttpModel);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleListResponse(null);
                    }
                });
    }

    @Override
    protected void reloadData() {
        // The base reload runs first, then the parent is asked to refresh too, so both update
        // together.
        super.reloadData();
        Fragment fragment = getParentFragment();
        if (fragment instanceof RefreshableParent) {
            ((RefreshableParent) fragment).onRefresh();
        }
    }

    @Override
    protected void bindAdapter(RAdapter adapter) {
        // Each NoticeMessageModel item is drawn by NoticeMessageBinder, which reports taps to
        // onNoticeClick.
        adapter.register(NoticeMessageModel.class, new NoticeMessageBinder(getHostContext(), this::onNoticeClick));
    }
}
