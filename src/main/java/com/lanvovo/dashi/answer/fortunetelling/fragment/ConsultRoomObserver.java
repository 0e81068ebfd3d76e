/*
 * Handles the response to the request that prepares payment for a fast test;
 * PayInfoCallback.preparePay subscribes it. Empty data ends with a network-error toast. Otherwise
 * the model is stored on the fragment and payment starts from it.
 */
package com.lanvovo.dashi.answer.fortunetelling.fragment;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.service.answer.model.PayConsultRoomServerModel;
import com.talvavan.lingjidashi.base.lib.http.rx.BaseObserver;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

class ConsultRoomObserver extends BaseObserver<HttpModel<PayConsultRoomServerModel>> {
    final PayInfoCallback payInfoCallback;

    ConsultRoomObserver(PayInfoCallback payInfoCallback) {
        this.payInfoCallback = payInfoCallback;
    }

    @Override
    public void onNext(HttpModel<PayConsultRoomServerModel> payConsultRoomModelHttpModel) {
        PayConsultRoomServerModel payInfoModel = payConsultRoomModelHttpModel.getData();
        if (payInfoModel == null) {
            ToastUtils.showToast(payInfoCallback.outerFragment.getContext(), R.string.base_net_error);
            return;
        }
        // Stored so that doPay reuses it and skips another prepare request, until a selection
        // change or a matching pay result clears it.
        payInfoCallback.outerFragment.payConsultRoomModel = payInfoModel;
        payInfoCallback.startPay(payInfoCallback.outerFragment.payConsultRoomModel);
    }
}
