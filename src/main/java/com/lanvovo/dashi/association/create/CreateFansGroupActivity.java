/*
 * Hosts the fans-group creation screen: the scene base class builds and shows CreateFansGroupScene
 * in a non-full-screen window, and this activity acts as that scene's KnowPageOpener. When the
 * scene asks for the explanatory page, the activity looks up the home service through the service
 * router. It then passes either a remotely configured address or the built-in one to that
 * service's URL routing.
 */
package com.lanvovo.dashi.association.create;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bytedance.scene.Scene;
import com.lanvovo.dashi.association.create.view.CreateFansGroupScene;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.httpcallback.ApiTypes;
import com.talvavan.lingjidashi.base.lib.scene.base.BaseSceneActivity;

@Route(path = "/association/create", name = "社群 创建粉丝群")
public class CreateFansGroupActivity extends BaseSceneActivity implements CreateFansGroupScene.KnowPageOpener {

    @Override
    protected Class<? extends Scene> getSceneClass() {
        // The base class creates this scene type as the page content, so the page body is whatever
        // CreateFansGroupScene renders.
        return CreateFansGroupScene.class;
    }

    @Override
    protected boolean isFullScreen() {
        // Returning false asks the base activity to keep the normal, non-full-screen window.
        return false;
    }

    @Override
    public void onBindView(View view) {

    }

    @Override
    public void openKnowPage() {
        // If the home service cannot be resolved, the method does nothing and no page opens.
        HomeService homeService = (HomeService) ServiceRouter.getService("/homes/main");
        if (homeService != null) {
            String url = AppConfig.getInstance().getString("create_fan_group_know_url", "");
            // Fall back to the built-in page when the configured value is not a web address
            if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
                url = ApiTypes.FANS_GROUP_KNOW_URL;
            }
            // The home service decides how the chosen address is opened.
            homeService.routerUrl(url);
        }
    }

}
