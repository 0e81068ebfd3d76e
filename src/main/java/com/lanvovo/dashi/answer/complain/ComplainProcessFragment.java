/*
 * Shows the progress of one complaint as a vertical list by fetching its detail and rebuilding a
 * shared item list into either a user-side or a platform-side timeline. The two ids come from the
 * arguments bundle that newInstance writes and initData reads back. onBindView sets up the views
 * and the typed adapter. Loading starts lazily and runs again on pull-to-refresh, on retry, after
 * a successful action and when a countdown runs out. Buttons on the process row fire network calls
 * that reload the detail on success. When the platform timeline still waits on the user, a
 * one-second timer ticks every ComplainProcessItem in the list.
 */
package com.lanvovo.dashi.answer.complain;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.AnswerHttpApi;
import com.lanvovo.dashi.answer.AnswerNavigator;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.complain.operate.ComplainProcessOperateAdapter;
import com.lanvovo.dashi.answer.complain.binder.ComplainRecordBinder;
import com.lanvovo.dashi.answer.complain.binder.ComplainReplyBinder;
import com.lanvovo.dashi.answer.complain.operate.ComplainStatusAdapter;
import com.lanvovo.dashi.answer.complain.operate.ReasonAdapter;
import com.lanvovo.dashi.answer.complain.binder.ComplainStatusModelBinder;
import com.lanvovo.dashi.answer.complain.binder.TypedContentBinder;
import com.lanvovo.dashi.answer.complain.enums.ComplainPlatformResultEnum;
import com.lanvovo.dashi.answer.complain.enums.ComplainRoleEnum;
import com.lanvovo.dashi.answer.complain.enums.ComplainTeacherResultEnum;
import com.lanvovo.dashi.answer.complain.enums.ComplainUserResultEnum;
import com.lanvovo.dashi.answer.complain.model.ComplainProcessItem;
import com.lanvovo.dashi.answer.complain.model.ComplainReplyModel;
import com.lanvovo.dashi.answer.complain.model.ComplainRoleStatusModel;
import com.lanvovo.dashi.answer.complain.model.ComplainStatusModel;
import com.lanvovo.dashi.answer.complain.model.ComplaintDetailModel;
import com.lanvovo.dashi.answer.complain.model.ComplaintRecord;
import com.lanvovo.dashi.answer.complain.model.ReasonWrapper;
import com.lanvovo.dashi.answer.complain.model.TypedContent;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.http.rx.BaseObserver;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.Items;

/**
 * desc : 申诉进度查询
 */
public class ComplainProcessFragment extends BaseLingJiFragment implements OnRefreshListener {


    /**
     * Passed as the tag argument on every AnswerHttpApi call made here.
     */
    private static final String TAG = "ComplainProcessFragment";
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private RAdapter adapter;

    private String askId;

    private String complainId;
    /**
     * Both timeline builders clear and refill this same list, and the adapter holds it directly.
     * Its size after a failed or empty load decides whether the error or empty view replaces the
     * screen, so a timeline that is already shown stays in place.
     */
    private Items items = new Items();
    /**
     * Kept so that starting a new countdown cancels the old one, and so the timer can be stopped
     * when a remaining time reaches zero.
     */
    private Disposable countdownDisposable;
    protected StatusView statusView;

    @Override
    public void initData() {
        super.initData();
        // The keys must match those written in newInstance. Without a bundle, both ids stay null
        // and are still passed to the API calls.
        Bundle bundle = getArguments();
        if (null != bundle) {
            askId = bundle.getString("ext_data");
            complainId = bundle.getString("ext_data_1");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_refresh_layout;
    }

    @Override
    public void onLazyLoad() {
        loadDetail();
    }

    @Override
    public void onBindView(View mRoot) {
        refreshLayout = mRoot.findViewById(R.id.base_refresh_layout);
        recyclerView = mRoot.findViewById(R.id.base_refresh_list);
        statusView = mRoot.findViewById(R.id.base_state_container);
        recyclerView.setBackgroundColor(Color.parseColor("#F5F5F5"));
        statusView.setBackgroundColor(Color.parseColor("#F5F5F5"));
        // Pull-to-refresh is on and load-more is off, because the screen shows a single detail,
        // not a paged list.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        statusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the loading state first, then runs the same load as a
                // pull-to-refresh.
                statusView.showLoading();
                loadDetail();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity(), RecyclerView.VERTICAL,false));
        // The adapter wraps the same Items instance, so clearing it and calling
        // notifyDataSetChanged is enough to redraw.
        adapter = new RAdapter(items);
        // Each model class that a timeline builder adds has a binder registered here. A new item
        // type must be registered before it is added to items.
        adapter.register(ComplaintRecord.class, new ComplainRecordBinder(getHostActivity()));
        adapter.register(ReasonWrapper.class, new ReasonAdapter(getHostActivity()));
        adapter.register(TypedContent.class, new TypedContentBinder(getHostActivity()));
        adapter.register(ComplainRoleStatusModel.class, new ComplainStatusModelBinder(getHostActivity()));
        adapter.register(ComplainStatusModel.class, new ComplainStatusAdapter(getHostActivity()));
        adapter.register(ComplainReplyModel.class, new ComplainReplyBinder(getHostActivity()));
        // Callback mapping: a process click calls appealComplain, an appeal click calls
        // supplementComplain and an agree click calls withdrawComplain. A cancel click only shows
        // a toast.
        adapter.register(ComplainProcessItem.class, new ComplainProcessOperateAdapter(this, new ComplainProcessOperateAdapter.OperateListener() {
            @Override
            public void onProcessClick() {
                appealComplain();
            }

            @Override
            public void onCancelClick() {
                showToast(R.string.answer_ask_complain_time_toast);
            }

            @Override
            public void onAppealClick() {
                supplementComplain();
            }

            @Override
            public void onAgreeClick() {
                withdrawComplain();
            }
        }));
        recyclerView.setAdapter(adapter);
    }

    private void loadDetail() {
        // The subscription is bound to the fragment's lifecycle scope, so a reply that arrives
        // after teardown is not delivered.
        AnswerHttpApi.getComplaintDetail(getContext(), TAG, complainId)
                .compose(SchedulerUtils.applySchedulers())
                .as(AutoDisposeUtils.bindLifecycle(getScopeProvider()))
                .subscribe(new BaseObserver<HttpModel<ComplaintDetailModel>>() {

                    @Override
                    public void onNext(HttpModel<ComplaintDetailModel> httpModel) {
                        ComplaintDetailModel model = httpModel.getData();
                        if (model != null) {
                            // A teacher status equal to the PASS or REJECT code selects the
                            // platform timeline. Any other status, including a pending one,
                            // selects the user timeline.
                            if(model.getStatus() == ComplainTeacherResultEnum.PASS.getCode() || model.getStatus() == ComplainTeacherResultEnum.REJECT.getCode()){
                                buildPlatformTimeline(model);
                            }else{
                                buildUserTimeline(model);
                            }
                            statusView.showContent();
                        } else if (items.size() == 0) {
                            statusView.showEmpty();
                        }
                        // The refresh indicator is finished on both the success path and the error
                        // path.
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first. The error view is shown
                        // only when nothing has been loaded yet.
                        super.onError(e);
                        refreshLayout.finishRefresh();
                        if (items.size() == 0) {
                            statusView.showError();
                        }
                    }
                });
    }

    /**
     * 用户申诉时间轴
     */
    private void buildUserTimeline(ComplaintDetailModel model){
        items.clear();
        // A cancelled user status gives a committed record with 1L. Any other status gives a
        // teacher record built from the complaint status with 0L.
        if (model.getUserStatus() == ComplainUserResultEnum.CANCEL.getCode()) {
            items.add(ComplaintRecord.createCommitted(model.getCreateTime(), 1L));
        } else {
            items.add(ComplaintRecord.create(ComplainRoleEnum.TEACHER.getCode(), model.getStatus(), model.getCreateTime(), 0L));
        }
        items.add(new ReasonWrapper(model.getReason()));
        items.add(new TypedContent(model.getDescription()));

        // 用户未处理或已过期时，显示处理状态与操作项
        if (model.getUserStatus() == ComplainUserResultEnum.NOT_FINISH.getCode() || model.getUserStatus() == ComplainUserResultEnum.EXPIRE.getCode()) {
            // These two rows appear only for a user status of NOT_FINISH or EXPIRE. The process
            // row gets 0L here, and no countdown is started, unlike in the platform timeline.
            items.add(new ComplainStatusModel(model.getStatus()));
            items.add(new ComplainProcessItem(model.getStatus(), 0L));
        }
        // The whole list was replaced, so a full data-set notify is used instead of item-level
        // updates.
        adapter.notifyDataSetChanged();
    }

    /**
     * 平台申诉时间轴
     */
    private void buildPlatformTimeline(ComplaintDetailModel model){
        items.clear();
        // 当平台介入时，直接显示平台处理结果
        if (model.getInterventionStatus() != ComplainPlatformResultEnum.NOT_PLATFORM.getCode()) {
            // The head record uses the platform role and intervention status once the platform has
            // stepped in. Otherwise it uses the teacher role and complaint status. Both cases pass
            // 1L.
            items.add(ComplaintRecord.create(ComplainRoleEnum.PLATFORM.getCode(), model.getInterventionStatus(), model.getCreateTime(), 1L));
        } else {
            items.add(ComplaintRecord.create(ComplainRoleEnum.TEACHER.getCode(), model.getStatus(), model.getCreateTime(), 1L));
        }
        // 首先显示老师回复信息
        items.add(new ComplainRoleStatusModel(ComplainRoleEnum.TEACHER.getCode(), model.getStatus()));
        // A teacher reply row is added only for a non-empty reply. The teacher and user status
        // rows are always added.
        String reply = model.getReply();
        if (!TextUtils.isEmpty(reply)) {
            items.add(new ComplainReplyModel(ComplainRoleEnum.TEACHER.getCode(), reply));
        }
        // 用户行为显示
        items.add(new ComplainRoleStatusModel(ComplainRoleEnum.USER.getCode(), model.getUserStatus()));
        // 平台的行为显示
        if (model.getInterventionStatus() != ComplainPlatformResultEnum.NOT_PLATFORM.getCode()) {
            items.add(new ComplainRoleStatusModel(ComplainRoleEnum.PLATFORM.getCode(), model.getInterventionStatus()));
            // The platform reply row follows the same non-empty rule as the teacher reply.
            String strReply = model.getInterventionReply();
            if (!TextUtils.isEmpty(strReply)) {
                items.add(new ComplainReplyModel(ComplainRoleEnum.PLATFORM.getCode(), strReply));
            }
        } else {
            // 平台未介入且用户未处理时，显示处理倒计时
            if (model.getUserStatus() == ComplainUserResultEnum.NOT_FINISH.getCode()) {
                items.add(new ComplainStatusModel(model.getStatus()));
                // The overTime value seeds the process row's remaining time, which
                // refreshCountdowns then ticks.
                items.add(new ComplainProcessItem(model.getStatus(), model.getOverTime()));
                // Each rebuild that reaches this branch restarts the timer. startCountdown
                // disposes any running one first, so repeated reloads do not stack timers.
                startCountdown();
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens the withdraw screen and posts postComplainIdN at the same time, without waiting for
     * the result. The server message is always toasted, and success also broadcasts and reloads.
     */
    private void withdrawComplain() {
        AnswerNavigator.openWithdraw(getContext(), askId);
        AnswerHttpApi.postComplainIdN(getContext(), TAG, complainId)
                .compose(SchedulerUtils.applySchedulers())
                .as(AutoDisposeUtils.bindLifecycle(getScopeProvider()))
                .subscribe(new BaseObserver<HttpModel>() {
                    @Override
                    public void onNext(HttpModel model) {
                        if (model != null) {
                            showToast(model.getMsg());
                            if (model.success()) {
                                // Sent before the reload, so that other screens listening for this
                                // action can refresh their question data.
                                BroadcastHelper.sendBroadcast("action_refresh_question_data");
                                loadDetail();
                            }
                        }
                    }
                });
    }

    /**
     * Opens the supplement screen and posts postRoomIdVersion for this complaint. The message is
     * toasted, and the detail reloads only on success.
     */
    private void supplementComplain() {
        AnswerNavigator.openSupplement(getContext(), askId);
        AnswerHttpApi.postRoomIdVersion(getContext(), TAG,complainId)
                .compose(SchedulerUtils.applySchedulers())
                .as(AutoDisposeUtils.bindLifecycle(getScopeProvider()))
                .subscribe(new BaseObserver<HttpModel>() {
                    @Override
                    public void onNext(HttpModel model) {
                        if (model != null) {
                            showToast(model.getMsg());
                            if (model.success()) {
                                loadDetail();
                            }
                        }
                    }
                });
    }

    /**
     * Calls withdrawComplaint with no navigation, then toasts the message and reloads on success.
     */
    private void appealComplain() {
        AnswerHttpApi.withdrawComplaint(getContext(), TAG, complainId)
                .compose(SchedulerUtils.applySchedulers())
                .as(AutoDisposeUtils.bindLifecycle(getScopeProvider()))
                .subscribe(new BaseObserver<HttpModel>() {
                    @Override
                    public void onNext(HttpModel model) {
                        if (model != null) {
                            showToast(model.getMsg());
                            if (model.success()) {
                                loadDetail();
                            }
                        }
                    }
                });
    }

    /**
     * 创建实例
     * @param askId 问答Id
     * @param complainId 申诉Id
     * @return {@link ComplainProcessFragment}
     */
    public static ComplainProcessFragment newInstance(String askId, String complainId) {
        // The argument keys written here are the ones initData reads, so both places must change
        // together.
        ComplainProcessFragment fragment = new ComplainProcessFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ext_data", askId);
        bundle.putString("ext_data_1", complainId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh reuses loadDetail, which finishes the indicator itself.
        loadDetail();
    }

    // 每秒刷新倒计时，到期后停止计时并重新拉取详情
    private void refreshCountdowns() {
        // Walks every item, so each ComplainProcessItem in the list is ticked once per timer
        // emission. Other item types are skipped.
        for (int i = 0; i < items.size(); i++) {
            Object object = items.get(i);
            if (object instanceof ComplainProcessItem) {
                ComplainProcessItem complainProcess =  ((ComplainProcessItem) object);
                complainProcess.tick();
                // Once any remaining time is zero or below, the timer stops and the detail is
                // reloaded. The new detail may restart the countdown through
                // buildPlatformTimeline.
                if (complainProcess.getRemaining() <= 0) {
                    // The disposed check guards against a second process item in the same pass
                    // disposing the timer again. That second item still triggers its own
                    // loadDetail.
                    if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                        countdownDisposable.dispose();
                    }
                    loadDetail();
                }
                // The row is notified with payload 1 even after expiry, so its binder can do a
                // partial rebind of the changed time.
                adapter.notifyItemChanged(i, 1);
            }
        }
    }

    private void startCountdown() {
        // Only one countdown may run at a time. Without this, each reload would add another
        // one-second ticker to the same items.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        // Emits once per second through the shared schedulers. It is bound to the lifecycle scope,
        // so it also stops when the fragment is torn down.
        countdownDisposable = RxViews.interval(1L, TimeUnit.SECONDS)
                .compose(SchedulerUtils.applySchedulers())
                .as(AutoDisposeUtils.bindLifecycle(getScopeProvider()))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        refreshCountdowns();
                    }
                });

    }
}
