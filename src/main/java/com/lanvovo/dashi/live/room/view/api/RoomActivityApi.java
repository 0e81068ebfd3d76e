package com.lanvovo.dashi.live.room.view.api;

import android.text.TextUtils;

import com.lanvovo.dashi.livestream.model.IMAnnualModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

/**
 * The room's campaigns as the message component reaches them: the anniversary notice and the
 * collect-star cards.
 */
public final class RoomActivityApi {

    /**
     * The anniversary message of this version carries no fields, so there is nothing of it to
     * show.
     */
    public void showAnnual(IMAnnualModel model) {
    }

    /** A collect-star card opens its batch at the card's url. */
    public void openCollectCard(String batch, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        HomeService homeService = (HomeService) ServiceRouter.navigation("/homes/main");
        if (homeService != null) {
            homeService.routerUrl(url);
        }
    }
}
