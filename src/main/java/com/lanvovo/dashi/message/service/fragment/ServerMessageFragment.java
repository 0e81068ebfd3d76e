/*
 * Shows a paged list of service messages and opens the matching question or consulting room screen
 * when one is tapped. initData fetches the AnswerService from ServiceRouter by its path. The click
 * handler checks that service for null before each route, so if it is missing the tap only records
 * the click and marks the row read. Routing happens only when the global type is "ask_question",
 * and then one of four function types picks the destination. The read state changes only in
 * memory; no read request goes to the server from this screen.
 */
package com.lanvovo.dashi.message.service.fragment;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.lanvovo.dashi.message.MessageApi;
import com.lanvovo.dashi.message.MessageClickTracker;
import com.lanvovo.dashi.message.R;
import com.lanvovo.dashi.message.service.adapter.ServerMessageAdapter;
import com.lanvovo.dashi.message.service.model.ServerMessageModel;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseRvFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;

import io.reactivex.functions.Consumer;

/**
 * 服务消息Fragment
 */
public class ServerMessageFragment extends BaseRvFragment {
    private static final String TAG = "ServerMessageFragment";
    /**
     * Null until initData runs, and stays null if the router returns nothing for the path.
     */
    private AnswerService answerService;

    public static ServerMessageFragment newInstance() {
        return new ServerMessageFragment();
    }

    /**
     * Runs in a fixed order: track the click, route if the types match, then mark the row read.
     */
    private void onServerMessageClick(int position, ServerMessageModel serverMessageModel) {
        MessageClickTracker.trackServerMessageClick(getHostContext());

        String globalType = serverMessageModel.getGlobalType();
        // Messages of any other global type skip routing entirely but still reach the read update
        // below.
        if ("ask_question".equals(globalType)) {
            String funcType = serverMessageModel.getFuncType();
            // A funcType that matches none of the four branches leads to no navigation.
            if ("quick_question".equals(funcType)) {// 快速问答
                if (answerService != null) {
                    answerService.routerMineAskFastTestDetail(serverMessageModel.getQuestionId(), false);
                }
            } else if ("normal_question".equals(funcType)) {// 普通问答
                if (answerService != null) {
                    answerService.routerMineAskQuestionDetail(serverMessageModel.getQuestionId());
                }
            } else if ("pay_chat_room".equals(funcType)) {// 付费聊天室
                if (answerService != null) {
                    // Chat room routes use the sender uid and room id instead of the question id.
                    answerService.routerPayConsultingRoom(serverMessageModel.getFromUid(), serverMessageModel.getRoomId(), false);
                }
            } else if ("free_chat_room".equals(funcType)) {// 免费聊天室
                if (answerService != null) {
                    answerService.routerFreeConsultingRoom(serverMessageModel.getFromUid(), serverMessageModel.getRoomId(), false);
                }
            }
        }
        // Only a change from unread to read redraws the row. The flag lives in memory only, so it
        // holds until the list is fetched again.
        if (!serverMessageModel.isRead()) {
            serverMessageModel.setRead(true);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The cast assumes the service registered at "/answers/main" implements AnswerService.
        answerService = (AnswerService) ServiceRouter.getService("/answers/main");
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        EventTracker.sendEventNoParams("message_service_tab_uv", "消息_服务消息tab_uv");
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        // 设置空页面背景色
        view.findViewById(R.id.base_state_container).setBackgroundColor(ContextCompat.getColor(getHostContext(), R.color.base_list_divider));
    }

    @Override
    protected void loadData() {
        // Fetches currentPage without first checking that the list view exists. Errors are passed
        // on as handleListResponse(null).
        MessageApi.getServerMessages(getHostContext(), TAG, currentPage)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(getLifecycleProvider()))
                .subscribe(new Consumer<HttpModel<HttpListModel<ServerMessageModel>>>() {
                    @Override
                    public void accept(HttpModel<HttpListModel<ServerMessageModel>> httpListModelHttpModel) throws Exception {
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
    protected void bindAdapter(RAdapter adapter) {
        // ServerMessageAdapter draws each ServerMessageModel and sends taps to
        // onServerMessageClick.
        adapter.register(ServerMessageModel.class, new ServerMessageAdapter(this::onServerMessageClick));
    }
}
