/*
 * Shows a paged list of quick-question orders and lets the user remind, delete or change the
 * public visibility of each row. bindAdapter wires a view binder whose action callbacks open
 * dialogs or send HTTP requests through AnswerHttpApi. Each request's success handler then patches
 * the shared items list at the reported position and notifies the adapter for that row only.
 * Because the list can change while a request is in flight, those handlers re-check the position
 * bound and the question id before writing. A broadcast receiver registered in initViews, and
 * pausing on a filled first page, both call refreshData to reload the list.
 */
package com.lanvovo.dashi.answer.order.list;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lanvovo.dashi.answer.AnswerHttpApi;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.enums.QuestionPublicStatusEnum;
import com.lanvovo.dashi.answer.order.OrderActionListener;
import com.lanvovo.dashi.answer.order.model.NormalQuickInfoModel;
import com.lanvovo.dashi.answer.order.normalquick.NormalQuickViewBinder;
import com.lanvovo.dashi.answer.mine.dialog.PublicOption;
import com.lanvovo.dashi.answer.mine.dialog.QuestionPublicOptionsDialog;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseRvFragment;
import com.talvavan.lingjidashi.base.lib.http.rx.HttpSubscriber;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastRegistry;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmDialog;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmSingleDialog;
import com.talvavan.lingjidashi.base.lib.view.dialog.NotificationPermissionDialog2;

/**
 * desc : 快速问答列表 fragment
 */

public abstract class BaseNorQuickFragment extends BaseRvFragment {

    /**
     * Passed as the request tag to every AnswerHttpApi call here and used as the fragment manager
     * tag of the visibility dialog.
     */
    private static final String TAG = "NorQuickBaseFragment";

    /**
     * Stays false unless the arguments bundle sets it; protected so subclasses can read it.
     */
    protected boolean orderOnlyNoEvaluate;

    @Override
    public void readArguments() {
        super.readArguments();
        Bundle arguments = getArguments();
        // With no bundle, orderOnlyNoEvaluate keeps false; getBoolean also returns false when the
        // key is absent.
        if (arguments != null) {
            // 需要暂存的相关参数
            orderOnlyNoEvaluate = arguments.getBoolean("extra_order_only_no_evaluate");
        }
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // 第一页且有数据时刷新列表
        if (currentPage == 1 && items.size() > 0) {
            refreshData();
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        // Registered once views exist, so any later "action_refresh_question_data" broadcast
        // triggers refreshData.
        registerRefreshReceiver();
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        statusView.setBackgroundColor(getResources().getColor(R.color.base_common_gray_color));
    }

    @Override
    protected void bindAdapter(RAdapter adapter) {
        // The binder reports only positions and ids; this listener resolves them against the
        // fragment's own items and adapter.
        NormalQuickViewBinder viewBinder = new NormalQuickViewBinder(getHostActivity(), new OrderActionListener() {
            @Override
            public void onRemind(int position, String qId) {
                remindQuestion(position, qId);
            }

            @Override
            public void onDelete(int position, String qId) {
                showDeleteDialog(position, qId);
            }

            @Override
            public void onPublicClick(int position, String qId, boolean isPublic) {
                showPublicOptionsDialog(position, qId, isPublic);
            }

            @Override
            public void onItemRead(int position) {
                // Marking read is local only: an unread model gets isRead set to 0 and its row is
                // redrawn, while an already-read row causes no rebind.
                Object item = items.get(position);
                if (item instanceof NormalQuickInfoModel) {
                    NormalQuickInfoModel model = (NormalQuickInfoModel) item;
                    if (model.isUnread()) {
                        model.setIsRead(0);
                        BaseNorQuickFragment.this.adapter.notifyItemChanged(position);
                    }
                }
            }

            @Override
            public void onCallClick(int position) {

            }

            @Override
            public void onDetailClick(int position) {

            }
        });
        adapter.register(NormalQuickInfoModel.class, viewBinder);
    }

    /**
     * 设置问题的开|关显示状态。
     *
     * @param position 当前问题在列表中的位置。
     * @param qId      当前问题的 F ID
     * @param isPublic 当前问题的展示状态。<br>
     *                 {@code true} 开放展示；<br>
     *                 {@code false} 不对外展示
     */
    private void showPublicOptionsDialog(final int position, final String qId, final boolean isPublic) {
        QuestionPublicOptionsDialog dialog = new QuestionPublicOptionsDialog();
        // Preselects the option matching the current state; isPublic true selects the public
        // option id, false the private one.
        dialog.setSelectedId(isPublic ? R.id.answer_ask_question_public_option_public : R.id.answer_ask_question_public_option_private, new QuestionPublicOptionsDialog.OptionSelectListener() {
            @Override
            public void onOptionSelected(PublicOption model, boolean boi) {
                // Picking the state the question already has sends nothing; for example, isPublic
                // true and boi true returns here.
                if (isPublic == boi) {
                    return;
                }
                QuestionPublicStatusEnum status =
                        boi ? QuestionPublicStatusEnum.IS_PUBLIC : QuestionPublicStatusEnum.NOT_PUBLIC;
                AnswerHttpApi.setQuestionPublic(getHostActivity(), TAG, qId, status)
                        .compose(SchedulerUtils.ioToMain())
                        .as(AutoDisposeUtils.autoDispose(getRequestTag()))
                        .subscribe(new HttpSubscriber<HttpModel>() {
                            @Override
                            public void onNext(HttpModel httpModel) {
                                // Only a response accepted by checkSuccess shows the toast and
                                // updates the row; any other response leaves the item unchanged.
                                if (BaseClient.checkSuccess(httpModel)) {
                                    ToastUtils.show(getHostActivity(), R.string.answer_ask_setting_tip);
                                    // 数据源更新当前状态
                                    if (position >= items.size()) {
                                        return;
                                    }
                                    Object item = items.get(position);
                                    if (item instanceof NormalQuickInfoModel && TextUtils.equals(qId, ((NormalQuickInfoModel) item).getId())) {
                                        ((NormalQuickInfoModel) item).setIsPublic(!isPublic ? 1 : 0);
                                        adapter.notifyItemChanged(position);
                                    }
                                }
                            }
                        });
            }
        });
        dialog.show(getHostActivity().getSupportFragmentManager(), TAG);
    }

    /**
     * 展示删除弹窗
     *
     * @param position 问题在列表中的位置
     * @param id       问题 ID
     */
    private void showDeleteDialog(final int position, final String id) {
        // The dialog receives the same request tag that auto-disposes the requests in this
        // fragment.
        ConfirmDialog dialog = new ConfirmDialog(getHostActivity(), getRequestTag());
        dialog.setTitle(getString(R.string.answer_mine_order_delete_tip));
        dialog.setOnConfirmListener(new ConfirmSingleDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // The delete request is sent only after the user confirms the dialog.
                AnswerHttpApi.postOrderId(getHostActivity(), TAG, id)
                        .compose(SchedulerUtils.ioToMain())
                        .as(AutoDisposeUtils.autoDispose(getRequestTag()))
                        .subscribe(new HttpSubscriber<HttpModel>() {
                            @Override
                            public void onNext(HttpModel result) {
                                if (BaseClient.checkSuccess(result)) {
                                    ToastUtils.show(getHostActivity(), result.getMsg());
                                    // The server-side delete has already succeeded here; the local
                                    // row is removed only if the position still holds a
                                    // NormalQuickInfoModel with the same id.
                                    if (position >= items.size() || !(items.get(position) instanceof NormalQuickInfoModel)
                                            || !android.text.TextUtils.equals(id, ((NormalQuickInfoModel) items.get(position)).getId())) {
                                        return;
                                    }
                                    // Removing from items before notifyItemRemoved keeps adapter
                                    // positions in step; deleting index 2 of 5 moves the old index
                                    // 3 row to index 2.
                                    items.remove(position);
                                    adapter.notifyItemRemoved(position);
                                }
                            }
                        });
            }
        });
        dialog.show();

    }

    /**
     * 注册刷新接收器
     */
    private void registerRefreshReceiver() {
        new BroadcastRegistry(getRequestTag())
                .register(refreshReceiver, "action_refresh_question_data");
    }

    /**
     * Created with the fragment, so it already exists when initViews registers it.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshData();
        }
    };

    /**
     * 提醒问题 回复消息
     *
     * @param position 提醒的在列表中的序号
     * @param id       提醒的问题的 F ID
     */
    private void remindQuestion(final int position, String id) {
        // The remind action goes through closeQuestion; success shows a notification-permission
        // dialog and marks the row's remind flag.
        AnswerHttpApi.closeQuestion(getHostActivity(), TAG, id)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.autoDispose(getRequestTag()))
                .subscribe(new HttpSubscriber<HttpModel>() {
                    @Override
                    public void onNext(HttpModel httpModel) {
                        if (BaseClient.checkSuccess(httpModel)) {
                            // getContext returns null once the fragment is detached, so the dialog
                            // is skipped then while the list update below still runs.
                            if (getContext() != null) {
                                new NotificationPermissionDialog2(getContext(), getRequestTag()).show();
                            }
                            // 更新当前提醒状态
                            if (position >= items.size()) {
                                return;
                            }
                            // Same guard as the other handlers: the row is updated only if it is
                            // still a NormalQuickInfoModel whose id equals the reminded one.
                            Object item = items.get(position);
                            if (item instanceof NormalQuickInfoModel && TextUtils.equals(id, ((NormalQuickInfoModel) item).getId())) {
                                ((NormalQuickInfoModel) item).getRemind().setReminders(true);
                                adapter.notifyItemChanged(position);
                            }
                        }
                    }
                });
    }

}
