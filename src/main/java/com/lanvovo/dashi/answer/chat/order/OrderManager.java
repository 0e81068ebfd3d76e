package com.lanvovo.dashi.answer.chat.order;

import android.content.Context;

import com.lanvovo.dashi.service.answer.BindOrderTypeEnum;
import com.lanvovo.dashi.service.answer.model.PayConsultRoomServerModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

import io.reactivex.Observable;

/**
 * Orders made inside a consult room: a reward order is created over HTTP, then bound to the room
 * over its socket (the "order" command) before it is paid.
 */
public interface OrderManager {

    OrderApi getApi();

    interface OrderApi {

        /**
         * Creates an unpaid reward order of price for the teacher.
         */
        Observable<HttpModel<PayConsultRoomServerModel>> prepareRewardOrder(Context context, String tag,
                String teacherUid, String price, String source);

        /**
         * Binds the order to the room; emits whether the command went out.
         */
        Observable<Boolean> bindOrder(String orderId, BindOrderTypeEnum type);
    }
}
