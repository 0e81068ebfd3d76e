/*
 * Registers the recommend module's service with ARouter; routerSearch opens search through
 * SearchRouter, and init does nothing.
 */
package com.lanvovo.dashi.recommend;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.service.recommend.RecommendService;

/**
 * Recommend module service, found by other modules under "/recoms/main".
 */
@Route(path = "/recoms/main")
public class RecommendServiceImpl implements RecommendService {

    /**
     * No setup is done when the router initializes this service.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void routerSearch() {
        SearchRouter.openSearch();
    }
}
