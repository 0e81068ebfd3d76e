/*
 * Fills SearchUserActivity's fields from its launch intent for ARouter: keyword from the
 * "search_keyword" extra and searchType from "search_type". An absent int extra leaves searchType
 * at its current value.
 */
package com.lanvovo.dashi.recommend.search;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchUserActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SearchUserActivity substitute = (SearchUserActivity) target;
        // getStringExtra yields null when the extra is missing, and SearchUserActivity treats that
        // as empty and finishes.
        substitute.keyword = substitute.getIntent().getStringExtra("search_keyword");
        substitute.searchType = substitute.getIntent().getIntExtra("search_type", substitute.searchType);
    }
}
