/*
 * Opens a reward picker for a chat-room user and turns the chosen reward into a payment.
 * showRewardDialog adds a ChatRoomRewardFragment whose callback asks the server for an order
 * through payConsultRoom. A successful reply goes to startPay, which builds PayParams and starts
 * the payment flow; any failure goes to onPayError, which shows a toast. Every step reads the
 * single activity field, so it must be set before a reward is chosen.
 */
package com.lanvovo.dashi.answer.quesdetail.reward;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.ChatMessageSender;
import com.lanvovo.dashi.answer.reward.fragment.ChatRoomRewardFragment;
import com.lanvovo.dashi.answer.reward.model.RewardModel;
import com.lanvovo.dashi.consultservice.code.PayParams;
import com.lanvovo.dashi.consultservice.code.QuestionParams;
import com.lanvovo.dashi.pay.PayException;
import com.lanvovo.dashi.service.answer.OrderSourceEnum;
import com.lanvovo.dashi.service.answer.model.PayConsultRoomServerModel;
import com.lanvovo.dashi.answer.chat.model.response.RoomUserModel;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

public class QuesDetailRewardHelper {
    /**
     * Used for strings, toasts, lifecycle binding and hosting the fragment; setActivity can
     * replace it.
     */
    private BaseLingJiActivity activity;

    public QuesDetailRewardHelper(BaseLingJiActivity mActivity) {
        this.activity = mActivity;
    }

    public void setActivity(BaseLingJiActivity mActivity) {
        this.activity = mActivity;
    }

    /**
     * A null roomUser shows nothing; otherwise the fragment is added over the activity's content
     * view.
     */
    public void showRewardDialog(RoomUserModel roomUser) {
        if (roomUser == null) {
            return;
        }
        ChatRoomRewardFragment fragment = ChatRoomRewardFragment.newInstance(roomUser);
        fragment.setRewardCallback(new ChatRoomRewardFragment.RewardClickListener() {
            @Override
            public void onRewardSelected(final RewardModel model) {
                // 创建订单信息
                String money = AppConfig.getInstance().isCoinMode() ? model.getCoin() : model
                        .getPrice();
                final String teacherId = roomUser.getId();
                final String finalMoney = money;
                // The request is subscribed on the IO scheduler, then passed through the
                // main-scheduler transformer and bound to the activity lifecycle before startPay
                // or onPayError run.
                ChatMessageSender.payConsultRoom(getActivity(), getClass().getSimpleName(), teacherId, money, OrderSourceEnum.LJDS_WTXQ
                        .getSource()).flatMap(model1 -> {
                    // A reply that fails BaseClient.checkSuccess becomes a PayException, so
                    // onPayError shows that message rather than the generic one.
                    if (BaseClient.checkSuccess(model1)) {
                        return Observable.just(model1.getData());
                    } else {
                        return Observable.error(new PayException("获取订单信息失败"));
                    }
                }).subscribeOn(Schedulers.io()).compose(SchedulerUtils
                        .mainScheduler()).as(AutoDisposeUtils
                        .bindLifecycle(getActivity()))
                        .subscribe(model1 -> startPay(finalMoney, teacherId, model1), e -> onPayError(e));
            }

            // Only PayException messages are shown as they are; every other error shows the
            // base_pay_fail string.
            private void onPayError(Throwable e) throws Exception {
                if (e instanceof PayException) {
                    ToastUtils.showToast(getActivity(), e.getMessage());
                } else {
                    ToastUtils.showToastRes(getActivity(), R.string.base_pay_fail);
                }
            }

            // The amount shown in the question params is the same coin-or-price string that was
            // sent to the server, and id becomes the teacher uid.
            private void startPay(String money, String id, PayConsultRoomServerModel info) throws Exception {
                final String order = info.getThirdOrderId();
                QuestionParams questionParams = new QuestionParams(getActivity().getString(R.string.answer_ask_reward_teacher),
                        getActivity().getString(R.string.answer_ask_reward_teacher_desc), money);
                // The third-party order id and the free flag both come straight from the server
                // reply.
                PayParams params = PayParams.genPayParams(order, 7).setQuestionParams(questionParams).setFree
                        (info.isFree()).setTeacherUid(id);
                PayParams.startPay(getActivity(), params);
            }
        });
        getActivity().addFragment(android.R.id.content, fragment);
    }

    public BaseLingJiActivity getActivity() {
        return activity;
    }
}
