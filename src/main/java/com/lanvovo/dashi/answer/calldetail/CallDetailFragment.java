/*
 * Shows the detail page of one consultation order and wires its action buttons. The order comes
 * either from a chat (a JSON string in the arguments) or from a call (a serialized object).
 * initData decides which of chatInfo and callInfo is filled. bindData then fills the views through
 * bindChatInfo or bindCallInfo, and closes the page when neither is set. For chat orders, lazyLoad
 * fetches consultant data to refine the address block, bindChatInfo requests the evaluation, and
 * an RxBus event refreshes the evaluation after the user rates. Network calls go through
 * SchedulerUtils.ioToMain and are bound to a lifecycle, and a countdown timer made for running
 * chats is cancelled in onDestroyView.
 */
package com.lanvovo.dashi.answer.calldetail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvovo.dashi.answer.AnalyticsLogger;
import com.lanvovo.dashi.answer.AnswerHttpApi;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.order.model.CallInfoModel;
import com.lanvovo.dashi.answer.order.model.ChatInfoModel;
import com.lanvovo.dashi.answer.order.model.ConsultantInfoModel;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.call.CallRouter;
import com.lanvovo.dashi.service.call.CallService;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.login.VipModel;
import com.talvavan.lingjidashi.base.lib.login.ConfigManager;
import com.talvavan.lingjidashi.base.lib.common.bus.RxBus;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.config.UrlConstants;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.http.rx.SimpleObserver;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.GsonUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.RatingBarView;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmDialog;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmDialog2;

import java.text.SimpleDateFormat;
import java.util.HashMap;

import oms.mmc.listener.SingleClickListener;
import com.lanvovo.dashi.consultservice.viewbinder.ServerCardBinder;

public class CallDetailFragment extends BaseLingJiFragment {
    public static final String FROM_CALL_TAG = "FROM_CALL";
    public static final String FROM_CHAT_TAG = "FROM_CHAT";
    /**
     * Simple class name, passed as the request tag for the consultant-info and priority requests.
     */
    public final String logTag = getClass().getSimpleName();
    /**
     * 类型
     */
    private TextView typeText;
    /**
     * 状态
     */
    private TextView statusText;
    /**
     * 价格
     */
    private TextView priceText;
    /**
     * 实际支付
     */
    private TextView finalPriceText;
    /**
     * 优惠
     */
    private TextView orderCouponText;
    /**
     * 服务双方名字
     */
    private TextView nameText;
    /**
     * 订单
     */
    private TextView orderIdText;
    /**
     * 服务时长
     */
    private TextView timeText;
    /**
     * 服务时间
     */
    private TextView orderStartText;
    /**
     * 和我聊天
     */
    private TextView operationMessageText;
    /**
     * 评论
     */
    private TextView operationCommentText;
    /**
     * 地址
     */
    private TextView addressText;
    /**
     * 再次咨询,继续咨询
     */
    private TextView operationRightText;
    /**
     * 复制
     */
    private TextView copyText;
    /**
     * 服务双方标题名
     */
    private TextView jobText;
    /**
     * 收货人地址
     */
    private RelativeLayout detailAddressLayout;
    /**
     * 收货人
     */
    private TextView consigneeText;
    /**
     * 电话
     */
    private TextView consigneePhoneText;
    /**
     * 详细地址
     */
    private TextView detailAddressText;
    /**
     * 评价布局
     */
    private LinearLayout commentLayout;
    /**
     * 评价Title
     */
    private TextView evaluationTitleText;
    /**
     * 评价内容
     */
    private TextView evaluationContentText;
    /**
     * 客户回复
     */
    private TextView evaluationReplyText;
    /**
     * 准确
     */
    private RatingBarView ratingBar;
    /**
     * 优先免排队
     */
    private TextView priorityFirstText;
    /**
     * Parsed from the arguments when the order comes from chat and null for call orders. bindData
     * takes the chat path whenever this is set, even if callInfo were also set.
     */
    private ChatInfoModel chatInfo;
    /**
     * Set from the serialized arguments when the order is not a chat order; only bindCallInfo and
     * its click handlers use it.
     */
    private CallInfoModel callInfo;
    /**
     * 剩余时长
     */
    private TextView remainTimeText;
    private LinearLayout remainTimeLayout;
    /**
     * Created only in bindChatInfo for orders still awaiting an answer; it stays null otherwise,
     * which onDestroyView checks before cancelling.
     */
    private CountDownTimer countDownTimer;
    /**
     * Looked up in initData and used by the address click handler to open the shop address page.
     */
    private HomeService homeService;
    /**
     * Whole address section; it is hidden for orders that are not goods, so virtual services show
     * no delivery fields.
     */
    private LinearLayout addressContainer;

    /**
     * Asks the user to confirm before finishing the order; only the confirm button sends the
     * completion request for the given room.
     */
    private void showCompleteOrderDialog(String roomId) {
        ConfirmDialog dialog = new ConfirmDialog(getHostActivity(), getLifecycleOwner());
        dialog.setContent(getString(R.string.answer_mine_order_complete_tip));
        dialog.setOnConfirmListener(() -> completeOrder(roomId));
        dialog.show();
    }

    /**
     * Both tracking methods send the current VIP grade as the "grade" parameter, so the event can
     * be split by membership level.
     */
    private void reportPriorityClick() {
        HashMap<String, String> params = new HashMap<>();
        params.put("grade", String.valueOf(UserLoginStore.getVipGrade()));
        EventTracker.trackWithParams("my_order_consulting_room_details_priority",
                "我的订单_咨询室_订单详情_优先服务", params);
    }

    private void reportPriorityUseClick() {
        HashMap<String, String> params = new HashMap<>();
        params.put("grade", String.valueOf(UserLoginStore.getVipGrade()));
        EventTracker.trackWithParams("my_order_consulting_room_details_priority_use",
                "我的订单_咨询室_订单详情_优先服务弹窗_立即使用", params);
    }

    /**
     * Fetches consultant info for the room and hands the response to bindAddress. Errors go to the
     * shared error consumer and leave the views as they are.
     */
    private void loadChatDetail(String roomId) {
        AnswerHttpApi.getConsultantInfo(getHostActivity(), logTag, roomId)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                .subscribe(this::bindAddress, RxViews.errorConsumer());
    }

    /**
     * Fetches the evaluation of the room for bindEvaluate. It is called when the chat detail is
     * bound and again from onEvaluateDone, so the shown comment reflects a rating just submitted.
     */
    private void loadRoomInfo(String roomId) {
        AnswerHttpApi.getEvaluate(getHostActivity(), "", roomId)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                .subscribe(this::bindEvaluate, RxViews.errorConsumer());
    }

    /**
     * Callers must put "ext_data_1" (the source tag) and "ext_data" (the order) in args, because
     * initData reads both.
     */
    public static CallDetailFragment newInstance(Bundle args) {
        CallDetailFragment fragment = new CallDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sends the room id to mark the order as completed. The finish toast is shown in onNext when a
     * response arrives, and the page's views are not changed here.
     */
    private void completeOrder(final String roomId) {
        AnswerHttpApi.postOrderId(getHostActivity(), "CallDetailFragment", roomId)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                .subscribe(new SimpleObserver<HttpModel>() {
                    @Override
                    public void onNext(HttpModel t) {
                        ToastUtils.showToast(getHostActivity(), getString(R.string.answer_chatsetting_status_finish));

                    }
                });
    }

    /**
     * Overrides the address block that bindChatInfo set, using the server's consultant data, but
     * only for a successful response with data. A non-empty address shows consignee, phone and
     * detail text and hides the plain address prompt; otherwise the prompt is shown instead.
     */
    private void bindAddress(HttpModel consultant) throws Exception {
        if (consultant.success() && consultant.getData() != null) {
            final ConsultantInfoModel consultantInfo = (ConsultantInfoModel) consultant.getData();
            ConsultantInfoModel.AddressBean addressBean = consultantInfo.getAddress();
            if (addressBean != null && !TextUtils.isEmpty(addressBean.getAddress())) {
                addressText.setVisibility(View.GONE);
                detailAddressLayout.setVisibility(View.VISIBLE);
                consigneeText.setText(addressBean.getName());
                consigneePhoneText.setText(addressBean.getPhone());
                detailAddressText.setText(addressBean.getAddress());
            } else {
                addressText.setVisibility(View.VISIBLE);
                detailAddressLayout.setVisibility(View.GONE);
            }
            // The address container is hidden when the service is missing or isGoods() returns 0;
            // for any non-zero value it keeps its current visibility.
            if (consultantInfo.getService() != null && consultantInfo.getService().isGoods() != 0) {
            } else {
                // 虚拟服务 不显示地址相关信息
                addressContainer.setVisibility(View.GONE);

            }
        }

    }


    /**
     * Shows the comment block only for a successful response with data, then fills title, content,
     * stars and replies from the EvaluateModel.
     */
    private void bindEvaluate(HttpModel consultant) throws Exception {
        if (consultant.success() && consultant.getData() != null) {
            commentLayout.setVisibility(View.VISIBLE);
            String[] title = getResources().getStringArray(R.array.comment_evaluate_zhunques);
            // The rank is used 1-based as an index into the title array: rank 3 selects title[2].
            evaluationTitleText.setText(title[((EvaluateModel) consultant.getData()).getRank() - 1]);
            evaluationContentText.setText(((EvaluateModel) consultant.getData()).getContent());
            ratingBar.setStar(((EvaluateModel) consultant.getData()).getRank(), true);
            // Replies are appended after the reply label, each followed by a space; with replies
            // "A" and "B" the text becomes the label followed by "A B ".
            String reply = getString(R.string.answer_calldetail_reply);
            if (((EvaluateModel) consultant.getData()).getReply() != null && ((EvaluateModel) consultant.getData()).getReply().size() > 0) {
                evaluationReplyText.setVisibility(View.VISIBLE);
                for (int i = 0; i < ((EvaluateModel) consultant.getData()).getReply().size(); i++) {
                    reply += ((EvaluateModel) consultant.getData()).getReply().get(i).getContent() + " ";
                }
                evaluationReplyText.setText(reply);

            } else {
                evaluationReplyText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs when the "comend_end" event arrives. It reloads the evaluation, hides the comment
     * button so the order cannot be rated again from this page, and marks the status as evaluated.
     */
    private void onEvaluateDone(String result) throws Exception {
        loadRoomInfo(chatInfo.getRoomId());
        operationCommentText.setVisibility(View.GONE);
        statusText.setText(getString(R.string.answer_ask_evaluate_status_has_evaluate));

    }

    /**
     * On success it hides the priority button and posts "refresh_order_consult_list" on RxBus so
     * subscribers of that tag can reload; a null or failed response leaves the page unchanged.
     */
    private void onPriorityUsed(HttpModel httpModel) throws Exception {
        if (httpModel != null && httpModel.success()) {
            ToastUtils.showToast(getContext(), "优先服务使用成功");

            priorityFirstText.setVisibility(View.GONE);
            RxBus.getInstance().post("refresh_order_consult_list", "refresh");
        }
    }

    /**
     * Fills the page from callInfo. The label above the name depends on whether the logged-in
     * account is a teacher.
     */
    private void bindCallInfo() {
        if (UserLoginStore.isTeacher()) {
            jobText.setText(getString(R.string.answer_order_detail_name_user));
        } else {
            jobText.setText(getString(R.string.answer_order_detail_name));
        }
        typeText.setText(getString(R.string.answer_order_detail_title2));
        // Server status maps to the status text and the right-button label: 0 finished, 1 in
        // service (continue), 2 awaiting evaluation with the comment button shown, 3 expired. Any
        // other value leaves both untouched.
        if (callInfo.getServerStatus() == 0) {
            statusText.setText(getString(R.string.answer_ask_evaluate_status_has_finish));
            operationRightText.setText(R.string.answer_ask_mine_call_again);
        } else if (callInfo.getServerStatus() == 1) {
            statusText.setText(R.string.answer_ask_mine_question_servicing);
            operationRightText.setText(R.string.answer_ask_mine_call_continue);
        } else if (callInfo.getServerStatus() == 2) {
            statusText.setText(R.string.answer_ask_evaluate_status_wait_evaluate);
            operationRightText.setText(R.string.answer_ask_mine_call_again);
            operationCommentText.setVisibility(View.VISIBLE);
        } else if (callInfo.getServerStatus() == 3) {
            statusText.setText(R.string.answer_ask_question_status_expired);
            operationRightText.setText(R.string.answer_ask_mine_call_again);
        }
        // Call prices are shown raw with a ￥ prefix. Chat prices go through the coin string and
        // ServerCardBinder.setGoldPrice instead.
        priceText.setText(String.format("￥%s", callInfo.getOrderPrice()));
        finalPriceText.setText(String.format("￥%s", callInfo.getFinalPrice()));
        nameText.setText(callInfo.getTeacher().getNickname());
        orderIdText.setText(callInfo.getOrderId());
        // Duration is shown in minutes, followed by the minute unit string.
        timeText.setText(callInfo.getDurationMinute() + getString(R.string.answer_ask_mine_question_min));
        // The creation time is in seconds; multiplying by 1000L turns it into epoch milliseconds
        // in long arithmetic before it is formatted to the minute in local time.
        orderStartText.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(callInfo.getCreated_at() * 1000L));
        // An empty discount message shows "无"; a present one is also highlighted with an orange
        // background and white text.
        if (TextUtils.isEmpty(callInfo.getDiscountMsg())) {
            orderCouponText.setText("无");
        } else {
            orderCouponText.setText(callInfo.getDiscountMsg());
            orderCouponText.setBackgroundColor(getResColor(R.color.base_orange2));
            orderCouponText.setTextColor(getResColor(R.color.oms_mmc_white));
        }
        copyText.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Copies the order id to the system clipboard as plain text and confirms with a
                // toast.
                ClipboardManager cmb = (ClipboardManager) getHostActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", callInfo.getOrderId()));
                ToastUtils.showToastRes(getHostActivity(), R.string.answer_order_detail_have_copy);
            }
        });

        operationRightText.setVisibility(View.VISIBLE);
        // Service lookups may return null, so each click checks the service before using it and
        // does nothing otherwise.
        AnswerService service = (AnswerService) ServiceRouter.getService("/answers/main");
        operationRightText.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Status is read at click time: 1 reopens the call page for the same teacher, and
                // every other status starts a new free consulting room with that teacher.
                if (callInfo.getServerStatus() == 1) {
                    //继续咨询
                    CallRouter.routeCallPage(getHostActivity(), callInfo.getTeacherUid(), true);
                } else {
                    //再次咨询
                    if (service != null) {
                        service.routerFreeConsultingRoomAutoCreate(getLifecycleOwner(), callInfo.getTeacherUid(), null);
                    }
                }
            }
        });

        CallService callService = (CallService) ServiceRouter.getService("/calls/main");
        operationCommentText.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Teachers only get a toast; users open the evaluation screen for the call id.
                if (UserLoginStore.isTeacher()) {
                    ToastUtils.showToastRes(getHostActivity(), R.string.answer_order_evaluate_tea);
                } else {
                    //评价
                    if (callService != null) {
                        callService.goToEvaluate((BaseLingJiActivity) (getHostActivity()), callInfo.getId(), true);
                    }
                }
            }
        });
    }

    /**
     * Fills the page from chatInfo and wires all chat buttons. It also starts the evaluation
     * request and subscribes to the "comend_end" event, and it needs the view fields that
     * onBindView sets.
     */
    private void bindChatInfo() {
        if (UserLoginStore.isTeacher()) {
            jobText.setText(getString(R.string.answer_order_detail_name_user));
        } else {
            jobText.setText(getString(R.string.answer_order_detail_name));
        }
        loadRoomInfo(chatInfo.getRoomId());
        // First address pass, taken from the order itself; bindAddress may replace it later with
        // the consultant response.
        final ChatInfoModel.AddressBean address = chatInfo.getAddress();
        if (address != null && !TextUtils.isEmpty(address.getAddress())) {
            addressText.setVisibility(View.GONE);
            detailAddressLayout.setVisibility(View.VISIBLE);
            consigneeText.setText(address.getName());
            consigneePhoneText.setText(address.getPhone());
            detailAddressText.setText(address.getAddress());
        } else {
            addressText.setVisibility(View.VISIBLE);
            detailAddressLayout.setVisibility(View.GONE);
        }
        if (!chatInfo.isGoods()) {
            addressContainer.setVisibility(View.GONE);
        }
        typeText.setText(getString(R.string.answer_order_detail_title1, chatInfo.getServiceName()));
        operationRightText.setText(R.string.answer_ask_question_one_again);
        // Only the first true state applies, checked in the order waiting, finished, evaluated,
        // rejected; if none holds, the order is shown as awaiting payment.
        if (chatInfo.waitAnswer()) {
            statusText.setText(R.string.answer_ask_mine_question_servicing);
            statusText.setTextColor(getResources().getColor(R.color.base_color_ff720b));
            remainTimeLayout.setVisibility(View.VISIBLE);
            // Remaining service time is given in seconds. The text is set once before the timer
            // starts, so it is not blank until the first tick.
            remainTimeText.setText(TimeFormatUtils.formatRemainTime(chatInfo.getServiceOver()));
            // Counts down in one-second steps: with 90 seconds left the timer runs for 90000 ms,
            // and each tick shows millisUntilFinished / 1000, truncated to whole seconds.
            countDownTimer = new CountDownTimer(chatInfo.getServiceOver() * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    remainTimeText.setText(TimeFormatUtils.formatRemainTime(millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    // When time runs out, the countdown row is hidden and the status switches to
                    // awaiting evaluation; the right button and its click rule are not rebound.
                    countDownTimer.cancel();
                    remainTimeLayout.setVisibility(View.GONE);
                    statusText.setText(R.string.answer_ask_evaluate_status_wait_evaluate);
                }
            }.start();

            VipModel vipModel = chatInfo.getVipModel();
            // Priority service is offered only to VIP members with the priority flag and level 7
            // or more, and the button stays hidden if the room already uses priority. The
            // remaining count is captured now, so later clicks do not refresh it.
            if (vipModel != null && vipModel.isPriority() && vipModel.getLevel() >= 7) {
                final int remainNum = vipModel.getPriorityRemainNum();
                operationCommentText.setVisibility(View.GONE);
                priorityFirstText.setVisibility(chatInfo.isPriority() ? View.GONE : View.VISIBLE);
                priorityFirstText.setOnClickListener(new SingleClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        reportPriorityClick();
                        // With no uses left, the click only shows the used-up toast and opens no
                        // dialog.
                        if (remainNum <= 0) {
                            ToastUtils.showToast(getHostActivity(), getHostActivity().getResources().getString(R.string.answer_priority_first_court_use_up_tip));
                            return;
                        }

                        ConfirmDialog2 dialog = new ConfirmDialog2(getHostActivity(), CallDetailFragment.this);
                        dialog.setTitle(getHostActivity().getResources().getString(R.string.answer_priority_first));
                        dialog.setContent(getHostActivity().getResources().getString(R.string.answer_priority_first_content, remainNum));
                        dialog.setOnDialogClickListener(new ConfirmDialog2.OnDialogClickListener() {
                            @Override
                            public void onConfirm() {
                                usePriorityService();
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                        dialog.show();
                    }
                });
            }
        } else if (chatInfo.isFinish()) {
            statusText.setText(R.string.answer_ask_evaluate_status_wait_evaluate);
            statusText.setTextColor(getResources().getColor(R.color.base_color_ff720b));
            // When the order can be confirmed as complete, the right button becomes the complete
            // action instead of "ask again".
            if (chatInfo.isShowComplete()) {
                operationRightText.setText(R.string.answer_ask_question_sure_complete);
            } else {
                operationRightText.setText(R.string.answer_ask_question_one_again);
            }
            operationCommentText.setVisibility(View.VISIBLE);
        } else if (chatInfo.isEvaluate()) {
            operationRightText.setVisibility(View.VISIBLE);
            if (chatInfo.isShowComplete()) {
                statusText.setText(getString(R.string.answer_ask_evaluate_status_has_evaluate));
                operationRightText.setText(R.string.answer_ask_question_sure_complete);
            } else {
                statusText.setText(getString(R.string.answer_ask_question_status_end));
                operationRightText.setText(R.string.answer_ask_question_one_again);
            }
        } else if (chatInfo.isRejected()) {
            statusText.setText(getString(R.string.answer_ask_question_status_end));
            operationRightText.setVisibility(View.VISIBLE);
        } else {
            statusText.setText(getString(R.string.answer_ask_question_status_wait_pay));
        }
        // The order price is shown through the coin string with the raw amount, while
        // ServerCardBinder.setGoldPrice formats the paid price.
        priceText.setText(getResources().getString(R.string.answer_ask_reward_coin, chatInfo.getAmount()));
        ServerCardBinder.setGoldPrice(getHostActivity(), chatInfo.getFinalPrice(), finalPriceText);
        // Shows the other party's nickname and job title, separated by " | ".
        nameText.setText(chatInfo.getUser().getNickname() + " | " + chatInfo.getUser().getJobTitle());
        orderIdText.setText(chatInfo.getOrderId());
        // Service length is given in hours here, unlike the call path, which uses minutes.
        timeText.setText(chatInfo.getServiceHour() + getString(R.string.answer_ask_mine_question_hour));
        // Uses the update time in seconds, converted to milliseconds in the same way as the call
        // path.
        orderStartText.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(chatInfo.getUpdateTime() * 1000L));

        if (TextUtils.isEmpty(chatInfo.getDiscountMsg())) {
            orderCouponText.setText("无");
        } else {
            orderCouponText.setText(chatInfo.getDiscountMsg());
            orderCouponText.setBackgroundColor(getResColor(R.color.base_orange2));
            orderCouponText.setTextColor(getResColor(R.color.oms_mmc_white));
        }

        copyText.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getHostActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", chatInfo.getOrderId()));
                ToastUtils.showToastRes(getHostActivity(), R.string.answer_order_detail_have_copy);
            }
        });

        AnswerService service = (AnswerService) ServiceRouter.getService("/answers/main");
        operationRightText.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The complete dialog is offered only when completion is allowed and the order is
                // finished or evaluated, which matches the labels set above; teachers get a toast
                // instead. All other cases open a free consulting room with the same user.
                if (chatInfo.isShowComplete() && (chatInfo.isFinish() || chatInfo.isEvaluate())) {
                    if (UserLoginStore.isTeacher()) {
                        ToastUtils.showToast(getHostActivity(), getString(R.string.answer_order_complete_tea));
                    } else {
                        showCompleteOrderDialog(chatInfo.getRoomId());
                    }
                } else {
                    if (service != null) {
                        service.routerFreeConsultingRoomAutoCreate(getLifecycleOwner(), chatInfo.getUser().getId(), null);
                    }
                }
            }
        });
        operationMessageText.setVisibility(View.VISIBLE);
        operationMessageText.setOnClickListener(new SingleClickListener() {
            // Teachers use the teacher variant of the room route. Users continue in the room while
            // the order waits for an answer, and otherwise open the order's H5 page.
            @Override
            protected void onSingleClick(View v) {
                //老师状态
                if (UserLoginStore.isTeacher()) {
                    if (service != null) {
                        service.routerFreeConsultingRoomAutoCreateFromTea(getLifecycleOwner(), chatInfo.getUser().getId(), null);
                    }
                } else {
                    if (chatInfo.waitAnswer()) {
                        //继续咨询
                        if (service != null) {
                            service.routerFreeConsultingRoomAutoCreate(getLifecycleOwner(), chatInfo.getUser().getId(), null);
                        }
                    } else {
                        //与他聊天,H5地址
                        if (service != null) {
                            HomeService homeService = (HomeService) ServiceRouter.getService("/homes/main");
                            homeService.routerUrl(chatInfo.getH5Url());
                        }
                    }
                }

            }
        });

        operationCommentText.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Teachers get a toast; users open the evaluation page for this room with code
                // 10002 and the service details.
                if (UserLoginStore.isTeacher()) {
                    ToastUtils.showToastRes(getHostActivity(), R.string.answer_order_evaluate_tea);
                } else {
                    //评价
                    AnalyticsLogger.openEvaluate(10002,
                            chatInfo.getRoomId(),
                            null, chatInfo.getServiceName(),
                            chatInfo.getServiceIntro(), chatInfo.getUser());
                }
            }
        });

        addressText.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                EventTracker.track("my_order_consulting_room_details_site", "我的订单_咨询室_订单详情_填写收货地址");
                // The shop address host comes from the remote config key "shop_address", falling
                // back to UrlConstants.SHOP_ADDRESS_URL, and the room id is appended as a query
                // parameter.
                String shopHost = ConfigManager.getInstance()
                        .getString("shop_address", UrlConstants.SHOP_ADDRESS_URL);
                String url = shopHost + "?room_id=" + chatInfo.getRoomId();
                homeService.routerUrl(url);
            }
        });

        // The subscription is bound to the lifecycle owner, so it stops with the page; each
        // "comend_end" event runs onEvaluateDone.
        RxBus.getInstance().toObservable("comend_end", String.class).as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner())).subscribe(s -> onEvaluateDone(s), RxViews.errorConsumer());
    }

    /**
     * Tracks the confirm click, then sends the room id to apply priority service; onPriorityUsed
     * gets the result.
     */
    private void usePriorityService() {
        reportPriorityUseClick();
        AnswerHttpApi.postRoomId(getHostActivity(), logTag, chatInfo.getRoomId())
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(getHostActivity()))
                .subscribe(this::onPriorityUsed, RxViews.errorConsumer());
    }

    /**
     * Reads the order from the arguments. If "ext_data_1" equals FROM_CHAT_TAG, "ext_data" is a
     * JSON string; any other value means it is a serialized CallInfoModel.
     */
    @Override
    public void initData() {
        super.initData();

        homeService = (HomeService) ServiceRouter.getService("/homes/main");

        Bundle bundle = getArguments();
        if (bundle.getString("ext_data_1").equals(FROM_CHAT_TAG)) {
            //来自chat的模型
            chatInfo = GsonUtils.fromJson(bundle.getString("ext_data"), ChatInfoModel.class);
        } else {
            //来自通话的模型
            callInfo = (CallInfoModel) bundle.getSerializable("ext_data");
        }

    }

    /**
     * Only chat orders need the extra consultant request; call orders are shown entirely from the
     * arguments.
     */
    @Override
    public void lazyLoad() {
        super.lazyLoad();
        if (chatInfo != null) {
            loadChatDetail(chatInfo.getRoomId());
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.answer_call_detail_fragment;
    }

    /**
     * Picks the binder from whichever model initData set; with neither, the page closes.
     */
    @Override
    public void bindData() {
        if (chatInfo != null) {
            bindChatInfo();
        } else if (callInfo != null) {
            bindCallInfo();
        } else {
            closePage();
        }
    }

    /**
     * Finds every view the binders use; all the view fields are assigned here and nowhere else.
     */
    @Override
    public void onBindView(View root) {
        typeText = root.findViewById(R.id.tv_type);
        statusText = root.findViewById(R.id.tv_states);
        priceText = root.findViewById(R.id.tv_price);
        finalPriceText = root.findViewById(R.id.tv_final_price);
        nameText = root.findViewById(R.id.tv_name);
        orderIdText = root.findViewById(R.id.tv_orderId);
        timeText = root.findViewById(R.id.tv_time);
        orderStartText = root.findViewById(R.id.tv_order_start);
        orderCouponText = root.findViewById(R.id.tv_order_coupon);
        operationCommentText = root.findViewById(R.id.operation_comment);
        priorityFirstText = root.findViewById(R.id.tvPriorityFirst);
        operationMessageText = root.findViewById(R.id.operation_message);
        operationRightText = root.findViewById(R.id.operation_right);
        copyText = root.findViewById(R.id.tv_copy);
        jobText = root.findViewById(R.id.tv_job);
        commentLayout = root.findViewById(R.id.ly_comment);
        evaluationTitleText = root.findViewById(R.id.evaluation_title);
        evaluationContentText = root.findViewById(R.id.evaluation_content);
        evaluationReplyText = root.findViewById(R.id.evaluation_content_reply);
        ratingBar = root.findViewById(R.id.zhunque_star);
        remainTimeText = root.findViewById(R.id.tvRemainTime);
        remainTimeLayout = root.findViewById(R.id.llRemainTime);
        addressText = root.findViewById(R.id.tv_address);
        detailAddressLayout = root.findViewById(R.id.rl_detail_address);
        consigneeText = root.findViewById(R.id.tv_consignee);
        consigneePhoneText = root.findViewById(R.id.tv_consignee_phone);
        detailAddressText = root.findViewById(R.id.tv_detail_address);
        addressContainer = root.findViewById(R.id.ll_address_container);
    }

    /**
     * Cancels a running countdown so its ticks do not update views after they are destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
