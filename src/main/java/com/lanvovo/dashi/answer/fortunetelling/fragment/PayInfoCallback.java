/*
 * Runs the pay bar's ask action for a fast test. onAskQuestionClick first saves the filled-in form
 * as a bazi entry when none is selected, and UserBaziConsumer then calls doPay. doPay checks that
 * an entry and the detail exist, then either prepares an order through the answer service or
 * reuses the cached one. ConsultRoomObserver caches a prepared order and calls startPay, which
 * opens the pay flow.
 */
package com.lanvovo.dashi.answer.fortunetelling.fragment;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.consultservice.code.PayParams;
import com.lanvovo.dashi.consultservice.code.QuestionParams;
import com.lanvovo.dashi.consultservice.widget.BottomPayInfoFragment;
import com.lanvovo.dashi.service.answer.model.PayConsultRoomServerModel;
import com.lanvovo.dashi.service.answer.model.FastTestServerModel;
import com.talvavan.lingjidashi.base.lib.http.rx.ResponseTransformer;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;

class PayInfoCallback implements BottomPayInfoFragment.AskQuestionListener {
    final FastTestFragment outerFragment;

    PayInfoCallback(FastTestFragment fastTestFragment) {
        this.outerFragment = fastTestFragment;
    }

    /**
     * Sends the test id and the selected entry's fields to the answer service; the subscription
     * ends with the fragment's lifecycle.
     */
    private void preparePay(FastTestServerModel askQuestion) {
        outerFragment.answerService.preparePayFastTestServer(outerFragment.getHostActivity(), FastTestFragment.FRAGMENT_TAG, askQuestion)
                .map(new ResponseTransformer<>())
                .as(AutoDisposeUtils.bindLifecycle(outerFragment))
                .subscribe(new ConsultRoomObserver(this));

    }

    final void startPay(PayConsultRoomServerModel payInfoModel) {
        String orderId = payInfoModel.getThirdOrderId();
        final QuestionParams questionParams = new QuestionParams(outerFragment.detailModel.getTitle(), outerFragment.detailModel.getDescription(), outerFragment.detailModel.getPrice());
        // The pay request carries the order id, the question title, description and price from the
        // loaded detail, the free flag from the prepared order, and the teacher id.
        final PayParams payParams = PayParams.genPayParams(orderId, 1).setQuestionParams(questionParams)
                .setFree(payInfoModel.isFree())
                .setTeacherUid(outerFragment.teacherUid);
        PayParams.startPay(outerFragment.getHostActivity(), payParams);
    }

    final void doPay() {
        // Either one missing means there is nothing to pay for yet, so the user is asked to fill
        // in bazi info.
        if (outerFragment.selectedUserBazi == null || outerFragment.detailModel == null) {
            ToastUtils.showToast(outerFragment.getContext(), R.string.answer_ask_fast_test_input_bazi_info);
            return;
        }
        final FastTestServerModel askQuestion = new FastTestServerModel(
                outerFragment.detailModel.getId(),
                outerFragment.selectedUserBazi.getId(),
                outerFragment.selectedUserBazi.getUserName(),
                outerFragment.selectedUserBazi.getGender(),
                outerFragment.selectedUserBazi.getBirthday(),
                outerFragment.selectedUserBazi.getBirTimestamp(),
                outerFragment.selectedUserBazi.getHours(),
                outerFragment.selectedUserBazi.getIsCalendar(),
                outerFragment.selectedUserBazi.getProvince(),
                outerFragment.selectedUserBazi.getCity());

        // A cached order is reused only while the same entry stays selected, because selection
        // changes and pay results clear it.
        if (outerFragment.payConsultRoomModel == null) {
            preparePay(askQuestion);
        } else {
            startPay(outerFragment.payConsultRoomModel);
        }

    }

    @Override
    public void onAskQuestionClick() {
        // With no selected entry but a submitted form, the form is saved first and payment
        // continues in UserBaziConsumer; with neither, doPay shows the bazi prompt.
        if (outerFragment.selectedUserBazi == null && outerFragment.addUserBaziParams != null) {
            outerFragment.loginService.addUserBaziInfo(outerFragment, outerFragment.addUserBaziParams)
                    .compose(SchedulerUtils.applySchedulers())
                    .as(AutoDisposeUtils.bindLifecycle(outerFragment))
                    .subscribe(new UserBaziConsumer(PayInfoCallback.this), RxViews.errorConsumer());
            return;
        }
        doPay();
    }
}
