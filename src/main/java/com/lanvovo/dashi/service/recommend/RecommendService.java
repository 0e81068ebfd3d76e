package com.lanvovo.dashi.service.recommend;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Recommend module service, an ARouter provider at "/recoms/main".
 */
public interface RecommendService extends IProvider {

    /** Opens the search page. */
    void routerSearch();
}
