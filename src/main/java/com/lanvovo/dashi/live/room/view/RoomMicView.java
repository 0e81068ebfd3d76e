package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.livestream.model.IMShopCartModel;

/**
 * The room's shop cart pop-ups and the notice flow.
 */
public interface RoomMicView {

    boolean isShopCartShowing();

    void onShopCartUpdate(IMShopCartModel model);

    void loadRecommendServer();

    void initNoticeFlow();

    void toggleNotice();

    void noop();
}
