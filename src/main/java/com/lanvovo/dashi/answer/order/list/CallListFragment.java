/*
 * Shows the call history as a paged list: each page is fetched by the number in currentPage, and
 * both the result and any failure go to handleListResponse, with null standing for a failure.
 * CallInfoAdapter draws each CallInfoModel row and sends its delete, reconsult, call and evaluate
 * actions back here. A delete first asks for confirmation, then posts the order ID and removes the
 * row locally once the server reports success. The list reloads on a lifecycle-bound broadcast and
 * on pause when page one already holds rows.
 */
package com.lanvovo.dashi.answer.order.list;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanvovo.dashi.answer.AnswerHttpApi;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.order.model.CallInfoModel;
import com.lanvovo.dashi.answer.order.normalquick.CallInfoAdapter;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.call.CallRouter;
import com.lanvovo.dashi.service.call.CallService;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseRvFragment;
import com.talvavan.lingjidashi.base.lib.http.rx.HttpObserver;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastRegistry;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmDialog;

public class CallListFragment extends BaseRvFragment {
    private static final String TAG = "CallListFragment";

    /**
     * Any broadcast with the action registered in registerRefreshReceiver reloads the list,
     * whatever the intent carries.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshData();
        }
    };

    /**
     * 展示删除订单对话框
     *
     * @param orderId  订单ID
     * @param position 删除列表中的位置
     */
    private void showDeleteConfirm(String orderId, int position) {
        // The dialog takes the lifecycle owner, so it is tied to this fragment's lifecycle rather
        // than only the activity's.
        ConfirmDialog confirmDialog = new ConfirmDialog(getHostActivity(), getLifecycleOwner());

        confirmDialog.setTitle(getString(R.string.answer_mine_order_delete_tip));
        // Deletion runs only after the user confirms; the orderId and position captured at click
        // time are used unchanged, even if the list changed while the dialog was open.
        confirmDialog.setOnConfirmListener(() -> deleteOrder(orderId, position));

        confirmDialog.show();
    }

    /**
     * 删除订单
     *
     * @param orderId  订单ID
     * @param position 删除列表中的位置
     */
    private void deleteOrder(final String orderId, final int position) {
        // The delete request runs with results delivered on the main thread, and the subscription
        // is disposed with the lifecycle owner, so onNext never fires after teardown.
        AnswerHttpApi.postOrderId(getHostActivity(), TAG, orderId)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bind(getLifecycleOwner()))
                .subscribe(new HttpObserver<HttpModel>() {
                    @Override
                    public void onNext(HttpModel model) {
                        // A failed response is silently ignored: no toast, and the row stays.
                        if (BaseClient.checkSuccess(model)) {
                            ToastUtils.showToast(getHostActivity(), model.getMsg());
                            // The position may be stale if the list reloaded or shrank meanwhile;
                            // for example, position 5 with only 3 items returns without touching
                            // the list.
                            if (position >= items.size()) {
                                return;
                            }
                            // The row is removed in place instead of reloading, and
                            // notifyItemRemoved updates only that row so the others keep their
                            // scroll state.
                            items.remove(position);
                            adapter.notifyItemRemoved(position);
                        }
                    }
                });

    }


    /**
     * 第一页且已有数据时刷新列表
     */
    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // Only the first page with existing rows is reloaded, so deeper pages loaded by scrolling
        // are not discarded.
        if (currentPage == 1 && items.size() > 0) {
            refreshData();
        }

    }

    @Override
    public void initViews() {
        super.initViews();
        // The receiver is registered once the views exist, and its registration ends with the
        // lifecycle owner.
        registerRefreshReceiver();
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        statusView.setBackgroundColor(getResources().getColor(R.color.base_common_gray_color));
    }

    @Override
    protected void loadData() {
        // The page in currentPage is requested; success passes the model on, and an error is
        // mapped to null for the same handler.
        AnswerHttpApi.getCallInfos(getHostActivity(), TAG, currentPage)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bind(getLifecycleOwner()))
                .subscribe(model -> onLoadSuccess(model), e -> onLoadError(e));
    }

    @Override
    protected void bindAdapter(RAdapter adapter) {
        adapter.register(CallInfoModel.class, new CallInfoAdapter(getHostActivity(), new CallInfoAdapter.CallInfoActionListener() {
            @Override
            public void onItemDelete(CallInfoModel orderInfoModel, int position) {
                // The click is tracked before the dialog opens, so cancelled deletes are counted
                // too.
                EventTracker.trackModuleClick("my_service_call_history_delete", "我的服务_通话历史_删除订单");
                showDeleteConfirm(orderInfoModel.getId(), position);
            }

            @Override
            public void onItemReconsult(CallInfoModel orderInfoTopModel) {
                EventTracker.trackModuleClick("my_service_call_history_reconsult", "我的服务_通话历史_再次通话");
                // The answer service is looked up by route path; if none is registered, the tap
                // does nothing.
                AnswerService service = (AnswerService) ServiceRouter.getService("/answers/main");
                if (service != null) {
                    service.routerFreeConsultingRoomAutoCreate(getLifecycleOwner(), orderInfoTopModel.getTeacherUid(), null);
                }
            }

            @Override
            public void onItemCall(CallInfoModel orderInfoTopModel) {
                // Unlike the other actions, calling sends no tracking event.
                CallRouter.routeCallPage(getHostActivity(), orderInfoTopModel.getTeacherUid(), true);

            }

            @Override
            public void onItemEvaluate(CallInfoModel orderInfoTopModel) {
                EventTracker.trackModuleClick("my_service_call_history_evaluation", "我的服务_通话历史_评价");
                CallService service = (CallService) ServiceRouter.getService("/calls/main");
                if (service != null) {
                    // The host activity must be a BaseLingJiActivity, or this cast throws.
                    service.goToEvaluate((BaseLingJiActivity) getHostActivity(), orderInfoTopModel.getId(), true);
                }
            }
        }));
    }

    private void onLoadSuccess(HttpModel info) throws Exception {
        handleListResponse(info);
    }

    private void onLoadError(Throwable throwable) throws Exception {
        // The throwable is discarded; null tells the base handler that the load failed.
        handleListResponse(null);
    }

    private void registerRefreshReceiver() {
        new BroadcastRegistry(getLifecycleOwner()).register(refreshReceiver, "action_refresh_question_data");
    }
}
