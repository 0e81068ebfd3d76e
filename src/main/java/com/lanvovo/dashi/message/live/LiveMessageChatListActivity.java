/*
 * A single-fragment page whose ChatListFragment pages through the free chat rooms with
 * BaseRvFragment. loadData requests the current page and hands either the response or null to
 * handleListResponse. The answer service is resolved once in initData. Each tap clears the room's
 * unread notice locally, refreshes that row, records the click and routes into the room with the
 * room's user and room ids.
 */
package com.lanvovo.dashi.message.live;

import android.view.View;

import com.lanvovo.dashi.message.MessageApi;
import com.lanvovo.dashi.message.MessageClickTracker;
import com.lanvovo.dashi.message.R;
import com.lanvovo.dashi.message.interact.adapter.FreeChatAdapter;
import com.lanvovo.dashi.message.main.model.FreeChatRoomModel;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseRvFragment;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

/**
 * The "/message/live_chat_list" page a host opens from the live room's message button: the free
 * chat rooms users opened with the host, paged, each opening its room (as from a live room).
 */
public class LiveMessageChatListActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.message_interact_activity;
    }

    @Override
    public void onBindView(View root) {
        TopBar topBar = root.findViewById(R.id.message_top_bar);
        topBar.setTitle(R.string.message_live_chat_list_title);
        topBar.getBackView().setOnClickListener(v -> finish());
        // After a recreation the restored fragment is already attached, so a second one is added
        // only when none is found.
        if (findFragment(ChatListFragment.class) == null) {
            loadRootFragment(R.id.message_container, new ChatListFragment());
        }
    }

    /**
     * The paged list of free chat rooms.
     */
    public static class ChatListFragment extends BaseRvFragment {
        /**
         * Sent as the request tag with every page request.
         */
        private static final String TAG = "LiveMessageChatList";
        private AnswerService answerService;

        @Override
        public void initData() {
            super.initData();
            // This can be null if the router has no such service, and then taps neither track nor
            // open a room.
            answerService = (AnswerService) ServiceRouter.getService("/answers/main");
        }

        @Override
        protected void bindAdapter(RAdapter adapter) {
            // The click callback receives the adapter position and the row's model.
            adapter.register(FreeChatRoomModel.class,
                    new FreeChatAdapter(getActivity(), this, this::onChatRoomClick));
        }

        @Override
        protected void loadData() {
            // A failed request passes null to the same handler that receives responses. The
            // subscription is bound to the fragment's lifecycle provider and results arrive on the
            // main thread.
            MessageApi.getFreeChatRooms(getHostContext(), TAG, currentPage)
                    .compose(SchedulerUtils.ioToMain())
                    .as(AutoDisposeUtils.bindLifecycle(getLifecycleProvider()))
                    .subscribe(this::handleListResponse, throwable -> handleListResponse(null));
        }

        private void onChatRoomClick(int position, FreeChatRoomModel model) {
            // The unread count is cleared locally before the room opens.
            if (model.getNotice() > 0) {
                model.setNotice(0);
                // Only the touched row is rebound, and only when its count actually changed.
                adapter.notifyItemChanged(position);
            }
            // Tracking happens only when the room can actually be opened.
            if (answerService != null) {
                MessageClickTracker.trackInteractClick(getActivity());
                answerService.routerFreeConsultingRoom(model.getFromUid(), model.getRoomId(), true);
            }
        }
    }
}
