package com.lanvovo.dashi.live.room.contract.view;

import com.lanvovo.dashi.live.room.ui.component.base.RoomComponent;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.service.answer.OrderSourceEnum;

/**
 * Paying for a service card recommended in the room, and the room ids the order carries.
 */
public interface PaySleViewApi extends RoomComponent, com.lanvovo.dashi.live.room.view.api.OrderCardApi {

    void requestPay(IMServerCardModel card, OrderSourceEnum source);

    String getHostUid();

    String getLiveId();

    String getRoomId();
}
