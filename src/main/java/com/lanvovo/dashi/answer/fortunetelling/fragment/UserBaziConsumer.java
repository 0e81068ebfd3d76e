/*
 * Receives the newly saved bazi entry, makes it the selected one and resumes payment through
 * doPay. A null data payload leaves the selection null, so doPay shows the bazi prompt instead.
 */
package com.lanvovo.dashi.answer.fortunetelling.fragment;

import com.lanvovo.dashi.service.login.UserBaziInfoModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

import io.reactivex.functions.Consumer;

 class UserBaziConsumer implements Consumer<HttpModel<UserBaziInfoModel>> {

    final PayInfoCallback payInfoCallback;

    UserBaziConsumer(PayInfoCallback payInfoCallback) {
        this.payInfoCallback = payInfoCallback;
    }

    @Override
    public void accept(HttpModel<UserBaziInfoModel> userBaziInfoModelHttpModel) throws Exception {
        payInfoCallback.outerFragment.selectedUserBazi = userBaziInfoModelHttpModel.getData();
        payInfoCallback.doPay();
    }
}
