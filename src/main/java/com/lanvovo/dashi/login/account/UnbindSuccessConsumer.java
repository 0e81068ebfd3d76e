/*
 * Handles the unbind response. On success it nulls the activity's QQ or WeChat model, chosen by
 * the listener's platform, then redraws the labels.
 */
package com.lanvovo.dashi.login.account;

import com.lanvovo.dashi.share.api.Platform;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

import io.reactivex.functions.Consumer;

class UnbindSuccessConsumer implements Consumer<HttpModel> {

    final UnbindListener listener;

    UnbindSuccessConsumer(final UnbindListener listener) {
        this.listener = listener;
    }

    @Override
    public void accept(HttpModel httpModel) throws Exception {
        // A non-success response changes nothing. Other platforms clear no field and only redraw.
        if (BaseClient.isSuccess(httpModel)) {
            if (listener.platform == Platform.QQ) {
                listener.activity.qqModel = null;
            } else if (listener.platform == Platform.WE_CHAT) {
                listener.activity.wechatModel = null;
            }
            listener.activity.refreshSocialState();
        }
    }

}
