/*
 * Shows a paged list of chat rooms loaded by AnswerHttpApi.getChatInfos, with each ChatInfoModel
 * row drawn by a ChatInfoViewBinder that bindAdapter creates and onDestroyView releases. Row
 * actions come back through an OrderActionListener. Delete and complete each open a ConfirmDialog
 * whose confirm posts a request, and priority opens a ConfirmDialog2 whose right button posts the
 * room id and reloads. The list reloads on the "action_refresh_question_data" broadcast, on the
 * "refresh_order_consult_list" RxBus event and on pause. A "comend_end" RxBus event sets status 3
 * on the item the binder last recorded as clicked.
 */
package com.lanvovo.dashi.answer.order.list;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanvovo.dashi.answer.AnswerHttpApi;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.order.OrderActionListener;
import com.lanvovo.dashi.answer.order.model.ChatInfoModel;
import com.lanvovo.dashi.answer.order.normalquick.ChatInfoViewBinder;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.common.bus.RxBus;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseRvFragment;
import com.talvavan.lingjidashi.base.lib.http.rx.BaseObserver;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastRegistry;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmDialog2;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmDialog;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmSingleDialog;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * <p>
 * Description：对话列表
 */
public class ChatListFragment extends BaseRvFragment {

    /**
     * Passed as the tag argument of every AnswerHttpApi call in this fragment.
     */
    private static final String TAG = "ChatListFragment";
    /**
     * Stays null until bindAdapter runs, which is why onDestroyView checks it before release.
     * markRoomFinished also reads and clears the clicked item it keeps.
     */
    private ChatInfoViewBinder chatInfoHelper;

    /**
     * Called from onComplete with the room id of the tapped row. Confirming passes that id to
     * deleteOrder, which posts it and reloads the whole list.
     */
    private void showCompleteDialog(String quesId) {
        ConfirmDialog confirmDialog = new ConfirmDialog(getHostActivity(), getAppContext());
        confirmDialog.setTitle(getString(R.string.answer_mine_order_complete_tip));
        confirmDialog.setOnConfirmListener(() -> deleteOrder(quesId));
        confirmDialog.show();
    }

    /**
     * Registered in registerRefreshReceiver. Any matching broadcast triggers refreshData, whatever
     * extras the intent carries.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshData();
        }
    };

    /**
     * position is handed to DeleteConfirmListener, but after the request the row is found again by
     * its id rather than by this position.
     */
    private void showDeleteDialog(int position, String quesId) {
        ConfirmDialog confirmDialog = new ConfirmDialog(getHostActivity(), getAppContext());
        confirmDialog.setTitle(getString(R.string.answer_mine_order_delete_tip));
        confirmDialog.setOnConfirmListener(new DeleteConfirmListener(position, quesId));
        confirmDialog.show();
    }

    /**
     * 完成列表提问订单
     */
    private void deleteOrder(String orderId) {
        // The success handler refreshes the whole list instead of editing the row, so the row's
        // new state comes from the server.
        AnswerHttpApi.postOrderId(getHostActivity(), TAG, orderId)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(getAppContext()))
                .subscribe(new BaseObserver<HttpModel>() {
                    @Override
                    public void onNext(HttpModel httpModel) {
                        refreshData();
                        ToastUtils.show(getHostActivity(), getString(R.string.answer_chatsetting_status_finish));
                    }
                });
    }

    /**
     * 删除某个订单
     */
    private class DeleteConfirmListener implements ConfirmSingleDialog.OnConfirmListener {

        /**
         * Filled from the quesId argument, sent to postRoomIdOnly, and compared against each row's
         * getRoomId after the response.
         */
        private String roomId;
        private int position;

        DeleteConfirmListener(int position, String quesId) {
            this.roomId = quesId;
            this.position = position;
        }

        @Override
        public void onConfirm() {
            // DeleteObserver is an inner class of this listener, so it reads roomId from the
            // listener that started the request.
            AnswerHttpApi.postRoomIdOnly(getHostActivity(), TAG, roomId)
                    .compose(SchedulerUtils.ioToMain())
                    .as(AutoDisposeUtils.bindLifecycle(getAppContext()))
                    .subscribe(new DeleteObserver(this));
        }

        /**
         * 删除订单观察者
         */
        private class DeleteObserver extends BaseObserver<HttpModel> {

            DeleteObserver(DeleteConfirmListener DeleteConfirmListener)

            {
            }

            @Override
            public void onNext(HttpModel httpModel) {
                // A row is removed only when BaseClient.checkSuccess accepts the response. Any
                // other response changes nothing in the shown code.
                if (BaseClient.checkSuccess(httpModel)) {
                    ToastUtils.show(getHostActivity(), httpModel.getMsg());
                    // Looks the row up by its room id, since the list may have changed while the
                    // request was running.
                    int index = -1;
                    // The first match wins. For example, with items [A, B, C] and B holding
                    // roomId, index becomes 1 and only that row is removed. A null roomId never
                    // matches.
                    for (int i = 0; i < items.size(); i++) {
                        Object item = items.get(i);
                        if (item instanceof ChatInfoModel && roomId != null
                                && roomId.equals(((ChatInfoModel) item).getRoomId())) {
                            index = i;
                            break;
                        }
                    }
                    // If no row matches, for instance because a reload already replaced the list,
                    // there is nothing to remove.
                    if (index < 0) {
                        return;
                    }
                    // The item is dropped from items before notifyItemRemoved runs, so the data
                    // has already changed when the adapter is told about that index.
                    items.remove(index);
                    adapter.notifyItemRemoved(index);
                }
            }
        }
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // The list reloads only while page 1 is shown and items is non-empty. An empty list, or
        // one past page 1, is left as it is.
        if (currentPage == 1 && items.size() > 0) {
            refreshData();
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        // The receiver is tied to the view lifecycle owner through BroadcastRegistry instead of
        // being unregistered by hand here.
        registerRefreshReceiver();
    }

    @Override
    public void onBindView(View contentView) {
        super.onBindView(contentView);

        statusView.setBackgroundColor(getResources().getColor(R.color.base_common_gray_color));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The check guards the case where bindAdapter never ran and the binder was never created.
        if (chatInfoHelper != null) {
            chatInfoHelper.release();
        }
    }

    @Override
    protected void loadData() {
        // currentPage, kept by BaseRvFragment, picks the page. Errors call handleListResponse with
        // null, so the base class handles success and failure in one method.
        AnswerHttpApi.getChatInfos(getHostActivity(), TAG, currentPage)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(getAppContext()))
                .subscribe(new Consumer<HttpModel<HttpListModel<ChatInfoModel>>>() {
                    @Override
                    public void accept(HttpModel<HttpListModel<ChatInfoModel>> listModel) throws Exception {
                        handleListResponse(listModel);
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
        // Callbacks receive adapter positions. onReport, onTransfer and onPublicChange have empty
        // bodies, so those actions do nothing in this list.
        chatInfoHelper = new ChatInfoViewBinder(getHostActivity(), getAppContext(), new OrderActionListener() {

            @Override
            public void onPriority(int position) {
                // The cast relies on ChatInfoModel being the only type registered on this adapter.
                // leftNum falls back to 0 when the model or its VIP model is null, and a remaining
                // count of 2 is formatted into the content as 2.
                ChatInfoModel chatInfoModel = (ChatInfoModel) adapter.getItems().get(position);
                int leftNum = chatInfoModel != null && chatInfoModel.getVipModel() != null
                        ? chatInfoModel.getVipModel().getPriorityRemainNum() : 0;
                ConfirmDialog2 confirmDialog = new ConfirmDialog2(getHostActivity(), ChatListFragment.this);
                confirmDialog.setTitle(getHostActivity().getResources().getString(R.string.answer_priority_first));
                confirmDialog.setContent(getHostActivity().getResources().getString(R.string.answer_priority_first_content, leftNum));
                confirmDialog.setOnButtonClickListener(new ConfirmDialog2.OnButtonClickListener() {
                    @Override
                    public void onRightClick() {
                        // The priority request and the tracking event both run on the right
                        // button. The left button's handler is empty.
                        usePriorityService(position, chatInfoModel);
                        trackPriorityDialogShow();
                    }

                    @Override
                    public void onLeftClick() {

                    }
                });
                confirmDialog.show();

            }

            @Override
            public void onReport(int position, String roomId) {

            }

            @Override
            public void onTransfer(int position) {

            }

            @Override
            public void onDelete(int position, String quesId) {
                showDeleteDialog(position, quesId);
            }

            @Override
            public void onComplete(int position) {
                // Teachers get only a toast. The complete dialog opens for other users only.
                if (UserLoginStore.isTeacher()) {
                    ToastUtils.show(getHostActivity(), getString(R.string.answer_order_complete_tea));
                    return;
                }
                String roomId = ((ChatInfoModel) adapter.getItems().get(position)).getRoomId();
                showCompleteDialog(roomId);

            }

            @Override
            public void onPublicChange(int position, String quesId, boolean isLockStatus) {

            }
        });
        adapter.register(ChatInfoModel.class, chatInfoHelper);

        // Both subscriptions are bound through AutoDisposeUtils, and their errors go to
        // RxViews.errorConsumer.
        RxBus.getInstance()
                .toObservable("comend_end", String.class)
                .as(AutoDisposeUtils.bindLifecycle(getAppContext()))
                .subscribe(s -> markRoomFinished(s), RxViews.errorConsumer());
        // The event's string payload is ignored, and any emission reloads currentPage.
        RxBus.getInstance()
                .toObservable("refresh_order_consult_list", String.class)
                .as(AutoDisposeUtils.bindLifecycle(getAppContext()))
                .subscribe(s -> onRefreshEvent(s), RxViews.errorConsumer());

    }

    private void markRoomFinished(String roomId) throws Exception {
        // The binder's remembered clicked item is used, not the room id carried by the event. With
        // no clicked item, the event is dropped.
        ChatInfoModel roomInfo = chatInfoHelper.getClickedItem();
        if (roomInfo == null) {
            return;
        }
        // Status 3 is applied locally and the row is redrawn through the binder without a reload.
        // Clearing the clicked item afterwards stops a repeated event from applying it again.
        roomInfo.setStatus(3);
        chatInfoHelper.updateItem(roomInfo);
        chatInfoHelper.setClickedItem(null);
    }

    private void onRefreshEvent(String event) throws Exception {
        // This calls loadData for currentPage directly, not refreshData.
        loadData();
    }

    private void onPriorityUseSuccess(HttpModel httpModel) throws Exception {
        // A null or unsuccessful response is dropped without a message. Success shows a toast and
        // reloads currentPage.
        if (httpModel != null && httpModel.success()) {
            ToastUtils.show(getContext(), "优先服务使用成功");
            loadData();
        }
    }

    /**
     * 注册刷新列表事件
     */
    private void registerRefreshReceiver() {
        new BroadcastRegistry(getViewLifecycleOwnerCompat())
                .register(refreshReceiver, "action_refresh_question_data");
    }


    private void usePriorityService(int position, ChatInfoModel chatInfoModel) {
        // Unlike the other requests here, this one is bound using the host activity rather than
        // the app context.
        AnswerHttpApi.postRoomId(getHostActivity(), TAG, chatInfoModel.getRoomId())
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(getHostActivity()))
                .subscribe(httpModel -> onPriorityUseSuccess(httpModel), RxViews.errorConsumer());

    }

    private void trackPriorityDialogShow() {
        HashMap<String, String> publicMap = new HashMap<>();
        // The user level is sent as a string under the "grade" key with the event.
        publicMap.put("grade", String.valueOf(UserLoginStore.getUserLevel()));
        EventTracker.trackEvent("my_order_consulting_room_priority_use", "我的订单_咨询室_优先服务弹窗_立即使用", publicMap);
    }

}
