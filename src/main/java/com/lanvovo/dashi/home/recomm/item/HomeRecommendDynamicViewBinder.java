/*
 * Binds a recommended dynamic through the article binding, changing only the three hooks: its own
 * layout, the content instead of the title as text, and the dynamic detail page of the user-centre
 * service as target.
 */
package com.lanvovo.dashi.home.recomm.item;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.recomm.model.HomeRecommendModel;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

/**
 * A recommended dynamic: author, text and likes. A tap opens the dynamic.
 */
public class HomeRecommendDynamicViewBinder extends HomeRecommendArticleViewBinder {

    @Override
    protected int layoutId() {
        return R.layout.home_list_item_dynamic;
    }

    @Override
    protected String text(HomeRecommendModel.Data data) {
        // Shows the dynamic's content in the title view, since a dynamic is shown by its text.
        return data.getContent();
    }

    @Override
    protected void open(HomeRecommendModel.Data data) {
        UCenterService uCenterService = ServiceRouter.getService("/ucenters/main");
        if (uCenterService != null) {
            uCenterService.routerDynamicDetail(data.getId());
        }
    }
}
