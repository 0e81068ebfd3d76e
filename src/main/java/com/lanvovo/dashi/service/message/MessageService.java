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

    void routerCouponMessage();

    void routerNoticeMessage();

    void routerInteractMessage(String appSource);

    void routerInteractMessageSub(String interactType);
}
