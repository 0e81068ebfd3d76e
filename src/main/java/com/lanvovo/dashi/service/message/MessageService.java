package com.lanvovo.dashi.service.message;

import android.content.Context;
import com.alibaba.android.arouter.facade.template.IProvider;
import io.reactivex.Observable;

/**
 * Message module service, an ARouter provider at "/messages/main".
 */
public interface MessageService extends IProvider {

    String getMessageFragment();

    Observable<UnreadMessageModel> getUnreadCountModel(Context activity, String token);

    void routerServerMessage(String appsource);

    /** The service messages with the default source. */
    default void routerServerMessage() {
        routerServerMessage(null);
    }

    void routerCouponMessage();

    void routerNoticeMessage();

    void routerInteractMessage(String appSource);

    /** The interact messages on the default tab. */
    default void routerInteractMessage() {
        routerInteractMessage(null);
    }

    void routerInteractMessageSub(String interactType);
}
